/*
 * Drives the account screens with Robolectric against the test server: splash start-up for
 * returning and offline users, login, registration, password reset, profile view and edit, and
 * logout from the main screen. Small static helpers start a screen, type into fields and click.
 * They then check either the error a field shows after local validation or, for answers that
 * arrive later, poll with waitFor for a toast, a field error or the next started screen. Several
 * tests set the static Constants user and logged-in flag directly, and the SharedPref checks read
 * the same preferences the screens write.
 */
package com.velrivia.BanglaRadios;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velrivia.item.ItemUser;
import com.velrivia.utils.Constants;
import com.velrivia.utils.JsonUtils;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends ServerTestBase {

    static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start and resume; each screen built here gets
        // an empty from extra.
        return Robolectric.buildActivity(type, new Intent().putExtra("from", "")).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String error(Activity a, int id) {
        // String.valueOf turns a missing error into the text null, so a comparison against an
        // expected message fails instead of throwing.
        return String.valueOf(((EditText) a.findViewById(id)).getError());
    }

    /**
     * Fits only checks that set the error during the click itself; answers from the server are
     * awaited with waitFor instead.
     */
    static void refused(Activity a, int button, int field, int message) {
        click(a, button);
        assertEquals(a.getString(message), error(a, field));
    }

    static void waitToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void opened(Activity a, Class<?> type) throws InterruptedException {
        waitFor(() -> nextStarted(a) != null);
        // getNextStartedActivity also takes the intent off the queue, so a later check only sees
        // screens started after this one.
        assertEquals(type.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    static SplashActivity laterRun(boolean autoLogin) {
        // Seeds the preferences as a returning user with remembered credentials before the splash
        // starts, so only the auto-login flag differs between the two runs.
        SharedPref pref = new SharedPref(RuntimeEnvironment.getApplication());
        pref.setIsFirst(false);
        pref.setLoginDetails(new ItemUser("", "", "demo@example.com", ""), true, "demo123");
        pref.setIsAutoLogin(autoLogin);
        return start(SplashActivity.class);
    }

    @Test
    public void splashLaterRunsOpenMain() throws Exception {
        SplashActivity splash = laterRun(true);
        opened(splash, BaseActivity.class);
        // With auto login the splash starts exactly one screen, and the user name comes from the
        // login answer.
        assertNull(nextStarted(splash));
        assertEquals("Demo User", Constants.itemUser.getName());

        SplashActivity plain = laterRun(false);
        // After two seconds of looper time nothing has been started yet, so without auto login the
        // splash waits longer than that before opening the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(nextStarted(plain));
        opened(plain, BaseActivity.class);
    }

    @Test
    public void splashOfflineOffersRetryAndExit() throws Exception {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself offline. The saved info is put back
        // before retry is pressed, so that retry succeeds.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.exit), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        shadowOf(cm).setActiveNetworkInfo(network);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        opened(splash, LoginActivity.class);
    }

    @Test
    public void loginChecksThenLogsInAndRemembers() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        int button = R.id.button_login, email = R.id.et_login_email, password = R.id.et_login_password;
        // Each refusal is fixed in turn to reach the next rule: empty email, bad email format,
        // then a password ending in a space.
        refused(login, button, email, R.string.cannot_empty);
        set(login, email, "demo");
        refused(login, button, email, R.string.error_invalid_email);
        set(login, email, "demo@example.com");
        set(login, password, "demo123 ");
        refused(login, button, password, R.string.pass_end_space);
        set(login, password, "wrong");
        // A wrong password passes the local checks; the server's refusal shows as a toast, not as
        // a field error.
        click(login, button);
        waitToast("Invalid email or password");

        set(login, password, "demo123");
        // Clicking the checkbox row turns remember on, which the login then stores together with
        // auto login and the password as typed.
        click(login, R.id.ll_checkbox);
        click(login, button);
        opened(login, BaseActivity.class);
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        SharedPref pref = new SharedPref(login);
        assertTrue(pref.getIsAutoLogin() && pref.getIsRemember() && pref.getPassword().equals("demo123"));
        assertTrue(Constants.isLogged && Constants.itemUser.getName().equals("Demo User"));
    }

    @Test
    public void loginLinksOpenTheirScreens() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_signup);
        opened(login, RegisterActivity.class);
        // Each opened call consumes one started intent, so the three links are checked in order on
        // the same activity.
        click(login, R.id.tv_forgotpass);
        opened(login, ForgotPasswordActivity.class);
        click(login, R.id.button_skip);
        opened(login, BaseActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksFieldsInOrderThenRegisters() throws Exception {
        RegisterActivity r = start(RegisterActivity.class);
        int button = R.id.button_register, email = R.id.et_regis_email, password = R.id.et_regis_password, confirm = R.id.et_regis_cpassword;
        // Checks run in a fixed order and stop at the first failure: name, email, email format,
        // password, trailing space, confirm password, mismatch, phone.
        refused(r, button, R.id.et_regis_name, R.string.enter_name);
        set(r, R.id.et_regis_name, "Ann");
        refused(r, button, email, R.string.enter_email);
        set(r, email, "ann");
        refused(r, button, email, R.string.error_invalid_email);
        set(r, email, "demo@example.com");
        refused(r, button, password, R.string.enter_password);
        set(r, password, "pw ");
        refused(r, button, password, R.string.pass_end_space);
        set(r, password, "pw");
        refused(r, button, confirm, R.string.enter_cpassword);
        set(r, confirm, "px");
        refused(r, button, confirm, R.string.pass_nomatch);
        set(r, confirm, "pw");
        refused(r, button, R.id.et_regis_phone, R.string.enter_phone);
        set(r, R.id.et_regis_phone, "0123");
        click(r, button);
        // Only the server finds the taken email, and it reports it on the email field after the
        // request, hence the wait.
        waitFor(() -> "Email address already used".equals(error(r, email)));

        set(r, email, "ann@example.com");
        click(r, button);
        opened(r, LoginActivity.class);
        assertEquals("Registered successfully, please log in", ShadowToast.getTextOfLatestToast());
        assertTrue(r.isFinishing());
    }

    @Test
    public void forgotPasswordChecksEmailAndShowsServerMessage() throws Exception {
        ForgotPasswordActivity f = start(ForgotPasswordActivity.class);
        int button = R.id.button_forgot_send, email = R.id.editText_forgot_email;
        refused(f, button, email, R.string.cannot_empty);
        set(f, email, "a b@example.com");
        refused(f, button, email, R.string.error_invalid_email);
        set(f, email, "nobody@example.com");
        click(f, button);
        waitToast("Email address not found");
        set(f, email, "demo@example.com");
        click(f, button);
        waitToast("Password reset instructions were sent to demo@example.com");
    }

    static BaseActivity loggedInMain() {
        // The static user and flag are set before start so the main screen is built as logged in.
        Constants.itemUser = new ItemUser("1", "Demo User", "demo@example.com", "");
        Constants.isLogged = true;
        return start(BaseActivity.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void shows(ProfileActivity p, String... values) {
        int[] ids = {R.id.textView_prof_name, R.id.textView_prof_email, R.id.textView_prof_phone};
        // values must hold name, email and phone in that order.
        for (int i = 0; i < 3; i++) assertEquals(values[i], text(p, ids[i]));
    }

    @Test
    public void profileShowsUserAndEditsIt() throws Exception {
        BaseActivity main = loggedInMain();
        main.navigate(BaseActivity.NAV_PROFILE);
        // The profile screen is built from the intent that navigate started.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class, nextStarted(main)).setup();
        ProfileActivity p = controller.get();
        waitFor(() -> p.findViewById(R.id.ll_profile).getVisibility() == View.VISIBLE);
        shows(p, "Demo User", "demo@example.com", "0100000000");

        p.onOptionsItemSelected(new RoboMenuItem(R.id.menu_profile_edit));
        ProfileEditActivity e = launch(nextStarted(p));
        int button = R.id.button_prof_update, name = R.id.editText_profedit_name, email = R.id.editText_profedit_email, password = R.id.editText_profedit_password;
        set(e, name, "");
        // Name and email are refused when cleared, and a password without a matching confirmation
        // is refused on the confirm field.
        refused(e, button, name, R.string.cannot_empty);
        set(e, name, "Dee");
        set(e, email, "");
        refused(e, button, email, R.string.cannot_empty);
        set(e, email, "taken@example.com");
        set(e, password, "pw");
        refused(e, button, R.id.editText_profedit_cpassword, R.string.pass_nomatch);
        set(e, password, "");
        // Registers a second account with this email straight through the API, so the update below
        // collides with it.
        JsonUtils.okhttpPost(new Methods(e).getAPIRequest("user_register", 0, "", "", "", "", "", "", "taken@example.com", "pw", "T", "", "", "", null));
        click(e, button);
        waitFor(() -> "Email address already used".equals(error(e, email)));

        set(e, email, "dee@example.com");
        set(e, R.id.editText_profedit_phone, "0155");
        click(e, button);
        waitFor(e::isFinishing);
        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        // The profile screen is paused and resumed before the check, as it would be on returning
        // from the editor.
        controller.pause().resume();
        shows(p, "Dee", "dee@example.com", "0155");
    }

    @Test
    public void profileEmptyStateShowsWhy() throws Exception {
        ProfileActivity p = start(ProfileActivity.class);
        assertEquals(p.getString(R.string.profile_not_logged), text(p, R.id.textView_empty_profile));
        // A user id the server does not know puts the server's message in the empty view instead.
        Constants.itemUser = new ItemUser("99", "", "", "");
        ProfileActivity q = start(ProfileActivity.class);
        waitFor(() -> "Unknown user, please log in again".equals(text(q, R.id.textView_empty_profile)));
    }

    @Test
    public void mainNavigationLogsOutThenOffersLogin() throws Exception {
        BaseActivity main = loggedInMain();
        new SharedPref(main).setIsAutoLogin(true);
        assertFalse(main.navigationView.getMenu().findItem(R.id.nav_login).isVisible());
        main.navigate(BaseActivity.NAV_LOGOUT);
        assertEquals(main.getString(R.string.logout_done), ShadowToast.getTextOfLatestToast());
        // Logout clears the static user and flag, and also the auto-login preference set just
        // before.
        assertTrue(Constants.itemUser == null && !Constants.isLogged && !new SharedPref(main).getIsAutoLogin());
        waitFor(() -> main.navigationView.getMenu().findItem(R.id.nav_login).isVisible());
        main.navigate(BaseActivity.NAV_LOGIN);
        opened(main, LoginActivity.class);
    }
}

/*
 * Calls the register and login tasks directly against the test server, without any screen, and
 * checks what their listeners receive; it also checks two pure helpers of Methods. register and
 * login each start a task with a request from getAPIRequest, copy the callback's arguments into an
 * array and wait until it is filled.
 */
package com.velrivia.BanglaRadios;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velrivia.asyncTasks.LoadLogin;
import com.velrivia.asyncTasks.LoadRegister;
import com.velrivia.interfaces.LoginListener;
import com.velrivia.interfaces.SuccessListener;
import com.velrivia.utils.Methods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ApiRoundTripTest extends ServerTestBase {

    private final Methods methods = new Methods(RuntimeEnvironment.getApplication());

    /** Registers through getAPIRequest + LoadRegister; gives {success, status, message}. */
    private String[] register(String email) throws Exception {
        // got[0] is written last in onEnd and is the slot waitFor polls, so status and message are
        // already in place once the wait ends.
        String[] got = new String[3];
        new LoadRegister(new SuccessListener() {
            public void onStart() {
            }

            public void onEnd(String success, String status, String message) {
                got[1] = status;
                got[2] = message;
                got[0] = success;
            }
        }, methods.getAPIRequest("user_register", 0, "", "", "", "", "", "", email, "secret1", "Rina", "0171", "", "", null)).execute();
        waitFor(() -> got[0] != null);
        return got;
    }

    /** Logs in through getAPIRequest + LoadLogin; gives {success, status, message, userId, userName}. */
    private String[] login(String email, String password) throws Exception {
        String[] got = new String[5];
        new LoadLogin(new LoginListener() {
            public void onStart() {
            }

            public void onEnd(String success, String status, String message, String userId, String userName) {
                got[1] = status;
                got[2] = message;
                got[3] = userId;
                got[4] = userName;
                got[0] = success;
            }
        }, methods.getAPIRequest("users_login", 0, "", "", "", "", "", "", email, password, "", "", "", "", null)).execute();
        waitFor(() -> got[0] != null);
        return got;
    }

    @Test
    public void registeredUserLogsInOnlyWithHisPassword() throws Exception {
        assertEquals("1", register("rina@example.com")[1]);
        String[] ok = login("rina@example.com", "secret1");
        assertEquals("1", ok[1]);
        assertEquals("Rina", ok[4]);
        assertFalse(ok[3].isEmpty());
        // success stays 1 for a refused login because it tells that the request completed; status
        // 0 and the message carry the refusal. copyOf drops the id and name slots.
        assertArrayEquals(new String[]{"1", "0", "Invalid email or password"},
                java.util.Arrays.copyOf(login("rina@example.com", "wrong"), 3));
    }

    @Test
    public void registrationRefusedWithServersMessage() throws Exception {
        assertEquals("1", register("sam@example.com")[1]);
        // An email differing only in letter case counts as already used, and one without @ is
        // rejected on format.
        assertArrayEquals(new String[]{"1", "0", "Email address already used"}, register("SAM@example.com"));
        assertArrayEquals(new String[]{"1", "0", "Invalid email format"}, register("sam.example.com"));
    }

    @Test
    public void formatsViewCountsAndTimerTime() {
        assertEquals("950", Methods.format(950.0));
        assertEquals("1.2K", Methods.format(1200.0));
        assertEquals("12K", Methods.format(12000));
        // Counts are shortened to one decimal place with a K or M suffix; 12000 shows as 12K with
        // no trailing .0, and 950 stays as is.
        assertEquals("3.4M", Methods.format(3_450_000.0));
        // 01:30 is one hour and thirty minutes: 90 × 60,000 = 5,400,000 ms.
        assertEquals(5_400_000L, methods.convertToMili("01:30"));
    }
}

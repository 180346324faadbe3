/*
 * Collects a song suggestion (a title, a description and a picked image) and uploads it for the
 * logged-in user. Tapping the image checks storage permission and opens a chooser.
 * onActivityResult stores the picked file's path in imagePath and previews the image. The submit
 * listener validates the form and calls submitSuggestion, which sends the fields and the image
 * file through LoadSuggestion. SuggestUploadListener reports back, clearing the form and calling
 * showUploadSuccess when the upload succeeds.
 */
package com.velrivia.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrivia.BanglaRadios.R;
import com.velrivia.asyncTasks.LoadSuggestion;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import java.io.File;
import java.io.IOException;

public class FragmentSuggestion extends Fragment {

    Methods methods;
    SharedPref sharedPref;
    ProgressDialog progressDialog;
    RoundedImageView imagePreview;
    /**
     * Static, so it holds the submit button of whichever instance built its view last.
     */
    public static Button button_submit;
    EditText titleInput, descriptionInput;
    /**
     * An empty string means no image is chosen. The submit check and the reset after a successful
     * upload both rely on this.
     */
    String imagePath = "";
    /**
     * Request code that ties onActivityResult back to the chooser launched by openImagePicker.
     */
    private int imageRequestCode = 1;

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing the menu with nothing inflated in its place hides this fragment's action bar
        // items while the form is open.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_suggest, container, false);
        methods = new Methods(getActivity());
        sharedPref = new SharedPref(getActivity());
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(this.getString(R.string.loading));
        button_submit = rootView.findViewById(R.id.button_sug);
        imagePreview = rootView.findViewById(R.id.imageView_sug);
        titleInput = rootView.findViewById(R.id.editText_sug_title);
        descriptionInput = rootView.findViewById(R.id.editText_sug_desc);
        button_submit.setBackground(methods.getRoundDrawableRadis(sharedPref.getFirstColor(), 500));
        imagePreview.setOnClickListener(new SuggestImageClickListener(this));
        button_submit.setOnClickListener(new SuggestSubmitListener(this));
        setHasOptionsMenu(true);
        return rootView;
    }

    Boolean checkStoragePermission() {
        // Starts true, and false is returned only when the permission is missing on API 23 (M) or
        // later. In that case the request with code 102 has just been made, and the caller skips
        // the picker on that tap.
        boolean permission = true;
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                permission = false;
            }
        }
        return permission;
    }

    void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_image)), imageRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result with no Uri leaves imagePath unchanged.
        if (requestCode == imageRequestCode && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri filePath = data.getData();
            // The path is stored before the preview is decoded, so if getBitmap throws, the path
            // stays set while the preview is unchanged.
            imagePath = methods.getPathImage(filePath);
            Bitmap bitmap;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                imagePreview.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    void submitSuggestion() {
        String methodName = "add_user_suggest";
        String songDetails = descriptionInput.getText().toString();
        String id = "";
        String songTitle = titleInput.getText().toString();
        String songImagePath = imagePath;
        // Constants.itemUser must be non-null here. The submit listener calls this method only
        // after it checks Constants.isLogged.
        String userID = Constants.itemUser.getId();
        File image = new File(songImagePath);
        // The description goes in the fifth argument slot, the title in the eleventh, the user id
        // in the thirteenth and the image File last. The other text slots are empty.
        String apiRequest = methods.getAPIRequest(methodName, 0, id, "", songDetails, "", "", "", "", "", songTitle, "", userID, "", image);
        LoadSuggestion loadSuggestion = new LoadSuggestion(new SuggestUploadListener(this), apiRequest);
        loadSuggestion.execute();
    }

    void showUploadSuccess(String result) {
        // Shown after a successful upload with the server's message. The OK button's listener does
        // nothing, and the dialog closes on its own.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        alert.setTitle(this.getResources().getString(R.string.upload_success));
        alert.setMessage(result);
        alert.setNegativeButton(this.getResources().getString(R.string.ok), new SuggestDialogListener(this));
        alert.show();
    }
}

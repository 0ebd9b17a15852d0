package com.vallerel.ui.activity.loanapp.personalinfo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.vallerel.modules.camera.CameraActivity;

/**
 * Opens the camera for the fragment; the result Intent carries the photo's file path as the
 * String extra RESULT_IMAGE_FILEPATH.
 */
public class CameraLauncher {

    public static void launchFrontCameraWithRequestCode(Activity activity, Fragment fragment,
            String photoName, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.EXTRA_PHOTO_NAME, photoName);
        fragment.startActivityForResult(intent, requestCode);
    }
}

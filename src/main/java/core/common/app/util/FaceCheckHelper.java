package core.common.app.util;

import android.app.Activity;
import android.content.Intent;

import com.vallerel.modules.face.FaceCaptureActivity;

/**
 * Runs the face capture; its result comes to the activity's onActivityResult under requestCode.
 */
public final class FaceCheckHelper {

    private FaceCheckHelper() {
    }

    public static void startFaceCheck(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, FaceCaptureActivity.class), requestCode);
    }

    /** The path of the last captured face image. */
    public static String getCheckResult() {
        return FaceCaptureActivity.getLastCapture();
    }
}

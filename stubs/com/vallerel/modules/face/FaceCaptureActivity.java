// Stand-in for the face-capture SDK: "captures" a face by writing a bundled placeholder PNG to a file
// and returns at once; the server's face check verifies the uploaded PNG.
package com.vallerel.modules.face;

import android.app.Activity;
import android.os.Bundle;

import com.market.money.kredit.duit.program.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FaceCaptureActivity extends Activity {

    private static String lastCapture;

    /** The file of the last capture, or null. */
    public static String getLastCapture() {
        return lastCapture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getCacheDir(), "face_capture.png");
        try (InputStream in = getResources().openRawResource(R.drawable.face_capture);
                OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            lastCapture = file.getPath();
            setResult(RESULT_OK);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

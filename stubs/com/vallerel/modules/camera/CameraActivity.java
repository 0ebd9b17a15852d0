// Stand-in for the device camera: "takes" a photo by writing a bundled placeholder PNG to a file
// and returns the file's path as RESULT_IMAGE_FILEPATH.
package com.vallerel.modules.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.market.money.kredit.duit.program.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import core.common.app.util.ErrorLogger;

public class CameraActivity extends Activity {

    /** The photo's name; the file is NAME.png in the cache directory. */
    public static final String EXTRA_PHOTO_NAME = "PHOTO_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getCacheDir(), getIntent().getStringExtra(EXTRA_PHOTO_NAME) + ".png");
        try (InputStream in = getResources().openRawResource(R.drawable.camera_placeholder);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            setResult(RESULT_OK, new Intent().putExtra("RESULT_IMAGE_FILEPATH", file.getPath()));
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        finish();
    }
}

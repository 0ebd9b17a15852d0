/*
 * Builds a dialog with no title whose only content is an indeterminate ProgressBar; create is a
 * factory that takes an Activity, while the constructor accepts any Context.
 */
package com.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A dialog that shows only a spinning progress bar.
 */
public class LoadingDialog extends Dialog {

    public static LoadingDialog create(Activity activity) {
        return new LoadingDialog(activity);
    }

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        setContentView(progressBar);
    }
}

/*
 * Shows an inflated layout in an alert dialog. Both OK and Cancel route to onButton, which turns
 * the tap into an onConfirm or onCancel call on the listener given to setActionListener.
 */
package com.app.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import core.framework.common.ui.DialogResult;
import core.framework.common.ui.DialogResult.DialogActionListener;

/**
 * Shows a layout with OK and Cancel buttons; a tap is reported to the action listener.
 */
public class LayoutDialog extends AlertDialog {

    private DialogActionListener actionListener;

    public LayoutDialog(Activity activity, int layoutRes) {
        super(activity);
        setView(activity.getLayoutInflater().inflate(layoutRes, null));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), this::onButton);
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), this::onButton);
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Any button other than BUTTON_POSITIVE counts as cancel. With no listener set, the tap is
     * ignored here. Each call passes a new DialogResult built with its no-argument constructor.
     */
    private void onButton(DialogInterface dialog, int which) {
        if (actionListener == null) {
            return;
        }
        if (which == BUTTON_POSITIVE) {
            actionListener.onConfirm(new DialogResult());
        } else {
            actionListener.onCancel(new DialogResult());
        }
    }
}

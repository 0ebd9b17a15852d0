/*
 * Turns an OptionList into an AlertDialog item list. show copies each label by index, and a tap
 * maps the tapped index back to that option's key, wrapped in an OptionItem for the listener. The
 * setters return the picker so calls chain. setOptions must come before show, and the listener
 * must be set before any tap.
 */
package com.app.widget.picker.option;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import lib.common.core.options.OptionList;

/**
 * Shows an OptionList as a dialog list and reports the tapped choice.
 */
public class OptionPicker {

    public interface OnOptionSelectedListener {
        void onOptionSelected(OptionItem option);
    }

    private final Context context;

    private Activity activity;

    private OptionList options;

    private OnOptionSelectedListener listener;

    public OptionPicker(Context context) {
        this.context = context;
    }

    public OptionPicker attachTo(Activity activity) {
        this.activity = activity;
        return this;
    }

    public OptionPicker setOptions(OptionList options) {
        this.options = options;
        return this;
    }

    public OptionPicker setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = options.getLabel(i);
        }
        // An attached Activity is used as the dialog's context; without one, the Context given to
        // the constructor is used.
        new AlertDialog.Builder(activity != null ? activity : context)
                .setItems(labels, (dialog, which) ->
                        listener.onOptionSelected(new OptionItem(options.getKey(which))))
                .show();
    }
}

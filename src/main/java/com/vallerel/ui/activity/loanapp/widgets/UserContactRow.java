package com.vallerel.ui.activity.loanapp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A form row showing one picked contact, {name, mobile}; its hint shows while none is set.
 */
public class UserContactRow extends TextView {

    private CharSequence[] contact;

    public UserContactRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** null until a contact is set. */
    public CharSequence[] getContact() {
        return contact;
    }

    public void setContact(CharSequence[] contact) {
        this.contact = contact;
        setText(contact[0] + "  " + contact[1]);
    }
}

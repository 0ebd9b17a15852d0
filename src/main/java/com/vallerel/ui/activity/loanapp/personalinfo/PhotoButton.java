/*
 * Compound view that inflates a photo, a title and a hint into itself. The title and hint text
 * come from the android:title and android:hint XML attributes, and getImageView exposes the photo
 * view so callers can load images into it.
 */
package com.vallerel.ui.activity.loanapp.personalinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;

public class PhotoButton extends LinearLayout {
    private TextView titleView;
    private TextView hintView;
    private ImageView photoView;

    public PhotoButton(final Context context) {
        // The shorter constructors pass null attributes and a zero default style down to the full
        // constructor.
        this(context, null);
    }

    public PhotoButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With null attrs, both getString calls below return null, and setText then shows empty
        // text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PhotoButton);
        String title;
        String hint;
        try {
            title = ta.getString(R.styleable.PhotoButton_android_title);
            hint = ta.getString(R.styleable.PhotoButton_android_hint);
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            ta.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children are added directly under this
        // LinearLayout.
        View view = inflater.inflate(R.layout.em, this, true);

        photoView = view.findViewById(R.id.iv_photo);
        titleView = view.findViewById(R.id.tv_title);
        hintView = view.findViewById(R.id.tv_hint);

        titleView.setText(title);
        hintView.setText(hint);

        setBackgroundColor(getResources().getColor(R.color.f3));
    }

    public ImageView getImageView() {
        return photoView;
    }
}

package com.vallerel.modules;

/**
 * Attribute sets read by the app's custom views. They use platform attributes, so layouts set
 * them as android:hint and android:title.
 */
public final class AppAttrs {

    public static final class StyleableAttrs {

        /**
         * PhotoButton: index 0 is the hint, index 1 the title (sorted by attribute id, as
         * obtainStyledAttributes needs).
         */
        public static final int[] PhotoButton = {android.R.attr.hint, android.R.attr.title};
    }
}

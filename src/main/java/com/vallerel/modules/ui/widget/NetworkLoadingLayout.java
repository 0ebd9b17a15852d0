/*
 * Switches a frame between its own content children, a retry button and a no-data text by setting
 * each child's visibility. setMode creates the retry button or the no-data text the first time its
 * mode is asked for, adds it centred, and reuses it after that. Every child other than those two
 * counts as content, so content shows only in CONTENT mode and is hidden otherwise.
 */
package com.vallerel.modules.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;

/**
 * Holds a screen's content (its XML children) and switches between that content, an error view
 * with a retry button and a no-data text.
 */
public class NetworkLoadingLayout extends FrameLayout {

    public enum LoadingMode {
        CONTENT, ERROR, NO_DATA
    }

    public interface RefreshCallback {
        void onRefreshClicked();
    }

    private RefreshCallback refreshCallback;

    private View errorView;

    private View noDataView;

    public NetworkLoadingLayout(Context context) {
        super(context);
    }

    public NetworkLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Example: setMode(ERROR) on a fresh layout adds the button, hides all XML children and shows
     * the button. A later setMode(CONTENT) hides the button again, and the no-data text is still
     * never built.
     */
    public void setMode(LoadingMode mode) {
        if (mode == LoadingMode.ERROR && errorView == null) {
            Button retryButton = new Button(getContext());
            retryButton.setText(R.string.retry);
            retryButton.setOnClickListener(v -> {
                // Without a callback, a retry tap does nothing.
                if (refreshCallback != null) {
                    refreshCallback.onRefreshClicked();
                }
            });
            errorView = retryButton;
            addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (mode == LoadingMode.NO_DATA && noDataView == null) {
            TextView noDataText = new TextView(getContext());
            noDataText.setText(R.string.no_data);
            noDataView = noDataText;
            addView(noDataView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean shown;
            if (child == errorView) {
                shown = mode == LoadingMode.ERROR;
            } else if (child == noDataView) {
                shown = mode == LoadingMode.NO_DATA;
            } else {
                shown = mode == LoadingMode.CONTENT;
            }
            child.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}

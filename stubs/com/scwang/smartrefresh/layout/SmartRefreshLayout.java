// Stand-in for the SmartRefreshLayout library: a layout that calls its listener when its content is pulled down.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A pull down on content that is scrolled to its top starts a refresh; a pull up on content at its
 * end starts a load-more when a load-more listener is set. Each lasts until it is finished.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;

    private float downY;

    private boolean refreshEnabled = true;

    private boolean loadMoreEnabled = true;

    private boolean noMoreData;

    private boolean refreshing;

    private boolean loadingMore;

    private OnRefreshListener refreshListener;

    private OnRefreshLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    /**
     * The library's setters and finish methods return the layout for chaining; in this stub they
     * return nothing.
     */
    @Override
    public void setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loadingMore = false;
        noMoreData = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pullOf(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int pull = pullOf(event);
                // In the library, a drag pulls a header or footer view along with the finger, and
                // the action starts once the drag passes that view's height. Here any pull past
                // the touch slop counts, no header or footer is shown, and the listener runs only
                // when the finger lifts.
                if (pull > 0) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (pull < 0) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore(this);
                }
                break;
        }
        return true;
    }

    /**
     * 1 for a pull down that may start a refresh, -1 for a pull up that may start a load-more, else 0.
     */
    private int pullOf(MotionEvent event) {
        float dy = event.getY() - downY;
        if (dy > touchSlop && refreshEnabled && !refreshing && refreshListener != null
                && !canScroll(this, -1)) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreEnabled && !noMoreData && !loadingMore && loadMoreListener != null
                && !canScroll(this, 1)) {
            return -1;
        }
        return 0;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}

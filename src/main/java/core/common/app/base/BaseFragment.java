/*
 * Runs each fragment's setup across the lifecycle. The host activity is kept in onAttach, the
 * presenter is created in onCreate, the layout is inflated in onCreateView, and initContent is
 * called from onViewCreated with rootView ready. viewCreated and userVisible track whether the
 * view exists and is visible, for subclasses. Loading and error calls go to the host only when it
 * is a LoadingHandler.
 */
package core.common.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import core.common.app.presenter.BasePresenter;
import core.framework.common.ui.ActivityCallback;
import core.framework.common.ui.LoadingHandler;

/**
 * Base of every fragment: inflates the layout, creates the presenter and calls initContent once
 * the view exists. Loading and errors are shown by the host activity.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment
        implements ActivityCallback, LoadingHandler {

    protected P presenter;
    protected View rootView;
    protected Activity activity;
    protected boolean userVisible;
    protected boolean viewCreated;

    protected abstract int getLayoutId();

    public P createPresenter() {
        return null;
    }

    public P getPresenter() {
        return createPresenter();
    }

    protected void initContent() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so subclasses can use the host as a context and as a callback.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view, so initContent can already make requests.
        presenter = getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initContent, so code run from it sees the view as existing; onDestroyView
        // clears it.
        viewCreated = true;
        initContent();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public LoadingHandler getLoadingHandler() {
        return this;
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
    }

    @Override
    public void showLoading(String tag) {
        // A host that is not a LoadingHandler gets nothing, so the loading state is then not shown
        // at all.
        if (activity instanceof LoadingHandler) {
            ((LoadingHandler) activity).showLoading(tag);
        }
    }

    @Override
    public void hideLoading(String tag) {
        if (activity instanceof LoadingHandler) {
            ((LoadingHandler) activity).hideLoading(tag);
        }
    }

    @Override
    public void showError(String tag, String code, String message) {
        if (activity instanceof LoadingHandler) {
            ((LoadingHandler) activity).showError(tag, code, message);
        }
    }
}

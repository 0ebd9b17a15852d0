/*
 * Runs every screen's startup in a fixed order: layout, title and back button, presenter, then
 * initViews and initListeners, so subclasses can use titleView and presenter in both hooks. The
 * activity is also its own LoadingHandler, showing one reused loading dialog and toasting errors.
 * It runs delayed tasks on the main thread until it is destroyed.
 */
package core.common.app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.widget.dialog.LoadingDialog;
import com.market.money.kredit.duit.program.R;

import core.common.app.presenter.BasePresenter;
import core.framework.common.ui.ActivityCallback;
import core.framework.common.ui.LoadingHandler;

/**
 * Base of every screen: sets the layout, binds the action bar title and back button, creates the
 * presenter, then calls initViews and initListeners.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity
        implements ActivityCallback, LoadingHandler {

    protected P presenter;
    protected TextView titleView;
    protected LoadingDialog loadingDialog;
    /**
     * Bound to the main looper, so runDelayed tasks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    /**
     * Returns null by default, for screens that need no presenter.
     */
    protected P createPresenter() {
        return null;
    }

    protected P getPresenter() {
        return createPresenter();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        titleView = findViewById(R.id.tv_actionbar_title);
        View back = findViewById(R.id.ib_actionbar_back);
        // Layouts without a back button are allowed.
        if (back != null) {
            back.setOnClickListener(v -> onBackPressed());
        }
        presenter = getPresenter();
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Drops pending runDelayed tasks, so none runs after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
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
        // A finishing activity gets no loading dialog.
        if (isFinishing()) {
            return;
        }
        // Created on first use and then reused, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading(String tag) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String tag, String code, String message) {
        // An error without a message shows nothing, and the tag and code are not used.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}

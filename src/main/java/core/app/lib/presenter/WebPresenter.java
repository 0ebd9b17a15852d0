package core.app.lib.presenter;

import core.common.app.presenter.BasePresenter;
import core.framework.common.ui.ActivityCallback;

/**
 * Server calls made from web pages.
 */
public class WebPresenter extends BasePresenter<ActivityCallback> {

    public WebPresenter(ActivityCallback view) {
        super(view);
    }

    /** Repays the signed-in user's loan with this transaction id. */
    public void repay(String tag, String txId) {
        load(tag, api.repay(txId));
    }
}

/*
 * Loads the signed-in user's loans from the server and delivers them to the view under the
 * caller's tag.
 */
package core.app.lib.presenter;

import core.common.app.presenter.BasePresenter;
import core.framework.common.ui.ActivityCallback;

/**
 * The signed-in user's loans.
 */
public class LoanListPresenter extends BasePresenter<ActivityCallback> {

    public LoanListPresenter(ActivityCallback view) {
        super(view);
    }

    public void fetch(String tag) {
        load(tag, api.getUserLoans());
    }
}

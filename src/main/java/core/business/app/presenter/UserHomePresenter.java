/*
 * Connects the user tab's view to the base presenter and adds no requests of its own.
 */
package core.business.app.presenter;

import core.common.app.presenter.BasePresenter;
import core.framework.common.ui.ActivityCallback;

/**
 * Presenter of the user tab.
 */
public class UserHomePresenter extends BasePresenter<ActivityCallback> {

    public UserHomePresenter(ActivityCallback view) {
        super(view);
    }
}

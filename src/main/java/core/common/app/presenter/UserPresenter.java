package core.common.app.presenter;

import core.framework.common.ui.ActivityCallback;

/**
 * Presenter of the signed-in user's data.
 */
public class UserPresenter extends BasePresenter<ActivityCallback> {

    public UserPresenter(ActivityCallback view) {
        super(view);
    }
}

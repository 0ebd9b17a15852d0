package core.common.app.presenter;

import core.framework.common.ui.ActivityCallback;

/**
 * The presenter of screens that make no server call of their own.
 */
public class CommonPresenter extends BasePresenter<ActivityCallback> {

    public CommonPresenter(ActivityCallback view) {
        super(view);
    }
}

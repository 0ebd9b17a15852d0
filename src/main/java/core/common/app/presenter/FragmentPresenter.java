package core.common.app.presenter;

import core.framework.common.ui.ActivityCallback;

/**
 * Presenter of the loan product screens.
 */
public class FragmentPresenter extends BasePresenter<ActivityCallback> {

    public FragmentPresenter(ActivityCallback view) {
        super(view);
    }
}

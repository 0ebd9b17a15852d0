/*
 * Sends three bonus point requests, for the history list, the summary and the tasks. Each passes
 * the caller's tag to load, so the view's onDataLoaded can tell the replies apart.
 */
package core.business.app.presenter;

import core.common.app.presenter.BasePresenter;
import core.framework.common.ui.ActivityCallback;

/**
 * The user's bonus points: history, total and tasks.
 */
public class BonusPointPresenter extends BasePresenter<ActivityCallback> {

    /** The data of requestSummary. */
    public static class SummaryResponse {
        private Summary summary;

        public Summary getSummary() {
            return summary;
        }
    }

    public static class Summary {
        /**
         * Kept as the text received; it is not parsed into a number here.
         */
        private String totalPoint;

        public String getTotalPoint() {
            return totalPoint;
        }
    }

    public BonusPointPresenter(ActivityCallback view) {
        super(view);
    }

    public void requestList(String tag) {
        load(tag, api.getBonusPoints());
    }

    public void requestSummary(String tag) {
        load(tag, api.getBonusSummary());
    }

    public void requestTasks(String tag) {
        load(tag, api.getBonusTasks());
    }
}

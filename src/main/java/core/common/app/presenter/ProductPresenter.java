/*
 * Runs cash loan searches and detail loads through load, each under the caller's tag.
 */
package core.common.app.presenter;

import core.framework.common.ui.ActivityCallback;

/**
 * Cash loans: the search by keyword and one cash loan's detail.
 */
public class ProductPresenter extends BasePresenter<ActivityCallback> {

    public ProductPresenter(ActivityCallback view) {
        super(view);
    }

    public void search(String tag, String keyword) {
        // Retrofit leaves null query values out of the URL, so this search sends only the keyword.
        load(tag, api.searchCashLoans(keyword, null, null));
    }

    public void searchPage(String tag, String keyword, String page, String size) {
        // Page and size are passed as strings, unchanged.
        load(tag, api.searchCashLoans(keyword, page, size));
    }

    public void loadCashLoanDetail(String tag, String uuid) {
        load(tag, api.getCashLoanDetail(uuid));
    }
}

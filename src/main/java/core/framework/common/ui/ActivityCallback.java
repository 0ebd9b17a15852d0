package core.framework.common.ui;

/**
 * The view side of a presenter: results arrive in onDataLoaded under the request's tag, loading
 * and errors go to the loading handler.
 */
public interface ActivityCallback {

    LoadingHandler getLoadingHandler();

    void onDataLoaded(String tag, Object data);
}

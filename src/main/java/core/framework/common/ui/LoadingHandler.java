package core.framework.common.ui;

/**
 * Shows the state of a request started under a tag: loading, done, or failed with a message.
 */
public interface LoadingHandler {

    void showLoading(String tag);

    void hideLoading(String tag);

    void showError(String tag, String code, String message);
}

package core.common.app.presenter;

import com.app.bean.ApiReturn;

import core.framework.common.ui.ActivityCallback;
import framework.common.base.network.ApiClient;
import framework.common.base.network.ApiService;
import framework.common.base.network.ResponseCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs server calls for a view: the call runs on an io thread and its outcome is delivered on the
 * main thread.
 */
public class BasePresenter<V extends ActivityCallback> {

    /** errcode of a call that never got an answer from the server. */
    public static final String NETWORK_ERROR = "-1";

    protected V view;
    protected ApiService api;

    public BasePresenter(V view) {
        this.view = view;
        this.api = ApiClient.getApi();
    }

    @SuppressWarnings("unchecked")
    protected <T> void request(Observable<? extends ApiReturn> observable,
            final ResponseCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if ("0".equals(value.getErrcode())) {
                        callback.onSuccess(value.getErrcode(), value.getErrmsg(), value);
                    } else {
                        callback.onFailure(value.getErrcode(), value.getErrmsg());
                    }
                    callback.onComplete(value.getErrcode(), value.getErrmsg());
                }, error -> {
                    callback.onFailure(NETWORK_ERROR, error.getMessage());
                    callback.onComplete(NETWORK_ERROR, error.getMessage());
                });
    }

    /**
     * Shows loading under the tag, then hands the data to view.onDataLoaded(tag, data) or the
     * error to showError, and hides loading when done.
     */
    protected <T> void load(final String tag, Observable<ApiReturn<T>> call) {
        if (view == null) {
            return;
        }
        view.getLoadingHandler().showLoading(tag);
        request(call, new ResponseCallback<T>() {
            @Override
            public void onComplete(String errcode, String errmsg) {
                if (view != null) {
                    view.getLoadingHandler().hideLoading(tag);
                }
            }

            @Override
            public void onSuccess(String errcode, String errmsg, ApiReturn<T> value) {
                if (view != null) {
                    view.onDataLoaded(tag, value.getData());
                }
            }

            @Override
            public void onFailure(String errcode, String errmsg) {
                if (view != null) {
                    view.getLoadingHandler().showError(tag, errcode, errmsg);
                }
            }
        });
    }
}

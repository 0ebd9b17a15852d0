package framework.common.base.network;

import com.app.bean.ApiReturn;

/**
 * Outcome of one request: onSuccess for errcode "0", onFailure otherwise (or when the call
 * failed), then always onComplete.
 */
public interface ResponseCallback<T> {

    void onComplete(String errcode, String errmsg);

    void onSuccess(String errcode, String errmsg, ApiReturn<T> value);

    void onFailure(String errcode, String errmsg);
}

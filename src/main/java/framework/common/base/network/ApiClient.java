/*
 * Caches one ApiService, built with Retrofit over OkHttp, that uses Jackson for JSON and returns
 * RxJava 2 observables. The base URL is read from resources on first use unless it was set.
 * setBaseUrl drops the cached service, so the next getApi builds a new one against the new URL.
 * All three methods synchronize on the class, so the URL and the service change together.
 * BasePresenter takes the service once in its constructor, so a presenter made before setBaseUrl
 * keeps the old service.
 */
package framework.common.base.network;

import android.text.TextUtils;

import com.app.bean.TokenBean;
import com.market.money.kredit.duit.program.R;

import core.common.app.util.SessionManager;
import lib.common.core.ApplicationHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the ApiService for the current base URL. Every request carries the signed-in user's
 * X-USERID and X-TOKEN headers.
 */
public final class ApiClient {

    /**
     * Null until it is first read or set.
     */
    private static String baseUrl;
    private static ApiService api;

    private ApiClient() {
    }

    public static synchronized String getBaseUrl() {
        if (baseUrl == null) {
            baseUrl = ApplicationHolder.getContext().getString(R.string.api_base_url);
        }
        return baseUrl;
    }

    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // Clearing api forces a rebuild; a null url makes getBaseUrl read the resource again.
        api = null;
    }

    public static synchronized ApiService getApi() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Runs for every request and reads the token from preferences each time,
                        // so signing in or out takes effect without rebuilding the service.
                        Request.Builder request = chain.request().newBuilder();
                        TokenBean token = SessionManager.getInstance().getTokenBean();
                        // A signed-out user, or an empty token, sends the request unchanged;
                        // header() replaces any header of the same name.
                        if (token != null && !TextUtils.isEmpty(token.getToken())) {
                            request.header("X-USERID", token.getUserId());
                            request.header("X-TOKEN", token.getToken());
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // Retrofit rejects a base URL that does not end in "/", so both the resource and
            // setBaseUrl values need one.
            api = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}

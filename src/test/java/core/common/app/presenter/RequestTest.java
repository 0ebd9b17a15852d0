/*
 * Checks that PersonalInfoPresenter reports to its view in a fixed order: show loading, then the
 * data or an error with its code, then hide loading. The view records each call as a string in
 * events. loadPersonalInfo runs the main looper until the hide arrives, so every test asserts on a
 * complete sequence. The three cases are a signed-in user, a request with no sign-in (the stub
 * server answers errcode 401), and a stopped server, which yields the presenter's NETWORK_ERROR
 * code.
 */
package core.common.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.bean.PersonalInfoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.personalinfo.PersonalInfoPresenter;
import core.framework.common.ui.ActivityCallback;
import core.framework.common.ui.LoadingHandler;
import framework.common.base.network.ApiClient;
import testsupport.StubServerRule;

/** A presenter request reaches the view as data, or as an error, and always ends its loading. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final List<String> events = new ArrayList<>();
    private Object data;

    /**
     * A new LoadingHandler is returned on each call, but all of them write to the same events
     * list. The recorded order therefore does not depend on which instance the presenter keeps.
     */
    private final ActivityCallback view = new ActivityCallback() {
        @Override
        public LoadingHandler getLoadingHandler() {
            return new LoadingHandler() {
                @Override
                public void showLoading(String tag) {
                    events.add("show " + tag);
                }

                @Override
                public void hideLoading(String tag) {
                    events.add("hide " + tag);
                }

                @Override
                public void showError(String tag, String code, String message) {
                    events.add("error " + tag + " " + code);
                }
            };
        }

        @Override
        public void onDataLoaded(String tag, Object loaded) {
            events.add("data " + tag);
            data = loaded;
        }
    };

    private void loadPersonalInfo() {
        new PersonalInfoPresenter(view).loadPersonalInfo("PERSONAL_INFO");
        // The test waits for the hide, the last event, rather than for the data, so error paths
        // also finish before the assertions. await fails the test after ten seconds.
        StubServerRule.await(() -> events.contains("hide PERSONAL_INFO"));
    }

    @Test
    public void successReachesOnDataLoaded() {
        server.signIn("081200000001");
        loadPersonalInfo();
        assertEquals("[show PERSONAL_INFO, data PERSONAL_INFO, hide PERSONAL_INFO]", events.toString());
        assertTrue(data instanceof PersonalInfoBean);
    }

    @Test
    public void errorEnvelopeReachesShowError() {
        // No sign-in in this test, so the stub server's user lookup refuses the request with
        // errcode 401 inside its normal envelope.
        loadPersonalInfo();
        assertEquals("[show PERSONAL_INFO, error PERSONAL_INFO 401, hide PERSONAL_INFO]", events.toString());
    }

    @Test
    public void refusedConnectionReachesShowError() {
        // The URL is read while the server still runs, because getBaseUrl asks the live HttpServer
        // for its address.
        String url = server.server.getBaseUrl();
        server.server.stop();
        ApiClient.setBaseUrl(url);
        loadPersonalInfo();
        assertEquals("[show PERSONAL_INFO, error PERSONAL_INFO " + BasePresenter.NETWORK_ERROR
                + ", hide PERSONAL_INFO]", events.toString());
    }
}

package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.bean.LoginBean;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import core.common.app.util.SessionManager;
import framework.common.base.network.ApiClient;
import server.StubServer;

/**
 * Runs a fresh server stand-in on a free loopback port for each test and points the app at it.
 */
public class StubServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0);
        server.start();
        ApiClient.setBaseUrl(server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Signs the mobile in at the server and keeps the session, as the sign-in screen does. */
    public void signIn(String mobile) {
        HashMap<String, String> body = new HashMap<>();
        body.put("mobile", mobile);
        LoginBean login = ApiClient.getApi().login(body).blockingFirst().getData();
        SessionManager.getInstance().saveLogin(login.getUserId(), login.getToken(), login.getMobile());
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.bean.LoginBean;
import com.app.bean.UserLoanBean;

import org.junit.rules.ExternalResource;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import core.common.app.util.SessionManager;
import framework.common.base.network.ApiClient;
import framework.common.base.network.ApiService;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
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

    /** Adds a card of the signed-in user at the server; returns its id. */
    public static String addCard(String account) {
        HashMap<String, String> form = new HashMap<>();
        form.put("bankId", "B01");
        form.put("userName", "Ani");
        form.put("bankAccount", account);
        return ApiClient.getApi().saveBankCard(form).blockingFirst().getData().getId();
    }

    /** The signed-in user passes the face check and borrows 1,000,000 of P100 over 7 days to a new card. */
    public static UserLoanBean applyLoan() {
        ApiService api = ApiClient.getApi();
        HashMap<String, Object> loan = new HashMap<>();
        loan.put("bankCardId", addCard("111"));
        loan.put("productId", "P100");
        loan.put("amount", 1000000);
        loan.put("period", 7);
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        api.checkFace(MultipartBody.Part.createFormData("image", "f.png", RequestBody.create(png, null))).blockingFirst();
        return api.submitLoanApp(loan).blockingFirst().getData();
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

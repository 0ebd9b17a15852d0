/*
 * Tests the loan product list screen. An offline first load shows retry, and retrying loads the
 * server's products into the RecyclerView with their texts and icon. Tapping a row opens that
 * product's detail, and a pull-down after the server's products are emptied shows the no-data
 * view. The networking container holds the content first, the retry view second and, once needed,
 * the no-data view third.
 */
package com.vallerel.ui.activity.loanapp.overview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.market.money.kredit.duit.program.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import server.StubServer;
import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void productListJob() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is cleared before the activity is built, so its first load fails and the
        // retry view shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoanAppActivity activity = Robolectric.buildActivity(LoanAppActivity.class).setup().get();
        ViewGroup box = activity.findViewById(R.id.layout_networking_container);
        View retry = box.getChildAt(1);
        assertEquals(View.VISIBLE, retry.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The list is read only after two rows from the stub server's data are attached.
        StubServerRule.await(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("Quick Cash Loan", text(row, R.id.tv_loan_name));
        assertEquals("Fast small loan, paid out the same day", text(row, R.id.tv_loan_intro));
        assertEquals("2,000,000", text(row, R.id.tv_loan_quota));
        assertEquals("0.1% / day", text(row, R.id.tv_interest_rate));
        assertEquals("28", text(row, R.id.tv_max_term));
        // The icon arrives after the row's texts, so the test waits for a drawable instead of
        // asserting at once.
        StubServerRule.await(() -> ((ImageView) row.findViewById(R.id.iv_loan_icon)).getDrawable() != null);

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tap passes the product id under PRODUCT_ID, the same extra that the detail screen is
        // launched with elsewhere.
        assertEquals("P100", next.getStringExtra("PRODUCT_ID"));

        // the server stops offering products; a pull-down reloads and shows the no-data view
        Field seed = StubServer.class.getDeclaredField("seed");
        // StubServer keeps its data in a private Jackson tree named seed. Emptying its products
        // array changes what the next product request returns.
        seed.setAccessible(true);
        ((ArrayNode) ((JsonNode) seed.get(server.server)).get("products")).removeAll();
        View refresh = activity.findViewById(R.id.layout_refresh);
        // onTouchEvent is called on the refresh layout directly. A down at y 0 and an up at y 400
        // form a pull that starts a reload.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 400, 0));
        // The empty answer adds the no-data view as the container's third child and clears the
        // adapter to zero items.
        StubServerRule.await(() -> box.getChildCount() == 3 && box.getChildAt(2).isShown());
        assertEquals("No data", ((TextView) box.getChildAt(2)).getText().toString());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}

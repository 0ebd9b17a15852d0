/*
 * Robolectric tests that bind rows from four adapters (cash loans, filters, feeds and invite
 * referrals) and read the texts they show. Each adapter is put into a RecyclerView that is
 * measured and laid out in a fixed 480 by 1600 pixel box. That creates the view holders, and rows
 * are then found by adapter position.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.bean.CashLoanBean;
import com.app.bean.FeedsBean;
import com.app.bean.FilterBean;
import com.app.bean.InviteReferralBean;
import com.market.money.kredit.duit.program.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;

/** The adapters that no screen hosts yet still bind their rows. */
@RunWith(RobolectricTestRunner.class)
public class UnhostedAdaptersTest {

    /**
     * A plain Activity that Robolectric has set up gives a themed context for inflating rows and
     * reading strings.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Without the measure and layout calls the RecyclerView creates no view holders, and
     * findViewHolderForAdapterPosition returns null.
     */
    private View row(RecyclerView.Adapter adapter, int position) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // A position that was not laid out within the 1600 pixel height gives null here, and the
        // test fails with NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cashLoanRowShowsQuotaRateAndScore() {
        CashLoanBean loan = new CashLoanBean();
        loan.setName("Sample Cash Loan");
        loan.setReviewDescription("Fast review");
        loan.setMaxQuota(new BigDecimal("5000000"));
        loan.setInterestRate(new BigDecimal("0.10"));
        loan.setLoanTimeStr("1 day");
        loan.setPassRate("80");
        loan.setScore(45);
        // The fragment is never attached to an activity, yet the test expects the row to bind.
        CashLoanAdapter adapter = new CashLoanAdapter(new Fragment());
        adapter.setData(Arrays.asList(loan));
        View row = row(adapter, 0);
        assertEquals("Sample Cash Loan", text(row, R.id.tv_loan_name));
        // The 5000000 quota is expected with grouping commas, the same text
        // PeriodFormatter.formatAmount gives.
        assertEquals("5,000,000", text(row, R.id.tv_loan_quota));
        // The rate 0.10 is expected as "0.1" inside the az string, the form formatNumber gives by
        // stripping trailing zeros.
        assertEquals(activity.getString(R.string.az, "0.1"), text(row, R.id.tv_interest_rate));
        assertEquals(activity.getString(R.string.b0, "80"), text(row, R.id.tv_pass_rate));
        // The expected text has one decimal, the form formatScore produces.
        assertEquals("4.5", text(row, R.id.tv_score));
    }

    @Test
    public void filterFeedsAndReferralRowsBind() {
        FilterBean first = new FilterBean();
        first.setName("All");
        FilterBean second = new FilterBean();
        second.setName("Fast");
        FilterAdapter filters = new FilterAdapter(activity);
        filters.setItems(Arrays.asList(first, second));
        // Position 1 checks that the second row binds its own item, not the first.
        TextView secondRow = row(filters, 1).findViewById(R.id.tv_filter_name);
        assertEquals("Fast", secondRow.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, and the second filter row is
        // expected to have none.
        assertEquals(null, secondRow.getCompoundDrawables()[0]);

        FeedsBean feed = new FeedsBean();
        feed.setTitle("Tips");
        feed.setSeenNum("12");
        feed.setLikeNum("3");
        FeedsAdapter feeds = new FeedsAdapter(activity);
        feeds.setData(Arrays.asList(feed));
        // Only the seen count is checked; the like count of 3 is not asserted.
        assertEquals("12", text(row(feeds, 0), R.id.tv_look_feeds));

        InviteReferralBean referral = new InviteReferralBean();
        referral.setPoint(50);
        InviteReferralAdapter referrals = new InviteReferralAdapter(activity);
        referrals.setItems(new Object[] {referral});
        View referralRow = row(referrals, 0);
        // The referral has no mobile set, and its row is expected to show the fs string in the
        // mobile field.
        assertEquals(activity.getString(R.string.fs), text(referralRow, R.id.tv_invite_mobile));
        assertEquals("50", text(referralRow, R.id.tv_invite_bonuspoint));
    }
}

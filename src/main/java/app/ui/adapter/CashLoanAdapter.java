/*
 * Binds one cash loan offer per row from a CashLoanBean. The icon (loaded by ImageLoader with the
 * owning fragment), name, review text and maximum quota are always set. Interest rate, loan time,
 * pass rate and score are set only when the layout has those views. Numbers go through
 * PeriodFormatter, and some are placed into string templates.
 */
package app.ui.adapter;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.CashLoanBean;
import com.app.widget.ImageLoader;
import com.app.widget.adapter.ItemViewHolder;
import com.app.widget.adapter.SingleLayoutAdapter;
import com.market.money.kredit.duit.program.R;

import core.common.app.util.PeriodFormatter;

public class CashLoanAdapter extends SingleLayoutAdapter<CashLoanBean> {

    private Fragment fragment;

    public CashLoanAdapter(Fragment fragment) {
        super(R.layout.d2);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ItemViewHolder holder, CashLoanBean bean, int position) {
        ImageView ivLoanIcon = (ImageView) holder.getView(R.id.iv_loan_icon);
        TextView tvLoanName = (TextView) holder.getView(R.id.tv_loan_name);
        TextView tvLoanScore = (TextView) holder.getView(R.id.tv_score);
        TextView tvLoanIntro = (TextView) holder.getView(R.id.tv_loan_intro);
        TextView tvLoanQuota = (TextView) holder.getView(R.id.tv_loan_quota);
        TextView tvInterestRate = (TextView) holder.getView(R.id.tv_interest_rate);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvPassRate = (TextView) holder.getView(R.id.tv_pass_rate);
        // The fragment kept from the constructor is what ImageLoader receives here, not a context.
        ImageLoader.load(fragment, bean.getIcon(), ivLoanIcon);
        tvLoanName.setText(bean.getName());
        tvLoanIntro.setText(bean.getReviewDescription());
        tvLoanQuota.setText(PeriodFormatter.formatAmount(bean.getMaxQuota()));
        if (tvInterestRate != null) {
            tvInterestRate.setText(PeriodFormatter.formatString(R.string.az, PeriodFormatter.formatNumber(bean.getInterestRate())));
        }
        if (tvTime != null) {
            tvTime.setText(bean.getLoanTimeStr());
        }
        if (tvPassRate != null) {
            // The pass rate is turned into text by concatenating an empty string before it is
            // placed into the template.
            tvPassRate.setText(PeriodFormatter.formatString(R.string.b0, bean.getPassRate() + ""));
        }
        if (tvLoanScore != null) {
            // The stored score is divided by ten as a float, so 45 becomes 4.5 before formatScore
            // formats it.
            tvLoanScore.setText(PeriodFormatter.formatScore(bean.getScore() / 10.0f));
        }

    }
}

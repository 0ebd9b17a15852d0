/*
 * RecyclerView version of the cash loan row. onCreateViewHolder inflates a single layout through
 * newViewHolder, and bindItem casts each item to CashLoanBean for bindCashLoan. Compared with
 * CashLoanAdapter, it shows no review text and loads the icon with the adapter's context.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.CashLoanBean;
import com.app.widget.ImageLoader;
import com.app.widget.adapter.BaseRecyclerAdapter;
import com.app.widget.adapter.RecyclerViewHolder;
import com.market.money.kredit.duit.program.R;

import core.common.app.util.PeriodFormatter;

public class CashLoanListAdapter extends BaseRecyclerAdapter {

    public CashLoanListAdapter(Context context) {
        super(context);
    }

    /**
     * The name and quota views are required; the other four are optional and are written only when
     * present in the layout.
     */
    protected void bindCashLoan(RecyclerViewHolder holder, int position, CashLoanBean bean) {
        ImageView ivLoanIcon = (ImageView) holder.getView(R.id.iv_loan_icon);
        TextView tvLoanName = (TextView) holder.getView(R.id.tv_loan_name);
        TextView tvLoanScore = (TextView) holder.getView(R.id.tv_score);
        TextView tvLoanQuota = (TextView) holder.getView(R.id.tv_loan_quota);
        TextView tvInterestRate = (TextView) holder.getView(R.id.tv_interest_rate);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvPassRate = (TextView) holder.getView(R.id.tv_pass_rate);

        ImageLoader.load(context, bean.getIcon(), ivLoanIcon);

        tvLoanName.setText(bean.getName());
        tvLoanQuota.setText(PeriodFormatter.formatAmount(bean.getMaxQuota()));
        if (tvInterestRate != null) {
            tvInterestRate.setText(PeriodFormatter.formatString(R.string.az, PeriodFormatter.formatNumber(bean.getInterestRate())));
        }
        if (tvTime != null) {
            tvTime.setText(bean.getLoanTimeStr());
        }
        if (tvPassRate != null) {
            // The pass rate becomes text by string concatenation; for example, 85 gives "85"
            // before it fills the template.
            tvPassRate.setText(PeriodFormatter.formatString(R.string.b0, bean.getPassRate() + ""));
        }
        if (tvLoanScore != null) {
            // Dividing by 10.0f shifts the score by one decimal place, so a score of 72 is shown
            // from 7.2.
            tvLoanScore.setText(PeriodFormatter.formatScore(bean.getScore() / 10.0f));
        }
    }

    /**
     * viewType is not used; every row gets the same layout.
     */
    public RecyclerViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateItemView(parent, R.layout.de));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder viewHolder, int position, Object item) {
        // Items that are not CashLoanBean instances fail the cast with ClassCastException.
        bindCashLoan((RecyclerViewHolder) viewHolder, position, (CashLoanBean) item);
    }

}

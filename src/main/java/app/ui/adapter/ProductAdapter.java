/*
 * Binds one product row from a ProductBean. The logo is loaded by ImageLoader using the fragment
 * passed at construction, and the name, description and formatted maximum amount are always set.
 * The rate and the maximum term are set only when the layout contains those views.
 */
package app.ui.adapter;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.ProductBean;
import com.app.widget.ImageLoader;
import com.app.widget.adapter.ItemViewHolder;
import com.app.widget.adapter.SingleLayoutAdapter;
import com.market.money.kredit.duit.program.R;

import core.common.app.util.PeriodFormatter;

public class ProductAdapter extends SingleLayoutAdapter<ProductBean> {

    private Fragment fragment;

    public ProductAdapter(Fragment fragment) {
        //构造时要穿入当前的fragment
        super(R.layout.db);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ItemViewHolder holder, ProductBean item, int position) {  //产品列表的渲染

        ImageView ivLoanIcon = (ImageView) holder.getView(R.id.iv_loan_icon);
        TextView tvLoanName = (TextView) holder.getView(R.id.tv_loan_name);
        TextView tvLoanIntro = (TextView) holder.getView(R.id.tv_loan_intro);
        TextView tvLoanQuota = (TextView) holder.getView(R.id.tv_loan_quota);
        TextView tvInterestRate = (TextView) holder.getView(R.id.tv_interest_rate);
        TextView tvMaxTerm = (TextView) holder.getView(R.id.tv_max_term);

        // The stored fragment is used only here, where it is handed to ImageLoader for the logo.
        ImageLoader.load(fragment, item.getLogoImg(), ivLoanIcon);
        tvLoanName.setText(item.getName());
        tvLoanIntro.setText(item.getDescription());
        tvLoanQuota.setText(PeriodFormatter.formatAmount(item.getMaxAmount()));
        if (tvInterestRate != null) {
            // The rate is first formatted as a number and then placed into the R.string.az
            // template.
            tvInterestRate.setText(PeriodFormatter.formatString(R.string.az, PeriodFormatter.formatNumber(item.getProductRateAmount())));
        }
        if (tvMaxTerm != null) {
            tvMaxTerm.setText(item.getMaxPeriod());
        }


    }
}

/*
 * Fills one row of the user's loans. UserLoanBean provides the transaction id and a detail bean,
 * and the detail bean provides the banner image, name, amounts and dates. Every text line is built
 * by putting a value into its own string template through PeriodFormatter.formatString.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.UserLoanBean;
import com.app.bean.UserLoanDetailBean;
import com.app.widget.ImageLoader;
import com.app.widget.adapter.ItemViewHolder;
import com.app.widget.adapter.SingleLayoutAdapter;
import com.market.money.kredit.duit.program.R;

import core.common.app.util.PeriodFormatter;

public class UserLoanAdapter extends SingleLayoutAdapter<UserLoanBean> {

    private Context context;

    public UserLoanAdapter(Context context) {
        super(R.layout.dj);
        this.context = context;
    }

    @Override
    protected void convert(ItemViewHolder holder, final UserLoanBean item, int position) {
        ImageView ivLoanIcon = (ImageView) holder.getView(R.id.iv_loan_icon);
        TextView tvLoanName = (TextView) holder.getView(R.id.tv_loan_name);
        TextView tvTxNo = (TextView) holder.getView(R.id.tv_tx_no);
        TextView tvPaymentAmount = (TextView) holder.getView(R.id.tv_payment_amount);
        TextView tvBorrowAmount = (TextView) holder.getView(R.id.tv_borrow_amount);
        TextView tvPaymentDate = (TextView) holder.getView(R.id.tv_payment_date);
        TextView tvBorrowDate = (TextView) holder.getView(R.id.tv_borrow_date);

        // The detail bean is dereferenced without a check, so each item must carry one.
        UserLoanDetailBean detail = item.getDetailBean();
        ImageLoader.load(context, detail.getBannerImg(), ivLoanIcon);
        tvLoanName.setText(detail.getName());
        // The transaction id comes from the outer bean, not from the detail bean.
        tvTxNo.setText(PeriodFormatter.formatString(R.string.loan_tx_no, item.getTransactionId()));
        // Amounts pass through formatAmount before going into the template, while dates go in as
        // the detail bean returns them.
        tvPaymentAmount.setText(PeriodFormatter.formatString(R.string.loan_payment_amount, PeriodFormatter.formatAmount(detail.getTotalAmount())));
        tvBorrowAmount.setText(PeriodFormatter.formatString(R.string.loan_borrow_amount, PeriodFormatter.formatAmount(detail.getAmount())));
        tvPaymentDate.setText(PeriodFormatter.formatString(R.string.loan_payment_date, detail.getPaymentDate()));
        tvBorrowDate.setText(PeriodFormatter.formatString(R.string.loan_borrow_date, detail.getBorrowDate()));
    }
}

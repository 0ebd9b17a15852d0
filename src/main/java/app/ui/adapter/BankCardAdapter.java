/*
 * Fills one bank card row from a BankCardBean. The bank name, the holder name and the account
 * number each go into their own TextView in the layout given to the superclass.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.app.bean.BankCardBean;
import com.app.widget.adapter.ItemViewHolder;
import com.app.widget.adapter.SingleLayoutAdapter;
import com.market.money.kredit.duit.program.R;

public class BankCardAdapter extends SingleLayoutAdapter<BankCardBean> {

    public BankCardAdapter(Context context) {
        super(R.layout.cy);
    }

    @Override
    protected void convert(ItemViewHolder holder, BankCardBean item, int position) {
        TextView tvBankName = (TextView) holder.getView(R.id.tv_bank_name);
        TextView tvUserName = (TextView) holder.getView(R.id.tv_user_name);
        TextView tvBankAccount = (TextView) holder.getView(R.id.tv_account_number);

        // Each field is written only when getView found that view, so a layout without one of
        // these ids leaves the row partly filled instead of failing.
        if(tvBankName != null) {
            tvBankName.setText(item.getBankName());
        }
        if(tvUserName != null) {
            tvUserName.setText(item.getUserName());
        }
        if(tvBankAccount != null) {
            tvBankAccount.setText(item.getBankAccount());
        }
    }
}

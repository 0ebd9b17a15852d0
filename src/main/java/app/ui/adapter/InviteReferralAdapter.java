/*
 * Lists referral entries in a RecyclerView. Each InviteReferralBean row shows the referred mobile
 * number and the bonus points earned, with a fallback string when no number is present.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.InviteReferralBean;
import com.app.widget.adapter.BaseRecyclerAdapter;
import com.app.widget.adapter.RecyclerViewHolder;
import com.market.money.kredit.duit.program.R;

import core.common.app.util.PeriodFormatter;

public class InviteReferralAdapter extends BaseRecyclerAdapter {

    public InviteReferralAdapter(Context context) {
        super(context);
    }

    protected void bindReferral(RecyclerViewHolder holder, int position, InviteReferralBean item) {
        TextView tvMobile = (TextView) holder.getView(R.id.tv_invite_mobile);
        TextView tvPoint = (TextView) holder.getView(R.id.tv_invite_bonuspoint);

        // TextUtils.isEmpty covers both a null and an empty mobile, and either case shows the
        // R.string.fs text instead of the number.
        tvMobile.setText(TextUtils.isEmpty(item.getMobile()) ?
                context.getString(R.string.fs) : item.getMobile());
        // Points are formatted by PeriodFormatter.formatNumber rather than shown raw.
        tvPoint.setText(PeriodFormatter.formatNumber(item.getPoint()));
    }

    public RecyclerViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateItemView(parent, R.layout.d8));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder viewHolder, int position, Object item) {
        // The casts assume holders created by newViewHolder and items of type InviteReferralBean.
        bindReferral((RecyclerViewHolder) viewHolder, position, (InviteReferralBean) item);
    }
}

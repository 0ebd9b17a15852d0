/*
 * Shows bonus point history rows in a RecyclerView. onCreateViewHolder inflates one row layout
 * through newViewHolder. bindItem casts each list item to BonusPointBean and hands it to
 * bindBonusPoint, which writes the source text, the creation time and the point change, with the
 * last two formatted by PeriodFormatter.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.BonusPointBean;
import com.app.widget.adapter.BaseRecyclerAdapter;
import com.app.widget.adapter.RecyclerViewHolder;
import com.market.money.kredit.duit.program.R;

import core.common.app.util.PeriodFormatter;

public class BonusPointAdapter extends BaseRecyclerAdapter {

    public BonusPointAdapter(Context context) {
        super(context);
    }

    protected void bindBonusPoint(RecyclerViewHolder holder, int position, BonusPointBean item) {
        TextView tvSource = (TextView) holder.getView(R.id.tv_bonuspoint_source);
        TextView tvTime = (TextView) holder.getView(R.id.tv_bonuspoint_time);
        TextView tvAmount = (TextView) holder.getView(R.id.tv_bonuspoint_change);

        tvSource.setText(item.getSource());
        tvTime.setText(PeriodFormatter.formatTime(item.getCreateTime()));
        tvAmount.setText(PeriodFormatter.formatNumber(item.getPoint()));
    }

    /**
     * Every view type gets the same layout, and viewType is ignored.
     */
    public RecyclerViewHolder newViewHolder(ViewGroup group, int viewType) {
        return new RecyclerViewHolder(inflateItemView(group, R.layout.d0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder viewHolder, int position, Object item) {
        // Both casts assume the holder came from newViewHolder and the item is a BonusPointBean;
        // any other item type throws ClassCastException.
        bindBonusPoint((RecyclerViewHolder) viewHolder, position, (BonusPointBean) item);
    }

}

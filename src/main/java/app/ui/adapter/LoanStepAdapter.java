/*
 * Shows the steps of a loan procedure as a vertical list. Each CashLoanProcedureStepBean supplies
 * an icon, a title and a description, and a dashed line below each step links it to the next. The
 * line's visibility depends on the row's position compared with the size of the inherited items
 * list.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.CashLoanProcedureStepBean;
import com.app.widget.ImageLoader;
import com.app.widget.adapter.BaseRecyclerAdapter;
import com.app.widget.adapter.RecyclerViewHolder;
import com.vallerel.modules.ui.widget.VerticalDashedLineView;
import com.market.money.kredit.duit.program.R;

public class LoanStepAdapter extends BaseRecyclerAdapter {


    public LoanStepAdapter(Context context) {
        super(context);
    }

    protected void bindStep(RecyclerViewHolder holder, int position, CashLoanProcedureStepBean item) {
        // the last step has no dashed line below it
        boolean showLine = position != (items.size() - 1);

        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_step_audit_icon);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_step_audit_title);
        TextView tvDesc = (TextView) holder.getView(R.id.tv_step_audit_desc);
        VerticalDashedLineView vertDashLine = (VerticalDashedLineView) holder.getView(R.id.dash_step);

        ImageLoader.load(context, item.getIcon(), ivIcon);
        tvTitle.setText(item.getTitle());
        tvDesc.setText(item.getDescription());

        // INVISIBLE keeps the line's space in the layout, unlike GONE. The VISIBLE branch restores
        // the line when a holder that showed the last step is reused for another position.
        if (!showLine) {
            vertDashLine.setVisibility(View.INVISIBLE);
        } else {
            vertDashLine.setVisibility(View.VISIBLE);
        }

    }


    /**
     * new view holder
     */
    public RecyclerViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateItemView(parent, R.layout.df));
    }

    /**
     * create view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * bind step
     */
    @Override
    protected void bindItem(BaseViewHolder viewHolder, int position, Object item) {
        bindStep((RecyclerViewHolder) viewHolder, position, (CashLoanProcedureStepBean) item);
    }
}

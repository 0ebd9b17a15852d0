/*
 * Lists filter names in a RecyclerView. Each FilterBean row shows its name, and only the first row
 * carries a drawable on its left side.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bean.FilterBean;
import com.app.widget.adapter.BaseRecyclerAdapter;
import com.app.widget.adapter.RecyclerViewHolder;
import com.market.money.kredit.duit.program.R;

public class FilterAdapter extends BaseRecyclerAdapter {

    public FilterAdapter(Context context) {
        super(context);
    }

    protected void bindFilter(RecyclerViewHolder holder, int position, FilterBean item) {
        TextView tvFilterName = (TextView) holder.getView(R.id.tv_filter_name);

        // The left drawable is chosen by position: position 0 gets the drawable, and any other
        // position passes null, which also clears a drawable left on a recycled view. The top,
        // right and bottom stay empty.
        tvFilterName.setCompoundDrawablesWithIntrinsicBounds(
                position == 0 ?
                        context.getResources().getDrawable(R.drawable.hf) : null,
                null, null, null);
        tvFilterName.setText(item.getName());
    }

    public RecyclerViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(inflateItemView(parent, R.layout.d7));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(BaseViewHolder viewHolder, int position, Object item) {
        // Items must be FilterBean instances; the position is forwarded so the first row can be
        // told apart.
        bindFilter((RecyclerViewHolder) viewHolder, position, (FilterBean) item);
    }

}

/*
 * Renders one bonus point task row. The row item supplies its id and its stamped flag. The icon,
 * count icon, title and description come from the static BonusPointTask.tasks lookup keyed by that
 * id, resolved through the stored context's resources.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.widget.adapter.ItemViewHolder;
import com.app.widget.adapter.SingleLayoutAdapter;
import com.market.money.kredit.duit.program.R;

import com.vallerel.ui.activity.bonuspoint.BonusPointTask;

import java.util.HashSet;
import java.util.Set;

/**
 * Bonus Point Task Adapter
 */
public class BonusPointTaskAdapter extends SingleLayoutAdapter<BonusPointTask> {

    private Context context;

    public BonusPointTaskAdapter(Context context) {
        super(R.layout.d1);
        this.context = context;
    }

    @Override
    protected void convert(ItemViewHolder viewHolder, BonusPointTask item, int position) {
        // The item's id must be present in BonusPointTask.tasks, because the looked-up entry, not
        // the item itself, supplies every resource id used below.
        BonusPointTask metaInfo = BonusPointTask.tasks.get(item.getId());

        ImageView ivIcon = (ImageView) viewHolder.getView(R.id.iv_bonuspoint_task_icon);
        ImageView ivStamp = (ImageView) viewHolder.getView(R.id.iv_bonuspoint_task_stamp);
        ImageView ivCount = (ImageView) viewHolder.getView(R.id.iv_bonuspoint_task_count);
        ImageView ivArrow = (ImageView) viewHolder.getView(R.id.iv_cell_arrow);
        TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_bonuspoint_task_title);
        TextView tvDesc = (TextView) viewHolder.getView(R.id.tv_bonuspoint_task_desc);

        ivIcon.setImageDrawable(context.getResources().getDrawable(metaInfo.getIcon()));
        ivCount.setImageDrawable(context.getResources().getDrawable(metaInfo.getCountIcon()));
        tvTitle.setText(context.getResources().getString(metaInfo.getTitleRes()));
        tvDesc.setText(context.getResources().getString(metaInfo.getDescRes()));
        // Both branches set visibility, so a row bound earlier to a stamped task does not keep
        // showing its stamp.
        if(item.isStamped()) {
            ivStamp.setVisibility(View.VISIBLE);
        } else {
            ivStamp.setVisibility(View.GONE);
        }

        // Only tasks with ids 10001 and 10002 show the arrow; any other id, for example 10003,
        // gets GONE.
        Set<String> linkRequiredTasks = new HashSet<String>() {{
            add("10001");
            add("10002");
        }};
        if (linkRequiredTasks.contains(item.getId())) {
            ivArrow.setVisibility(View.VISIBLE);
        } else {
            ivArrow.setVisibility(View.GONE);
        }

    }
}

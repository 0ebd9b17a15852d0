/*
 * Fills one feed row from a FeedsBean. The title image is loaded into the icon through
 * ImageLoader.loadImage with the stored context, and the title, seen count and like count go into
 * text views.
 */
package app.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bean.FeedsBean;
import com.app.widget.ImageLoader;
import com.app.widget.adapter.ItemViewHolder;
import com.app.widget.adapter.SingleLayoutAdapter;
import com.market.money.kredit.duit.program.R;

public class FeedsAdapter extends SingleLayoutAdapter<FeedsBean> {

    private Context context;

    public FeedsAdapter(Context context) {
        super(R.layout.d6);
        this.context = context;
    }

    @Override
    protected void convert(ItemViewHolder holder, FeedsBean bean, int position) {
        ImageView feedsIcon = (ImageView) holder.getView(R.id.iv_icon_feeds);
        TextView feedsTitle = (TextView) holder.getView(R.id.tv_title_feeds);
        TextView feedsLook = (TextView) holder.getView(R.id.tv_look_feeds);
        TextView feedsLike = (TextView) holder.getView(R.id.tv_like_feeds);
        // All four views are used without null checks, so the layout must contain each of these
        // ids.
        ImageLoader.loadImage(context, bean.getTitleImg(), feedsIcon);
        feedsTitle.setText(bean.getTitle());
        feedsLook.setText(bean.getSeenNum());
        feedsLike.setText(bean.getLikeNum());

    }
}

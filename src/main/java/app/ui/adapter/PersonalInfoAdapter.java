/*
 * Drives an expandable list whose groups are the categories from PersonalInfoCategories and whose
 * children are record beans. Categories are read once in the constructor. Records arrive later
 * through setRecords as a map from category type to list, and setRecords triggers a refresh. A
 * child lookup goes from group position to category type to that type's list, and failed lookups
 * are logged and answered with null or zero. Group and child rows reuse their convertView and keep
 * a view holder in its tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.bean.PersonalInfoCategoryBean;
import com.app.bean.PersonalInfoRecordBean;
import com.vallerel.ui.activity.loanapp.overview.PersonalInfoCategories;
import com.market.money.kredit.duit.program.R;

import core.common.app.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersonalInfoAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<PersonalInfoCategoryBean> categories;
    /**
     * Stays null until setRecords is called; every lookup checks for that through findRecords.
     */
    private HashMap<String, ArrayList<PersonalInfoRecordBean>> childRecords = null;

    public PersonalInfoAdapter(Context context) {
        this.context = context;
        // The category list is fetched once here, so the group count and order follow that list.
        categories = PersonalInfoCategories.getInstance().getCategories();

        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null both before any records are set and when the map has no entry for the type.
     */
    private List<PersonalInfoRecordBean> findRecords(String type) {
        if (childRecords == null) {
            return null;
        }
        return childRecords.get(type);
    }

    /**
     * Caches the child row's views once per inflated row, so binding does not repeat findViewById.
     */
    class RecordViewHolder {
        private TextView title;
        private TextView hint;
        private ImageView statusIcon;
        private ImageView icon;
        private LinearLayout border;

        RecordViewHolder bindView(View view) {
            title = view.findViewById(R.id.tv_title);
            hint = view.findViewById(R.id.tv_hint);
            statusIcon = view.findViewById(R.id.iv_status_icon);
            border = view.findViewById(R.id.ll_border);
            icon = view.findViewById(R.id.iv_icon);
            return this;
        }

        void bind(PersonalInfoRecordBean record) {
            // A null record, which getChild returns on failure, leaves the row's previous contents
            // untouched.
            if (record != null) {
                title.setText(record.getTitle());
                // A filled-in record gets one status icon and border. An empty record gets the
                // other border and a status icon picked by whether the record is required.
                if (record.isValueSet()) {
                    statusIcon.setImageResource(R.drawable.i_);
                    border.setBackgroundResource(R.drawable.d4);
                } else {
                    statusIcon.setImageResource(record.isRequired() ? R.drawable.i9 : R.drawable.i8);
                    border.setBackgroundResource(R.drawable.d3);
                }
                // default icon if not set
                icon.setImageResource(record.getIcon() != null ?
                        record.getIcon() : R.drawable.h8);
            }
        }

    }

    class GroupViewHolder {
        private TextView groupTitle;
        private ImageView arrow;

        GroupViewHolder bindView(View view) {
            groupTitle = view.findViewById(R.id.tv_group_title);
            arrow = view.findViewById(R.id.iv_up_down);
            return this;
        }

        GroupViewHolder bindCategory(PersonalInfoCategoryBean category) {
            groupTitle.setText(category.getName());
            return this;
        }

        GroupViewHolder setExpanded(boolean isExpanded) {
            // The arrow's selected state follows expansion, so its look can change with that
            // state.
            arrow.setSelected(isExpanded);
            return this;
        }
    }

    /**
     * Replaces the whole map rather than merging into it, then notifies so child counts and rows
     * are recomputed.
     */
    public void setRecords(HashMap<String, ArrayList<PersonalInfoRecordBean>> childRecords) {
        this.childRecords = childRecords;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        try {
            // Any failure here, such as records not yet set, a missing type or an out-of-range
            // index, is logged, and null is returned instead of throwing.
            return findRecords(categories.get(groupPosition).getType()).get(childPosition);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RecordViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated without a parent and tagged with its holder, so later calls can
            // reuse the view.
            convertView = inflater.inflate(R.layout.d_, null);
            holder = new RecordViewHolder().bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        PersonalInfoRecordBean record = (PersonalInfoRecordBean) getChild(groupPosition, childPosition);
        if (holder != null) {
            holder.bind(record);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        try {
            List<PersonalInfoRecordBean> records = findRecords(categories.get(groupPosition).getType());
            // A category with no list in the map, or with no map yet, counts as zero children, so
            // it expands to nothing.
            return records != null ? records.size() : 0;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        try {
            return categories.get(groupPosition);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.da, null);
            holder = new GroupViewHolder().bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.bindCategory(categories.get(groupPosition));
        // This runs on every bind, including reused views, so the arrow matches the current
        // expansion state.
        holder.setExpanded(isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}

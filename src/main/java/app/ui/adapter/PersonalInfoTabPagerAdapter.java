package app.ui.adapter;

import android.support.v4.app.i;
import android.support.v4.app.n;
import android.support.v4.app.r;

import com.app.bean.PersonalInfoTabBean;

import java.util.List;

/**
 * Pages are the fragments held by the personal info tab beans. The list is stored as given.
 */
public class PersonalInfoTabPagerAdapter extends r {
    private List<PersonalInfoTabBean> tabs;

    public PersonalInfoTabPagerAdapter(n fm, List<PersonalInfoTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public i a(int position) {
        // Each call returns the fragment stored in the bean at that position.
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence c(int position) {
        return super.c(position);
    }

    @Override
    public int b() {
        // The count reflects the tabs list at call time, so edits to it change the page count.
        return tabs.size();
    }
}

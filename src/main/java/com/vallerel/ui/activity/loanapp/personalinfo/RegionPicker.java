/*
 * Walks down the region levels one pick at a time. show loads the top level, and each reply in
 * onDataLoaded opens an option list. Each pick is appended to picked, and then the next level is
 * loaded under the picked region's id. When RegionHierarchy gives no child level, the whole path
 * goes to the receiver under resultTag. Loading is shown through the receiver's handler.
 */
package com.vallerel.ui.activity.loanapp.personalinfo;

import android.app.Activity;

import com.app.bean.RegionBean;
import com.app.dictionary.RegionHierarchy;

import app.personalinfo.PersonalInfoPresenter;
import core.framework.common.ui.ActivityCallback;
import core.framework.common.ui.LoadingHandler;
import lib.common.core.options.OptionList;

import java.util.ArrayList;

/**
 * Picks a region level by level (province, city, district, area), loading each level from the
 * server, then reports the picked path as RegionBean[] to the receiver under the result tag.
 */
public class RegionPicker implements ActivityCallback {

    private final Activity activity;
    private final ActivityCallback receiver;
    private final String resultTag;
    /**
     * The presenter reports back to this picker, so each level's regions arrive in this class's
     * onDataLoaded and not in the screen's.
     */
    private final PersonalInfoPresenter presenter = new PersonalInfoPresenter(this);
    private final ArrayList<RegionBean> picked = new ArrayList<>();
    private String level = "province";

    public RegionPicker(Activity activity, ActivityCallback receiver, String resultTag) {
        this.activity = activity;
        this.receiver = receiver;
        this.resultTag = resultTag;
    }

    public void show() {
        presenter.loadRegions("REGIONS", level, null);
    }

    @Override
    public LoadingHandler getLoadingHandler() {
        return receiver.getLoadingHandler();
    }

    @Override
    public void onDataLoaded(String tag, Object data) {
        final RegionBean[] regions = (RegionBean[]) data;
        OptionList options = new OptionList();
        for (int i = 0; i < regions.length; i++) {
            // Option keys are the array indexes as text, for example "2" for the third region, and
            // the pick parses them back to index regions.
            options.add(String.valueOf(i), regions[i].getName());
        }
        AddressFragment.pick(activity, options, option -> onPicked(regions[Integer.parseInt(option.getKey())]));
    }

    private void onPicked(RegionBean region) {
        picked.add(region);
        // After a province is picked, the level moves to its child and that level is loaded with
        // the province's id as parent; a null child level ends the walk.
        level = RegionHierarchy.childLevelOf(level);
        if (level != null) {
            presenter.loadRegions("REGIONS", level, region.getId());
        } else {
            receiver.onDataLoaded(resultTag, picked.toArray(new RegionBean[0]));
        }
    }
}

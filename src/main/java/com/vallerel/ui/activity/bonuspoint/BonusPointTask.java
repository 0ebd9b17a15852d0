package com.vallerel.ui.activity.bonuspoint;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.market.money.kredit.duit.program.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A bonus point task of the user: the server says which task ids are stamped (done); the icons and
 * texts of each task id are kept here in {@link #tasks}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BonusPointTask {

    /** Task id "10001": complete the personal information; "10002": apply for a loan. */
    public static final Map<String, BonusPointTask> tasks = new HashMap<>();

    static {
        tasks.put("10001", new BonusPointTask("10001", R.drawable.bonus_task_info,
                R.drawable.bonus_task_count, R.string.bonus_task_info_title, R.string.bonus_task_info_desc));
        tasks.put("10002", new BonusPointTask("10002", R.drawable.bonus_task_loan,
                R.drawable.bonus_task_count, R.string.bonus_task_loan_title, R.string.bonus_task_loan_desc));
    }

    private String id;
    private boolean stamped;
    private int icon;
    private int countIcon;
    private int titleRes;
    private int descRes;

    public BonusPointTask() {
    }

    private BonusPointTask(String id, int icon, int countIcon, int titleRes, int descRes) {
        this.id = id;
        this.icon = icon;
        this.countIcon = countIcon;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isStamped() {
        return stamped;
    }

    public void setStamped(boolean stamped) {
        this.stamped = stamped;
    }

    public int getIcon() {
        return icon;
    }

    public int getCountIcon() {
        return countIcon;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescRes() {
        return descRes;
    }
}

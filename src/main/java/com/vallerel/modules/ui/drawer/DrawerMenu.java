/*
 * Wires five rows under a given root view to their screens. Four rows open an activity from the
 * held Activity. The logout row signs out through LoginManager and then recreates the activity.
 * The root must contain every row id.
 */
package com.vallerel.modules.ui.drawer;

import android.app.Activity;
import android.view.View;

import com.app.widget.ClickListener;
import com.market.money.kredit.duit.program.R;
import com.vallerel.ui.activity.faq.FaqActivity;
import com.vallerel.ui.activity.loanapp.bankaccount.BankCardListActivity;
import com.vallerel.ui.activity.loanapp.personalinfo.EmploymentActivity;
import com.vallerel.ui.activity.user.BonusPointListActivity;

import core.common.app.util.LoginManager;

/**
 * The menu rows of the user tab.
 */
public class DrawerMenu {
    private final Activity activity;

    public DrawerMenu(Activity activity) {
        this.activity = activity;
    }

    public void bindClickListeners(View root) {
        bind(root, R.id.ll_menu_bank_cards, () -> BankCardListActivity.start(activity));
        bind(root, R.id.ll_menu_bonus_history, () -> BonusPointListActivity.start(activity));
        bind(root, R.id.ll_menu_employment, () -> EmploymentActivity.launch(activity));
        bind(root, R.id.ll_menu_faq, () -> FaqActivity.start(activity));
        bind(root, R.id.ll_user_logout, () -> {
            LoginManager.getInstance().logout();
            // Recreates the activity after logout so its screens are built again.
            activity.recreate();
        });
    }

    /**
     * Each click is routed through ClickListener's onViewClick to the given action.
     */
    private void bind(View root, int id, final Runnable action) {
        root.findViewById(id).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                action.run();
            }
        });
    }
}

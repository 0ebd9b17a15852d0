/*
 * Checks the bonus task screen after a loan: the total, the task list with its info row first, and
 * the screens the info row and the help button open. The loan is applied before the activity is
 * built, so the first load already includes it.
 */
package com.vallerel.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.market.money.kredit.duit.program.R;
import com.vallerel.ui.activity.faq.FaqActivity;
import com.vallerel.ui.activity.loanapp.personalinfo.PersonalInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class BonusPointQaTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void totalStampsTaskLinkAndQa() {
        server.signIn("081200000007");
        StubServerRule.applyLoan();
        BonusPointQaActivity activity = Robolectric.buildActivity(BonusPointQaActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_bonus_tasks);
        TextView total = activity.findViewById(R.id.tv_bonus_total);
        // The total and the task list arrive separately, so the wait covers both row 1 being bound
        // and a non-empty total.
        StubServerRule.await(() -> list.findViewHolderForAdapterPosition(1) != null && total.length() > 0);
        View info = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.bonus_total, "100"), total.getText().toString());
        assertEquals(activity.getString(R.string.bonus_task_info_title),
                ((TextView) info.findViewById(R.id.tv_bonuspoint_task_title)).getText().toString());
        // The info row at position 0 has no stamp, while row 1 shows one after the loan applied
        // above.
        assertEquals(View.GONE, info.findViewById(R.id.iv_bonuspoint_task_stamp).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_bonuspoint_task_stamp).getVisibility());

        // The info row starts PersonalInfoActivity, and then the help button starts FaqActivity.
        info.performClick();
        activity.findViewById(R.id.ib_actionbar_bonuspoint_qa).performClick();
        // LIFO
        assertEquals(FaqActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

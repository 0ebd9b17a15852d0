/*
 * Wraps the icon, label and optional dashed connector of one step in a four-step progress row.
 * Call bind first: it picks the views for a step index and stores both icon resources. setActive
 * then switches selection state, icon and line together. Each setter returns this for chaining and
 * skips any view that was not found.
 */
package com.vallerel.ui.activity.loanapp.stepper;

import android.support.annotation.StringRes;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallerel.modules.ui.widget.HorizontalDashedLineView;
import com.market.money.kredit.duit.program.R;

public class StepIndicator {

    private ImageView stepIcon;

    private TextView stepLabel;

    private HorizontalDashedLineView dashedLine;

    private int selectedIconRes;

    private int unselectedIconRes;

    public StepIndicator setLabelText(@StringRes int textRes) {

        if (stepLabel != null) {

            stepLabel.setText(textRes);
        }

        return this;
    }

    /**
     * Marks the icon and label as selected so state-based styling applies, and also swaps the icon
     * image directly.
     */
    public StepIndicator setActive(boolean active) {

        if (stepIcon != null) {

            stepIcon.setSelected(active);

            stepIcon.setImageResource(active ? selectedIconRes : unselectedIconRes);
        }

        if (dashedLine != null) {

            dashedLine.setActive(active);
        }

        if (stepLabel != null) {

            stepLabel.setSelected(active);
        }

        return this;
    }

    /**
     * whichStep runs from 0 to 3. Step 0 has no dashed line, so dashedLine stays null for it. Any
     * other value binds no views, so later setActive and setLabelText calls have nothing to
     * update.
     */
    public StepIndicator bind(LinearLayout layout, int whichStep, int unselectedIconRes, int selectedIconRes){

        this.selectedIconRes = selectedIconRes;

        this.unselectedIconRes = unselectedIconRes;

        switch (whichStep) {

            case 0: {

                stepIcon = layout.findViewById(R.id.iv_step_1);

                stepLabel = layout.findViewById(R.id.tv_loan_apply_step_1);

                break;
            }

            case 1: {

                stepIcon = layout.findViewById(R.id.iv_step_2);

                dashedLine = layout.findViewById(R.id.hdlv_step_2);

                stepLabel = layout.findViewById(R.id.tv_loan_apply_step_2);

                break;
            }

            case 2: {

                stepIcon = layout.findViewById(R.id.iv_step_3);

                dashedLine = layout.findViewById(R.id.hdlv_step_3);

                stepLabel = layout.findViewById(R.id.tv_loan_apply_step_3);

                break;
            }

            case 3: {

                stepIcon = layout.findViewById(R.id.iv_step_4);

                dashedLine = layout.findViewById(R.id.hdlv_step_4);

                stepLabel = layout.findViewById(R.id.tv_loan_apply_step_4);

                break;
            }
        }

        return this;
    }
}

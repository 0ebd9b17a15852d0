package com.vallerel.modules.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.bean.ProductDetailBean;
import com.market.money.kredit.duit.program.R;

import core.common.app.util.PeriodFormatter;

import java.math.BigDecimal;

/**
 * Picks a loan amount (min to max by amountStep) and a period in days (min to max by periodStep).
 * Its XML children tv_arrive_amount (the picked amount) and tv_total_amount stay inside.
 * The first selection is reported when the detail is set, then every change.
 */
public class LoanProductFilterView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    public interface OnChangeListener {
        /** period: index of the period, unit: index of the amount. */
        void onValuesChanged(BigDecimal amount, int day, int period, int unit);
    }

    private final SeekBar amountBar;
    private final SeekBar periodBar;
    private final TextView periodView;
    private ProductDetailBean detail;
    private OnChangeListener listener;

    public LoanProductFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        amountBar = new SeekBar(context);
        periodBar = new SeekBar(context);
        periodView = new TextView(context);
        amountBar.setOnSeekBarChangeListener(this);
        periodBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // after tv_arrive_amount: amount bar, period text, period bar; tv_total_amount last
        addView(amountBar, 1);
        addView(periodView, 2);
        addView(periodBar, 3);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setDetailBean(ProductDetailBean bean) {
        amountBar.setMax(bean.getMaxAmount().subtract(bean.getMinAmount())
                .divideToIntegralValue(bean.getAmountStep()).intValue());
        periodBar.setMax((bean.getMaxPeriod() - bean.getMinPeriod()) / bean.getPeriodStep());
        detail = bean;
        report();
    }

    public void selectIndices(int period, int unit) {
        periodBar.setProgress(period);
        amountBar.setProgress(unit);
    }

    private void report() {
        BigDecimal amount = detail.getMinAmount()
                .add(detail.getAmountStep().multiply(BigDecimal.valueOf(amountBar.getProgress())));
        int day = detail.getMinPeriod() + detail.getPeriodStep() * periodBar.getProgress();
        ((TextView) findViewById(R.id.tv_arrive_amount)).setText(PeriodFormatter.formatAmount(amount));
        periodView.setText(PeriodFormatter.formatDays(day));
        if (listener != null) {
            listener.onValuesChanged(amount, day, periodBar.getProgress(), amountBar.getProgress());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (detail != null) {
            report();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

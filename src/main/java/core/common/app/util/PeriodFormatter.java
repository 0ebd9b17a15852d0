/*
 * Static formatters that turn numbers, times and counts into display text. Those that need strings
 * read resources through ApplicationHolder's context, so the application must be running before
 * they are called. Null numbers give an empty string, and Locale.US keeps digits and separators
 * independent of the device locale.
 */
package core.common.app.util;

import android.text.TextUtils;

import com.market.money.kredit.duit.program.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.common.core.ApplicationHolder;

/**
 * Turns amounts, rates, times, periods and string templates into display text.
 */
public final class PeriodFormatter {

    private PeriodFormatter() {
    }

    /** Grouped thousands with at most two decimals, e.g. 1,500,000. */
    public static String formatAmount(Number amount) {
        if (amount == null) {
            return "";
        }
        // Locale.US groups with commas and uses a dot for decimals: 5000000 gives "5,000,000", and
        // 1234.567 gives "1,234.57".
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        return format.format(amount);
    }

    /** The plain number without trailing zeros, e.g. 0.10 gives 0.1. */
    public static String formatNumber(Number number) {
        if (number == null) {
            return "";
        }
        // Building from toString keeps the decimal text, so 0.10 gives "0.1"; toPlainString stops
        // a stripped 5000000 from printing as "5E+6".
        return new BigDecimal(number.toString()).stripTrailingZeros().toPlainString();
    }

    public static String formatRate(BigDecimal rate) {
        return formatNumber(rate);
    }

    /** One decimal, e.g. 4.5. */
    public static String formatScore(float score) {
        return String.format(Locale.US, "%.1f", score);
    }

    public static String formatTime(long millis) {
        // The time is shown in the device's default time zone, which SimpleDateFormat uses unless
        // told otherwise.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    public static String formatString(int resId, String arg) {
        // resId must name a string with one format placeholder for arg.
        return ApplicationHolder.getContext().getString(resId, arg);
    }

    public static String join(List<String> parts, String separator) {
        return TextUtils.join(separator, parts);
    }

    public static String formatDays(int days) {
        // Only the unit word is localized; 14 becomes "14 " followed by the common_day text.
        return days + " " + ApplicationHolder.getContext().getString(R.string.common_day);
    }

    public static String formatMonths(int months) {
        return months + " " + ApplicationHolder.getContext().getString(R.string.common_month);
    }
}

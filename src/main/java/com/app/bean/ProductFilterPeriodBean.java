/*
 * Jackson model of one period option, with a length, a unit string and a name, and two methods
 * that turn it into display text; it also carries an attached amount bean that JSON never touches.
 */
package com.app.bean;

import android.content.res.Resources;

import com.common.resource.R;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lib.common.core.ApplicationHolder;
import core.common.app.util.PeriodFormatter;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductFilterPeriodBean
        implements Serializable {

    private int period;
    private String unit;
    private String name;

    /**
     * Excluded from JSON in both directions, so only the setter fills it; it is not transient, so
     * when it is non-null, Java serialization of this bean needs that type to be Serializable too.
     */
    @JsonIgnore
    private ProductFilterPeriodAmountBean productFilterPeriodAmountBean;

    public String getDisplayStr() {
        // Matching is exact and case-sensitive, and "DAYS".equals(unit) tolerates a null unit;
        // other units fall through, e.g. period 3 with unit WEEKS yields "3 WEEKS", and a null
        // unit yields "3 null".
        if ("DAYS".equals(unit)) {
            return PeriodFormatter.formatDays(period);
        } else if ("MONTHS".equals(unit)) {
            return PeriodFormatter.formatMonths(period);
        }
        return period + " " + unit;
    }

    public String getName() {
        return name;
    }

    public int getPeriod() {
        return period;
    }

    public ProductFilterPeriodAmountBean getProductFilterPeriodAmountBean() {
        return productFilterPeriodAmountBean;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitDisplayStr() {
        // Calls getResources on the application returned by ApplicationHolder; DAYS and MONTHS map
        // to localized words, and any other unit, null included, is returned unchanged.
        Resources resources = ApplicationHolder.getApplication().getResources();
        if ("DAYS".equals(unit)) {
            return resources.getString(R.string.common_day);
        } else if ("MONTHS".equals(unit)) {
            return resources.getString(R.string.common_month);
        }
        return this.unit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setProductFilterPeriodAmountBean(
            ProductFilterPeriodAmountBean productFilterPeriodAmountBean) {
        this.productFilterPeriodAmountBean = productFilterPeriodAmountBean;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        return "ProductFilterPeriodBean{" +
                "period=" + period +
                ", unit='" + unit + '\'' +
                ", name='" + name + '\'' +
                ", productFilterPeriodAmountBean=" + productFilterPeriodAmountBean +
                '}';
    }
}

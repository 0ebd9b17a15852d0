/*
 * One step of a cash loan's procedure, held in CashLoanBean.steps and bound from JSON with an
 * icon, a title and a description, each null when the reply omits it.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CashLoanProcedureStepBean {

    private String icon;
    private String title;
    private String description;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

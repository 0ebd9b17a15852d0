/*
 * Plain holder, without Jackson annotations, that gathers the personal-info results so one
 * callback can hand them on together. Each setter fills one part on its own, and a part stays null
 * until its setter runs, so a reader must null-check any part whose request has not completed or
 * has failed.
 */
package com.app.bean;

/**
 * The six personal-info replies combined into one result.
 */
public class PersonalInfoSummaryBean {

    private PersonalInfoBean personalInfoBean;
    private PersonalInfoScoreBean personalInfoScoreBean;
    private PersonalInfoContactBean contactBean;
    private PersonalInfoEmploymentBean employmentBean;
    /**
     * An array of uploaded files, each with its type and URL; it may be null or empty, and a
     * reader handles both.
     */
    private UploadedFileBean[] uploadedFileBeans;
    /**
     * Null until set, like every other part of this holder.
     */
    private RequiredCatalogBean requiredCatalogBean;

    public PersonalInfoBean getPersonalInfoBean() {
        return personalInfoBean;
    }

    public void setPersonalInfoBean(PersonalInfoBean personalInfoBean) {
        this.personalInfoBean = personalInfoBean;
    }

    public PersonalInfoScoreBean getPersonalInfoScoreBean() {
        return personalInfoScoreBean;
    }

    public void setPersonalInfoScoreBean(PersonalInfoScoreBean personalInfoScoreBean) {
        this.personalInfoScoreBean = personalInfoScoreBean;
    }

    public PersonalInfoContactBean getContactBean() {
        return contactBean;
    }

    public void setContactBean(PersonalInfoContactBean contactBean) {
        this.contactBean = contactBean;
    }

    public PersonalInfoEmploymentBean getEmploymentBean() {
        return employmentBean;
    }

    public void setEmploymentBean(PersonalInfoEmploymentBean employmentBean) {
        this.employmentBean = employmentBean;
    }

    public UploadedFileBean[] getUploadedFileBeans() {
        return uploadedFileBeans;
    }

    public void setUploadedFileBeans(UploadedFileBean[] uploadedFileBeans) {
        this.uploadedFileBeans = uploadedFileBeans;
    }

    public RequiredCatalogBean getRequiredCatalogBean() {
        return requiredCatalogBean;
    }

    public void setRequiredCatalogBean(RequiredCatalogBean requiredCatalogBean) {
        this.requiredCatalogBean = requiredCatalogBean;
    }
}

/*
 * Holds the user's personal-info form as bound from JSON and answers, per record key, whether that
 * part has been filled. isFieldFilled compares the key by exact, case-sensitive string, so a
 * caller must pass the app's lower-case form of a key. Setting a field through its setter is all
 * it takes for the matching key to report filled.
 */
package com.app.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalInfoBean {

    /**
     * All fields are Strings that stay null until set; childrenNumber is text too, so
     * isFieldFilled counts "0" as filled.
     */
    private String credentialNo;
    private String fullName;
    private String gender;
    private String familyNameInLaw;
    private String maritalStatus;
    private String childrenNumber;
    /**
     * isFieldFilled reads only area, so a province, city or district alone still leaves "region"
     * unfilled.
     */
    private String province;
    private String city;
    private String district;
    private String area;
    private String address;
    private String lastEducation;

    /**
     * Reports whether the field behind a lower-case record key holds a value. "region" is filled
     * by the area, the last level of the region pick. Any unlisted key returns false.
     */
    public boolean isFieldFilled(String recordKey) {
        // Every branch uses TextUtils.isEmpty, so null and "" both count as unfilled, while a
        // single space " " counts as filled.
        if ("credential_no".equals(recordKey)) {
            return !TextUtils.isEmpty(getCredentialNo());
        } else if ("full_name".equals(recordKey)) {
            return !TextUtils.isEmpty(getFullName());
        } else if ("gender".equals(recordKey)) {
            return !TextUtils.isEmpty(getGender());
        } else if ("family_name_in_law".equals(recordKey)) {
            return !TextUtils.isEmpty(getFamilyNameInLaw());
        } else if ("maritial_status".equals(recordKey)) {
            // Only the key spelled "maritial_status" reaches this branch; "marital_status" falls
            // through to false.
            return !TextUtils.isEmpty(getMaritalStatus());
        } else if ("children_number".equals(recordKey)) {
            return !TextUtils.isEmpty(getChildrenNumber());
        } else if ("region".equals(recordKey)) {
            return !TextUtils.isEmpty(getArea());
        } else if ("address".equals(recordKey)) {
            return !TextUtils.isEmpty(getAddress());
        } else if ("last_education".equals(recordKey)) {
            return !TextUtils.isEmpty(getLastEducation());
        } else {
            // Reached by keys with no branch, such as "province" or "city", and by upper-case keys
            // like "FULL_NAME".
            return false;
        }
    }

    public String getCredentialNo() {
        return credentialNo;
    }

    public void setCredentialNo(String credentialNo) {
        this.credentialNo = credentialNo;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFamilyNameInLaw() {
        return familyNameInLaw;
    }

    public void setFamilyNameInLaw(String familyNameInLaw) {
        this.familyNameInLaw = familyNameInLaw;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getChildrenNumber() {
        return childrenNumber;
    }

    public void setChildrenNumber(String childrenNumber) {
        this.childrenNumber = childrenNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLastEducation() {
        return lastEducation;
    }

    public void setLastEducation(String lastEducation) {
        this.lastEducation = lastEducation;
    }
}

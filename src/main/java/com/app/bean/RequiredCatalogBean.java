/*
 * Four flags, ktpInfo, personalInfo, contact and employmentInfo, that Jackson can fill from JSON
 * and Android can pass between components as a Parcelable; the Parcel constructor and
 * writeToParcel must agree on one field order.
 */
package com.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequiredCatalogBean implements Parcelable {

    /**
     * Android rebuilds instances through this creator, and createFromParcel hands the Parcel to
     * the private constructor.
     */
    public static final Parcelable.Creator<RequiredCatalogBean> CREATOR =
            new Parcelable.Creator<RequiredCatalogBean>() {

                @Override
                public RequiredCatalogBean[] newArray(int size) {
                    // Math.max clamps a negative size to 0, so newArray(-1) returns an empty array
                    // instead of throwing NegativeArraySizeException.
                    return new RequiredCatalogBean[Math.max(size, 0)];
                }

                @Override
                public RequiredCatalogBean createFromParcel(Parcel source) {
                    return new RequiredCatalogBean(source);
                }
            };

    /**
     * All flags start false, both after the no-arg constructor and when the JSON leaves a flag
     * out.
     */
    private boolean contact = false;

    private boolean employmentInfo = false;

    private boolean ktpInfo = false;

    private boolean personalInfo = false;

    /**
     * Public no-arg constructor for Jackson, which would otherwise find only the private Parcel
     * constructor.
     */
    public RequiredCatalogBean() {

    }

    /**
     * Reads four ints in write order, ktpInfo, personalInfo, contact, employmentInfo, which
     * differs from declaration order; only 1 gives true, and any other value gives false.
     */
    private RequiredCatalogBean(Parcel source) {
        if (source.readInt() == 1) {
            this.ktpInfo = true;
        } else {
            this.ktpInfo = false;
        }

        if (source.readInt() == 1) {
            this.personalInfo = true;
        } else {
            this.personalInfo = false;
        }


        if (source.readInt() == 1) {
            this.contact = true;
        } else {
            this.contact = false;
        }


        if (source.readInt() == 1) {
            this.employmentInfo = true;
        } else {
            this.employmentInfo = false;
        }

    }

    public boolean isKtpInfo() {
        return ktpInfo;
    }

    public boolean isPersonalInfo() {
        return personalInfo;
    }

    public boolean isContact() {
        return contact;
    }

    public boolean isEmploymentInfo() {
        return employmentInfo;
    }

    /**
     * Returns 0 because the parcel carries only plain ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public void setEmploymentInfo(boolean employmentInfo) {
        this.employmentInfo = employmentInfo;
    }

    public void setKtpInfo(boolean ktpInfo) {
        this.ktpInfo = ktpInfo;
    }

    public void setPersonalInfo(boolean personalInfo) {
        this.personalInfo = personalInfo;
    }

    @Override
    public String toString() {
        return "RequiredCatalogBean{" +
                "ktpInfo=" + ktpInfo +
                ", personalInfo=" + personalInfo +
                ", contact=" + contact +
                ", employmentInfo=" + employmentInfo +
                '}';
    }

    /**
     * Writes each flag as 1 or 0; a new field needs a write appended here and a read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ktpInfo ? 1 : 0);
        dest.writeInt(this.personalInfo ? 1 : 0);
        dest.writeInt(this.contact ? 1 : 0);
        dest.writeInt(this.employmentInfo ? 1 : 0);
    }
}

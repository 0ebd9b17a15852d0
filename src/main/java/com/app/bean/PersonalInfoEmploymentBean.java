/*
 * Holds employment details (profession, salary, company name, region parts, address and phone) as
 * strings that Jackson can bind. isFieldFilled answers whether a named form field is filled by
 * mapping each field key to one getter.
 */
package com.app.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalInfoEmploymentBean {
	private String companyAddress;
	/**
	 * companyArea, companyCity and companyDistrict are stored and printed, but isFieldFilled never
	 * reads them.
	 */
	private String companyArea;
	private String companyCity;
	private String companyDistrict;
	private String companyName;
	private String companyPhone;
	private String companyProvince;
	private String profession;
	private String salary;


	/**
	 * Profession and salary count as filled whenever they are non-null, so an empty string passes.
	 * The company fields use TextUtils.isEmpty, so an empty string fails. Unrecognised keys and
	 * null return false.
	 */
	public boolean isFieldFilled(String fieldKey) {
		if ("profession".equals(fieldKey)) {
			// For example, a salary of "" returns true here, while a companyName of "" returns
			// false below.
			return getProfession() != null;
		} else if ("salary".equals(fieldKey)) {
			return getSalary() != null;
		} else if ("company_name".equals(fieldKey)) {
			return !TextUtils.isEmpty(getCompanyName());
		} else if ("company_region".equals(fieldKey)) {
			// The region key is judged by the province alone, so a province with no city or
			// district still counts as filled.
			return !TextUtils.isEmpty(getCompanyProvince());
		} else if ("company_address".equals(fieldKey)) {
			return !TextUtils.isEmpty(getCompanyAddress());
		} else if ("company_phone".equals(fieldKey)) {
			return !TextUtils.isEmpty(getCompanyPhone());
		} else {
			return false;
		}
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getCompanyArea() {
		return companyArea;
	}

	public String getCompanyCity() {
		return companyCity;
	}

	public String getCompanyDistrict() {
		return companyDistrict;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public String getCompanyProvince() {
		return companyProvince;
	}

	public String getProfession() {
		return profession;
	}

	public String getSalary() {
		return salary;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public void setCompanyArea(String companyArea) {
		this.companyArea = companyArea;
	}

	public void setCompanyCity(String companyCity) {
		this.companyCity = companyCity;
	}

	public void setCompanyDistrict(String companyDistrict) {
		this.companyDistrict = companyDistrict;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	public void setCompanyProvince(String companyProvince) {
		this.companyProvince = companyProvince;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	@Override
	public String toString() {
		return "PersonalInfoEmploymentBean{" +
				"companyAddress='" + companyAddress + '\'' +
				", companyArea='" + companyArea + '\'' +
				", companyCity='" + companyCity + '\'' +
				", companyDistrict='" + companyDistrict + '\'' +
				", companyName='" + companyName + '\'' +
				", companyPhone='" + companyPhone + '\'' +
				", companyProvince='" + companyProvince + '\'' +
				", profession='" + profession + '\'' +
				", salary='" + salary + '\'' +
				'}';
	}
}

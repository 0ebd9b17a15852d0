/*
 * Holds parent and friend contact names and mobiles for Jackson binding, and reports per section
 * whether a contact has been entered. hasContactInfo checks only the name, so a section with a
 * mobile but no name counts as empty.
 */
package com.app.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalInfoContactBean {
	private String parentName;
	private String parentMobile;
	private String friendName;
	private String friendMobile;

	/**
	 * Section keys are matched exactly and case-sensitively, and any other key, including null,
	 * returns false. For example, "parent_contact" with a parentName of "" returns false, because
	 * TextUtils.isEmpty treats empty and null alike.
	 */
	public boolean hasContactInfo(String sectionKey) {
		if ("parent_contact".equals(sectionKey)) {
			return !TextUtils.isEmpty(getParentName());
		} else if ("friend_contact".equals(sectionKey)) {
			return !TextUtils.isEmpty(getFriendName());
		}
		return false;
	}


	public String getFriendMobile() {
		return friendMobile;
	}

	public String getFriendName() {
		return friendName;
	}

	public String getParentMobile() {
		return parentMobile;
	}

	public String getParentName() {
		return parentName;
	}

	public void setFriendMobile(String friendMobile) {
		this.friendMobile = friendMobile;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public void setParentMobile(String parentMobile) {
		this.parentMobile = parentMobile;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	@Override
	public String toString() {
		return "PersonalInfoContactBean{" +
				"parentName='" + parentName + '\'' +
				", parentMobile='" + parentMobile + '\'' +
				", friendName='" + friendName + '\'' +
				", friendMobile='" + friendMobile + '\'' +
				'}';
	}
}

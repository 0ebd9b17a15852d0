/*
 * Holds one call record as a mutable object that Jackson can bind, with a no-argument constructor,
 * getters and setters, and a toString that prints every field.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped during deserialization instead of raising an error, so extra
 * keys in the input do not fail binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CallLogBean {
	/**Call log fields*/
	private String cachedName;
	private String number;
	private int type;
	private long date;
	private long duration;

	/**
	 * Jackson uses this no-argument constructor to create the object before calling the setters.
	 */
	public CallLogBean(){}

	public String getCachedName() {
		return cachedName;
	}

	public long getDate() {
		return date;
	}

	public long getDuration() {
		return duration;
	}

	public String getNumber() {
		return number;
	}

	public int getType() {
		return type;
	}

	public void setCachedName(String cachedName) {
		this.cachedName = cachedName;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setType(int type) {
		this.type = type;
	}


	@Override
	public String toString() {
		return "CallLogBean{" +
				"cachedName='" + cachedName + '\'' +
				", number='" + number + '\'' +
				", type=" + type +
				", date=" + date +
				", duration=" + duration +
				'}';
	}
}

/*
 * Jackson model of one SMS message: id, thread id, person, address, subject, body, an int type and
 * a long timestamp; it only stores and prints these values.
 */
package com.app.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SMSBean {
    private String address;
    private String body;
    /**
     * Primitive fields default to 0 when the JSON omits them.
     */
    private long dateTimeStamp;
    /**
     * Read and written under the JSON name smsId; a JSON key named id is treated as unknown and
     * skipped, which leaves this field null.
     */
    @JsonProperty("smsId")
    private String id;
    private String person;
    private String subject;
    private String threadId;
    private int type;

    /**
     * Jackson creates the bean through this no-arg constructor before calling the setters.
     */
    public SMSBean() {

    }

    public String getAddress() {
        return address;
    }

    public String getBody() {
        return body;
    }

    public long getDateTimeStamp() {
        return dateTimeStamp;
    }

    public String getId() {
        return id;
    }

    public String getPerson() {
        return person;
    }

    public String getSubject() {
        return subject;
    }

    public String getThreadId() {
        return threadId;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDateTimeStamp(long dateTimeStamp) {
        this.dateTimeStamp = dateTimeStamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Includes the full body text, so logging this bean logs the message content.
     */
    @Override
    public String toString() {
        return "SMSBean{" +
                "id='" + id + '\'' +
                ", threadId='" + threadId + '\'' +
                ", person='" + person + '\'' +
                ", address='" + address + '\'' +
                ", subject='" + subject + '\'' +
                ", type=" + type +
                ", dateTimeStamp=" + dateTimeStamp +
                ", body='" + body + '\'' +
                '}';
    }
}

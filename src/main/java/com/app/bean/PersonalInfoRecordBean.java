/*
 * Mutable record carrying a category name, a key, a status string, two int fields (title and
 * hint), an icon value and two boolean flags; it has no logic beyond getters, setters and a
 * toString that prints all eight fields.
 */
package com.app.bean;

public class PersonalInfoRecordBean {
    private String categoryName;
    private int hint;
    /**
     * Boxed and preset to 0, so getIcon returns 0 rather than null until setIcon runs;
     * setIcon(null) is accepted, and getIcon then yields null, which unboxing into an int would
     * turn into a NullPointerException.
     */
    private Integer icon = 0;
    private String key;
    private String status;
    private int title;
    /**
     * Both flags stay false until their setters are called.
     */
    private boolean valueSet;
    private boolean required;

    public boolean isValueSet() {
        return valueSet;
    }

    public boolean isRequired() {
        return required;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getHint() {
        return hint;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }

    public int getTitle() {
        return title;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setValueSet(boolean valueSet) {
        this.valueSet = valueSet;
    }

    @Override
    public String toString() {
        return "PersonalInfoRecordBean{" +
                "categoryName='" + categoryName + '\'' +
                ", key='" + key + '\'' +
                ", title=" + title +
                ", hint=" + hint +
                ", status='" + status + '\'' +
                ", isValueSet=" + valueSet +
                ", isRequired=" + required +
                ", icon=" + icon +
                '}';
    }
}

package com.app.widget.picker.option;

/**
 * One choice picked in an OptionPicker.
 */
public class OptionItem {

    private final String key;

    private final String label;

    public OptionItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}

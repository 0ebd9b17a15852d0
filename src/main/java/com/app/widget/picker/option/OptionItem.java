package com.app.widget.picker.option;

/**
 * One choice picked in an OptionPicker.
 */
public class OptionItem {

    private final String key;

    public OptionItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

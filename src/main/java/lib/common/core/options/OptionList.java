/*
 * Keeps two parallel lists, keys and labels, which add always grows together, so one index names
 * the same choice in both.
 */
package lib.common.core.options;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys and display labels of the choices an OptionPicker offers, in the order added.
 */
public class OptionList {

    private final List<String> keys = new ArrayList<>();

    private final List<String> labels = new ArrayList<>();

    public OptionList() {
    }

    public OptionList(Context context) {
        this();
    }

    public void add(String key, String label) {
        // Duplicate keys are not checked, so the same key may appear more than once.
        keys.add(key);
        labels.add(label);
    }

    public int size() {
        return keys.size();
    }

    public String getKey(int index) {
        // An index outside 0 to size()-1 throws IndexOutOfBoundsException, as does getLabel.
        return keys.get(index);
    }

    public String getLabel(int index) {
        return labels.get(index);
    }
}

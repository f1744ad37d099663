package com.meituan.android.paycommon.lib.settings;

/**
 * One editable pay setting: its title, its current value, and preset values with their labels
 * (index for index).
 */
public class SettingItemModel {
    private final String title;
    private final String value;
    private final String[] optionValues;
    private final String[] optionLabels;

    public SettingItemModel(String title, String value, String[] optionValues, String[] optionLabels) {
        this.title = title;
        this.value = value;
        this.optionValues = optionValues;
        this.optionLabels = optionLabels;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String[] getOptionValues() {
        return optionValues;
    }

    public String[] getOptionLabels() {
        return optionLabels;
    }
}

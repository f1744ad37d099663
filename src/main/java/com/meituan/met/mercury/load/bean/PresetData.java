/*
 * Holds a list of PresetInfo entries and prints it through the list's own toString.
 */
package com.meituan.met.mercury.load.bean;

import java.util.List;

public class PresetData {
    public List<PresetInfo> presetList;

    @Override
    public String toString() {
        return "PresetData{" +
                "presetList=" + presetList +
                '}';
    }
}

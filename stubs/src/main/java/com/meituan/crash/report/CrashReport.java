// Stand-in for the maker's crash report SDK (outside code): one stored crash report, with the custom info and tag a domain adds to it.
package com.meituan.crash.report;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashReport {
    public String filePath;
    public String tag;
    public final Map<String, List<String>> customInfo = new LinkedHashMap<>();

    public synchronized void put(String name, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        customInfo.put(name, values);
    }

    public synchronized void add(String name, String value) {
        List<String> values = customInfo.get(name);
        if (values == null) {
            values = new ArrayList<>();
            customInfo.put(name, values);
        }
        values.add(value);
    }

    public synchronized void remove(String name) {
        customInfo.remove(name);
    }

    public synchronized void clear(String name) {
        List<String> values = customInfo.get(name);
        if (values != null) {
            values.clear();
        }
    }

    public synchronized void clear() {
        customInfo.clear();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

// Stand-in for the maker's archive SDK (com.dianping.archive): a decoded API model object, its fields by name.
package com.dianping.archive;

import java.util.Map;

public class DPObject {
    private final Map<String, Object> fields;

    public DPObject(Map<String, Object> fields) {
        this.fields = fields;
    }

    public String getString(String name) {
        Object value = fields.get(name);
        return value instanceof String ? (String) value : null;
    }

    public String[] getStringArray(String name) {
        Object value = fields.get(name);
        return value instanceof String[] ? (String[]) value : null;
    }
}

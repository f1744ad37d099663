/*
 * Pairs a string key with an arbitrary Object value; toString quotes the key and prints the value
 * through string concatenation, so a null value shows as null.
 */
package com.meituan.met.mercury.load.bean;

public class ExtraParamsBean {
    public String key;
    public Object value;

    public ExtraParamsBean(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ExtraParamsBean{" +
                "key='" + key + '\'' +
                ", value=" + value +
                '}';
    }
}

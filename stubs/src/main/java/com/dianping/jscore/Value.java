// Stand-in for the JS engine SDK: a value handed back to JS.
package com.dianping.jscore;

public class Value {
    private final Object value;

    public Value(Object value) {
        this.value = value;
    }
}

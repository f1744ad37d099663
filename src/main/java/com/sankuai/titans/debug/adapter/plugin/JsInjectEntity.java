package com.sankuai.titans.debug.adapter.plugin;

/**
 * One debug script that the debug panel offers to inject.
 */
public class JsInjectEntity {
    public String label;
    public String labelId;
    public String script;
}

/*
 * Gson target for one init-props JSON file: the allowed components (null lets every component
 * inherit), the prop templates, and the hook nodes by name.
 */
package com.meituan.android.mrn.initprops;

import com.google.gson.JsonObject;
import com.meituan.android.mrn.msi.MRNApiHookNode;

import java.util.List;
import java.util.Map;

public class MRNInitPropsConfig {
    public List<String> components;

    public JsonObject initProps;

    public Map<String, MRNApiHookNode> hook;
}

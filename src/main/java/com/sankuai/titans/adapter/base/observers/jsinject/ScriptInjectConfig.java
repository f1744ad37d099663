package com.sankuai.titans.adapter.base.observers.jsinject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The remote config "script_global_inject_list": whether scripts are injected into every page,
 * and the urls of the scripts.
 */
public class ScriptInjectConfig {
    @Expose
    @SerializedName("enable")
    public boolean enable;

    @Expose
    @SerializedName("scriptList")
    public List<String> scriptList;
}

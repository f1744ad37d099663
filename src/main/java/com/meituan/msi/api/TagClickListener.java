package com.meituan.msi.api;

import com.meituan.msi.bean.LoganRule;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * What the API registry knows of one MSI API: its name, the class and method that answer it, the
 * implementation to fall back on, the callers (sources) allowed to call it (null: every caller),
 * whether it needs a live activity, the privacy permissions it needs, its sampling scale and the
 * rule for logging its calls.
 */
public final class TagClickListener {
    public String apiName;
    public Class<?> apiClass;
    public Method method;
    public TagClickListener fallback;
    public Set<String> sources;
    public boolean requiresActivity;
    public Set<String> permissions;
    public float scale = 1.0f;
    public LoganRule logRule;
}

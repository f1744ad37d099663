/*
 * Builds one trace record for a TraceLogNode, holding either a single type or a merged list of
 * types plus free-form extra key/value pairs. Setters return this so calls can be chained, and
 * toString renders the record as an &-joined key=value string. isNewPike and sProcessName are
 * static, so every instance prints the same values for them. Each non-trivial method first lets
 * PatchProxy take over if a replacement is registered.
 */
package com.meituan.android.common.horn.log;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceLog {
    public static final String LOGIC_TYPE = "inner_logic";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These two statics are shared by all TraceLog instances, so setting them affects every later
     * toString.
     */
    public static boolean isNewPike = false;
    public static String sProcessName;
    public Map<String, Object> extra;
    public boolean isMerged = false;
    public TraceLogNode node;
    public String type;
    public List<String> types;

    public TraceLog(TraceLogNode traceLogNode) {
        Object[] objArr = new Object[]{traceLogNode};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 368360)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 368360);
            return;
        }
        this.node = traceLogNode;
    }

    public TraceLog setIsMerged(boolean isMerged) {
        this.isMerged = isMerged;
        return this;
    }

    public TraceLog setType(String type) {
        this.type = type;
        return this;
    }

    public TraceLog setTypes(List<String> list) {
        this.types = list;
        return this;
    }

    /**
     * Stores the caller's map itself, so later addExtra calls write into that same map.
     */
    public TraceLog setExtra(Map map) {
        this.extra = map;
        return this;
    }

    public TraceLog addExtra(String key, Object value) {
        Object[] objArr = new Object[]{key, value};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11551710)) {
            return (TraceLog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11551710);
        }
        // extra is created on first use, so a log without extras prints no trailing pairs.
        if (this.extra == null) {
            this.extra = new HashMap();
        }
        this.extra.put(key, value);
        return this;
    }

    public TraceLog addExtra(Map<String, Object> map) {
        Object[] objArr = new Object[]{map};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3508938)) {
            return (TraceLog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3508938);
        }
        // A null or empty map is ignored and leaves extra untouched, even when it is still null.
        if (map != null && !map.isEmpty()) {
            if (this.extra == null) {
                this.extra = new HashMap();
            }
            this.extra.putAll(map);
        }
        return this;
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12757967)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12757967);
        }
        // node must be non-null here. For example, node name "sync", isNewPike false, not merged
        // and type "a" gives "node=sync&isNewPike=false&merge=0&type=a".
        StringBuilder stringBuilder = new StringBuilder("node=" + this.node.name + "&");
        stringBuilder.append("isNewPike=");
        stringBuilder.append(isNewPike);
        stringBuilder.append("&");
        // Merged logs print the types list and ignore type; unmerged logs print type, which shows
        // as "null" when unset.
        if (this.isMerged) {
            stringBuilder.append("merge=1&");
            stringBuilder.append("types=");
            appendTypes(stringBuilder);
        } else {
            stringBuilder.append("merge=0&");
            stringBuilder.append("type=" + this.type);
        }
        // The process pair is added only when sProcessName is non-null and non-empty.
        if (!TextUtils.isEmpty(sProcessName)) {
            stringBuilder.append("&process=" + sProcessName);
        }
        Map<String, Object> map = this.extra;
        if (map != null) {
            // Pairs follow the map's own iteration order, which for a HashMap is unspecified. Keys
            // must be Strings or the cast fails.
            for (Map.Entry entry : map.entrySet()) {
                stringBuilder.append("&" + ((String) entry.getKey()) + "=" + entry.getValue());
            }
        }
        return stringBuilder.toString();
    }

    private void appendTypes(StringBuilder stringBuilder) {
        Object[] objArr = new Object[]{stringBuilder};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14831191)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14831191);
        } else if (this.types == null) {
            stringBuilder.append("null");
        } else {
            // The first flag places commas only between items, so ["a","b"] becomes "a,b".
            boolean first = true;
            for (String str : this.types) {
                if (first) {
                    stringBuilder.append(str);
                    first = false;
                } else {
                    stringBuilder.append("," + str);
                }
            }
        }
    }
}

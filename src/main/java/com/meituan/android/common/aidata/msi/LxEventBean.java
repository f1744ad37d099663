package com.meituan.android.common.aidata.msi;

import java.util.Map;

/**
 * The arguments of the blue module's writeLXEvent: an analytics event that a page writes to the
 * data engine.
 */
public class LxEventBean {
    public String nm;
    public String category;
    public String bid;
    public String cid;
    public String pageInfoKey;
    public Map<String, Object> valLab;
    public boolean isCustomEvent;
    public boolean isLocal;
}

package com.drarevel.android.analyse;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public class SaEventData {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, Object> value;
    public Object extraData;
}

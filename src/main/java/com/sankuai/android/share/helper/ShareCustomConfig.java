package com.sankuai.android.share.helper;

import android.text.TextUtils;

import com.sankuai.android.share.bean.PTCustomConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A page's custom share channel: its config, whether the page may show it, and the query
 * parameters that its jump carries (the page's cid).
 */
public class ShareCustomConfig implements Serializable {
    public final PTCustomConfig customConfig;
    public final PTCustomConfig jumpConfig;
    public final HashMap<String, String> queryParams = new HashMap<>();
    public final boolean enabled;

    public ShareCustomConfig(PTCustomConfig customConfig, String cid, boolean enabled) {
        this.customConfig = customConfig;
        this.jumpConfig = customConfig;
        this.enabled = enabled;
        if (!TextUtils.isEmpty(cid)) {
            this.queryParams.put("cid", cid);
        }
    }
}

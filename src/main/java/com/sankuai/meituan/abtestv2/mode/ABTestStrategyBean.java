package com.sankuai.meituan.abtestv2.mode;

import java.util.HashMap;

/**
 * One experiment as the server hands it out and as it is kept on disk: the test, the strategy the
 * user falls into, its layer and linked tests, and whether a manual upload of it is due.
 */
public class ABTestStrategyBean {
    public String testKey;
    public String strategyKey;
    public String strategyInfo;
    public String flowKey;
    public String layerKey;
    public int layerId;
    /** Comma-separated ids of the tests this one is linked with. */
    public String linkId;
    /** Whether the cached value may be dropped when the app version changes. */
    public boolean canUpdateCache;
    public HashMap<String, ABTestStrategyExtraBean> params;
    public boolean uploadByManual;
    public String identification;
    public String uploadContent;

    public boolean isUploadByManual() {
        return uploadByManual;
    }
}

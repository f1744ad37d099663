package com.drarevel.android.analyse;

import java.util.Map;

/**
 * A page that names its analytics id and the parameters sent with its page views.
 */
public interface PageInfoProvider {
    String getPageCid();

    Map<String, Object> getAnalyseParams();
}

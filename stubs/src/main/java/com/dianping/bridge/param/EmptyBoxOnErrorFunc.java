// Stand-in for the web bridge SDK's message parameter type (the maker's KNB bridge, not carried).
package com.dianping.bridge.param;

import org.json.JSONObject;

/**
 * A bridge message's parameters, read from the JSON object that the web page sends.
 */
public interface EmptyBoxOnErrorFunc {
    void initParamWithJSON(JSONObject json);
}

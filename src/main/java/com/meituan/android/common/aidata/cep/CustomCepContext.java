package com.meituan.android.common.aidata.cep;

import org.json.JSONObject;

/**
 * What a matched CEP rule hands its subscriber besides the matched events: the rule's return
 * value (null when the rule returns none).
 */
public class CustomCepContext {
    public JSONObject returnResult;

    public JSONObject getReturnResult() {
        return returnResult;
    }
}

/*
 * Parses a response into a fresh instance carrying only the boolean result field, rather than
 * filling the receiver.
 */
package com.drarevel.rest.model.community;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.utils.ResponseUtils;

import java.io.IOException;

public class CommunityAttentionResultVO implements CustomJsonParser {

    public boolean result;

    @Override
    public Object customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // The element goes through ResponseUtils.checkResponse before its result field is read.
        // getAsJsonObject throws if the element is not a JSON object.
        ResponseUtils.checkResponse(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        CommunityAttentionResultVO communityAttentionResultVO = new CommunityAttentionResultVO();
        communityAttentionResultVO.result = jsonObject.get("result").getAsBoolean();
        return communityAttentionResultVO;
    }
}

/*
 * Turns a raw JSON response into a result that holds one assist record, through a custom parse
 * hook rather than default binding. After the response check, the parser steps into data and then
 * assistInfo. It lets Gson bind that inner object to the nested bean, stores the bean on this
 * instance and returns the same instance.
 */
package com.drarevel.rest.model.sns;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.utils.ResponseUtils;

import java.io.IOException;
import java.util.List;

public class CrowdfundingResult implements CustomJsonParser<CrowdfundingResult> {
    public AssistInfoBean assistInfo;

    public static class AssistInfoBean {
        public static class RankItem {
            public String avatarurl;
            public int id;
            public String nickName;
        }

        public List<RankItem> userAssistedRank;
        public long startTime;
        public long endTime;
        public int celebrityId;
        public String celebrityName;
        public String details;
        public String name;
        public int id;
        public int assistNum;
        public int assistGoal;
        public int dailyLimit;
        public String img;
        public int status;
        public int totalAssistedUser;
        public int userAssistedCount;
        public int dailyCount;
        public int extraCount;
    }

    @Override
    public CrowdfundingResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // Validate the raw response before reading its payload
        ResponseUtils.checkResponse(jsonElement);
        // A root that is not an object yields null instead of an exception, so callers must handle
        // a null result.
        if (jsonElement.isJsonObject()) {
            JsonObject element = jsonElement.getAsJsonObject();

            // If data is absent, get returns null and the chained call throws; if assistInfo is
            // absent, element becomes null and Gson binds it to a null bean.
            element = element.get("data").getAsJsonObject();
            element = element.getAsJsonObject("assistInfo");
            AssistInfoBean assistInfoBean = gson.fromJson(element, AssistInfoBean.class);
            // Parsing mutates and returns this, so reusing one instance overwrites any earlier
            // assistInfo.
            assistInfo = assistInfoBean;
            return this;
        } else {
            return null;
        }
    }
}

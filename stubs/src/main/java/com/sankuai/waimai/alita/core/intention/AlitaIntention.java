// Stand-in for the Alita on-device intention SDK (the maker's, served by no registry): one recognised user intention.
package com.sankuai.waimai.alita.core.intention;

import java.util.Map;

public class AlitaIntention {
    private final String intentName;
    private final Map<String, Object> tags;

    public AlitaIntention(String intentName, Map<String, Object> tags) {
        this.intentName = intentName;
        this.tags = tags;
    }

    public String getIntentName() {
        return intentName;
    }

    public Map<String, Object> getTags() {
        return tags;
    }
}

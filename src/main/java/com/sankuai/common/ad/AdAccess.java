package com.sankuai.common.ad;

import com.sankuai.common.net.RequestCallback;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad service that AdView asks for its ads (ad services are not rebuilt here):
 * every request answers with no ads.
 */
public class AdAccess {
    private long lastUpdateTime;

    /** Seconds the close button stays on a closable ad. */
    public int getCloseTime() {
        return 0;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public AdRequest createRequest() {
        return new AdRequest();
    }

    public final class AdRequest {
        private RequestCallback<List<JSONObject>> callback;

        public AdRequest setCallback(RequestCallback<List<JSONObject>> callback) {
            this.callback = callback;
            return this;
        }

        public void execute() {
            lastUpdateTime = System.currentTimeMillis();
            if (callback != null) {
                callback.start();
                callback.done(Collections.<JSONObject>emptyList());
            }
        }
    }
}

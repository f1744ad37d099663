/*
 * Subscribes to Alita user-intention changes for one business and scene and forwards each valid
 * intention to native code as JSON. startUserIntention builds a BusinessBuilder once and registers
 * it with AlitaPlatform. It then looks up the IntentionManager for biz and subscribes a shared
 * observer under sceneKey. stopUserIntention unregisters the business and disposes the
 * subscription. IntentionInfo turns an AlitaIntention into an intent name plus a label array read
 * from its alita_tags tag.
 */
package com.sankuai.meituan.location.core.autolocate.trigger;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.GsonUtil;
import com.sankuai.meituan.location.core.utils.NativeChecker;
import com.sankuai.waimai.alita.core.intention.AlitaIntention;
import com.sankuai.waimai.alita.core.intention.Disposable;
import com.sankuai.waimai.alita.core.intention.IntentionManager;
import com.sankuai.waimai.alita.core.intention.IntentionManagerProvider;
import com.sankuai.waimai.alita.core.intention.IntentionObservable;
import com.sankuai.waimai.alita.platform.AlitaPlatform;
import com.sankuai.waimai.alita.platform.config.BizConfig;
import com.sankuai.waimai.alita.platform.config.BusinessBuilder;
import com.sankuai.waimai.alita.platform.config.Filter;
import com.sankuai.waimai.alita.platform.config.FilterConfig;

import java.util.Map;

public class UserIntentionTrigger {

    /**
     * Built on the first start and reused by later starts, so later changes to biz do not reach
     * it.
     */
    public BusinessBuilder businessBuilder = null;

    public IntentionObservable.Observer alitaIntentionObserver = null;

    public IntentionManager manager = null;


    //不能为空
    public String biz = "";

    //不能为空
    public String sceneKey = "";

    /**
     * Set only after subscribing; stop does nothing unless it is true, so stop before start is a
     * no-op.
     */
    public boolean isStarted = false;

    public Disposable disposable = null;


    public UserIntentionTrigger(String biz, String sceneKey) {
        this.biz = biz;
        this.sceneKey = sceneKey;
    }

    private void startUserIntention() {
        // Both keys must be non-empty; otherwise start returns with isStarted still false.
        if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(sceneKey)) {
            return;
        }
        if (businessBuilder == null) {
            // Fixed config: load strategy 0, no extra parameters, and neither a white nor a black
            // filter.
            businessBuilder = BusinessBuilder.create().setBiz(biz).setBizConfig(new BizConfig() {
                @Override
                public int loadStrategy() {
                    return 0;
                }

                @Override
                public Map<String, Object> bizExtraParam() {
                    return null;
                }
            }).setFilterConfig(new FilterConfig() {
                @Override
                public Filter getWhiteFilter() {
                    return null;
                }

                @Override
                public Filter getBlackFilter() {
                    return null;
                }
            });
        }
        // Registration runs on every start, even when the builder is reused, and the completion
        // result is ignored.
        AlitaPlatform.getInstance().register(businessBuilder, new AlitaPlatform.RegisterCallback() {
            @Override
            public void onComplete(String s, int i, String s1) {

            }
        });

        // The manager and observer are cached across starts; the manager stays bound to the biz
        // seen at the first start.
        if (manager == null) {
            manager = IntentionManagerProvider.getInstance().getManager(biz);
        }
        if (alitaIntentionObserver == null) {
            alitaIntentionObserver = new IntentionObservable.Observer() {

                @Override
                public void onChange(AlitaIntention intention, AlitaIntention intention2) {
                    // A change is forwarded only when NativeChecker.check passes for this tag.
                    // Only the first intention argument is used.
                    if (NativeChecker.check("UserIntentionTrigger#alitaIntentionObserver")) {
                        IntentionInfo intentionInfo = new IntentionInfo(intention);
                        // Intentions with an empty name are dropped.
                        if (intentionInfo.isValid()) {
                            UserIntentionTrigger.this.nativeOnUserIntention(GsonUtil.getGson().toJson(intentionInfo));
                        }
                    }
                }
            };
        }

        // Each start subscribes again and replaces whatever Disposable this field held before.
        disposable = manager.subscribe(sceneKey, alitaIntentionObserver);
        isStarted = true;
    }


    private void stopUserIntention() {
        if (!isStarted) {
            return;
        }
        // Cleared first, so a second stop returns early.
        isStarted = false;
        AlitaPlatform.getInstance().unregister(biz);
        if (disposable != null) {
            disposable.dispose();
        }

    }


    private native void nativeOnUserIntention(String label);

    static class IntentionInfo {
        public String intentName;
        public JsonArray label;

        /**
         * Defaults to an empty name and an empty array. It stops at the first missing piece: a
         * null intention, an empty name or null tags.
         */
        public IntentionInfo(AlitaIntention intention) {
            intentName = "";
            label = new JsonArray();
            if (intention == null) {
                return;
            }
            String intentName = intention.getIntentName();
            if (TextUtils.isEmpty(intentName)) {
                return;
            }
            this.intentName = intentName;
            Map<String, Object> tags = intention.getTags();
            if (tags == null) {
                return;
            }
            try {
                // A missing tag becomes the text "null", which parses to JSON null;
                // getAsJsonObject then throws and the catch handles it. For example,
                // {"label":["a","b"]} gives label ["a","b"], while an object without a label key
                // sets label to null.
                String alitaTags = String.valueOf(tags.get("alita_tags"));
                JsonObject alitaTagsObject = new JsonParser().parse(alitaTags).getAsJsonObject();
                label = alitaTagsObject.getAsJsonArray("label");
            } catch (Exception e) {
                LocateLog.reportException("IntentionInfo", e);
                return;
            }
        }

        /**
         * Validity depends only on the name, not on the labels.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(intentName);
        }
    }
}

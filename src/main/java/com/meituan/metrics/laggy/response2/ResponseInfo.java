/*
 * Holds one page's response tally: identity fields taken from ResponseInfoBuilder plus success and
 * fail counters and a timestamp list. Instances come only from build(), since the constructor is
 * private. Counters start at zero, the timestamp list starts empty, and bizType is fixed at "mrn".
 */
package com.meituan.metrics.laggy.response2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ResponseInfo {
    public String pageName;
    public String bizType;
    public String bundle;
    public String nickname;
    public String renderType;
    public String gatherSource;
    public Map<String, String> params;

    public int successCount;
    public int failCount;
    public List<Long> timestamps;

    /**
     * Takes the builder's params by reference, so later changes to that map show through here and
     * in any other ResponseInfo built from the same builder.
     */
    private ResponseInfo(ResponseInfoBuilder builder) {
        this.successCount = 0;
        this.failCount = 0;
        // Wrapped with synchronizedList so each single call on the list locks it; iterating still
        // needs an explicit lock on the list.
        this.timestamps = Collections.synchronizedList(new ArrayList<Long>());
        // Set to "mrn" for every instance; the builder has no way to change it.
        this.bizType = "mrn";
        this.pageName = builder.pageName;
        this.bundle = builder.bundle;
        this.nickname = builder.nickname;
        this.renderType = builder.renderType;
        this.gatherSource = builder.gatherSource;
        this.params = builder.params;
    }

    public final String getBundle() {
        return bundle;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getRenderType() {
        return renderType;
    }

    public final String getGatherSource() {
        return gatherSource;
    }

    /**
     * Holds the fields shared by builders: page name and params; T is the concrete builder type.
     */
    public static abstract class BaseBuilder<T extends BaseBuilder<T>> {
        public String pageName;
        public Map<String, String> params;
    }

    /**
     * Each setter stores its value and returns this for chaining; any field left unset arrives in
     * ResponseInfo as null.
     */
    public static final class ResponseInfoBuilder extends BaseBuilder<ResponseInfoBuilder> {
        public String bundle;
        public String nickname;
        public String renderType;
        public String gatherSource;

        public final ResponseInfoBuilder setBundle(String bundle) {
            this.bundle = bundle;
            return this;
        }

        public final ResponseInfoBuilder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public final ResponseInfoBuilder setRenderType(String renderType) {
            this.renderType = renderType;
            return this;
        }

        public final ResponseInfoBuilder setGatherSource(String gatherSource) {
            this.gatherSource = gatherSource;
            return this;
        }

        public final ResponseInfoBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public final ResponseInfoBuilder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Each call creates a new ResponseInfo with zeroed counters; the same builder can be
         * reused.
         */
        public final ResponseInfo build() {
            return new ResponseInfo(this);
        }
    }

}

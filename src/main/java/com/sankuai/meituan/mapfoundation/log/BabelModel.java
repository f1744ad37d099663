/*
 * Mutable carrier for one log record's fields, consumed by BabelLogger.report. Fields are public
 * and use boxed types, so null marks a value as unset. The nested Builder creates one model in its
 * constructor and fills it through chained setters. build returns that same instance, not a copy,
 * so setter calls after build still change the returned model. Only reportChannel, log, tag,
 * token, options and lv4Local have Builder setters; the other fields have none.
 */
package com.sankuai.meituan.mapfoundation.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class BabelModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * BabelLogger passes log to the Log.Builder constructor, and options to optional().
     */
    public String log;
    public Map<String, Object> options;
    public String tag;
    public String reportChannel;
    public Long timestamp;
    public String token;
    public Double value;
    public String details;
    public String raw;
    /**
     * When these are null, BabelLogger sets neither lv4LocalStatus nor newLogStatus.
     */
    public Boolean lv4Local;
    public Boolean newLog;

    public BabelModel() {

    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13295708)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13295708);
        }
        // Some labels differ from the field names (option, ts, isLv4Local, isNewLog). String
        // fields are single-quoted, and null fields print as null.
        return "BabelModel{" +
                "log='" + log + '\'' +
                ", option=" + options +
                ", tag='" + tag + '\'' +
                ", reportChannel='" + reportChannel + '\'' +
                ", ts=" + timestamp +
                ", token='" + token + '\'' +
                ", value=" + value +
                ", details='" + details + '\'' +
                ", raw='" + raw + '\'' +
                ", isLv4Local=" + lv4Local +
                ", isNewLog=" + newLog +
                '}';
    }

    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The single instance that every setter mutates and that build returns.
         */
        public BabelModel model;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11339660)){
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11339660);
                return;
            }
            model = new BabelModel();
        }

        public final Builder reportChannel(String channel) {
            model.reportChannel = channel;
            return this;
        }

        public final Builder log(String log) {
            model.log = log;
            return this;
        }

        public final Builder tag(String tag) {
            model.tag = tag;
            return this;
        }

        public final Builder token(String token) {
            model.token = token;
            return this;
        }

        public final Builder options(Map<String, Object> options) {
            if (PatchProxy.isSupport(new Object[]{options}, this, changeQuickRedirect, 13153012)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{options}, this, changeQuickRedirect, 13153012);
            }
            if (options != null) {
                // A shallow HashMap copy, so later changes to the caller's map do not reach the
                // model. A null argument leaves any earlier options in place.
                model.options = new HashMap<>(options);
            }
            return this;
        }

        public final Builder lv4Local(boolean lv4Local) {
            // The boolean is boxed as byte 1 or 0 for the patch arguments.
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf(lv4Local ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5393094)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(lv4Local ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5393094);
            }
            model.lv4Local = lv4Local;
            return this;
        }

        /**
         * No copy is made, so two calls to build return the same object.
         */
        public final BabelModel build() {
            return model;
        }
    }
}

/*
 * A report parameter is assembled through a nested builder. Callers chain the Builder setters,
 * then build() fills in a missing options map and hands the builder to the constructor, which
 * copies each field reference. The extra payload is typed by E, so a subclass of
 * MrnBabelReportParamExtra can travel with the report. Each method first asks PatchProxy whether a
 * redirect is installed for it and, if so, uses the dispatched result instead of running its body.
 */
package com.meituan.android.mrn.base.service.babel;

import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class MrnBabelReportParam<E extends MrnBabelReportParamExtra> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String hornKey;
    public ReactApplicationContext context;
    public String tag;
    public String channel;
    public Map<String, Object> options;
    /**
     * Has no getter; read the public field directly.
     */
    public E extra;

    /**
     * Copies references, not contents, so the options map is shared with the builder that produced
     * it.
     */
    public MrnBabelReportParam(Builder<E> builder) {
        Object[] objArr = {builder};
        ChangeQuickRedirect changeQuickRedirect = MrnBabelReportParam.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10555698)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10555698);
            return;
        }

        hornKey = builder.hornKey;
        context = builder.context;
        tag = builder.tag;
        channel = builder.channel;
        options = builder.options;
        extra = builder.extra;
    }

    public final ReactApplicationContext getContext() {
        return context;
    }

    public final String getHornKey() {
        return hornKey;
    }

    public final String getTag() {
        return tag;
    }

    public final String getChannel() {
        return channel;
    }

    /**
     * Never null when the object came from build(), because build() substitutes an empty HashMap.
     */
    public final Map<String, Object> getOptions() {
        return options;
    }

    public static class Builder<E extends MrnBabelReportParamExtra> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String hornKey;
        public ReactApplicationContext context;
        public String tag;
        public String channel;
        public Map<String, Object> options;
        public E extra;

        public Builder<E> hornKey(String hornKey) {
            this.hornKey = hornKey;
            return this;
        }

        public Builder<E> context(ReactApplicationContext context) {
            this.context = context;
            return this;
        }

        public Builder<E> tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder<E> channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder<E> options(Map<String, Object> options) {
            this.options = options;
            return this;
        }

        public Builder<E> extra(E extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Each setter returns this for chaining and accepts null; only options gets a default
         * here, so hornKey, context, tag, channel and extra stay null if never set.
         */
        public MrnBabelReportParam<E> build() {
            Object[] objArr = {};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1641876)) {
                return (MrnBabelReportParam<E>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1641876);
            }
            if (options == null) {
                options = new HashMap<>();
            }
            return new MrnBabelReportParam<>(this);
        }
    }
}

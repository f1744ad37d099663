/*
 * Declares an analytics client that logs named events, with or without a parameter map and a
 * silent flag, and records page info and page views. Structured events go through advancedLogMge
 * as an AnalyseEvent, which callers get from AnalyseEventBuilder: they chain setters on a new
 * builder, then call build, which passes the builder's current values to a new event.
 */
package com.drarevel.android.service.mge;

import android.app.Activity;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public interface IAnalyseClient extends IProvider {

    void logMge(String eventName);

    void logMge(String eventName, Map<String, Object> mGetObserver);

    void logMge(String eventName, boolean silent);

    void logMge(String eventName, boolean silent, Map<String, Object> mGetObserver);

    void addPageInfo(String pageName, String eventId);

    void writePageView(String pageName, String eventId, Map<String, Object> customDimension);

    void resetPageInfo(Activity pageActivity, String pageName, Map<String, Object> customDimension);

    void advancedLogMge(AnalyseEvent event);

    /**
     * Carries one event. The constructor is private, so outside this interface an event is made
     * only through AnalyseEventBuilder.build; the fields stay public and can still be changed
     * after that.
     */
    final class AnalyseEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String pageName;
        public String pageId;
        public String eventName;
        public Map<String, Object> params;
        public boolean immediate;

        private AnalyseEvent(String pageName, String pageId, String eventName,
                             Map<String, Object> params, boolean becauseOfSilent) {
            // When PatchProxy.isSupport returns true the call goes to accessDispatch and no field
            // is set; the boolean is passed as a byte, 1 or 0.
            if (PatchProxy.isSupport(new Object[]{pageName, pageId, eventName, params, Byte.valueOf(becauseOfSilent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2235813)){
                PatchProxy.accessDispatch(new Object[]{pageName, pageId, eventName, params, Byte.valueOf(becauseOfSilent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2235813);
                return;
            }
            this.pageName = pageName;
            this.pageId = pageId;
            this.eventName = eventName;
            // The map is kept by reference, so later changes to the caller's map show up in the
            // event.
            this.params = params;
            // The builder's immediate value arrives here as becauseOfSilent.
            this.immediate = becauseOfSilent;
        }

        public final String getPageName() {
            return pageName;
        }

        public final String getPageId() {
            return pageId;
        }

        public final String getEventName() {
            return eventName;
        }

        public final Map<String, Object> getParams() {
            return params;
        }

        public final boolean isImmediate() {
            return immediate;
        }
    }

    /**
     * Collects event values through chained setters, each returning this; any field never set
     * stays null, or false for immediate.
     */
    final class AnalyseEventBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String pageName;

        public String pageId;

        public String eventName;

        public Map<String, Object> params;

        public boolean immediate;

        public final AnalyseEventBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public final AnalyseEventBuilder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public final AnalyseEventBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * Writes the same eventName field as setEventName, so whichever of the two is called last
         * wins.
         */
        @Deprecated
        public final AnalyseEventBuilder setLegacyEventName(String legacyEventName) {
            this.eventName = legacyEventName;
            return this;
        }

        public final AnalyseEventBuilder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public final AnalyseEventBuilder setImmediate(boolean immediate) {
            this.immediate = immediate;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new event from the builder's current
         * values, and all of them share the same params map.
         */
        public final AnalyseEvent build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3243804)){
                return (AnalyseEvent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3243804);
            }
            return new AnalyseEvent(pageName, pageId, eventName, params, immediate);
        }

        public AnalyseEventBuilder() {
        }

    }
}

/*
 * Keeps a three-level tree of sessions, request ids and events, next to a name filter list, a
 * limit and a start and end time. getSessionData and getReqData are get-or-create lookups, so
 * callers can add an event with a chain such as
 * getSessionData(msid).getReqData(reqId).addEvsData(ev). A matching entry is reused, and a new one
 * is appended only when no match exists.
 */
package com.meituan.android.common.aidata.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ConsistencyDetailData {

    public List<String> nm_filter;
    public int limit;
    public long tm_start;
    public long tm_end;
    public List<SessionData> data;

    public ConsistencyDetailData() {
        data = new ArrayList<>();
    }

    /**
     * Scans the list in order and returns the first session whose msid matches. TextUtils.equals
     * is null-safe, so a null msid finds a session that was created with null.
     */
    public SessionData getSessionData(String msid) {
        for (SessionData sessionData : data) {
            if (TextUtils.equals(msid, sessionData.getMsid())) {
                return sessionData;
            }
        }
        SessionData sessionData = new SessionData(msid);
        data.add(sessionData);
        return sessionData;
    }

    public static class SessionData {
        public String msid;
        public List<ReqData> req_id_array;

        public SessionData(String msid) {
            this.msid = msid;
            req_id_array = new ArrayList<>();
        }

        public String getMsid() {
            return msid;
        }

        /**
         * Uses the same first-match-or-append rule as getSessionData, but only within this
         * session's req_id_array. The same reqId under another msid gets its own ReqData.
         */
        public ReqData getReqData(String reqId){
            for(ReqData reqData : req_id_array){
                if(TextUtils.equals(reqId,reqData.getReqId())){
                    return reqData;
                }
            }
            ReqData reqData = new ReqData(reqId);
            req_id_array.add(reqData);
            return reqData;
        }

    }

    public static class ReqData {
        public String req_id;
        public List<EvsData> evs;

        public String getReqId() {
            return req_id;
        }

        /**
         * The constructor sets evs to an empty list, so appending works on any ReqData built
         * through it.
         */
        public void addEvsData(EvsData evsData){
            evs.add(evsData);
        }

        public ReqData(String req_id) {
            this.req_id = req_id;
            evs = new ArrayList<>();
        }

    }

    public static class EvsData {
        public long tm;
        public String nm;
        public long seq;
        public String cid;
        public String category;
        /**
         * duration is a boxed Long, so unlike tm and seq it can be null when no duration was set.
         */
        public Long duration;
        public String bid;
    }
}

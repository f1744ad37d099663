package com.belvevex.live.core.bean;

import com.belvevex.live.core.event.RequestEvent;

import java.util.List;

/**
 * The end of loading the signed-in user's game records: their data, or no data when the request
 * failed.
 */
public class GameRecordEvent extends RequestEvent {

    public Data data;

    /** The records of one answer. */
    public static class Data {
        public List<GameRecordItem> records;

        /** One game played: its name, its result and when it was played. */
        public static class GameRecordItem {
            public String gameName;
            public String result;
            public long time;
        }
    }
}

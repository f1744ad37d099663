package com.meituan.android.common.statistics.cache;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The statistics SDK's local event cache: events wait here, each under its channel (category), until
 * they are uploaded and removed.
 */
public interface ICacheHandler {

    void writeEvent(Event event);

    boolean removeEvent(List<Event> events);

    boolean removeEventById(List<Long> ids);

    /**
     * The cached events that the where clause selects (null selects all), oldest first, at most limit.
     */
    List<Event> getEvent(String whereClause, String[] whereArgs, int limit);

    /**
     * The number of cached events of each channel.
     */
    Map<String, Integer> getCountDetail();

    long getCacheDiskSize();

    /**
     * Deletes the cached events written before the time.
     */
    void deletePostData(long timePoint);

    /**
     * The number of cached events written before the time (events left over from before it).
     */
    default int getCount(long before) {
        List<Event> events = getEvent("ctm < ?", new String[]{String.valueOf(before)}, Integer.MAX_VALUE);
        return events == null ? 0 : events.size();
    }

    /**
     * One cached event: its channel, the channel's environment and the event itself as JSON, its level
     * and its creation time; its row id once written.
     */
    class Event {
        private long id;
        private final String category;
        private final JSONObject environment;
        private final JSONObject evs;
        private final int level;
        private final long ctm;

        public Event(String category, JSONObject environment, JSONObject evs, int level, long ctm) {
            this.category = category;
            this.environment = environment;
            this.evs = evs;
            this.level = level;
            this.ctm = ctm;
        }

        /**
         * An event as read back from the cache; environment or event text that is no JSON object reads as null.
         */
        public Event(String category, String environment, String evs, int level, long ctm) {
            this(category, parse(environment), parse(evs), level, ctm);
        }

        private static JSONObject parse(String json) {
            if (json == null) {
                return null;
            }
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                return null;
            }
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public JSONObject getEnvironment() {
            return environment;
        }

        public JSONObject getEvs() {
            return evs;
        }

        public int getLevel() {
            return level;
        }

        public long getCtm() {
            return ctm;
        }

        @Override
        public String toString() {
            return "Event{id=" + id + ", category=" + category + ", level=" + level + ", ctm=" + ctm + "}";
        }
    }
}

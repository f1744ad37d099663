/*
 * Public-field record for one assist item: status and hot constants, timing, goal and progress
 * counts, celebrity and resource ids, and a nested ExtraInfo.
 */
package com.drarevel.rest.model.actor;

public class AssistInfo {

    /**
     * Known values for status (1, 2 and 5); HOT is the value compared with hot.
     */
    public static final int STATUS_PREPARE = 1;
    public static final int STATUS_UNDERWAY = 2;
    public static final int STATUS_FINISH = 5;
    public static final int HOT = 1;

    public String details;
    public ExtraInfo extraInfo;

    public long id;
    public long assistGoal;
    public long assistNum;
    public long startTime;
    public long endTime;
    public int type;
    public String img;
    public String name;
    public int hot;
    public int status;
    public long celebrityId;
    public String celebrityName;
    public String schema;
    public long resourceId;

    //预约提醒使用
    public long localReminderId;
    /**
     * Nested holder for a single show int, read from extraInfo.
     */
    public static class ExtraInfo {

        public int show;

    }
}

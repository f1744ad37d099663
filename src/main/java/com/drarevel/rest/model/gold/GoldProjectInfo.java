/*
 * Plain holder for project online info from GoldService.getProjectOnlineInfo; startTime and
 * endTime are kept as raw strings.
 */
package com.drarevel.rest.model.gold;

public class GoldProjectInfo {
    // 状态
    public int status;
    // 说明
    public String description;
    // 内容
    public String content;
    public String name;
    // 是否上线
    public boolean online;
    public String type;
    public String startTime;
    public String endTime;
    public long id;
}

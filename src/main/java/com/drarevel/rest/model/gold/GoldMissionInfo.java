/*
 * Plain result holder for a gold mission, returned by both the detail and complete requests of
 * GoldService.
 */
package com.drarevel.rest.model.gold;

public class GoldMissionInfo {
    public long type;
    public boolean success;
    // 描述
    public String desc;
    // 金币
    public long coin;
    // 分享金币
    public long shareCoin;
    // 是否完成
    public boolean isCompleted;
    // 是否新用户
    public boolean isNewUser;
    // 是否登录
    public boolean isLogin;
}

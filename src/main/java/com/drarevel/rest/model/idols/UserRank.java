/*
 * One user's rank entry: id, level, avatar, nickname, award info and contribute value.
 */
package com.drarevel.rest.model.idols;

import com.drarevel.android.common.model.AssistAwardInfo;

public class UserRank {

    public long userId;
    public int userLevel;
    public String avatar;
    public String nickName;
    public AssistAwardInfo assistAwardInfo;
    public int contributeValue;
}

package com.sankuai.movie.eventbus;

import com.drarevel.rest.model.community.UserPrivilege;

import java.util.ArrayList;

/**
 * The user's account level went up: the new level, its name and the privileges it brings.
 */
public class AccountLevelUpdateEvent {
    public int level;
    public String levelName;
    public ArrayList<UserPrivilege> levelDesc;
}

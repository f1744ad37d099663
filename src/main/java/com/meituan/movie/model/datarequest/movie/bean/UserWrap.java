package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.User;

/**
 * Adds follow state to the shared User model, which holds the certification display fields.
 */
public class UserWrap extends User {

    public String schema;

    public long userId;

    public int identification;

    public boolean followed;
}

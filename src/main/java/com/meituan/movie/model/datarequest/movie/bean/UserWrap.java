package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.User;

/**
 * Adds follow state and certification display fields to the shared User model.
 */
public class UserWrap extends User {

    public String schema;

    public long userId;

    public int identification;

    public boolean followed;

    public String certificateRedirectUrl;

    public String certificateIcon;

    public String certificateName;
}

/*
 * Carries an activity id and a user id as strings, and it is Serializable so it can be passed
 * whole.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class LiveShowParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String activityId;
    public String userId;
}

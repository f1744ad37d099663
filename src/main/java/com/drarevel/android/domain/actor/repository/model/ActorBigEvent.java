/*
 * Holds one event as public fields: a desc, the ActorMovie list tied to it, a long time and an int
 * type.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ActorBigEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
    public List<ActorMovie> movies;
    public long time;
    public int type;
}

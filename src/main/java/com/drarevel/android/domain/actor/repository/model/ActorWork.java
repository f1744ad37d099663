/*
 * Public-field record for one work. sc is its only double, while wish, wishst and showst are ints.
 * multiroles and mutlidutys are single Strings, not lists.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ActorWork {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar;
    public String desc;
    public boolean globalReleased;
    public long id;
    public String multiroles;
    public String mutlidutys;
    public String name;
    public String rt;
    public double sc;
    public int showst;
    public String still;
    public String title;
    public int wish;
    public int wishst;
}

/*
 * Holds an actor's achievements as a plain list of strings, with no logic of its own.
 */
package com.drarevel.android.data.actor.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ActorAchievementList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> achievements;
}

/*
 * Public fields for one movie. id is an int here, unlike the long ids in ActorWork and PhotoInfo,
 * and score and stars are Strings.
 */
package com.drarevel.android.domain.actor.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ActorMovie {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String name;
    public String rt;
    public String score;
    public String stars;
}

/*
 * Plain holder for a user's level, experience, level-keeping period and coin count, with no logic.
 */
package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;

public class MineUserExp {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int userLevel;
    public int currentExp;
    public int nextLevelExp;
    public String title;
    public int keepLevel;
    public long keepLevelStartTime;
    public long keepLevelEndTime;
    public int miaoCoin;

}

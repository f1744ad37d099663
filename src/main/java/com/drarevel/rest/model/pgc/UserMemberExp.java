/*
 * Serializable membership record: user level, current experience, experience to keep the level and
 * to reach the next one, a title, and a boolean set flag beside each of these values.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UserMemberExp implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int userLevel;
    public int currentExp;
    public int keepLevelExp;
    public int nextLevelExp;
    public String title;
    public boolean setUserLevel;
    public boolean setCurrentExp;
    public boolean setKeepLevelExp;
    public boolean setNextLevelExp;
    public boolean setTitle;
}

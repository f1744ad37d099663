/*
 * Serializable experience and level data: current, next-level and keep-level experience, user
 * level and title. Each of those five fields has a matching set-prefixed boolean, and no code here
 * updates those flags.
 */
package com.drarevel.android.presentation.littlevideo.modle;

public class UserMemberExp implements java.io.Serializable {
    public int currentExp;
    public int nextLevelExp;
    public int keepLevelExp;
    public int userLevel;
    public String title;
    public boolean setCurrentExp;
    public boolean setNextLevelExp;
    public boolean setKeepLevelExp;
    public boolean setUserLevel;
    public boolean setTitle;

}

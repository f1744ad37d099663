/*
 * Serializable user level and experience values; each has a matching set* boolean that is stored
 * separately and never tied to it here.
 */
package com.drarevel.android.presentation.pgc.modle;

public class UserMemberExp implements java.io.Serializable {
    public int userLevel;
    public String title;
    public int keepLevelExp;
    public int nextLevelExp;
    public int currentExp;
    public boolean setUserLevel;
    public boolean setTitle;
    public boolean setKeepLevelExp;
    public boolean setNextLevelExp;
    public boolean setCurrentExp;
}

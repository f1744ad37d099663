/*
 * A contribution entry: nickname, contributeValue, contributeValueFallBehind, level and avatar.
 */
package com.drarevel.rest.model.idols;

public class MyContribute {

    public String nickName;
    public int contributeValue;
    public int contributeValueFallBehind;
    public int level;
    public String avatar;

}

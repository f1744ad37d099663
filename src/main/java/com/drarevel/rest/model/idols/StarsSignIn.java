/*
 * Sign-in result with tag counts, pop values, times and a greeting; it is Serializable, so it can
 * pass through Java serialization.
 */
package com.drarevel.rest.model.idols;

import java.io.Serializable;

public class StarsSignIn implements Serializable {

    public int onTime;
    public String avatar;
    public String celebrityAvatar;
    public String tagGreetings;
    public int continuousTagDays;
    public int remainderTagTime;
    public int totalPopValue;
    public long remainderTime;
    public int popValue;
    public boolean success;

}

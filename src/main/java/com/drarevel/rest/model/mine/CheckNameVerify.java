/*
 * Result bean with a success flag, the checked name and id number.
 */
package com.drarevel.rest.model.mine;

public class CheckNameVerify {
    public boolean success;
    public String name;
    public String idNo;
}

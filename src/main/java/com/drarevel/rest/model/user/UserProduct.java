/*
 * Six public fields with no methods, checks or defaults beyond Java's.
 */
package com.drarevel.rest.model.user;

public class UserProduct {
    public int assistNum;
    public long id;
    public String pic;
    public String schema;
    public int showHighlight;
    public int type;
}

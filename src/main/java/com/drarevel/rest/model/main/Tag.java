/*
 * Serializable styling and text for one label attached to a Show.
 */
package com.drarevel.rest.model.main;

import java.io.Serializable;

public class Tag implements Serializable {
    public String background;
    public String color;
    public String fontStyle;
    public int fontSize;
    public String text;
}

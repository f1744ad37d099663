package com.drarevel.rest.model.spread;

import java.io.Serializable;

/**
 * What a share word opens: a title and an image shown in a dialog, and the url it leads to.
 */
public class ShareCmdData implements Serializable {
    public String title;
    public String image;
    public String url;
}

/*
 * Serializable record of one show: an id, jumpUrl and postUrl, and text fields for time, name and
 * address.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import java.io.Serializable;

public class ShowModel implements Serializable {

    public long id;

    public String jumpUrl;

    public String postUrl;

    public String showTime;

    public String showName;

    public String showAddress;
}

/*
 * Serializable holder for two image strings and a location string. Its public fields are set
 * directly, and it has no logic of its own.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSearchRedPackageRainJumpInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String backgroundImg;
    public String buttonImg;
    public String locationUrl;
}

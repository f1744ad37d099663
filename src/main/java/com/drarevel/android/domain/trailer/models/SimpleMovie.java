/*
 * Plain @Keep data holder for a movie summary with name, image, score, release text, version text
 * and integer state fields, and no logic of its own.
 */
package com.drarevel.android.domain.trailer.models;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class SimpleMovie {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String image;
    public double score;
    public String pubdesc;
    public String ver;
    public int wish;
    public int wishst;
    public int showSt;
    //是否是全国公映
    public boolean globalReleased;
}

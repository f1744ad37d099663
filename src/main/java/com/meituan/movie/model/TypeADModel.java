/*
 * Serializable configuration for one ad: main material, ids, slogan and link, display limits and
 * timing values, a Monitor, and alternative candidates that each carry their own materials.
 */
package com.meituan.movie.model;

import com.drarevel.android.adx.bean.Monitor;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class TypeADModel implements Serializable {

    public MaterialContent content;
    public int materialId;
    public String slogan;
    public int maxShowCount;
    public int frame;
    public String link;
    public int delayTime;
    public String image;
    public Monitor monitor;
    public int adId;
    public List<AdCandidate> candidates;
    public static ChangeQuickRedirect changeQuickRedirect;
}

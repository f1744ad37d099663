/*
 * Serializable ad configuration that adds a list of ad candidates, a delay time and a maximum show
 * count to the fields of BaseAdConfig.
 */
package com.sankuai.movie.welcome;

import com.drarevel.android.adx.bean.AdCandidate;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class FullScreenAd extends BaseAdConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<AdCandidate> candidates;
    public int delayTime;
    public int maxShowCount;
}

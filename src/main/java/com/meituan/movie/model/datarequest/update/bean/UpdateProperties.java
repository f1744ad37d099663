/*
 * Holds the two flags UpdatePropertyRequest parses, each true only when its JSON member equals 1.
 */
package com.meituan.movie.model.datarequest.update.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

@JsonBean
public class UpdateProperties {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean force;
    public boolean prompt;
}

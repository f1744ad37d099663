/*
 * Marked @JsonBean and carries a hidden flag plus a message, with no behavior.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

@JsonBean
public class UserIntegrity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isHidden;
    public String message;
}

/*
 * Wraps a single SkinInfo under the key theme.
 */
package com.drarevel.rest.model.sns;

import com.meituan.movie.model.dao.SkinInfo;
import com.meituan.robust.ChangeQuickRedirect;

public class ThemeVO {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SkinInfo theme;
}

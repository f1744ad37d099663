/*
 * Holds one VersionInfo in the public field versioninfo, its only data field.
 */
package com.drarevel.rest.model;

import com.meituan.movie.model.datarequest.update.bean.VersionInfo;
import com.meituan.robust.ChangeQuickRedirect;

public class VersionInfoVO {

    public static ChangeQuickRedirect changeQuickRedirect;

    public VersionInfo versioninfo;
}

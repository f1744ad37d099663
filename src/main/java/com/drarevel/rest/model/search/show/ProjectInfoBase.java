/*
 * Empty common supertype shared by InPreProjectInfo, MoreProjectInfo and ProjectInfo.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ProjectInfoBase implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
}

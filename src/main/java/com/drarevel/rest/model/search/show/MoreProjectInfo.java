/*
 * Project list entry that adds only a description to ProjectInfoBase.
 */
package com.drarevel.rest.model.search.show;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoreProjectInfo extends ProjectInfoBase implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
}

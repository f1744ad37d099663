/*
 * ProjectInfoBase subtype that adds only a desc string and has no behavior of its own.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MoreProjectInfo extends ProjectInfoBase implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String desc;
}

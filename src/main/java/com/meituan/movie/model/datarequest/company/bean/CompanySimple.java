/*
 * Minimal company reference with id, name and enm, used in CompanyDetialInfo's parent and child
 * lists.
 */
package com.meituan.movie.model.datarequest.company.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class CompanySimple {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String name;
    public String enm;
}

/*
 * Plain record pairing a company works type id and name with its total count.
 */
package com.meituan.movie.model.datarequest.company.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class CompanyWorksType {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long cmpTypeId;
    public String cmpTypeName;
    public int total;
}

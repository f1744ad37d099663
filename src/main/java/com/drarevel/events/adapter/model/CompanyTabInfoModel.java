/*
 * Generic payload holding one companyWorkTabs value of whatever type T the sender picks.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CompanyTabInfoModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T companyWorkTabs;
}

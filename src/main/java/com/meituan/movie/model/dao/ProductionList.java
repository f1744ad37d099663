/*
 * One page of SingleProduction items exposed through PageBase; getData hands back the list field,
 * which stays null until it is assigned.
 */
package com.meituan.movie.model.dao;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ProductionList  extends PageBase<SingleProduction>  {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<SingleProduction> list;

    @Override
    public List<SingleProduction> getData() {
        return this.list;
    }
}

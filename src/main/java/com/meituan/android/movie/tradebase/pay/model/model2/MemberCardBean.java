/*
 * Groups a module title and a description with the list of member card items on offer.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MemberCardBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String moduleTitle;
    public String desc;
    public List<MemberCardItemBean> memberCardList;
}

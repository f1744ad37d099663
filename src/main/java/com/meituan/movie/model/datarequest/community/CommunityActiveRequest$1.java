package com.meituan.movie.model.datarequest.community;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.community.bean.Active;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Subclassing TypeToken keeps the List<Active> type argument at runtime, so Gson builds Active
 * elements.
 */
public class CommunityActiveRequest$1 extends TypeToken<List<Active>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CommunityActiveRequest this$0;

     CommunityActiveRequest$1(CommunityActiveRequest outer) {
         super();
        this.this$0 = outer;
    }
}

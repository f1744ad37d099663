/*
 * Captures List<Active> as a Gson TypeToken, so CommunityActiveRequest.local can turn its cached
 * JSON back into a typed list of Active objects.
 */
package com.meituan.movie.model.datarequest.community;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.datarequest.community.bean.Active;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ActiveListType extends TypeToken<List<Active>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final CommunityActiveRequest request;

     ActiveListType(CommunityActiveRequest outer) {
         super();
        this.request = outer;
    }
}

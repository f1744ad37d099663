/*
 * Captures List<Community> as a Gson TypeToken, so ClassifyCommunityListRequest.local can
 * deserialize its cached JSON into a typed list.
 */
package com.meituan.movie.model.datarequest.community;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.dao.Community;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class CommunityListType extends TypeToken<List<Community>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ClassifyCommunityListRequest request;

     CommunityListType(ClassifyCommunityListRequest outer) {
         super();
        this.request = outer;
    }
}

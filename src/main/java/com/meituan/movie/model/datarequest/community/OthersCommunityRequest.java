/*
 * A UserCommunityRequest that keeps no local copy: local() yields null, store() drops its input
 * and isLocalValid() always reports false.
 */
package com.meituan.movie.model.datarequest.community;

import com.meituan.movie.model.dao.Community;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.util.List;

public class OthersCommunityRequest extends UserCommunityRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OthersCommunityRequest(long currentId) {
        super(currentId);
    }

    @Override
    protected List<Community> local() throws IOException {
        return null;
    }

    @Override
    protected void store(List<Community> data) {
    }

    /**
     * Because this is a constant false, a cached result is never reported as fresh.
     */
    @Override
    public boolean isLocalValid() {
        return false;
    }
}

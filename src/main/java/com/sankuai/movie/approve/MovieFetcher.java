/*
 * Builds the approve request for a comment through MovieDataRepository.approveComment; it holds no
 * state of its own.
 */
package com.sankuai.movie.approve;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.data.MovieDataRepository;

import rx.Observable;

public final class MovieFetcher implements RequestSource {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Observable fetch(Context context, long refId, boolean isPraise) {
        Object[] objArr = new Object[]{context, Long.valueOf(refId), Byte.valueOf(isPraise ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MovieFetcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 889548)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 889548);
        }
        // isPraise true sends 0 and false sends 1, and a new repository is built per call.
        return new MovieDataRepository(context).approveComment(refId, !isPraise ? 1 : 0);
    }
}

/*
 * Builds the request for one channel fixed at construction, using collectUgc when isPraise is true
 * and uncollectUgc otherwise on a UGCLikeRepository.
 */
package com.sankuai.movie.approve;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.data.UGCLikeRepository;

import rx.Observable;

public final class ChannelFetcher implements RequestSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int channel;

    /**
     * The channel is stored as given and sent unchanged with every request.
     */
    public ChannelFetcher(int channel) {
        Object[] objArr = new Object[]{Integer.valueOf(channel)};
        ChangeQuickRedirect changeQuickRedirect = ChannelFetcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13661211)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13661211);
        } else {
            this.channel = channel;
        }
    }

    @Override
    public final Observable fetch(Context context, long refId, boolean isPraise) {
        Object[] objArr = new Object[]{context, Long.valueOf(refId), Byte.valueOf(isPraise ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ChannelFetcher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13959831)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13959831);
        }
        // The repository is built from the application context rather than the passed Context, and
        // a new one is made on every call.
        UGCLikeRepository repository = new UGCLikeRepository(context.getApplicationContext());
        return isPraise ? repository.collectUgc(refId, this.channel) : repository.uncollectUgc(refId, this.channel);
    }
}

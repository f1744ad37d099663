package com.sankuai.movie.community.news;

import android.content.Context;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.approve.RequestSource;
import com.sankuai.movie.community.ugchybrid.NewsUgcRelativeBlock;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public final class WishToggler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public long movieId;
    public Subscription subscription;
    public RequestSource wishRepository;
    public boolean wished;

    public WishToggler(Context context, long movieId, RequestSource requestSource, boolean wished) {
        Object[] objArr = {context, new Long(movieId), requestSource, Byte.valueOf(wished ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5725488)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5725488);
            return;
        }
        this.movieId = movieId;
        this.wishRepository = requestSource;
        this.context = context;
        this.wished = wished;
    }

    public final void toggleWish(final NewsUgcRelativeBlock newsUgcRelativeBlock, int i) {
        Object[] objArr = {newsUgcRelativeBlock, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14591837)) {
            final boolean wasWished = this.wished;
            Subscription subscription2 = this.subscription;
            if (subscription2 != null) {
                subscription2.unsubscribe();
            }
            if (wasWished) {
                Analyse.sendEvent("", new Object[0]);
            } else {
                Analyse.sendEvent("", new Object[0]);
            }
            Observable fetch = this.wishRepository.fetch(this.context, this.movieId, !wasWished);
            if (fetch != null) {
                newsUgcRelativeBlock.setEnabled(false);
                if (!wasWished) {
                    newsUgcRelativeBlock.reload();
                }
                newsUgcRelativeBlock.toggleApprove(!wasWished);
                this.subscription = fetch.compose(RxUtils.applySchedulers()).subscribe(new Action1() {
                    @Override
                    public final void call(Object obj) {
                        WishToggler.this.wished = !WishToggler.this.wished;
                        newsUgcRelativeBlock.setEnabled(true);
                    }
                }, new Action1() {
                    @Override
                    public final void call(Object obj) {
                        onError((Throwable) obj);
                    }

                    private void onError(Throwable throwable) {
                        newsUgcRelativeBlock.setEnabled(true);
                        newsUgcRelativeBlock.toggleApprove(wasWished);
                        SnackbarUtils.show(newsUgcRelativeBlock.getContext(), "");
                    }
                });
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14591837);
    }
}

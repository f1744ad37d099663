package com.sankuai.movie.community.ugchybrid.loader;

import android.content.Context;
import android.net.Uri;

import com.drarevel.rest.model.sns.HybirdResult;
import com.drarevel.rest.model.sns.PostIsUp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.ugchybrid.ContentType2;
import com.sankuai.movie.data.MovieSnsRepository;

import rx.Observable;

public final class PostUpLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context appContext;
    public MovieSnsRepository dataSource;
    public long postId;
    public ContentType2 sourceType;
    public Uri uri;

    public PostUpLoader(Context context, ContentType2 sourceType, long postId, Uri uri) {
        if (PatchProxy.isSupport(new Object[]{context, sourceType, new Long(postId), uri}, this, changeQuickRedirect, 4692498)) {
            PatchProxy.accessDispatch(new Object[]{context, sourceType, new Long(postId), uri}, this, changeQuickRedirect, 4692498);
            return;
        }
        this.appContext = context.getApplicationContext();
        this.sourceType = sourceType;
        this.postId = postId;
        this.uri = uri;
        this.dataSource = new MovieSnsRepository(this.appContext);
    }

    public final Observable<HybirdResult> load(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 2400202)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 2400202);
        } else if (this.sourceType == ContentType2.NEWS) {
            return this.dataSource.getHybirdNewsDetail(true, this.postId, this.uri);
        } else {
            // Other posts are combined with the signed-in user's "up" state
            return Observable.zip(this.dataSource.getHybirdTopicDetail(true, this.postId, this.uri), AccountService.getInstance().isLoggedIn() ? this.dataSource.checkIsUp2(0, this.postId) : Observable.just(null), UpMerger.INSTANCE);
        }
    }

    private static HybirdResult applyUp(HybirdResult hybirdResult, PostIsUp postIsUp) {
        if (PatchProxy.isSupport(new Object[]{hybirdResult, postIsUp}, null, changeQuickRedirect, 8472231)) {
            return (HybirdResult) PatchProxy.accessDispatch(new Object[]{hybirdResult, postIsUp}, null, changeQuickRedirect, 8472231);
        }
        if (!(hybirdResult == null || hybirdResult.entity == null || postIsUp == null)) {
            hybirdResult.entity.up = postIsUp.isUp;
        }
        return hybirdResult;
    }

    public static HybirdResult attachUp(HybirdResult hybirdResult, PostIsUp postIsUp) {
        return applyUp(hybirdResult, postIsUp);
    }
}

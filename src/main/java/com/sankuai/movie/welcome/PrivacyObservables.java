/*
 * Builds an Observable<Void> that subscribers see finish at once after a single null emission,
 * unless a PatchProxy patch supplies another result.
 */
package com.sankuai.movie.welcome;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Observable工具类
 */
public final class PrivacyObservables {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * 创建Observable，直接发射一个null
     * @param context 上下文
     * @param fragmentManager Fragment管理器
     * @return 发射单个null的Observable
     */
    public static Observable<Void> createPrivacyObservable(Context context, FragmentManager fragmentManager) {
        Object[] args = {context, fragmentManager};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9018121)) {
            return (Observable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9018121);
        }
        // Observable.just delivers the null to onNext once and then calls onCompleted, so anything
        // chained on it continues immediately.
        return Observable.just(null);
    }
}

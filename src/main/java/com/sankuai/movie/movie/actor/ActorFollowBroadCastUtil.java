/*
 * Listens for in-app follow-state broadcasts about celebrities and forwards each one to a callback
 * for as long as a given Lifecycle lives. The constructor registers this object as a lifecycle
 * observer and registers a receiver with the application-wide LocalBroadcastManager. The receiver
 * unpacks celebrityId and isFollow from the intent extras and calls CastCallBack.receiveData. When
 * the lifecycle reaches ON_DESTROY, onDestroy unregisters that same receiver, and callbacks stop.
 */
package com.sankuai.movie.movie.actor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

public class ActorFollowBroadCastUtil implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CastCallBack castCallBackInter;
    public BroadcastReceiver celebrityModelFollow;
    public LocalBroadcastManager localBroadcastManager;

    /**
     * Receives the celebrity id and follow flag taken from one broadcast.
     */
    public interface CastCallBack {
        void receiveData(long celebrityId, boolean isFollow);
    }

    public ActorFollowBroadCastUtil(Lifecycle lifecycle, CastCallBack castCallBack) {
        Object[] objArr = {lifecycle, castCallBack};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1b6c9f1c109415a612d5d91d9da6a872", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1b6c9f1c109415a612d5d91d9da6a872");
            return;
        }
        // Observing the lifecycle is what later triggers onDestroy; nothing else in this class
        // unregisters the receiver.
        lifecycle.addObserver(this);
        this.castCallBackInter = castCallBack;
        // The application instance is used rather than a caller's context, so every instance
        // shares the same process-wide manager.
        this.localBroadcastManager = LocalBroadcastManager.getInstance(MovieApplication.getInstance());
        this.celebrityModelFollow = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                Object[] objArr2 = {context, intent};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "0f697d5cfabb651b3108b964d1113673", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "0f697d5cfabb651b3108b964d1113673");
                } else if (intent == null || !TextUtils.equals(intent.getAction(), "IdolsFollowListShouldRefresh") || intent.getExtras() == null) {
                } else {
                    // Reached only for a non-null intent with the matching action and a non-null
                    // extras bundle; any other intent is dropped silently.
                    Bundle extras = intent.getExtras();
                    // Missing keys fall back to Bundle defaults, 0 for celebrityId and false for
                    // isFollow, so a sender must set both.
                    long celebrityId = extras.getLong("celebrityId");
                    boolean isFollow = extras.getBoolean("isFollow");
                    // A null callback turns the broadcast into a no-op instead of a crash.
                    if (ActorFollowBroadCastUtil.this.castCallBackInter == null) {
                        return;
                    }
                    ActorFollowBroadCastUtil.this.castCallBackInter.receiveData(celebrityId, isFollow);
                }
            }
        };
        // The filter uses the same action string that onReceive checks, so the two must be changed
        // together.
        this.localBroadcastManager.registerReceiver(this.celebrityModelFollow, new IntentFilter("IdolsFollowListShouldRefresh"));
    }

    /**
     * The instance is not kept here: the lifecycle, holding it as an observer, and the broadcast
     * manager, holding its receiver, keep it working until ON_DESTROY.
     */
    public static void initActorFollowBroadCast(Lifecycle lifecycle, CastCallBack castCallBack) {
        Object[] objArr = {lifecycle, castCallBack};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "df0eed83496c7361a061be60b1953e86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "df0eed83496c7361a061be60b1953e86");
        } else {
            new ActorFollowBroadCastUtil(lifecycle, castCallBack);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09ea23ef76ca819e6fefb9e3c432a32a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09ea23ef76ca819e6fefb9e3c432a32a");
        } else if (this.localBroadcastManager == null) {
        } else {
            // Passes the same receiver instance registered in the constructor, which is how
            // LocalBroadcastManager finds the registration to remove.
            this.localBroadcastManager.unregisterReceiver(this.celebrityModelFollow);
        }
    }
}

/*
 * Intercepts every activity launch that passes through the MTInstrumentation hook and records the
 * launching Intent's data URI with PageUriRecorder. It then lets the launch proceed unchanged.
 * Each of the seven execStartActivity overloads does the same two steps, in the same order: record
 * first, then delegate to the superclass with the original arguments. The overloads differ only in
 * what identifies the caller: an Activity, a Fragment or a String, with or without a Bundle and
 * UserHandle. Recording failures are swallowed, so a launch is never stopped by the recorder.
 */
package com.sankuai.meituan.kernel.net.controller.impl;

import android.app.Activity;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.UserHandle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

public final class UrlRecordingInstrumentation extends MTInstrumentation {
    /**
     * Robust patch hook: when PatchProxy reports a redirect for a method's id, the patch returns
     * the ActivityResult and neither recording nor delegation happens.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Activity activity, Intent intent, int i, Bundle bundle, UserHandle userHandle) {
        Object[] objArr = {context, contextThread, token, activity, intent, Integer.valueOf(i), bundle, userHandle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7703735)) {
            return (Instrumentation.ActivityResult) PatchProxy.accessDispatch(objArr, this, redirect, 7703735);
        }
        // Recording comes before the super call, so the URI is stored even if the launch itself
        // later throws.
        recordIntentData(intent);
        return super.execStartActivity(context, contextThread, token, activity, intent, i, bundle, userHandle);
    }

    @Override
    public final Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, String str, Intent intent, int i, Bundle bundle, UserHandle userHandle) {
        Object[] objArr = {context, contextThread, token, str, intent, Integer.valueOf(i), bundle, userHandle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3001422)) {
            return (Instrumentation.ActivityResult) PatchProxy.accessDispatch(objArr, this, redirect, 3001422);
        }
        recordIntentData(intent);
        return super.execStartActivity(context, contextThread, token, str, intent, i, bundle, userHandle);
    }

    @Override
    public final Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Fragment fragment, Intent intent, int i, Bundle bundle) {
        Object[] objArr = {context, contextThread, token, fragment, intent, Integer.valueOf(i), bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3037556)) {
            return (Instrumentation.ActivityResult) PatchProxy.accessDispatch(objArr, this, redirect, 3037556);
        }
        recordIntentData(intent);
        return super.execStartActivity(context, contextThread, token, fragment, intent, i, bundle);
    }

    @Override
    public final Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Activity activity, Intent intent, int i, Bundle bundle) {
        Object[] objArr = {context, contextThread, token, activity, intent, Integer.valueOf(i), bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3430724)) {
            return (Instrumentation.ActivityResult) PatchProxy.accessDispatch(objArr, this, redirect, 3430724);
        }
        recordIntentData(intent);
        return super.execStartActivity(context, contextThread, token, activity, intent, i, bundle);
    }

    @Override
    public final Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, String str, Intent intent, int i, Bundle bundle) {
        Object[] objArr = {context, contextThread, token, str, intent, Integer.valueOf(i), bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7178259)) {
            return (Instrumentation.ActivityResult) PatchProxy.accessDispatch(objArr, this, redirect, 7178259);
        }
        recordIntentData(intent);
        return super.execStartActivity(context, contextThread, token, str, intent, i, bundle);
    }

    @Override
    public final Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Fragment fragment, Intent intent, int i) {
        Object[] objArr = {context, contextThread, token, fragment, intent, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15434488)) {
            return (Instrumentation.ActivityResult) PatchProxy.accessDispatch(objArr, this, redirect, 15434488);
        }
        recordIntentData(intent);
        return super.execStartActivity(context, contextThread, token, fragment, intent, i);
    }

    @Override
    public final Instrumentation.ActivityResult execStartActivity(Context context, IBinder contextThread, IBinder token, Activity activity, Intent intent, int i) {
        Object[] objArr = {context, contextThread, token, activity, intent, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8536809)) {
            return (Instrumentation.ActivityResult) PatchProxy.accessDispatch(objArr, this, redirect, 8536809);
        }
        recordIntentData(intent);
        return super.execStartActivity(context, contextThread, token, activity, intent, i);
    }

    /**
     * Only an Intent with a non-null data URI is recorded. A null Intent throws inside the try and
     * is ignored, like any other failure, so the launch continues without a record.
     */
    private void recordIntentData(Intent intent) {
        Object[] objArr = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10580406)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10580406);
            return;
        }
        try {
            if (intent.getData() != null) {
                com.sankuai.meituan.kernel.net.controller.PageUriRecorder.getInstance().record(intent.getData());
            }
        } catch (Throwable unused) {
        }
    }
}

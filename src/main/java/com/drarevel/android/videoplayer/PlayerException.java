/*
 * Describes a playback failure by an integer type, the media URL and a shared flag. All three also
 * appear in the message as PlayError:type=…,isShared=…,url=…. The three-argument constructor
 * delegates with a null cause, and the four-argument one chains the given cause.
 */
package com.drarevel.android.videoplayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public boolean isShared;
    public int type;
    public int playerCreatedCount;
    public int playerReleaseCount;

    public PlayerException(int type, String url, boolean shared) {
        // The delegated constructor has already set the fields before the PatchProxy check here
        // runs.
        this(null, type, url, shared);
        Object[] objArr = {Integer.valueOf(type), url, shared ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12687567)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12687567);
        }
    }

    public PlayerException(Throwable throwable, int type, String url, boolean shared) {
        // The message is built from the arguments before the fields are assigned, so it stays
        // complete even if a redirect skips the assignments. A null url appears as "null".
        super(String.format("PlayError:type=%s,isShared=%s,url=%s", new Object[]{Integer.valueOf(type), Boolean.valueOf(shared), url}), throwable);
        Object[] objArr = {throwable, Integer.valueOf(type), url, shared ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15700079)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15700079);
            return;
        }

        this.type = type;
        this.url = url;
        this.isShared = shared;
    }
}

/*
 * A mutable description of one playable item: its Uri, title, enabled flag and playback position,
 * plus size, hasNext and loadingHint, which no constructor sets. The public constructors chain
 * down to a private one that does all the assignment, and SourceHolder keeps one shared instance.
 */
package com.drarevel.android.video;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MediaSource {
    public static final class SourceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built through the no-argument constructor when SourceHolder is first initialized, so its
         * uri and title are null, enabled is false and position is 0.
         */
        public static MediaSource instance = new MediaSource();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public boolean hasNext;
    public String loadingHint;
    public long size;
    public long position;
    public String title;
    public Uri uri;

    private MediaSource() {
        this((Uri) null);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11649282)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11649282);
        }
    }

    public MediaSource(Uri uri2) {
        // The outer constructors run their PatchProxy check only after the chained call has
        // already filled the fields, so a patch there acts on an initialized object.
        this(uri2, (String) null, false);
        Object[] objArr = {uri2};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1892597)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1892597);
        }
    }

    public MediaSource(Uri uri2, String str, boolean z) {
        this(uri2, str, z, 0);
        Object[] objArr = {uri2, str, z ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8335668)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8335668);
        }
    }

    private MediaSource(Uri uri2, String str, boolean z, long j) {
        Object[] objArr = {uri2, str, z ? (byte) 1 : (byte) 0, 0L};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10372932)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10372932);
            return;
        }
        this.uri = uri2;
        this.title = str;
        this.enabled = z;
        // Every instance made through these constructors starts at position 0.
        this.position = 0;
    }
}

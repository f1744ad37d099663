/*
 * Mutable holder for one container's details: activity, bundle name, entry URI, page and scene
 * ids, saved state, configuration and key event. Callers set the public fields directly, and
 * toString gives a short text summary.
 */
package com.meituan.android.mrn.event;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContainerInfo2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public String bundleName;
    public Configuration configuration;
    public String enterUri;
    public KeyEvent keyEvent;
    public int index;
    public int pageId;
    public Bundle savedState;
    public int sceneId;

    public ContainerInfo2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4991658)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4991658);
            return;
        }
        // -1 is the unset value for page and scene ids. When the patched constructor path runs
        // instead, these lines are skipped and both fields keep Java's default 0.
        this.pageId = -1;
        this.sceneId = -1;
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4655985)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4655985);
        }
        // Starts from Object's class@hash text and adds only bundleName, sceneId, pageId and
        // enterUri; null strings print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" bundleName:");
        sb.append(this.bundleName);
        sb.append(" sceneId: ");
        sb.append(this.sceneId);
        sb.append(" PageId:");
        sb.append(this.pageId);
        sb.append(" enterUri:");
        sb.append(this.enterUri);
        return sb.toString();
    }
}

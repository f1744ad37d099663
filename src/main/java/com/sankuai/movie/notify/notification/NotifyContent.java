/*
 * Collects the parts of an Android notification: a flag, an id, a title, text, a ticker and the
 * PendingIntent to fire. It is a plain holder with no logic, so values go in through setters and
 * come out through getters unchanged. Each setter first tests changeQuickRedirect and
 * PatchProxy.isSupport. When both allow, it passes the value to PatchProxy.accessDispatchVoid
 * without assigning the field.
 */
package com.sankuai.movie.notify.notification;

import android.app.PendingIntent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;

@JsonBean
public class NotifyContent {
    /**
     * flag and id default to zero, and nothing here checks their range.
     */
    private int flag;
    private int id;
    /**
     * The three text fields default to empty strings, so their getters return non-null text until
     * a setter stores null.
     */
    private String contentTitle = "";
    private String contentText = "";
    private String ticker = "";
    /**
     * Unlike the text fields, pendingIntent has no default, so getPendingIntent returns null until
     * setPendingIntent stores a value.
     */
    private PendingIntent pendingIntent;
    /**
     * This field is static and shared by every instance. While it is null, each setter skips
     * PatchProxy entirely and assigns its field directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {flag}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {flag}, this, changeQuickRedirect, false);
        } else {
            this.flag = flag;
        }
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {id}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {id}, this, changeQuickRedirect, false);
        } else {
            this.id = id;
        }
    }

    public String getContentTitle() {
        return this.contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {contentTitle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {contentTitle}, this, changeQuickRedirect, false);
        } else {
            this.contentTitle = contentTitle;
        }
    }

    public String getContentText() {
        return this.contentText;
    }

    public void setContentText(String contentText) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {contentText}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {contentText}, this, changeQuickRedirect, false);
        } else {
            this.contentText = contentText;
        }
    }

    public String getTicker() {
        return this.ticker;
    }

    public void setTicker(String ticker) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {ticker}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {ticker}, this, changeQuickRedirect, false);
        } else {
            this.ticker = ticker;
        }
    }

    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        // The argument is wrapped in a one-element Object array, the same shape that every setter
        // here passes to both PatchProxy calls.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[] {pendingIntent}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[] {pendingIntent}, this, changeQuickRedirect, false);
        } else {
            this.pendingIntent = pendingIntent;
        }
    }
}

/*
 * Serializable model for a red envelope response: the wrapper holds one RedenvelopData, which in
 * turn holds an optional RedEnvelop (link, image, title and body text) and an optional SkipInfo
 * carrying a single skip URL. The wrapper's getRedEnvelop and getSkipInfo reach through data in
 * one step and return null when data is null, so callers need one null check on the result instead
 * of two.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieRedEnvelopWrapper implements Serializable {
    /**
     * Static hook read by the PatchProxy guard at the top of each guarded method; when
     * PatchProxy.isSupport returns true, the value from accessDispatch is returned and the method
     * body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RedenvelopData data;

    public RedenvelopData getData() {
        return data;
    }

    public RedEnvelop getRedEnvelop() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieRedEnvelopWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "f4e556c66704ade1ab36dc4f758a4519",
                4611686018427387904L)) {
            return (RedEnvelop) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "f4e556c66704ade1ab36dc4f758a4519");
        }
        // A missing data block yields null rather than a NullPointerException; a present block
        // with no redEnvelop also yields null, so a null result alone does not tell the two cases
        // apart.
        if (this.data == null) {
            return null;
        }
        return this.data.getRedEnvelop();
    }

    public SkipInfo getSkipInfo() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieRedEnvelopWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "8ab39a394a5200556183eeee4fe4f8dd",
                4611686018427387904L)) {
            return (SkipInfo) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "8ab39a394a5200556183eeee4fe4f8dd");
        }
        // Same null rule as getRedEnvelop: the result is null when either data or its skipInfo is
        // absent.
        if (this.data == null) {
            return null;
        }
        return this.data.getSkipInfo();
    }

    public void setData(RedenvelopData data) {
        this.data = data;
    }

    /**
     * Plain container whose two members may each be null on their own; the wrapper's shortcut
     * getters read them without further checks.
     */
    public static class RedenvelopData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RedEnvelop redEnvelop;
        public SkipInfo skipInfo;

        public RedEnvelop getRedEnvelop() {
            return redEnvelop;
        }

        public void setRedEnvelop(RedEnvelop redEnvelop) {
            this.redEnvelop = redEnvelop;
        }

        public SkipInfo getSkipInfo() {
            return skipInfo;
        }

        public void setSkipInfo(SkipInfo skipInfo) {
            this.skipInfo = skipInfo;
        }
    }

    public static class RedEnvelop implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public String img;
        public String title;
        public String content;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class SkipInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String skipUrl;

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }
    }
}

/*
 * Holds three strings (message, title, url) and a hidden flag, with getters and setters. Only the
 * two constructors consult PatchProxy with the static changeQuickRedirect, and they skip their own
 * body when it accepts. Every getter and setter reads or writes its field directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieAchievement {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to true by both constructors' own bodies; the four-argument constructor then replaces it
     * with its argument.
     */
    public boolean isHidden;
    public String message;
    public String title;
    public String url;

    public MovieAchievement() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3b2fc02b0ce2a74ee9f1374c97f7389c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3b2fc02b0ce2a74ee9f1374c97f7389c");
            return;
        }
        // A record built with no arguments stays hidden until setIsHidden(false) is called.
        this.isHidden = true;
    }

    public MovieAchievement(String message, String title, String url, boolean isHidden) {
        // The flag enters the Object array as a Byte: true gives 1 and false gives 0.
        Object[] args = {message, title, url, new Byte(isHidden ? (byte) 1 : 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "c094401bfabd16841ad87bcd2c4ab78f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "c094401bfabd16841ad87bcd2c4ab78f");
            return;
        }
        // This true default is replaced a few lines down, so the final flag is the isHidden
        // argument.
        this.isHidden = true;
        this.message = message;
        this.title = title;
        this.url = url;
        this.isHidden = isHidden;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHidden() {
        return this.isHidden;
    }

    public void setIsHidden(boolean hidden) {
        this.isHidden = hidden;
    }
}

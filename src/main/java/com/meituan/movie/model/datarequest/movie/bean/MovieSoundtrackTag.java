/*
 * An icon string and a name for one soundtrack platform tag, each with a getter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieSoundtrackTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String icon;
    public String name;

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }
}

/*
 * Short comment text with an int location and an optional icon whose width, height and url are
 * plain fields. MovieFake.getScmContent reads content.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class ShortComment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public int location;
    public Icon icon;

    public static class Icon {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int height;
        public String url;
        public int width;
    }

}

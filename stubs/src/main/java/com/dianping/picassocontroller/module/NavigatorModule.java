// Stand-in for the Picasso controller SDK: the navigator module's item argument sent by a page script.
package com.dianping.picassocontroller.module;

public class NavigatorModule {

    public static class NavItemArgument {
        public String title;
        public String titleColor;
        public int titleSize;
        public boolean boldFont;
    }
}

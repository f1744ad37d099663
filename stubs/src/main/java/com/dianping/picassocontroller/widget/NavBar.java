// Stand-in for the Picasso controller SDK: the navigation bar a Picasso page drives.
package com.dianping.picassocontroller.widget;

import android.view.View;

import com.dianping.picassocontroller.module.NavigatorModule;

public interface NavBar {
    boolean isHidden();

    void setHidden(boolean hidden);

    void setTitle(NavigatorModule.NavItemArgument title, View.OnClickListener listener);

    void setRightItems(NavigatorModule.NavItemArgument[] rightItems, View.OnClickListener listener);

    void setLeftItems(NavigatorModule.NavItemArgument[] leftItems, View.OnClickListener listener);

    void setShadowColor(int color);
}

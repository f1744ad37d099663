// Stand-in for the Picasso controller SDK (shrunk name kept): the navigation bar a Picasso page drives.
package com.dianping.picassocontroller.widget;

import android.view.View;

import com.dianping.picassocontroller.module.NavigatorModule;

public interface b {
    boolean a();

    void setHidden(boolean hidden);

    void a(NavigatorModule.NavItemArgument title, View.OnClickListener listener);

    void a(NavigatorModule.NavItemArgument[] rightItems, View.OnClickListener listener);

    void b(NavigatorModule.NavItemArgument[] leftItems, View.OnClickListener listener);

    void setShadowColor(int color);
}

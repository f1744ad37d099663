// Stand-in for the Picasso controller SDK: the page that hosts a Picasso view controller.
package com.dianping.picassocontroller.vc;

import android.content.Context;
import android.view.View;

public interface VCHost {
    Context getContext();

    View getContentView();
}

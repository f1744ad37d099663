// Stand-in for the Picasso controller SDK: the view that shows a Picasso view controller.
package com.dianping.picassocontroller.widget;

public interface VCView {
}

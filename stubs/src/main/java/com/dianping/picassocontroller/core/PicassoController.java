// Stand-in for the Picasso controller SDK: the page-wide controller that a Picasso box page shares with the view controllers it builds (the script engine behind it is not part of the app).
package com.dianping.picassocontroller.core;

public class PicassoController {
}

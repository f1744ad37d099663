/*
 * Plain holder for a share's title, link, image, text and channel.
 */
package com.drarevel.android.trailer.model;

public class ShareInfo {

    public String title;
    public String url;
    public String img;
    public String content;
    public String channel;
}

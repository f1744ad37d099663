// Stand-in for the Weibo share SDK (outside code, served by no registry): one share of text and picture.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}

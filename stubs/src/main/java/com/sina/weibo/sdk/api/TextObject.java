// Stand-in for the Weibo share SDK (outside code, served by no registry): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}

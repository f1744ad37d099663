package com.sankuai.movie.community.ugchybrid.bridge;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A message sent back to the web page that opened a native page: what kind of item it is, its
 * id and its state there (for a book, 1 when it is on the wish list).
 */
public class UgcBridgeMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public long id;
    public int status;

    public UgcBridgeMessage(int type, long id, int status) {
        this.type = type;
        this.id = id;
        this.status = status;
    }
}

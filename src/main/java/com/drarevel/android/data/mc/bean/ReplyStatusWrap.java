/*
 * Extends Reply with a layout status for RefContent. getStatus and setStatus read and write
 * layoutStatus, which stays 0 until a caller sets it.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.common.view.refview.RefContent;
import com.drarevel.android.domain.mc.bean.Reply;
import com.meituan.robust.ChangeQuickRedirect;

public class ReplyStatusWrap extends Reply implements RefContent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int layoutStatus;

    @Override
    public int getStatus() {
        return layoutStatus;
    }

    @Override
    public void setStatus(int status) {
        this.layoutStatus = status;
    }

    public ReplyStatusWrap() {
    }
}

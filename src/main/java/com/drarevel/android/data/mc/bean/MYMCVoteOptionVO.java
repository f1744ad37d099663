/*
 * One vote option with its content, icon, vote count, visibility, color type and the current
 * user's voted state.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MYMCVoteOptionVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long voteId;
    public int id;
    //    选项内容
    public String content;
    //    选项对应icon
    public String imageUrl;
    //    投票数
    public long count;
    //    当前用户是否投过票
    public boolean voted;
    public boolean voteVisible;
    public int voteColorType;
    //         记录投票百分比
    public float present;

    public MYMCVoteOptionVO() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10647516)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10647516);
            return;
        }

        // voteColorType starts at -1 rather than 0, so an option whose color type was never
        // assigned can be told apart from type 0.
        voteColorType = -1;
    }
}

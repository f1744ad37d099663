/*
 * Describes one vote: its title, type, timing, vote limits and counts, with its options held as
 * MYMCVoteOptionVO entries in drarevelVoteOptionVOS. It has no logic, so voteLimit, validNum and
 * votedNum are never checked against each other here.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MCVoteInfoModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    //投票内容id
    public long id;
    //投票类型
    public int type;
    //投票主题
    public String title;
    //选项记名策略
    public int policy;
    //        是否已投票
    public boolean voted;
    //        投票结束时间戳
    public long expireTime;
    //        剩余时间
    public long residueTime;
    public long number;
    //        投票起始时间
    public long startTime;
    //        投票选项内容
    public List<MYMCVoteOptionVO> drarevelVoteOptionVOS;
    //        投票版本
    public long version;
    // 单次投票数量限制
    public int voteLimit;
    //        有效票数
    public int validNum;
    //        已投票数
    public int votedNum;
    public int isShowTitle;

    public MCVoteInfoModel() {
    }
}

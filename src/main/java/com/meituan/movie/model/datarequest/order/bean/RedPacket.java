/*
 * Groups a DistributionRedPacket in redEnvelop with a ClaimRedPacket in skipInfo. Both are public
 * fields with plain getters and setters, and both start as null.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class RedPacket {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DistributionRedPacket redEnvelop;
    public ClaimRedPacket skipInfo;

    public DistributionRedPacket getRedEnvelop() {
        return this.redEnvelop;
    }

    public void setRedEnvelop(DistributionRedPacket redEnvelop) {
        this.redEnvelop = redEnvelop;
    }

    public ClaimRedPacket getSkipInfo() {
        return this.skipInfo;
    }

    public void setSkipInfo(ClaimRedPacket skipInfo) {
        this.skipInfo = skipInfo;
    }
}

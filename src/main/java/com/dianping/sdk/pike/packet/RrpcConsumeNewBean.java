/*
 * Gson-mapped consumption entry naming a business id, a topic and a set of offsets; it has no
 * command and is nested in RrpcConsumeReportUpSendNewBean.bizConsumeList.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public class RrpcConsumeNewBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("l")
    public Set<Integer> offsetList;

    @Expose
    @SerializedName("b")
    public String bizId;

    @Expose
    @SerializedName("t")
    public String topicName;

    /**
     * Quotes the two strings and prints offsetList through the set's own toString; for a set
     * iterating 3 then 4, bizId "a" and topicName "t" this gives RrpcConsumeNewBean{offsetList=[3,
     * 4], bizId='a', topicName='t'}, and null fields print as null.
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4850657)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4850657);
        }
        return "RrpcConsumeNewBean{" +
                "offsetList=" + offsetList +
                ", bizId='" + bizId + '\'' +
                ", topicName='" + topicName + '\'' +
                '}';
    }
}

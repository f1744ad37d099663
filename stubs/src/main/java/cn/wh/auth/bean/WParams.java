// Stand-in for the third-party identity-auth SDK's request (cn.wh.auth.bean), which no registry serves: the organisation, app, business sequence and type of one auth.
package cn.wh.auth.bean;

public class WParams {
    public final String orgId;
    public final String appId;
    public final String bizSeq;
    public final int bizType;

    public WParams(String orgId, String appId, String bizSeq, int bizType) {
        this.orgId = orgId;
        this.appId = appId;
        this.bizSeq = bizSeq;
        this.bizType = bizType;
    }
}

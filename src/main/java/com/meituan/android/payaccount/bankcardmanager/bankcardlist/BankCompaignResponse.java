package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;

import java.io.Serializable;

@JsonBean
public class BankCompaignResponse implements Serializable {
    private static final long serialVersionUID = 4339120504057289757L;
    private CampaignInfo campaignInfo;
    private String pageMessage;

    public CampaignInfo getCampaignInfo() {
        return campaignInfo;
    }

    public void setCampaignInfo(CampaignInfo campaignInfo) {
        this.campaignInfo = campaignInfo;
    }

    public String getPageMessage() {
        return pageMessage;
    }

    public void setPageMessage(String pageMessage) {
        this.pageMessage = pageMessage;
    }
}

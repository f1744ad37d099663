/*
 * Describes a promotion reward block: a raw haveReward flag string, a picture and a title, a list
 * of PromotionRewardDetail items and three tag or tip strings, two of which Gson reads from the
 * keys lookTag and lookTips. isHaveReward converts the flag by comparing it with "yes" through
 * StringUtil, and nothing ties that flag to whether rewards is null or empty. The constructor,
 * isHaveReward and toString each check PatchProxy first, so a hot-fix can take over their result.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.utils.StringUtil;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class PromotionReward implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;  //Robust 热修复入口

    /**
     * Java serialization writes the rewards elements too, so the serialVersionUID of
     * PromotionRewardDetail must stay stable along with this one.
     */
    private static final long serialVersionUID = -323714917579490886L;
    /**
     * @Description: haveReward
     */
    private String haveReward;

    /**
     * @Description: rewardPicture
     */
    private String rewardPicture;

    /**
     * @Description: title
     */
    private String title;

    /**
     * @Description: rewards
     */
    private List<PromotionRewardDetail> rewards;

    /**
     * @Description: rewardTag
     */
    private String rewardTag;

    /**
     * @Description: checkRewardTag
     */
    @SerializedName("lookTag")
    private String checkRewardTag;

    /**
     * @Description: checkRewardTip
     */
    @SerializedName("lookTips")
    private String checkRewardTip;

    public PromotionReward() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "650e4e933939c36cc666e59653914add", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "650e4e933939c36cc666e59653914add", new Class[0], Void.TYPE);
        }
    }

    /**
     * @return  是否有奖励 haveReward
     */
    public boolean isHaveReward() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a6aa385979cf31abd00ed140bd6585d", new Class[0], Boolean.TYPE)) {
            // When a patch handles this method, its Boolean result is unboxed and returned and the
            // "yes" comparison is skipped.
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a6aa385979cf31abd00ed140bd6585d", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Returns whatever StringUtil.isEqual gives for haveReward against "yes". A null haveReward reaches StringUtil.isEqual
        // unchanged.
        return StringUtil.isEqual(haveReward, "yes");
    }

    /**
     * @param haveReward  haveReward
     */
    public void setHaveReward(String haveReward) {
        // Only the raw string is stored; the boolean is computed again on each isHaveReward call,
        // so a later set changes the next answer.
        this.haveReward = haveReward;
    }

    /**
     * @return  rewardPicture
     */
    public String getRewardPicture() {
        return rewardPicture;
    }

    /**
     * @param rewardPicture  rewardPicture
     */
    public void setRewardPicture(String rewardPicture) {
        this.rewardPicture = rewardPicture;
    }

    /**
     * @return  title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title 要设置的 title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return  rewards
     */
    public List<PromotionRewardDetail> getRewards() {
        // Returned by reference, so a caller's changes alter this bean; null and empty lists pass
        // through unchanged.
        return rewards;
    }

    /**
     * @param rewards rewards
     */
    public void setRewards(List<PromotionRewardDetail> rewards) {
        this.rewards = rewards;
    }

    /**
     * @return rewardTag
     */
    public String getRewardTag() {
        return rewardTag;
    }

    /**
     * @param rewardTag 要设置的 rewardTag
     */
    public void setRewardTag(String rewardTag) {
        this.rewardTag = rewardTag;
    }

    /**
     * @return checkRewardTag
     */
    public String getCheckRewardTag() {
        // Holds the value of the JSON key lookTag, as set by the SerializedName on the field, not
        // a key named checkRewardTag.
        return checkRewardTag;
    }

    /**
     * @param checkRewardTag 要设置的 checkRewardTag
     */
    public void setCheckRewardTag(String checkRewardTag) {
        this.checkRewardTag = checkRewardTag;
    }

    /**
     * @return checkRewardTip
     */
    public String getCheckRewardTip() {
        // Likewise bound from the JSON key lookTips.
        return checkRewardTip;
    }

    /**
     * @param checkRewardTip 要设置的 checkRewardTip
     */
    public void setCheckRewardTip(String checkRewardTip) {
        this.checkRewardTip = checkRewardTip;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3cf53c1ad098ce51a5bdcff1f86e1123", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3cf53c1ad098ce51a5bdcff1f86e1123", new Class[0], String.class);
        }
        // Prints checkRewardTag and checkRewardTip under their Java names rather than lookTag and
        // lookTips, and rewards through each PromotionRewardDetail.toString, e.g.
        // rewards=[PromotionRewardDetail{tips='a', value='b'}].
        return "PromotionReward{" +
                "haveReward=" + haveReward +
                ", rewardPicture='" + rewardPicture + '\'' +
                ", title='" + title + '\'' +
                ", rewards=" + rewards +
                ", rewardTag='" + rewardTag + '\'' +
                ", checkRewardTag='" + checkRewardTag + '\'' +
                ", checkRewardTip='" + checkRewardTip + '\'' +
                '}';
    }
}

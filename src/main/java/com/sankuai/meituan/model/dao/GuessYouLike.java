/*
 * Holds one recommendation list item as a Gson-mapped, Serializable bean. It has flat String
 * fields, several of them renamed from underscore-prefixed JSON keys by @SerializedName, and
 * nested AdEntity, JumpNeedEntity, ColorEntity, CampaignEntity and UnavailableTime objects that
 * Gson fills by reflection on field names. The 26-argument constructor and the final getters and
 * setters cover only the String fields, so the nested objects are reached only through
 * deserialization. Their *JsonStr String counterparts go through the constructor and accessors
 * instead. Each constructor first asks PatchProxy.isSupport whether a replacement applies and, if
 * so, hands the call to accessDispatch.
 */
package com.sankuai.meituan.model.dao;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.NoProguard;

import java.io.Serializable;
import java.util.List;

public class GuessYouLike implements Serializable, Cloneable {
    /**
     * Static, so Java serialization skips it and Gson's default exclusion of static fields keeps
     * it out of JSON. It is the object each constructor here passes to PatchProxy.isSupport and
     * accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String primKey;

    private String imageUrl;
    private String imageTag;
    private String title;
    private String imageTitle;
    private String subTitle;
    private String subTitle2;
    private String mainMessage;
    private String mainMessage2;
    private String subMessage;
    private String topRightInfo;
    private String bottomRightInfo;
    @SerializedName("_type")
    private String type;
    @SerializedName("_from")
    private String from;
    @SerializedName("_id")
    private String poiOrDealId;
    @SerializedName("_iUrl")
    private String iUrl;
    /**
     * Gson builds an AdEntity from the "_ad" object, and a missing key leaves this null. It is
     * neither a constructor parameter nor exposed by an accessor.
     */
    @SerializedName("_ad")
    private AdEntity adEntity;
    private String globalId;
    private String stid;
    @SerializedName("ct_poi")
    private String ctPoi;
    /**
     * Filled from a JSON array of objects with day and time keys. A missing key leaves the list
     * null rather than empty.
     */
    private List<UnavailableTime> unavailableTime;
    @SerializedName("_jumpNeed")
    private JumpNeedEntity jumpNeedEntity;//跳到下个页面所需要的数据

    @SerializedName("color")
    private ColorEntity colorEntity;//染色数据

    @SerializedName("campaign")
    private CampaignEntity campaignEntity;//活动数据

    private String jumpNeedJsonStr;
    private String colorJsonStr;
    private String campaignJsonStr;
    private String imageTagIcon;
    private String reasonId;
    private String reason;

    /**
     * Kept separately from the unavailableTime list; the constructor and accessors touch only this
     * String, never the list.
     */
    private String unavailableTimeJsonStr;

    /**
     * Gson can create instances through this no-arg constructor, with every field null until
     * parsed values are assigned. No body follows the patch check, so there is nothing for the
     * dispatch to skip.
     */
    public GuessYouLike() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e8a5bbcf3483eea93171a24209b2e37", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e8a5bbcf3483eea93171a24209b2e37", new Class[0], Void.TYPE);
        }
    }

    /**
     * Takes 26 Strings by position, in an order that differs from the field declarations: globalId
     * comes right after iUrl, and the JsonStr values come after ctPoi. Swapped arguments therefore
     * compile silently, and the nested entities and the unavailableTime list stay null.
     */
    public GuessYouLike(String primKey, String imageUrl, String imageTag, String title, String imageTitle, String subTitle, String subTitle2, String mainMessage, String mainMessage2, String subMessage, String topRightInfo, String bottomRightInfo, String type, String from, String poiOrDealId, String iUrl, String globalId, String stid, String ctPoi, String jumpNeedJsonStr, String colorJsonStr, String campaignJsonStr, String imageTagIcon, String reasonId, String reason, String unavailableTimeJsonStr) {
        // The Object array and the Class array must both list the same 26 entries in parameter
        // order. When isSupport reports a patch, accessDispatch runs it and the return skips every
        // assignment below, leaving the fields null unless the patch sets them.
        if (PatchProxy.isSupport(new Object[]{primKey, imageUrl, imageTag, title, imageTitle, subTitle, subTitle2, mainMessage, mainMessage2, subMessage, topRightInfo, bottomRightInfo, type, from, poiOrDealId, iUrl, globalId, stid, ctPoi, jumpNeedJsonStr, colorJsonStr, campaignJsonStr, imageTagIcon, reasonId, reason, unavailableTimeJsonStr}, this, changeQuickRedirect, false, "6b4cee379a3b223ff873ed2707d2482c", 4611686018427387904L, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{primKey, imageUrl, imageTag, title, imageTitle, subTitle, subTitle2, mainMessage, mainMessage2, subMessage, topRightInfo, bottomRightInfo, type, from, poiOrDealId, iUrl, globalId, stid, ctPoi, jumpNeedJsonStr, colorJsonStr, campaignJsonStr, imageTagIcon, reasonId, reason, unavailableTimeJsonStr}, this, changeQuickRedirect, false, "6b4cee379a3b223ff873ed2707d2482c", new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // Plain reference assignment: null or empty arguments are stored as given, without checks.
        this.primKey = primKey;
        this.imageUrl = imageUrl;
        this.imageTag = imageTag;
        this.title = title;
        this.imageTitle = imageTitle;
        this.subTitle = subTitle;
        this.subTitle2 = subTitle2;
        this.mainMessage = mainMessage;
        this.mainMessage2 = mainMessage2;
        this.subMessage = subMessage;
        this.topRightInfo = topRightInfo;
        this.bottomRightInfo = bottomRightInfo;
        this.type = type;
        this.from = from;
        this.poiOrDealId = poiOrDealId;
        this.iUrl = iUrl;
        this.globalId = globalId;
        this.stid = stid;
        this.ctPoi = ctPoi;
        this.jumpNeedJsonStr = jumpNeedJsonStr;
        this.colorJsonStr = colorJsonStr;
        this.campaignJsonStr = campaignJsonStr;
        this.imageTagIcon = imageTagIcon;
        this.reasonId = reasonId;
        this.reason = reason;
        this.unavailableTimeJsonStr = unavailableTimeJsonStr;
    }

    /**
     * All accessors are final and return or store references unchanged without validation, so null
     * is an accepted value for every field.
     */
    public final String getPrimKey() {
        return this.primKey;
    }

    public final void setPrimKey(String primKey) {
        this.primKey = primKey;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getImageTag() {
        return this.imageTag;
    }

    public final void setImageTag(String imageTag) {
        this.imageTag = imageTag;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getImageTitle() {
        return this.imageTitle;
    }

    public final void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public final String getSubTitle2() {
        return this.subTitle2;
    }

    public final void setSubTitle2(String subTitle2) {
        this.subTitle2 = subTitle2;
    }

    public final String getMainMessage() {
        return this.mainMessage;
    }

    public final void setMainMessage(String mainMessage) {
        this.mainMessage = mainMessage;
    }

    public final String getMainMessage2() {
        return this.mainMessage2;
    }

    public final void setMainMessage2(String mainMessage2) {
        this.mainMessage2 = mainMessage2;
    }

    public final String getSubMessage() {
        return this.subMessage;
    }

    public final void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public final String getTopRightInfo() {
        return this.topRightInfo;
    }

    public final void setTopRightInfo(String topRightInfo) {
        this.topRightInfo = topRightInfo;
    }

    public final String getBottomRightInfo() {
        return this.bottomRightInfo;
    }

    public final void setBottomRightInfo(String bottomRightInfo) {
        this.bottomRightInfo = bottomRightInfo;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getFrom() {
        return this.from;
    }

    public final void setFrom(String from) {
        this.from = from;
    }

    public final String getPoiOrDealId() {
        return this.poiOrDealId;
    }

    public final void setPoiOrDealId(String poiOrDealId) {
        this.poiOrDealId = poiOrDealId;
    }

    /**
     * getIUrl and setIUrl read and write the iUrl field, which Gson fills from the "_iUrl" key.
     */
    public final String getIUrl() {
        return this.iUrl;
    }

    public final void setIUrl(String iUrl) {
        this.iUrl = iUrl;
    }

    public final String getGlobalId() {
        return this.globalId;
    }

    public final void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public final String getStid() {
        return this.stid;
    }

    public final void setStid(String stid) {
        this.stid = stid;
    }

    public final String getCtPoi() {
        return this.ctPoi;
    }

    public final void setCtPoi(String ctPoi) {
        this.ctPoi = ctPoi;
    }

    public final String getJumpNeedJsonStr() {
        return this.jumpNeedJsonStr;
    }

    public final void setJumpNeedJsonStr(String jumpNeedJsonStr) {
        this.jumpNeedJsonStr = jumpNeedJsonStr;
    }

    public final String getColorJsonStr() {
        return this.colorJsonStr;
    }

    public final void setColorJsonStr(String colorJsonStr) {
        this.colorJsonStr = colorJsonStr;
    }

    public final String getCampaignJsonStr() {
        return this.campaignJsonStr;
    }

    public final void setCampaignJsonStr(String campaignJsonStr) {
        this.campaignJsonStr = campaignJsonStr;
    }

    public final String getImageTagIcon() {
        return this.imageTagIcon;
    }

    public final void setImageTagIcon(String imageTagIcon) {
        this.imageTagIcon = imageTagIcon;
    }

    public final String getReasonId() {
        return this.reasonId;
    }

    public final void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final String getUnavailableTimeJsonStr() {
        return this.unavailableTimeJsonStr;
    }

    public final void setUnavailableTimeJsonStr(String unavailableTimeJsonStr) {
        this.unavailableTimeJsonStr = unavailableTimeJsonStr;
    }

    /**
     * Parsed from the "_ad" object. Its fields are private and have no accessors here, so only
     * reflection-based code such as Gson reads or writes them. When their keys are absent, the int
     * fields default to 0 and isReport defaults to false.
     */
    @NoProguard
    public static class AdEntity implements Serializable, Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int cityId;
        private String clickUrl;
        private int dealId;
        private int displayId;
        private String feedback;
        private String imgUrl;
        private String impUrl;
        private boolean isReport;
        private int launchId;
        private int shopId;
        private int slotId;
        private String stId;

        public AdEntity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8379734aacef34a6b7d6b5a0b4f3b79e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8379734aacef34a6b7d6b5a0b4f3b79e", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Parsed from the "color" object. Its field names match several display fields of the outer
     * item, but no code here links the two sets.
     */
    @NoProguard
    public static class ColorEntity implements Serializable, Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String bottomRightInfo;
        private String mainMessage;
        private String mainMessage2;
        private String reason;
        private String reason_BackGround;
        private String subMessage;
        private String subTitle;
        private String title;
        private String topRightInfo;

        public ColorEntity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42408cf333f8907a156ab077856155ab", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "42408cf333f8907a156ab077856155ab", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Parsed from the "_jumpNeed" object. It has private fields without accessors and the same
     * constructor patch check as the other nested classes.
     */
    @NoProguard
    public static class JumpNeedEntity implements Serializable, Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String cate;
        private String cates;
        private String channel;
        /**
         * Kept as a generic Gson JsonObject tree rather than a typed class, so whatever keys the
         * optionalattrs object holds survive parsing as they are.
         */
        private JsonObject optionalattrs;
        private String showType;

        public JumpNeedEntity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1ad5e5e09288b5f1e96c626b340cd599", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1ad5e5e09288b5f1e96c626b340cd599", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Parsed from the "campaign" object into four private String fields without accessors.
     */
    @NoProguard
    public static class CampaignEntity implements Serializable, Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String color;
        private String festival;
        private String shortTag;
        private String tag;

        public CampaignEntity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f634cd0af4dd5864a41ccc031d43846c", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f634cd0af4dd5864a41ccc031d43846c", new Class[0], Void.TYPE);
            }
        }
    }

    /**
     * Unlike the other nested classes, it has public fields, no explicit constructor and no
     * PatchProxy check, and it is Serializable but not Cloneable.
     */
    @NoProguard
    public static class UnavailableTime implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String day;
        public String time;
    }
}

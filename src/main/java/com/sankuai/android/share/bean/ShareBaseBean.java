/*
 * Holds the shared content and the panel and channel settings as plain fields with getters and
 * setters, and carries them between components as a Parcelable. The Parcel constructor reads back
 * exactly what writeToParcel writes, field by field and in the same order, so the two methods must
 * change together. Booleans travel as one byte each and the trace JSON as its text. Nested beans
 * go either as parcelables or as serialized objects. The channel list is a bit mask that
 * channelEnable tests.
 */
package com.sankuai.android.share.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sankuai.android.share.helper.ShareCustomConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What is shared (title, text, link, image) and how the share panel and its channels treat it.
 */
public class ShareBaseBean implements Parcelable {
    /**
     * Only title and content are set by the two-argument constructor. The longer constructors add
     * url and then imgUrl, each chaining to the next shorter one.
     */
    private String title;
    private String content;
    private String url;
    private String imgUrl;
    /**
     * Each boolean field starts false and crosses a Parcel as a single byte, 1 for true and 0 for
     * false.
     */
    private boolean localImage;
    private boolean imageShare;
    private String extra;
    private String appshare;
    private String cid;
    private String bg;
    private String bu;
    private String source;
    /**
     * A JSONObject has no Parcel form, so trace is written as its toString text and parsed back by
     * readJson. A null trace therefore reads back as null.
     */
    private JSONObject trace;
    private PosterConfig posterConfig;
    private boolean posterEnable;
    private boolean fromPosterPanel;
    private boolean addQRCode;
    /**
     * The update configs are written with writeMap. They are read with readHashMap using
     * UpdateItemConfig's class loader, so their values can be rebuilt on the receiving side.
     */
    private HashMap<String, UpdateItemConfig> updateConfig;
    private PanelTextConfig panelTextConfig;
    private String miniProgramId;
    private String miniProgramPath;
    private int miniProgramType;
    /**
     * miniProgramInfo, customConfig, customConfigData and bubbleMap travel through Java
     * serialization and are cast back on read. Every object they reach must therefore be
     * Serializable.
     */
    private MiniProgramBaseBean miniProgramInfo;
    private boolean separateMiniProgram;
    private boolean withShareTicket;
    private int templateType;
    private String wxTimeLineTitle;
    private String miCarUrl;
    private boolean showMICar;
    private boolean showReport;
    private String passwordUrl;
    private String pwConfigBtn;
    private String pwTemplateKey;
    private String pwTemplateIndex;
    private PTCustomConfig customConfig;
    private String customConfigChannel;
    private ShareCustomConfig customConfigData;
    private HashMap<String, String> bubbleMap;
    /**
     * A bit mask with one bit per channel. The default 0 means no list was given, and
     * channelEnable treats that as all channels offered.
     */
    private int channelList;

    /**
     * Leaves every field at its default (nulls, false, 0) for callers that fill the bean through
     * setters.
     */
    public ShareBaseBean() {
    }

    public ShareBaseBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public ShareBaseBean(String title, String content, String url) {
        this(title, content);
        this.url = url;
    }

    public ShareBaseBean(String title, String content, String url, String imgUrl) {
        this(title, content, url);
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isLocalImage() {
        return localImage;
    }

    public void setLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    public boolean isImageShare() {
        return imageShare;
    }

    public void setImageShare(boolean imageShare) {
        this.imageShare = imageShare;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAppshare() {
        return appshare;
    }

    public void setAppshare(String appshare) {
        this.appshare = appshare;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public JSONObject getTrace() {
        return trace;
    }

    public void setTrace(JSONObject trace) {
        this.trace = trace;
    }

    public PosterConfig getPosterConfig() {
        return posterConfig;
    }

    public void setPosterConfig(PosterConfig posterConfig) {
        this.posterConfig = posterConfig;
    }

    public boolean getPosterEnable() {
        return posterEnable;
    }

    public void setPosterEnable(boolean posterEnable) {
        this.posterEnable = posterEnable;
    }

    public boolean getFromPosterPanel() {
        return fromPosterPanel;
    }

    public void setFromPosterPanel(boolean fromPosterPanel) {
        this.fromPosterPanel = fromPosterPanel;
    }

    public boolean getAddQRCode() {
        return addQRCode;
    }

    public void setAddQRCode(boolean addQRCode) {
        this.addQRCode = addQRCode;
    }

    public HashMap<String, UpdateItemConfig> getUpdateConfig() {
        return updateConfig;
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to that map show up in
     * this bean.
     */
    public void setUpdateConfig(HashMap<String, UpdateItemConfig> updateConfig) {
        this.updateConfig = updateConfig;
    }

    public PanelTextConfig getPanelTextConfig() {
        return panelTextConfig;
    }

    public void setPanelTextConfig(PanelTextConfig panelTextConfig) {
        this.panelTextConfig = panelTextConfig;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public MiniProgramBaseBean getMiniProgramInfo() {
        return miniProgramInfo;
    }

    public void setMiniProgramInfo(MiniProgramBaseBean miniProgramInfo) {
        this.miniProgramInfo = miniProgramInfo;
    }

    public boolean getSeparateMiniProgram() {
        return separateMiniProgram;
    }

    public void setSeparateMiniProgram(boolean separateMiniProgram) {
        this.separateMiniProgram = separateMiniProgram;
    }

    public boolean getWithShareTicket() {
        return withShareTicket;
    }

    public void setWithShareTicket(boolean withShareTicket) {
        this.withShareTicket = withShareTicket;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public String getWxTimeLineTitle() {
        return wxTimeLineTitle;
    }

    public void setWxTimeLineTitle(String wxTimeLineTitle) {
        this.wxTimeLineTitle = wxTimeLineTitle;
    }

    public String getMiCarUrl() {
        return miCarUrl;
    }

    public void setMiCarUrl(String miCarUrl) {
        this.miCarUrl = miCarUrl;
    }

    public boolean getShowMICar() {
        return showMICar;
    }

    public void setShowMICar(boolean showMICar) {
        this.showMICar = showMICar;
    }

    public boolean getShowReport() {
        return showReport;
    }

    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
    }

    public String getPasswordUrl() {
        return passwordUrl;
    }

    public void setPasswordUrl(String passwordUrl) {
        this.passwordUrl = passwordUrl;
    }

    public String getPwConfigBtn() {
        return pwConfigBtn;
    }

    public void setPwConfigBtn(String pwConfigBtn) {
        this.pwConfigBtn = pwConfigBtn;
    }

    public String getPwTemplateKey() {
        return pwTemplateKey;
    }

    public void setPwTemplateKey(String pwTemplateKey) {
        this.pwTemplateKey = pwTemplateKey;
    }

    public String getPwTemplateIndex() {
        return pwTemplateIndex;
    }

    public void setPwTemplateIndex(String pwTemplateIndex) {
        this.pwTemplateIndex = pwTemplateIndex;
    }

    public PTCustomConfig getCustomConfig() {
        return customConfig;
    }

    public void setCustomConfig(PTCustomConfig customConfig) {
        this.customConfig = customConfig;
    }

    public String getCustomConfigChannel() {
        return customConfigChannel;
    }

    public void setCustomConfigChannel(String customConfigChannel) {
        this.customConfigChannel = customConfigChannel;
    }

    public ShareCustomConfig getCustomConfigData() {
        return customConfigData;
    }

    public void setCustomConfigData(ShareCustomConfig customConfigData) {
        this.customConfigData = customConfigData;
    }

    public HashMap<String, String> getBubbleMap() {
        return bubbleMap;
    }

    /**
     * Stores the caller's map as given; it is written out serialized as a whole.
     */
    public void setBubbleMap(HashMap<String, String> bubbleMap) {
        this.bubbleMap = bubbleMap;
    }

    /**
     * The channels offered, one bit a channel.
     */
    public int getChannelList() {
        return channelList;
    }

    public void setChannelList(int channelList) {
        this.channelList = channelList;
    }

    /**
     * True when the channel's flag is in the channel list; an empty list enables every channel.
     */
    public boolean channelEnable(int channel) {
        // Example: with channelList 5 (bits 1 and 4), channel 4 gives 5 & 4 = 4, so it is enabled,
        // and channel 2 gives 5 & 2 = 0, so it is not. With channelList 0 any channel passes, even
        // 0. A channel of 0 against a non-zero list gives false.
        return channelList == 0 || (channelList & channel) != 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reading one field out of place would shift
     * every later field and misread types. Only CREATOR and subclasses reach this constructor.
     */
    protected ShareBaseBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        url = in.readString();
        imgUrl = in.readString();
        // Any non-zero byte reads as true, which matches the 1 and 0 that writeToParcel writes.
        localImage = in.readByte() != 0;
        imageShare = in.readByte() != 0;
        extra = in.readString();
        appshare = in.readString();
        cid = in.readString();
        bg = in.readString();
        bu = in.readString();
        this.source = in.readString();
        // Goes through readJson, so an empty or unparsable trace text becomes null instead of
        // failing the whole read.
        trace = readJson(in.readString());
        // Uses PosterConfig's class loader so the nested parcelable can be found when the bean is
        // rebuilt in another component.
        posterConfig = in.readParcelable(PosterConfig.class.getClassLoader());
        posterEnable = in.readByte() != 0;
        fromPosterPanel = in.readByte() != 0;
        addQRCode = in.readByte() != 0;
        updateConfig = in.readHashMap(UpdateItemConfig.class.getClassLoader());
        panelTextConfig = in.readParcelable(PanelTextConfig.class.getClassLoader());
        miniProgramId = in.readString();
        miniProgramPath = in.readString();
        miniProgramType = in.readInt();
        // The serialized object is cast back to its field type. A null written on the other side
        // reads back as null.
        miniProgramInfo = (MiniProgramBaseBean) in.readSerializable();
        separateMiniProgram = in.readByte() != 0;
        withShareTicket = in.readByte() != 0;
        templateType = in.readInt();
        wxTimeLineTitle = in.readString();
        miCarUrl = in.readString();
        showMICar = in.readByte() != 0;
        showReport = in.readByte() != 0;
        passwordUrl = in.readString();
        pwConfigBtn = in.readString();
        pwTemplateKey = in.readString();
        pwTemplateIndex = in.readString();
        // customConfig and customConfigData come back as the serialized objects that writeToParcel
        // stored, in the same slots.
        customConfig = (PTCustomConfig) in.readSerializable();
        customConfigChannel = in.readString();
        customConfigData = (ShareCustomConfig) in.readSerializable();
        // The generic HashMap types are not checked at run time; only the raw HashMap cast is.
        bubbleMap = (HashMap<String, String>) in.readSerializable();
        // channelList is written last and read last, ending the stream.
        channelList = in.readInt();
    }

    /**
     * Null or empty text returns null. Text that JSONObject rejects also returns null, so a
     * malformed trace is dropped quietly. Example: "" gives null, and text holding {"a":1} gives
     * an object with key a.
     */
    private static JSONObject readJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The Parcelable framework looks up this static field to rebuild beans; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<ShareBaseBean> CREATOR = new Creator<ShareBaseBean>() {
        @Override
        public ShareBaseBean createFromParcel(Parcel source) {
            return new ShareBaseBean(source);
        }

        @Override
        public ShareBaseBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill.
            return new ShareBaseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * The write order must match the Parcel constructor. The update configs travel as a Parcel map;
     * nested beans without a Parcel form travel serialized.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(imgUrl);
        // Booleans are written as 1 or 0 and read back by comparing with zero.
        dest.writeByte(localImage ? (byte) 1 : 0);
        dest.writeByte(imageShare ? (byte) 1 : 0);
        dest.writeString(extra);
        dest.writeString(appshare);
        dest.writeString(cid);
        dest.writeString(bg);
        dest.writeString(bu);
        dest.writeString(source);
        // A null trace is written as a null string. TextUtils.isEmpty treats that as empty, so
        // readJson returns null on the other side.
        dest.writeString(trace == null ? null : trace.toString());
        // The flags are passed on so nested parcelables are written under the same conditions as
        // this bean.
        dest.writeParcelable(posterConfig, flags);
        dest.writeByte(posterEnable ? (byte) 1 : 0);
        dest.writeByte(fromPosterPanel ? (byte) 1 : 0);
        dest.writeByte(addQRCode ? (byte) 1 : 0);
        // Keys and values go through the Parcel's own map writing, paired with readHashMap in the
        // constructor.
        dest.writeMap(updateConfig);
        dest.writeParcelable(panelTextConfig, flags);
        dest.writeString(miniProgramId);
        dest.writeString(miniProgramPath);
        dest.writeInt(miniProgramType);
        // Written serialized rather than as a parcelable; it is read back with readSerializable
        // and a cast.
        dest.writeSerializable(miniProgramInfo);
        dest.writeByte(separateMiniProgram ? (byte) 1 : 0);
        dest.writeByte(withShareTicket ? (byte) 1 : 0);
        dest.writeInt(templateType);
        dest.writeString(wxTimeLineTitle);
        dest.writeString(miCarUrl);
        dest.writeByte(showMICar ? (byte) 1 : 0);
        dest.writeByte(showReport ? (byte) 1 : 0);
        dest.writeString(passwordUrl);
        dest.writeString(pwConfigBtn);
        dest.writeString(pwTemplateKey);
        dest.writeString(pwTemplateIndex);
        dest.writeSerializable(customConfig);
        dest.writeString(customConfigChannel);
        dest.writeSerializable(customConfigData);
        // bubbleMap goes as one serialized HashMap, keys and values together.
        dest.writeSerializable(bubbleMap);
        dest.writeInt(channelList);
    }
}

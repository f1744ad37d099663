package com.meituan.msi.addapter.share;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * Request body of "share". type picks the way: 0 link, 1 mini program, 2 image, 3 password,
 * 5 channels or the share screen, 6 the common dialog, 7 poster, 8 copy.
 */
@MsiSupport
public class MTShareParam {
    public int type;
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public String cid;
    public String wxTimeLineTitle;
    public String btnText;
    public JsonObject extraParameters;
    public String channel;
    public List<String> channels;
    public boolean justGeneratePassword;
    public String appId;
    public String path;
    public int shareMiniProgramType;
    public boolean withShareTicket;
    public int shareTemplate;
    public MTShareTemplateConfig shareTemplateConfig;
    public String shareSource;
    public SharePosterConfig posterConfig;
    /** The mini program's picture, read from the local image or taken of the screen. */
    public transient Bitmap localImage;
}

/*
 * Movie subclass that Gson fills from a response. It adds extra detail-page fields and answers
 * whether the trailer block and the live-comment block should show. customJsonParse unwraps the
 * "movie" member and builds a fresh instance, and the constructor's defaults survive for keys the
 * JSON lacks. setOriginFrom marks instances built from the network, and the boolean checks combine
 * parsed fields with state inherited from Movie. Each method first offers the call to PatchProxy
 * and skips its own body when a redirect is dispatched.
 */
package com.drarevel.rest.model.moviedetail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.movie.model.datarequest.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

/**
 * 判断是否是伪模块：只展示预告片的模块&只展示弹幕的模块
 */
public class MovieFake extends Movie implements CustomJsonParser<MovieFake> , OriginAware {
    public static final String DRAREVEL_EVALUATION_SCORE = "示例综合评分";
    /**
     * Passed to every PatchProxy check in this class; nothing in the class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String ceilingTrailerId;
    public String ceilingTrailerUrl;
    public String ceilingTrailerCover;
    public int orderSt;
    public int trailerStyle;
    public ShortComment shortComment;
    public String minPriceContent;
    /**
     * Only setOriginFrom with Origin.NET sets this true. Any other origin leaves it as it was, so
     * once true it stays true.
     */
    public boolean dataIsFromNet;
    public int bingeWatch;
    public int watched;
    public int bingeWatchst;
    public long videoId;
    public List<ReputationItemModel> distributions;
    public boolean hasSarftCode;
    public String updateStatus;
    public String backgroundColor;
    public String oriLang;
    public String filmAlias;

    public MovieFake() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,13526490)) {
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,13526490);
            return;
        }
        // Gson builds instances through this no-arg constructor, so these values remain whenever
        // the JSON omits the key. An explicit JSON null still overwrites them.
        updateStatus = "";
        backgroundColor = "#182037";
        oriLang = "";
        filmAlias = "";
    }

    @Override
    public MovieFake customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson,jsonElement},this,changeQuickRedirect,1264960)) {
            return (MovieFake) PatchProxy.accessDispatch(new Object[]{gson,jsonElement},this,changeQuickRedirect,1264960);
        }
        JsonElement element = jsonElement;
        element = JsonUtils.unWrap(element, "movie");
        // Deserializes into getClass() rather than MovieFake.class, so a subclass comes back as
        // its own type. The result is a new object, and this instance is left untouched.
        return gson.fromJson(element, getClass());
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        if (PatchProxy.isSupport(new Object[]{origin},this,changeQuickRedirect,11601030)) {
            PatchProxy.accessDispatch(new Object[]{origin},this,changeQuickRedirect,11601030);
            return;
        }
        // With the constant on the left, a null origin does not throw; it simply leaves the flag
        // alone.
        if (OriginAware.Origin.NET == origin) {
            dataIsFromNet = true;
        }

    }

    /**
     * 是否显示预告片模块的
     */
    public boolean isShowTrailer() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,9341055)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,9341055);
        }
        // All four conditions must hold. For example, trailerStyle 0 gives false even when both id
        // and url are set. TextUtils.isEmpty treats an empty string the same as null.
        return isAbsMovie() && trailerStyle > 0 && !TextUtils.isEmpty(ceilingTrailerId) && !TextUtils.isEmpty(ceilingTrailerUrl);
    }

    /**
     * 是否显示弹幕
     */
    public boolean isShowDanmuLayout() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,9038254)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,9038254);
        }
        // Each link of the chain is null-checked before schemaUrl is read. A missing extra block
        // or live comment therefore yields false instead of a NullPointerException.
        return isAbsMovie() && movieExtraVO != null && movieExtraVO.liveComment != null && !TextUtils.isEmpty(movieExtraVO.liveComment.schemaUrl);
    }

    /**
     * 短评内容，没有短评时返回空串
     */
    public String getScmContent() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,13207844)) {
            return (String) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,13207844);
        }
        // Returns the empty string both when shortComment is null and when its content is null or
        // empty, so callers never receive null from here.
        if (shortComment != null && !TextUtils.isEmpty(shortComment.content)) {
            return shortComment.content;
        }
        return "";
    }

    public String getGuideText() {
        // When the live comment object exists, its guideButtonContent is returned as is. The fixed
        // fallback text is used only when movieExtraVO or liveComment is null.
        if (movieExtraVO != null && movieExtraVO.liveComment != null) {
            return movieExtraVO.liveComment.guideButtonContent;
        }
        return "去告白";
    }
}

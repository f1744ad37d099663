/*
 * Fetches the intro of a celebrity recommendation board for one board type. The constructor keeps
 * the type, and getHttpUriRequest puts it into the path template under the drarevel_mmdb base and
 * attaches token headers. convertDataElement turns the response object's content and bgImg strings
 * into a BoardInfo, and nothing is cached on the device.
 */
package com.meituan.movie.model.datarequest.filmmaker;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.filmmaker.bean.BoardInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 影人推荐榜单的介绍信息
 */
public class GetRankListBoardInfo extends DrareVelRequestBase<BoardInfo> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The %s is filled with type, so type "a" gives /celebrity/recommend/a/board/info.json; a null
     * type puts the text "null" into the path.
     */
    public static final String path = "/celebrity/recommend/%s/board/info.json";
    public String type;

    public GetRankListBoardInfo(String type) {
        this.type = type;
    }

    /**
     * local returns null and store discards its argument, so this request never reads or writes a
     * cached BoardInfo.
     */
    @Override
    protected BoardInfo local() throws IOException {
        return null;
    }

    @Override
    protected void store(BoardInfo data) {

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // When a redirect is installed and PatchProxy.isSupport accepts this call, the dispatched
        // result is returned and the URL building below is skipped.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri.Builder builder = Uri.parse(
                apiProvider.get("drarevel_mmdb") + String.format(path, type)
        ).buildUpon();
        return ApiUtils.addHeaders(new HttpGet(builder.toString()), ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    protected BoardInfo convertDataElement(JsonElement json) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false)) {
            return (BoardInfo) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false);
        }
        // info stays null when the data element is not a JSON object, for example an array or a
        // JSON null, so callers can receive null.
        BoardInfo info = null;
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            info = new BoardInfo();
            // content goes to describe and bgImg to startUri; a missing key makes get return null
            // and the chained getAsString throw, and a JSON null value throws as well.
            info.setDescribe(jsonObject.get("content").getAsString());
            info.setStartUri(jsonObject.get("bgImg").getAsString());
        }
        return info;
    }
}

/*
 * Posts a reply to a comment and returns the id from the response. The constructor stores the
 * target comment id, nickname, content and refId. getHttpUriRequest sends these, with the current
 * user id and token, as form fields to /replies/comment/{id}.json under drarevel_mmdb, and
 * convertDataElement reads the id field.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CommentReplyAddRequest extends DrareVelRequestBase<Integer> {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * id goes only into the path; nick, content and refId go only into form fields.
     */
    private String nick;
    private long id;
    private String content;
    private long refId;

    public CommentReplyAddRequest(long id, String nick, String content, long refId) {
        this.id = id;
        this.nick = nick;
        this.content = content;
        this.refId = refId;
    }


    @Override
    protected Integer local() throws IOException {
        return null;
    }

    @Override
    protected void store(Integer integer) {

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // A supported patch redirect returns its own request instead of the form built below.
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }

        // The user id and token are read from accountProvider when the request is built, not when
        // this object was made, so they match the account signed in at send time.
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("nick", nick));
        list.add(new BasicNameValuePair("userId", String.valueOf(accountProvider.getUserId())));
        list.add(new BasicNameValuePair("token", accountProvider.getToken()));
        list.add(new BasicNameValuePair("content", content));
        list.add(new BasicNameValuePair("refId", String.valueOf(refId)));


        // id 42 gives /replies/comment/42.json under the drarevel_mmdb base.
        return RequestUtils.buildFormEntityRequest(apiProvider.get("drarevel_mmdb") + String.format("/replies/comment/%d.json", id), list);
    }

    @Override
    protected Integer convertDataElement(JsonElement json) {
        // Throws when the data is not an object; a missing id key makes the chained getAsInt throw
        // instead of returning null.
        JsonObject dataJson = json.getAsJsonObject();
        return dataJson.get("id").getAsInt();

    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }
}

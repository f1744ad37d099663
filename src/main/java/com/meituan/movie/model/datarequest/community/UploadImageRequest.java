/*
 * Uploads one image as a multipart POST and declares the reply a list of CommunityImage. The
 * constructor keeps a numeric target type and the raw bytes. getHttpUriRequest sends them as a
 * "targetType" text part and a "file" part named filename.jpg to the fixed /v1/image.json path
 * under the "drarevel_sns" base. Unlike the form requests, header pairs are computed from an empty
 * field list, and no local copy is kept.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.drarevel.android.common.model.CommunityImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

public class UploadImageRequest extends DrareVelRequestBase<List<CommunityImage>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int type;
    /**
     * Holds the caller's array itself; the constructor makes no copy.
     */
    public byte[] file;

    public UploadImageRequest(int type, byte[] file) {
        // Boxed arguments for PatchProxy; when a patch is reported the fields are left as 0 and
        // null.
        Object[] objArr = {type, file};

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6dda3ee7bfd5f7d1f301b1c47d8b8fe4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6dda3ee7bfd5f7d1f301b1c47d8b8fe4");
        } else {
            this.type = type;
            this.file = file;
        }
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e02af74be791075707e3b431ec8fbca2", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e02af74be791075707e3b431ec8fbca2");
        }
        HttpPost request = new HttpPost(apiProvider.get("drarevel_sns") + "/v1/image.json");
        MultipartEntity reqEntity = new MultipartEntity();
        try {
            // type is sent as its decimal text, so 2 becomes "2".
            reqEntity.addPart("targetType", new StringBody(String.valueOf(type)));
            // The part's file name is always filename.jpg, whatever format the bytes hold.
            reqEntity.addPart("file", new ByteArrayBody(file, "filename.jpg"));
            request.setEntity(reqEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The empty list keeps the multipart parts out of the header pairs; only the token and the
        // method name feed them.
        return ApiUtils.addHeaders(
                request,
                ApiUtils.getHeaderPairs(accountProvider.getToken(),
                        Collections.emptyList(), "POST"));
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    /**
     * No local data is ever reported valid, and store keeps nothing.
     */
    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public List<CommunityImage> local() throws IOException {
        return null;
    }

    @Override
    public void store(List<CommunityImage> data) {

    }
}

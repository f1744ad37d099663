/*
 * Uploads a picture with form fields as a multipart/form-data POST to a caller-supplied URL and
 * reads a JSON object reply. getHttpUriRequest builds the POST and its accept headers, then hands
 * it to picMethod. picMethod writes the name/value pairs, a JPEG part made from the bitmap, and
 * the closing delimiter into one in-memory body. convert rejects any reply whose root is not an
 * object. No local storage is used.
 */
package com.meituan.movie.model.datarequest.share;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;

public class ShareToTencentWithImageRequest extends DrareVelRequestBase<JsonObject> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap bitmap;

    /**
     * A flat name/value list: each even index holds a field name and the next odd index holds its
     * value. The length must be even, or the loop reads past the end of the array.
     */
    private String[] mParams;

    /**
     * The complete target URL, used as given, without the drarevel host or shared params.
     */
    private String mUrl;

    public ShareToTencentWithImageRequest(String url, String[] params, Bitmap bitmap) {
        this.mUrl = url;
        this.mParams = params;
        this.bitmap = bitmap;
    }

    @Override
    protected JsonObject local() throws IOException {
        return null;
    }

    @Override
    protected void store(JsonObject jsonObject) {
    }

    @Override
    public JsonObject convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[]{jsonElement}, this,
                    changeQuickRedirect, false);
        }
        // A root array or primitive raises JsonParseException instead of being returned as the
        // wrong type.
        if (jsonElement.isJsonObject()) {
            return jsonElement.getAsJsonObject();
        }
        throw new JsonParseException("Root is not JsonObject");
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        HttpUriRequest httpUriRequest = null;
        try {
            // A malformed URL is printed, and the method then returns null rather than throwing.
            httpUriRequest = new HttpPost(new URI(this.mUrl));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (httpUriRequest == null) {
            return null;
        }
        httpUriRequest.addHeader("Accept-Charset", "utf-8");
        httpUriRequest.addHeader("Accept-Encoding", "gzip");
        // The cast holds because, once the null case has returned, the request built above is an
        // HttpPost.
        picMethod((HttpEntityEnclosingRequestBase) httpUriRequest);
        return httpUriRequest;
    }

    private void picMethod(HttpEntityEnclosingRequestBase httpEntityEnclosingRequestBase) {
        // The body is written only when no supporting patch is installed; otherwise control falls
        // to the patch dispatch at the end.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{httpEntityEnclosingRequestBase}, this, changeQuickRedirect, false)) {
            // Each part delimiter written below is two dashes followed by this boundary, and the
            // final delimiter adds two more dashes after it, as multipart framing requires.
            String boundary = "---------------------------7da2137580612";
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            httpEntityEnclosingRequestBase.setHeader("Content-Type", new StringBuilder(
                    "multipart/form-data").append("; boundary=").append(boundary).toString());
            try {
                // With null params neither the fields nor the picture is written, so the body
                // holds only the closing delimiter.
                if (this.mParams != null) {
                    for (int i = 0; i < this.mParams.length; i += 2) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("-----------------------------7da2137580612\r\n");
                        sb.append("Content-Disposition:form-data; name=\"").append(this.mParams[i]).append("\"\r\n");
                        sb.append("\r\n").append(this.mParams[i + 1]).append("\r\n");
                        byteArrayOutputStream.write(sb.toString().getBytes("utf-8"));
                    }
                    byteArrayOutputStream.write("-----------------------------7da2137580612\r\n".getBytes
                            ("utf-8"));
                    byteArrayOutputStream.write("Content-Disposition:form-data; name=\"pic\"; filename=\"123456.jpg\"\r\n"
                            .getBytes("utf-8"));
                    byteArrayOutputStream.write("Content-Type:image/jpeg\r\n\r\n".getBytes("utf-8"));
                    ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
                    // The first attempt uses full quality 100.
                    this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream);
                    // Lower the JPEG quality step by step until the image fits in 150 KB
                    int incr = 90;
                    // Quality then steps down through 90, 80 and so on to 0. For example, if 100
                    // gives 400 KB, 90 gives 200 KB and 80 gives 140 KB, the loop stops after 80.
                    // If even quality 0 exceeds 150 KB, that last output is sent anyway.
                    while (imageStream.size() > 150 * 1024 && incr >= 0) {
                        imageStream.reset();
                        this.bitmap.compress(Bitmap.CompressFormat.JPEG, incr, imageStream);
                        incr -= 10;
                    }
                    byteArrayOutputStream.write(imageStream.toByteArray());
                    // The CRLF ends the picture part before the closing delimiter.
                    byteArrayOutputStream.write("\r\n".getBytes("utf-8"));
                }
                byteArrayOutputStream.write("-----------------------------7da2137580612--\r\n".getBytes("utf-8"));
                httpEntityEnclosingRequestBase.setEntity(new ByteArrayEntity(byteArrayOutputStream.toByteArray()));
                byteArrayOutputStream.close();
                return;
            } catch (IOException e) {
                // If writing fails, no entity is set, so the request carries no body.
                return;
            }
        }
        // Reached only when a supporting patch is installed; the patch then fills the request.
        PatchProxy.accessDispatchVoid(new Object[]{httpEntityEnclosingRequestBase}, this, changeQuickRedirect, false);
    }
}

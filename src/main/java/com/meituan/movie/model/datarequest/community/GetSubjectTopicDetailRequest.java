/*
 * Loads the targets of one subject topic. The reply is either a list of Post or a list of
 * TopicLink, and the type field decides which. convert() reads the type and the paging data from
 * the reply before it parses the list. Parsing depends on that order, because convertDataElement
 * picks the element class from type. Each page is cached in the SubjectTopicDetail table for
 * thirty minutes under a key made from the URL. The cached row keeps type and hasMore, so local()
 * can set type again before it parses the stored JSON.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.SubjectTopicDetail;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.bean.TopicLink;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetSubjectTopicDetailRequest extends CommunityPageRequestBase<List<Object>> {
    private static final String SUBJECT_TOPIC_DETAIL_URL = "/subject/%d/targets.json";
    /**
     * TYPE_POSTLIST (0) and TYPE_LINKLIST (1) are local codes. They differ from the server's type
     * value, in which 2 marks a link list.
     */
    public static final int TYPE_LINKLIST = 1;
    public static final int TYPE_POSTLIST = 0;
    private static final long VALIDITY = 1800000;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as a post list. It keeps whatever convert() or local() last set, so a reply without a
     * type field is parsed with the earlier type.
     */
    private int type = TYPE_POSTLIST;
    private long subjectTopicId;

    /**
     * The Long is unboxed here, so a null id throws NullPointerException when the request is
     * built.
     */
    public GetSubjectTopicDetailRequest(Long subjectTopicId) {
        this.subjectTopicId = subjectTopicId.longValue();
    }

    protected List<Object> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        SubjectTopicDetail load = ((DaoSession) this.daoSession).getSubjectTopicDetailDao().load(getKey());
        if (load == null) {
            return null;
        }
        // type must be restored before convertDataElement runs, or the stored JSON would be read
        // with the type of the last network reply. For example, link data could be parsed as Post
        // objects.
        this.type = load.getType();
        this.hasMore = load.getHasMore();
        // The cached bytes are parsed back into a JsonElement with the shared parser and go
        // through the same element conversion as a network reply.
        return convertDataElement(this.parser.parse(new String(load.getData())));
    }

    protected void store(List<Object> list) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
            return;
        }
        SubjectTopicDetail subjectTopicDetail = new SubjectTopicDetail();
        subjectTopicDetail.setKey(getKey());
        // The list holds Post or TopicLink objects and is written as one JSON array. Its element
        // class is recorded only through the type field saved next to it.
        subjectTopicDetail.setData(this.gson.toJson((Object) list).getBytes());
        subjectTopicDetail.setLastModified(Clock.currentTimeMillis());
        subjectTopicDetail.setType(this.type);
        // total is set by convert() but is not written to the row, so a page loaded from the cache
        // leaves total as it was.
        subjectTopicDetail.setHasMore(this.hasMore);
        ((DaoSession) this.daoSession).getSubjectTopicDetailDao().insertOrReplace(subjectTopicDetail);
    }

    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    /**
     * Reads type, then paging (more and total), then the data element named by dataElementName().
     * When no data element is present, any error element is passed to convertErrorElement.
     * IOException is thrown either way.
     */
    public List<Object> convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("type")) {
                // the server marks link lists with type 2, anything else is a post list
                if (asJsonObject.get("type").getAsInt() == 2) {
                    this.type = TYPE_LINKLIST;
                } else {
                    this.type = TYPE_POSTLIST;
                }
            }
            // The more and total keys are each optional. When one is missing, the earlier value of
            // that field is kept.
            if (asJsonObject.has("paging")) {
                JsonObject asJsonObject2 = asJsonObject.get("paging").getAsJsonObject();
                if (asJsonObject2.has(MORE)) {
                    this.hasMore = asJsonObject2.get(MORE).getAsBoolean();
                }
                if (asJsonObject2.has(TOTAL)) {
                    this.total = asJsonObject2.get(TOTAL).getAsInt();
                }
            }
            String dataElementName = dataElementName();
            if (asJsonObject.has(dataElementName)) {
                return convertDataElement(asJsonObject.get(dataElementName));
            }
            if (asJsonObject.has("error")) {
                convertErrorElement(asJsonObject.get("error"));
            }
            // This is reached when the data element is missing, whether or not an error element
            // was present.
            throw new IOException("Fail to get data");
        }
        throw new JsonParseException("Root is not JsonObject");
    }

    /**
     * type 0 parses the element as List<Post>, and any other value parses it as List<TopicLink>.
     * Each call creates a new TypeToken subclass to carry the generic list type to Gson.
     */
    protected List<Object> convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        List<Object> list;
        if (this.type == 0) {
            list = (List) this.gson.fromJson(jsonElement, new TypeToken<List<Post>>() {
            }.getType());
        } else {
            list = (List) this.gson.fromJson(jsonElement, new TypeToken<List<TopicLink>>() {
            }.getType());
        }
        return list;
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        SubjectTopicDetail load = ((DaoSession) this.daoSession).getSubjectTopicDetailDao().load(getKey());
        // A row counts only if it exists and was written less than 30 minutes ago. For example, a
        // row written 10 minutes ago is used and one written 31 minutes ago is not.
        return load == null ? false : Clock.currentTimeMillis() - load.getLastModified() < VALIDITY;
    }

    private String getKey() {
        // local(), store() and isLocalValid() all use this key. All three therefore refer to the
        // same row for the current subject id, start and limit.
        return ApiUtils.makeKey(getFullUrl());
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // For subject 9, start 0 and limit 10 the URL is the base host plus
        // /subject/9/targets.json?offset=0&limit=10.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_sns") + String.format(SUBJECT_TOPIC_DETAIL_URL, new Object[]{Long.valueOf(this.subjectTopicId)})).buildUpon();
        buildUpon.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return buildUpon.toString();
    }
}

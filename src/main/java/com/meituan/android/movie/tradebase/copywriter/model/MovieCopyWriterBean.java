/*
 * Deserializes a versioned key-to-text map from a JSON response and looks texts up by key. The
 * nested type adapter reads the bean out of the response's "data" object, and getCopyWriterRes
 * reads from the map that this produces. Several methods begin with a PatchProxy.isSupport check
 * on changeQuickRedirect; when it reports support, the method returns PatchProxy.accessDispatch's
 * result and skips its own body.
 */
package com.meituan.android.movie.tradebase.copywriter.model;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.meituan.android.movie.tradebase.DataJsonAdapter;
import com.meituan.android.movie.tradebase.util.MapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

@Keep
public class MovieCopyWriterBean implements Serializable {
    /**
     * Read by the PatchProxy guards in this class; each guard passes its own method index (5489 to
     * 5491) with the argument values and types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int versionId;
    /**
     * Filled by Gson from the "texts" member and may be null or empty; getCopyWriterRes handles
     * both by returning null.
     */
    public Map<String, String> texts;

    /**
     * Returns null when MapUtils.isEmpty reports the map empty and null for an absent key;
     * otherwise returns the stored value, which can itself be null. With texts {"k":"Buy"}, "k"
     * gives "Buy" and "x" gives null.
     */
    public String getCopyWriterRes(String key) {
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 5489, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 5489, new Class[]{String.class}, String.class) : MapUtils.isEmpty(this.texts) ? null : this.texts.containsKey(key) ? this.texts.get(key) : null;
    }

    /**
     * deserialize and serialize only forward to private helpers. The cast in serialize throws
     * ClassCastException for a src that is not a MovieCopyWriterBean.
     */
    public static class MovieCopyWriterBeanTypeAdapter extends DataJsonAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return this.deserializeBean(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return this.serializeBean((MovieCopyWriterBean) src, typeOfSrc, context);
        }

        // The bean is wrapped in a "data" object of the response.
        private MovieCopyWriterBean deserializeBean(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // gson is inherited from DataJsonAdapter. getAsJsonObject throws IllegalStateException
            // when the element is not an object. A missing "data" member yields a null element,
            // and Gson returns null for it. For example,
            // {"data":{"versionId":3,"texts":{"k":"v"}}} becomes a bean with versionId 3 and one
            // text.
            return PatchProxy.isSupport(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 5490, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, MovieCopyWriterBean.class) ? (MovieCopyWriterBean) PatchProxy.accessDispatch(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 5490, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, MovieCopyWriterBean.class) : gson.fromJson(json.getAsJsonObject().getAsJsonObject("data"), MovieCopyWriterBean.class);
        }

        private JsonElement serializeBean(MovieCopyWriterBean src, Type typeOfSrc, JsonSerializationContext context) {
            // Serialization is handed to DataJsonAdapter.serialize with the same arguments;
            // nothing here adds a "data" wrapper.
            return PatchProxy.isSupport(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 5491, new Class[]{MovieCopyWriterBean.class, Type.class, JsonSerializationContext.class}, JsonElement.class) ? (JsonElement) PatchProxy.accessDispatch(new Object[]{src, typeOfSrc, context}, this, changeQuickRedirect, false, 5491, new Class[]{MovieCopyWriterBean.class, Type.class, JsonSerializationContext.class}, JsonElement.class) : super.serialize(src, typeOfSrc, context);
        }
    }
}

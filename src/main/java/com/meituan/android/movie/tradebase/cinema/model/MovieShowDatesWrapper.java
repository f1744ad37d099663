/*
 * Gson model that wraps the list of movie show dates, plus a nested adapter that reads and writes
 * that list nested inside a "data" object. Deserializing expects {"data":{"dates":[...]}}, and
 * serializing produces the same shape, so one can read what the other writes. Before running its
 * own body, each adapter method asks PatchProxy.isSupport; when that is true, the result of
 * PatchProxy.accessDispatch is returned instead.
 */
package com.meituan.android.movie.tradebase.cinema.model;

import androidx.annotation.Keep;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

@Keep
public final class MovieShowDatesWrapper implements Serializable {
    /**
     * Static field passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson's reflection path names this field "dates" at the top level; the adapter below writes
     * the same name but nests it under "data".
     */
    @SerializedName("dates")
    private final List<MovieShowDate> movieShowDates;

    /**
     * Private, so instances come from the nested adapter's deserialize.
     */
    private MovieShowDatesWrapper(List<MovieShowDate> list) {
        this.movieShowDates = list;
    }

    /**
     * Implements the raw Gson interfaces, so serialize and deserialize take Object and cast it
     * themselves.
     */
    public static class MovieShowDatesTypeAdapter implements JsonDeserializer, JsonSerializer {
        public static ChangeQuickRedirect changeQuickRedirect;

        private MovieShowDatesWrapper deserializeWrapper(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            if (PatchProxy.isSupport(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 4979, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, MovieShowDatesWrapper.class)) {
                return (MovieShowDatesWrapper) PatchProxy.accessDispatch(new Object[]{jsonElement, type, jsonDeserializationContext}, this, changeQuickRedirect, false, 4979, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, MovieShowDatesWrapper.class);
            }
            // A missing "data" or "dates" key makes get return null, so the next call throws a
            // NullPointerException; the TypeToken keeps the element type, so each array item
            // becomes a MovieShowDate.
            return new MovieShowDatesWrapper((List) jsonDeserializationContext.deserialize(jsonElement.getAsJsonObject().get("data").getAsJsonObject().get("dates").getAsJsonArray(), new TypeToken<List<MovieShowDate>>() {
            }.getType()));
        }

        private JsonElement serializeWrapper(MovieShowDatesWrapper movieShowDatesWrapper, Type type, JsonSerializationContext jsonSerializationContext) {
            if (PatchProxy.isSupport(new Object[]{movieShowDatesWrapper, type, jsonSerializationContext}, this, changeQuickRedirect, false, 4980, new Class[]{MovieShowDatesWrapper.class, Type.class, JsonSerializationContext.class}, JsonElement.class)) {
                return (JsonElement) PatchProxy.accessDispatch(new Object[]{movieShowDatesWrapper, type, jsonSerializationContext}, this, changeQuickRedirect, false, 4980, new Class[]{MovieShowDatesWrapper.class, Type.class, JsonSerializationContext.class}, JsonElement.class);
            }
            JsonObject jsonObject = new JsonObject();
            // A null list is serialized by Gson as JSON null under "dates".
            jsonObject.add("dates", jsonSerializationContext.serialize(movieShowDatesWrapper.getMovieShowDates()));
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.add("data", jsonObject);
            return jsonObject2;
        }

        @Override
        public JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
            // Throws ClassCastException if obj is not a MovieShowDatesWrapper.
            return serializeWrapper((MovieShowDatesWrapper) obj, type, jsonSerializationContext);
        }

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return deserializeWrapper(jsonElement, type, jsonDeserializationContext);
        }
    }

    public final List<MovieShowDate> getMovieShowDates() {
        return this.movieShowDates;
    }
}

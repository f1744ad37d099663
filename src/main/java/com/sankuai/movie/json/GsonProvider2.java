/*
 * Builds and hands out one shared Gson with custom adapters for ObjectStr, NoticeMessageSender,
 * MovieIntegratedResult, ActorInfo and MovieBoard, plus one shared JsonParser. The Gson lives in
 * the static field gson. getGson and getGsonInstance build it lazily through initGson when it is
 * null. Creating the singleton through InstanceHolder also runs initGson. getInstance, getGson,
 * initGson and getGsonInstance first ask PatchProxy whether to dispatch; only when it declines do
 * they run their own body.
 */
package com.sankuai.movie.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.meituan.movie.model.MovieBoardTypeAdapter;
import com.meituan.movie.model.ObjectStr;
import com.meituan.movie.model.ObjectStrTypeAdapter;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.MovieBoard;
import com.meituan.movie.model.dao.NoticeMessageSender;
import com.meituan.movie.model.datarequest.community.notice.deserializer.NoticeMessageSenderDeserializer;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResult;
import com.meituan.movie.model.datarequest.movie.bean.MovieIntegratedResultDeserializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.movie.search.model.ActorInfoDeserializer;

public final class GsonProvider2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Plain static field with no locking. Two threads that both see null can each run initGson,
     * and the last assignment wins; every build registers the same adapters.
     */
    public static Gson gson;
    /**
     * Created when the class loads. getJsonParser returns this same object to every caller.
     */
    public static JsonParser jsonParser = new JsonParser();

    public static GsonProvider2 getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3739399)) {
            return (GsonProvider2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3739399);
        } else {
            // InstanceHolder is only initialized on the first call here, so the singleton and its
            // initGson run happen then, and class initialization yields exactly one instance.
            return InstanceHolder.getInstance();
        }
    }

    public static Gson getGson() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3499404)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3499404);
        } else {
            if (gson == null) {
                initGson();
            }
            return gson;
        }
    }

    private GsonProvider2() {
        // The constructor rebuilds gson unconditionally, replacing any Gson that getGson created
        // earlier.
        initGson();
    }

    private static void initGson() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 494635)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 494635);
        } else {
            // Only these five types go through custom adapters; everything else uses Gson's
            // default reflective mapping. A change here affects every caller of getGson and
            // getGsonInstance.
            gson = new GsonBuilder()
                    .registerTypeAdapter(ObjectStr.class, new ObjectStrTypeAdapter())
                    .registerTypeAdapter(NoticeMessageSender.class, new NoticeMessageSenderDeserializer())
                    .registerTypeAdapter(MovieIntegratedResult.class, new MovieIntegratedResultDeserializer())
                    .registerTypeAdapter(ActorInfo.class, new ActorInfoDeserializer())
                    .registerTypeAdapter(MovieBoard.class,new MovieBoardTypeAdapter())
                    .create();
        }
    }

    public static JsonParser getJsonParser() {
        return jsonParser;
    }

    /**
     * Instance-side accessor for the same static gson that getGson returns, built lazily in the
     * same way.
     */
    public final Gson getGsonInstance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6008285)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6008285);
        } else {
            if (gson == null) {
                initGson();
            }
            return GsonProvider2.gson;
        }
    }


    /**
     * Holder class whose static initializer creates the single GsonProvider2 on first access.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final GsonProvider2 INSTANCE = new GsonProvider2();

        public static GsonProvider2 getInstance() {
            return INSTANCE;
        }
    }
}

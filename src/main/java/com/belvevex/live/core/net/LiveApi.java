package com.belvevex.live.core.net;

import android.os.Handler;
import android.os.Looper;

import com.belvevex.live.core.event.RequestEvent;
import com.belvevex.live.common.event.EventBusHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.network.CallFactoryProvider;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * The live server: one Retrofit over the app's call factory (so the app's host mappings apply),
 * and the way its answers reach the screens: each request ends in an event on the live bus.
 * The server answers {"success": true, "data": ...}, or success false with a code and message.
 * Events are posted on the main thread, as the screens read them.
 */
public final class LiveApi {

    public static final String HOST = "https://live.company.example/";
    static final int POST_RETRIES = 40;
    static final long POST_RETRY_MS = 50;

    private static volatile Retrofit retrofit;

    private LiveApi() {
    }

    public static <T> T create(Class<T> service) {
        if (retrofit == null) {
            synchronized (LiveApi.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder().callFactory(CallFactoryProvider.createCallFactory(null))
                            .addConverterFactory(GsonConverterFactory.create()).baseUrl(HOST).build();
                }
            }
        }
        return retrofit.create(service);
    }

    /** Reads the data of an answer into an event. */
    public interface Reader<E extends RequestEvent> {
        void read(JsonElement data, E event);
    }

    /**
     * Runs the call and posts the event: filled by the reader on success, else carrying the
     * server's code and message, or {@link RequestEvent#CODE_NETWORK} when no answer came.
     */
    public static <E extends RequestEvent> void enqueue(Call<JsonObject> call, final E event, final Reader<E> reader) {
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (!response.isSuccessful() || body == null) {
                    event.fail(response.code(), response.message());
                } else if (body.has("success") && body.get("success").getAsBoolean()) {
                    try {
                        reader.read(body.get("data"), event);
                        event.succeed();
                    } catch (RuntimeException e) {
                        event.fail(response.code(), String.valueOf(e.getMessage()));
                    }
                } else {
                    event.fail(body.has("code") ? body.get("code").getAsInt() : response.code(),
                            body.has("message") ? body.get("message").getAsString() : null);
                }
                post(event);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                event.fail(RequestEvent.CODE_NETWORK, String.valueOf(t.getMessage()));
                post(event);
            }
        });
    }

    private static void post(Object event) {
        post(event, 0);
    }

    /**
     * A page listens from when it is attached, which may come after a fast answer to a request it
     * made while being built: an event that nobody listens to yet is posted again a little later,
     * for up to {@link #POST_RETRIES} times {@link #POST_RETRY_MS} ms, then posted as it is.
     */
    private static void post(final Object event, final int tries) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tries < POST_RETRIES && !EventBus.getDefault().hasSubscriberForEvent(event.getClass())) {
                    post(event, tries + 1);
                    return;
                }
                EventBusHelper.getInstance().post(event);
            }
        }, tries == 0 ? 0 : POST_RETRY_MS);
    }
}

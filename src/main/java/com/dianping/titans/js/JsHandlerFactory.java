package com.dianping.titans.js;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.jshandler.JsHandler;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the bridge's handlers by method name and sends published messages to the pages that
 * subscribed to them.
 */
public final class JsHandlerFactory {
    private static final Map<String, Class<? extends JsHandler>> HANDLERS = new HashMap<>();
    private static final Map<String, String> SIGNATURES = new HashMap<>();
    private static final CopyOnWriteArrayList<JsHost> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    private JsHandlerFactory() {
    }

    /** Registers the handler class that serves method; sign is the signature it requires. */
    public static synchronized void registerJsHandler(String method, String sign, Class<? extends JsHandler> handler) {
        HANDLERS.put(method, handler);
        SIGNATURES.put(method, sign);
    }

    /** Registers the handler class that serves method, with no signature required. */
    public static synchronized void registerJsHandler(String method, Class<? extends JsHandler> handler) {
        HANDLERS.put(method, handler);
        SIGNATURES.remove(method);
    }

    /**
     * A new handler for the bean's method, or null when none is registered or it can't be made. A
     * method registered here wins; else the service table's handler of that method name.
     */
    public static JsHandler createJsHandler(JsHost host, JsBean bean) {
        Class<? extends JsHandler> type;
        synchronized (JsHandlerFactory.class) {
            type = HANDLERS.get(bean.method);
        }
        if (type == null) {
            List<BaseJsHandler> registered = bean.method == null || bean.method.isEmpty()
                    ? null : ServiceMetaLoader.loadServices(BaseJsHandler.class, bean.method);
            if (registered == null || registered.isEmpty()) {
                return null;
            }
            JsHandler handler = registered.get(0);
            handler.setJsHost(host);
            handler.setJsBean(bean);
            return handler;
        }
        try {
            JsHandler handler = type.newInstance();
            handler.setJsHost(host);
            handler.setJsBean(bean);
            return handler;
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized String getSignature(String method) {
        return SIGNATURES.get(method);
    }

    public static void subscribe(JsHost host) {
        SUBSCRIBERS.addIfAbsent(host);
    }

    public static void unsubscribe(JsHost host) {
        SUBSCRIBERS.remove(host);
    }

    /** Sends the message to every subscribed page as a "publish" event whose data is the message. */
    public static void publish(JSONObject message) {
        String js = "javascript:(function(){var e=document.createEvent('Events');e.initEvent('publish',false,false);"
                + "e.data=" + message.toString() + ";document.dispatchEvent(e);})()";
        for (JsHost host : SUBSCRIBERS) {
            host.loadJs(js);
        }
    }
}

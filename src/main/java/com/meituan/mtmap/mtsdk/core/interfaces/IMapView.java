/*
 * Declares what a map view host provides: lifecycle callbacks, access to the native map, the
 * renderer and IMap, view size and readiness queries, a String blocking queue, sending an Android
 * Message, and posting Runnables to the main thread or GL threads. Only signatures are declared,
 * and no call order is fixed here.
 */
package com.meituan.mtmap.mtsdk.core.interfaces;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;

import com.meituan.mtmap.mtsdk.api.MapView;
import com.meituan.mtmap.mtsdk.core.egl.MapRender;
import com.meituan.mtmap.mtsdk.core.utils.MainThreadResult;
import com.meituan.mtmap.rendersdk.NativeMap;

import java.util.concurrent.BlockingQueue;

public interface IMapView {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onSaveInstanceState(Bundle bundle);

    void onCreate(Bundle savedInstanceState);

    void onLowMemory();

    NativeMap getNativeMap();

    MapRender getMapRender();

    IMap getMap();

    Context getContext();

    boolean isDestroyed();

    void setDidOnDetachedFromWindow(boolean b);

    void setZoomMode(MapView.ZoomMode state);

    int getHeight();

    int getWidth();

    ViewGroup getViewGroup();

    boolean isMapViewSizeReady();

    void putToBlockingQueue(String s);

    BlockingQueue<String> getBlockingQueue();

    void sendMessage(Message message);

    /**
     * Takes a MainThreadResult<String> alongside the Runnable and returns a boolean; the interface
     * leaves the meaning of both to implementations.
     */
    boolean postToMainThread(MainThreadResult<String> mainThreadResult, Runnable runnable);

    void postGLThread(Runnable runnable);

    void postMyGLThread(Runnable runnable);
}

/*
 * Forwards screen-on, screen-off and user-present broadcasts to ScreenStateListener callbacks kept
 * in a static list shared by all instances. Callers add or remove listeners through the
 * synchronized static methods, and call register with a Context to subscribe this receiver. Each
 * matching broadcast then walks the list and invokes the one callback that matches its action.
 */
package com.belvevex.live.medialibrary.mic.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.belvevex.live.common.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Description:
 * <p>屏幕状态广播</p>
 * <p>方便屏幕状态的监听</p>
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * 屏幕状态监听列表
     */
    private static final ArrayList<ScreenStateListener> listeners;

    /**
     * 广播接收处理的事件类型
     */
    private String action = null;

    /**
     * 静态块加载监听列表
     */
    static {
        listeners = new ArrayList<>();
    }

    /**
     * 可添加屏幕状态监听器
     */
    public static synchronized void addListener(ScreenStateListener listener) {
        // A listener that equals one already present is not added a second time.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除屏幕监听器
     */
    public static synchronized void removeListener(ScreenStateListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("ScreenStateReceiver", "onReceive()========");
        // 添加可用性校验
        if (listeners == null) {
            return;
        }
        // One iterator serves whichever branch runs, so each listener is called at most once per
        // broadcast.
        Iterator<ScreenStateListener> listenerIt = listeners.iterator();
        if (listenerIt == null) {
            return;
        }
        // Stored in an instance field, so after onReceive returns it still holds the last action
        // this receiver saw.
        action = intent.getAction();
        Logger.log("ScreenStateReceiver", "onReceive()========"+",action:"+action);
        // Only these three actions reach listeners; any other action, ACTION_USER_UNLOCKED among
        // them, ends after the log line above.
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            while (listenerIt.hasNext()) {
                listenerIt.next().onScreenOn();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            while (listenerIt.hasNext()) {
                listenerIt.next().onScreenOff();
            }
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            while (listenerIt.hasNext()) {
                listenerIt.next().onUserPresent();
            }
        }
    }

    /**
     * Subscribes this instance for four actions; deliveries continue until it is unregistered
     * through the same Context.
     */
    public void register(final Context context) {
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_USER_UNLOCKED);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, screenStateFilter);
    }

    /**
     * 屏幕状态监听接口定义
     */
    public interface ScreenStateListener {

        /**
         * Called on each listener in list order when ACTION_SCREEN_ON arrives.
         */
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();

    }

}

/*
 * Singleton that drives device search, connection and playback across its cast implementations and
 * passes their events on to app listeners. Each cast reports through innerListener, which packs
 * the event into a Message. The handler replays it on the main looper, where the dispatch methods
 * update connectCast, waitForConnectDevice and searchResult before notifying the registered
 * SearchListener and ControlListener lists. Control calls such as startPlay, pause and
 * seekToPosition go straight to the connected cast and do nothing while none is connected. init
 * must run before getInstance, and setConfig only takes effect if called before the first
 * getInstance.
 */
package com.drarevel.android.cast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class CastManager {

    /**
     * Preferences key under which saveConnectDeviceKey stores lastConnectDeviceKey and
     * getLastConnectDeviceKey reads it back.
     */
    public static final String LAST_CONNECT_DEVICE_KEY = "last_connect_device_key";

    /**
     * Message codes the handler switches on; each innerListener callback sends one of these, while
     * MSG_WHAT_SEARCH_STOP is only sent as a delayed message that ends a search.
     */
    public static final int MSG_WHAT_DEVICE = 1;
    public static final int MSG_WHAT_CONNECT = 2;
    public static final int MSG_WHAT_DISCONNECT = 3;
    public static final int MSG_WHAT_PLAY = 4;
    public static final int MSG_WHAT_PROGRESS = 5;
    public static final int MSG_WHAT_SEARCH_STATE = 6;
    public static final int MSG_WHAT_SEARCH_STOP = 10;
    public static final int MSG_WHAT_ERROR = 11;


    /**
     * Set by init to the application context; getInstance refuses to build the singleton while it
     * is still null.
     */
    public static Context context;
    public static CastManager instance;

    public CastMediaInfo mediaInfo;
    public ICast connectCast;
    /**
     * Device passed to connect, held until its cast reports a connection, which makes its key
     * lastConnectDeviceKey, or a disconnection, which clears it.
     */
    public DeviceInfo waitForConnectDevice;
    public String lastConnectDeviceKey;
    public CastConfig mConfig;


    public List<SearchListener> deviceListeners = new ArrayList<>();
    public List<ControlListener> controlListeners = new ArrayList<>();
    /**
     * Cast implementations that every Action is applied to, in list order; the constructor adds a
     * single ClingCastImpl.
     */
    public List<ICast> casts;

    /**
     * Milliseconds a search runs before the delayed stop message fires; 10_000 gives 10 seconds.
     */
    public int searchDurationMills = 10_000;


    public Action searchAction;
    public Action stopSearchAction;

    public static CastConfig initConfig;
    /**
     * Set by stopPlay and disConnect so the next stopped play state is reported as user-initiated;
     * dispatchPlayState clears it again.
     */
    public boolean stopByUser = false;
    /**
     * Latest device list of each cast, keyed by the castIndex the cast reports; each report
     * replaces only that cast's entry.
     */
    public SparseArray<List<DeviceInfo>> searchResult = new SparseArray<>(2);


    /**
     * Turns every cast callback into a Message for the main-looper handler, so state changes and
     * listener dispatch run on the main thread whichever thread the cast calls from.
     */
    public CastListener innerListener = new CastListener() {
        @Override
        public void onConnect(ICast cast) {
            Message message = Message.obtain();
            message.what = MSG_WHAT_CONNECT;
            message.obj = cast;
            handler.sendMessage(message);
        }

        @Override
        public void onDisconnect(ICast cast) {
            Message message = Message.obtain();
            message.what = MSG_WHAT_DISCONNECT;
            message.obj = cast;
            handler.sendMessage(message);
        }

        @Override
        public void onSearchStateChanged(boolean isSearching) {
            Message message = Message.obtain();
            message.what = MSG_WHAT_SEARCH_STATE;
            message.obj = isSearching;
            handler.sendMessage(message);
            // Starting a search schedules its automatic stop after searchDurationMills; a stop
            // report cancels the pending message so a later search gets a fresh timer.
            if (isSearching) {
                handler.sendEmptyMessageDelayed(MSG_WHAT_SEARCH_STOP, searchDurationMills);
            } else {
                handler.removeMessages(MSG_WHAT_SEARCH_STOP);
            }

        }

        @Override
        public void onDeviceChanged(List<DeviceInfo> list, int event, int castIndex) {
            Message message = Message.obtain();
            message.what = MSG_WHAT_DEVICE;
            message.obj = list;
            message.arg1 = event;
            message.arg2 = castIndex;
            handler.sendMessage(message);
        }

        @Override
        public void onError(int error, Bundle extra) {
            Message message = Message.obtain();
            message.what = MSG_WHAT_ERROR;
            message.arg1 = error;
            message.obj = extra;
            handler.sendMessage(message);
        }

        @Override
        public void onPositionUpdate(long position, long length) {
            Message message = Message.obtain();
            message.what = MSG_WHAT_PROGRESS;
            // Both values are narrowed to int to fit the message's arg fields, so values outside
            // int range do not keep their value.
            message.arg1 = (int) position;
            message.arg2 = (int) length;
            handler.sendMessage(message);
        }

        @Override
        public void onPlayStateChanged(int playState) {
            Message message = Message.obtain();
            message.what = MSG_WHAT_PLAY;
            message.arg1 = playState;
            handler.sendMessage(message);
        }
    };

    /**
     * Runs on the main looper and routes each message code to its dispatch method; codes not
     * listed are ignored, and returning true marks the message handled.
     */
    public Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_WHAT_DISCONNECT: {
                    dispatchDisconnect((ICast) message.obj);
                    break;
                }
                case MSG_WHAT_CONNECT: {
                    dispatchConnect((ICast) message.obj);
                    break;
                }
                case MSG_WHAT_SEARCH_STATE: {
                    dispatchSearchEvent((boolean) message.obj);
                    break;
                }
                case MSG_WHAT_DEVICE: {
                    dispatchDeviceChanged((List<DeviceInfo>) message.obj, message.arg1, message.arg2);
                    break;
                }
                case MSG_WHAT_PROGRESS: {
                    dispatchProgress(message.arg1, message.arg2);
                    break;
                }
                case MSG_WHAT_PLAY: {
                    dispatchPlayState(message.arg1);
                    break;
                }
                case MSG_WHAT_SEARCH_STOP: {
                    // The timer set in onSearchStateChanged has expired, so search is stopped on
                    // every cast.
                    stopSearchDevices();
                    break;
                }
                case MSG_WHAT_ERROR: {
                    dispatchError(message.arg1, (Bundle) message.obj);
                    break;
                }
            }
            return true;
        }
    };

    /**
     * Created during field initialisation with the main looper, so it exists before the
     * constructor hooks innerListener into the casts.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), callback);

    private void dispatchError(int error, Bundle extra) {
        for (ControlListener controlListener : controlListeners) {
            controlListener.onError(error, extra);
        }
    }

    private void dispatchPlayState(int playState) {
        boolean stop = false;
        // 5: playback stopped
        if (playState == 5) {
            // The flag is consumed: only the first stopped state after stopPlay or disConnect gets
            // stop true. For example, stopPlay followed by two state-5 reports delivers true, then
            // false.
            stop = stopByUser;
            stopByUser = false;
        }
        for (ControlListener controlListener : controlListeners) {
            controlListener.onPlayStateChanged(playState, stop);
        }
    }

    private void dispatchProgress(int arg1, int arg2) {
        for (ControlListener controlListener : controlListeners) {
            controlListener.onProgressUpdate(arg1, arg2);
        }
    }

    private void dispatchDeviceChanged(List<DeviceInfo> devices, int event, int castIndex) {
        // Example: cast 0 has reported [A, B] and cast 1 now reports [C]; the merged list rebuilt
        // below is [A, B, C], in ascending key order, with null lists skipped.
        searchResult.put(castIndex, devices);

        List<DeviceInfo> info = new ArrayList<>();
        for (int i = 0; i < searchResult.size(); i++) {
            int key = searchResult.keyAt(i);
            List<DeviceInfo> deviceInfos = searchResult.get(key);
            if(deviceInfos!=null){
                info.addAll(deviceInfos);
            }
        }

        for (SearchListener deviceListener : deviceListeners) {
            // Listeners always get the merged list of all casts together with the fixed index 3,
            // not the reporting cast's index.
            deviceListener.onDeviceChanged(info, event, 3);
        }
    }

    private void dispatchConnect(ICast cast) {
        connectCast = cast;
        // The remembered key only changes when the connection follows a connect call; otherwise
        // the previous key stays and is saved again.
        if (waitForConnectDevice != null) {
            lastConnectDeviceKey = waitForConnectDevice.key;
            waitForConnectDevice = null;
        }
        for (ControlListener controlListener : controlListeners) {
            controlListener.onConnect();
        }
        saveConnectDeviceKey();
    }

    private void dispatchDisconnect(ICast cast) {
        // Disconnects from a cast that is neither the connected one nor the cast of the device
        // still waiting to connect are ignored, so they leave the current state untouched.
        if (cast != connectCast) {
            if (waitForConnectDevice == null || cast != waitForConnectDevice.cast) {
                return;
            }
        }
        connectCast = null;
        waitForConnectDevice = null;
        for (ControlListener controlListener : controlListeners) {
            controlListener.onDisconnect();
        }
    }

    private void dispatchSearchEvent(boolean isSearching) {
        for (SearchListener deviceListener : deviceListeners) {
            deviceListener.onSearchStateChanged(isSearching);
        }
    }


    /**
     * Joins the cast's device key and index with a dot, e.g. ("abc", 1) gives "abc.1".
     */
    public static String generateDeviceKey(String castDeviceKey, int index) {
        return String.format("%s.%s", castDeviceKey, index);
    }


    /**
     * Lazily creates the singleton from the context stored by init; it throws
     * IllegalStateException if init has not run.
     */
    public static CastManager getInstance() {
        if (instance == null) {
            if (context == null) {
                throw new IllegalStateException("未初始化");
            }
            instance = new CastManager(context);
        }
        return instance;
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * Takes the config given to setConfig before this instance was built, falling back to
     * CastConfigImpl. It then initialises each cast with that config and sets innerListener on it,
     * so casts report only through the handler.
     */
    public CastManager(Context context) {
        mConfig = initConfig;
        if (mConfig == null) {
            mConfig = new CastConfigImpl(context);
        }
        casts = new ArrayList<>(2);
        casts.add(new ClingCastImpl());
        // The Action uses the constructor's context argument, which getInstance supplies from the
        // application context stored by init.
        invokeAction(new Action() {
            @Override
            public void onAction(ICast cast) {
                cast.init(context, mConfig);
                cast.setCastListener(innerListener);
            }
        });
    }

    private void invokeAction(Action action) {
        for (ICast c : casts) {
            action.onAction(c);
        }
    }

    private void saveConnectDeviceKey() {
        // Without a preferences store nothing is saved; an empty key leaves the stored value
        // unchanged, while apply still writes the edit asynchronously.
        SharedPreferences preferences = mConfig.getSharePreference();
        if (preferences != null) {
            SharedPreferences.Editor edit = preferences.edit();
            if (!TextUtils.isEmpty(lastConnectDeviceKey)) {
                edit.putString(LAST_CONNECT_DEVICE_KEY, lastConnectDeviceKey);
            }
            edit.apply();
        }
    }

    public static void setConfig(CastConfig config) {
        initConfig = config;
    }

    public CastMediaInfo getCastMediaInfo() {
        return mediaInfo;
    }

    public ICast getConnectCast() {
        return connectCast;
    }

    /**
     * Falls back to the stored key only when the in-memory one is null or empty; it can still
     * return null if nothing was saved or no store exists.
     */
    public String getLastConnectDeviceKey() {
        if (TextUtils.isEmpty(lastConnectDeviceKey)) {
            SharedPreferences preferences = mConfig.getSharePreference();
            if (preferences != null) {
                lastConnectDeviceKey = preferences.getString(LAST_CONNECT_DEVICE_KEY, null);
            }
        }
        return lastConnectDeviceKey;
    }

    public boolean isCasting() {
        if (connectCast != null) {
            int playState = connectCast.getPlayState();
            // True only for play states 2, 3 or 4 as reported by the connected cast; any other
            // state, or no connection, counts as not casting.
            return playState == 2 || playState == 4 || playState == 3;
        }
        return false;
    }

    public boolean isConnected() {
        return connectCast != null;
    }


    public void connect(DeviceInfo device) {
        // Recorded before device.connect() so the device is already known when its connect or
        // disconnect callback is dispatched.
        waitForConnectDevice = device;
        device.connect();
    }

    public void disConnect() {
        mediaInfo = null;
        if (connectCast != null) {
            // A stop is only marked as user-initiated when a cast is connected; mediaInfo is
            // cleared either way.
            stopByUser = true;
            connectCast.disConnect();
        }
    }

    public void pause() {
        if (connectCast != null) {
            connectCast.pause();
        }
    }

    public void registerControlListener(ControlListener controlListener) {
        controlListeners.add(controlListener);
    }

    public void registerDeviceListener(SearchListener deviceListener) {
        deviceListeners.add(deviceListener);
    }

    public void resume() {
        if (connectCast != null) {
            connectCast.resume();
        }
    }

    /**
     * Toggles based on the cast's own isPlaying answer rather than on any state kept here.
     */
    public void resumeOrPause() {
        if (connectCast == null) {
            return;
        }
        if (connectCast.isPlaying()) {
            pause();
        } else {
            resume();
        }
    }

    public void seekToPosition(int i) {
        if (connectCast != null) {
            connectCast.seekToPosition(i);
        }
    }

    /**
     * With no connected cast this does nothing and keeps the old mediaInfo; otherwise mediaInfo
     * must be non-null, since its url and mediaType are read.
     */
    public void startPlay(CastMediaInfo mediaInfo) {
        if (connectCast != null) {
            this.mediaInfo = mediaInfo;
            connectCast.startPlay(mediaInfo.url, mediaInfo.mediaType);
        }
    }

    public void startSearchDevices() {
        // The Action is created once and reused for later searches.
        if (searchAction == null) {
            searchAction = new Action() {
                @Override
                public void onAction(ICast cast) {
                    cast.startSearch();
                }
            };
        }
        invokeAction(searchAction);
    }

    public void stopPlay() {
        mediaInfo = null;
        // Set even with no connected cast, so a stopped state reported later is still marked
        // user-initiated.
        stopByUser = true;
        if (connectCast != null) {
            connectCast.stopPlay();
        }
    }

    public void stopSearchDevices() {
        if (stopSearchAction == null) {
            stopSearchAction = new Action() {
                @Override
                public void onAction(ICast cast) {
                    cast.stopSearch();
                }
            };
        }
        // Drops device updates still queued so none reach listeners after the stop.
        handler.removeMessages(MSG_WHAT_DEVICE);
        invokeAction(stopSearchAction);
    }

    public void unRegisterControlListener(ControlListener controlListener) {
        controlListeners.remove(controlListener);
    }

    public void unRegisterDeviceListener(SearchListener deviceListener) {
        deviceListeners.remove(deviceListener);
    }

    public void volumePlus() {
    }

    public void volumeSub() {
    }

    /**
     * Operation applied by invokeAction to each cast in casts.
     */
    public interface Action {
        void onAction(ICast cast);
    }

}

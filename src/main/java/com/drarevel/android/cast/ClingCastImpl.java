/*
 * Adapts a UPnP manager singleton to the ICast contract as the TYPE_CLING backend, working with
 * Cling Device objects. Commands such as connect, play, pause and seek are forwarded to
 * UPnPManager.getInstance(). Manager callbacks arriving through UPnPListener are turned into
 * CastListener events. init registers this object as the manager's listener. The searching flag
 * decides whether device lists are passed on, and mPlayState records the last play state so a
 * start callback can be reported as a resume.
 */
package com.drarevel.android.cast;

import android.content.Context;

import com.drarevel.android.selfcast.UPnPListener;
import com.drarevel.android.selfcast.UPnPManager;
import com.drarevel.android.selfcast.UPnpConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.fourthline.cling.model.meta.Device;

public class ClingCastImpl implements ICast<Device>, UPnPListener {


    /**
     * Cast state, set to STATE_DEFAULT by the constructor and returned unchanged by getCastState.
     */
    public int mState;
    /**
     * Last play state dispatched from a manager callback; onStart reads it to tell a fresh start
     * from a resume.
     */
    public int mPlayState;

    /**
     * True between startSearch and stopSearch; onDeviceChanged forwards device lists only while it
     * is set.
     */
    public boolean searching;
    public CastListener castListener;
    /**
     * Device from the last successful connect; null before that, after a failed connect and after
     * disConnect, and startPlay does nothing while it is null.
     */
    public Device connectDevice;

    public ClingCastImpl() {
        mState = STATE_DEFAULT;
        mPlayState = PLAY_IDLE;
        searching = false;
    }

    @Override
    public int getCastType() {
        return TYPE_CLING;
    }

    @Override
    public void init(Context context, CastConfig config) {
        // The caller's config is wrapped so the UPnP layer runs its work on the executor that
        // config supplies.
        UPnPManager.init(context, new UPnpConfig() {
            @Override
            public ExecutorService getExecutorService() {
                return config.getExecutorService();
            }
        });
        UPnPManager.getInstance().setUPnPListener(this);
    }

    @Override
    public void startSearch() {
        // The flag is set before the service starts, so device lists it reports right away are not
        // dropped by onDeviceChanged.
        searching = true;
        SearchListener listener = castListener;
        if (listener != null) {
            listener.onSearchStateChanged(true);
        }
        UPnPManager.getInstance().startUPnPService();
    }

    @Override
    public void stopSearch() {
        // Only the flag and the listener change here; the UPnP service is not stopped, and later
        // device lists are ignored through the searching check.
        searching = false;
        SearchListener listener = castListener;
        if (listener != null) {
            listener.onSearchStateChanged(false);
        }
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void setCastListener(CastListener castListener) {
        this.castListener = castListener;
    }

    @Override
    public void connect(Device device) {
        // Cleared first so a failed connect leaves no device connected, and the listener then gets
        // onDisconnect.
        connectDevice = null;
        boolean flag = UPnPManager.getInstance().connect(device);
        if (flag) {
            connectDevice = device;
            castListener.onConnect(this);
        } else {
            castListener.onDisconnect(this);
        }
    }

    @Override
    public void disConnect() {
        // Playback is stopped before the device reference is dropped and the manager disconnects.
        UPnPManager.getInstance().stopPlay();
        connectDevice = null;
        UPnPManager.getInstance().disconnect();
        castListener.onDisconnect(this);
    }

    @Override
    public void startPlay(String url, int mediaType) {
        if (connectDevice == null) {
            return;
        }

        // Only video media is pushed to the connected device
        if (MEDIA_TYPE_VIDEO == mediaType) {
            UPnPManager.getInstance().startPlayMedia(connectDevice, url, MEDIA_TYPE_VIDEO);
        }
    }

    @Override
    public void stopPlay() {
        UPnPManager.getInstance().stopPlay();
    }

    @Override
    public void resume() {
        UPnPManager.getInstance().resume();
    }

    @Override
    public void pause() {
        UPnPManager.getInstance().pause();
    }

    @Override
    public int getCastState() {
        return mState;
    }

    @Override
    public int getPlayState() {
        return mPlayState;
    }

    @Override
    public void seekToPosition(int position) {
        UPnPManager.getInstance().seekToPosition(position);
    }

    @Override
    public void onDeviceChanged(List<Device> devices) {
        // Lists are forwarded with a result of 0 and this backend's type.
        if (castListener != null && searching) {
            castListener.onDeviceChanged(buildDeviceWrap(devices), 0, getCastType());
        }
    }

    @Override
    public void onStart() {
        // For example, after PLAY_PAUSE (4) this dispatches PLAY_RESUME (3); from PLAY_IDLE or
        // PLAY_STOP it dispatches PLAY_START (2).
        dispatchPlayStateChanged(mPlayState == PLAY_PAUSE ? PLAY_RESUME : PLAY_START);
    }

    @Override
    public void onPause() {
        dispatchPlayStateChanged(PLAY_PAUSE);

    }

    @Override
    public void onStop() {
        dispatchPlayStateChanged(PLAY_STOP);
    }

    @Override
    public void onPositionUpdate(long duration, long current) {
        if (castListener != null) {
            castListener.onPositionUpdate(duration, current);
        }
    }

    /**
     * Wraps each device with its friendly name and a key built by CastManager.generateDeviceKey
     * from the UDN string and TYPE_CLING; a null list gives an empty one.
     */
    private List<DeviceInfo> buildDeviceWrap(List<Device> devices) {
        List<DeviceInfo> list = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                list.add(new DeviceInfo<Device>(this, device, device.getDetails().getFriendlyName(), com.drarevel.android.cast.CastManager.generateDeviceKey(device.getIdentity().getUdn().getIdentifierString(), TYPE_CLING), TYPE_CLING));
            }
        }

        return list;
    }

    /**
     * The state is stored before notifying, so getPlayState and onStart see it even when no
     * listener is set.
     */
    private void dispatchPlayStateChanged(int playState) {
        mPlayState = playState;
        if (castListener != null) {
            castListener.onPlayStateChanged(playState);
        }
    }
}

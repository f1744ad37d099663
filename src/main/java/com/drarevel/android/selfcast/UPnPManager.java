/*
 * Controls playback on a UPnP media renderer through the Cling library. The process-wide instance
 * created by init starts a Cling service and searches the network. It passes discovered devices to
 * a listener, binds to a device's AVTransport service, and sends SetAVTransportURI, Play, Pause,
 * Seek and Stop actions. After a successful Play, a main-looper Handler polls once a second,
 * asking for position while the state is PLAYING and for transport state otherwise, and reports
 * changes through UPnPListener. A connectivity receiver clears known remote devices when the
 * active network changes. mState, transportService and lastPosition are shared between caller
 * methods and Cling callbacks.
 */
package com.drarevel.android.selfcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.android.AndroidRouter;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.protocol.ProtocolFactory;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.GetTransportInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.transport.Router;

/**
 * 1.startUPnPService 2.connect 3.startPlayMedia 4.pause / seekToPosition 5.stopPlay 6.stopUPnPService
 */
public class UPnPManager {

    /**
     * Integer codes for the mediaType argument of startPlayMedia.
     */
    public static final int MEDIA_TYPE_AUDIO = 101;
    public static final int MEDIA_TYPE_VIDEO = 102;
    public static final int MEDIA_TYPE_IMAGE = 103;

    /**
     * Assigned only by init; getInstance throws IllegalStateException until init has run at least
     * once.
     */
    public static UPnPManager instance;

    public static UPnPManager getInstance() {
        if (instance == null) throw new IllegalStateException("未初始化");
        return instance;
    }

    public Context mContext;
    public UpnpService upnpService;

    public UPnPListener uPnPListener;
    /**
     * AVTransport service of the bound device; while it is null every action method returns
     * without sending anything.
     */
    public Service transportService;

    public UPnpConfig uPnpConfig;
    /**
     * Duration in seconds passed to each control point search; defaults to 3 and is changed
     * through setSearchSeconds.
     */
    public int searchSeconds = 3;

    public ServiceType AV_TRANSPORT_SERVICE;
    public ServiceType RENDERING_CONTROL_SERVICE;
    public UPnPRegistryListener registryListener;
    /**
     * Last known transport state, written by action callbacks and by polling and reset to null by
     * stopPull; the polling handler reads it to choose which query to send.
     */
    public AtomicReference<TransportState> mState = new AtomicReference<>();
    public Handler handler;
    /**
     * Elapsed seconds last reported to onPositionUpdate, kept to detect a position that has
     * stopped moving.
     */
    public long lastPosition;

    public Device mDevice;
    public BroadcastReceiver networkReceiver;
    /**
     * Network in use when the manager was built or when the last change was detected; each
     * connectivity broadcast is compared against it.
     */
    public NetworkInfo currentNetworkInfo;

    public UPnPManager(Context context, UPnpConfig uPnPConfig) {
        // The application context is kept so the registered receiver and the router do not hold on
        // to a short-lived caller context.
        mContext = context.getApplicationContext();
        this.uPnpConfig = uPnPConfig;
        AV_TRANSPORT_SERVICE = new UDAServiceType("AVTransport");
        RENDERING_CONTROL_SERVICE = new UDAServiceType("RenderingControl");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        currentNetworkInfo = connectivityManager.getActiveNetworkInfo();
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // Only a real change clears devices, because connectivity broadcasts can
                    // repeat for the same network.
                    if (hasNetworkChanged(currentNetworkInfo, networkInfo)) {
                        clearAllDevices();
                        currentNetworkInfo = networkInfo;
                    }
                }
            }
        };
        // Registered here and unregistered either by stopUPnPService or by a later init call.
        mContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Polling loop: each message sends one query and re-posts itself 1000 ms later, so it
        // keeps running until startPull or stopPull removes pending messages.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mState.get() == TransportState.PLAYING) {
                    getPositionInfo();
                } else {
                    getPlaybackInfo();
                }
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        };
    }

    /**
     * Reports a change when exactly one side is null or the types differ. For Wi-Fi it also
     * reports a change when either extra info is missing or the two differ. Otherwise it compares
     * connected flags. Example: two Wi-Fi networks with extras "A" and "B" return true, while two
     * connected mobile networks return false.
     */
    private boolean hasNetworkChanged(NetworkInfo currentNetworkInfo, NetworkInfo newNetworkInfo) {
        if (currentNetworkInfo == null && newNetworkInfo == null) {
            return false;
        } else if (currentNetworkInfo == null || newNetworkInfo == null) {
            return true;
        } else if (currentNetworkInfo.getType() != newNetworkInfo.getType()) {
            return true;
        } else if (currentNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            String currentSsid = currentNetworkInfo.getExtraInfo();
            String newSsid = newNetworkInfo.getExtraInfo();
            if (currentSsid != null && newSsid != null && !currentSsid.equals(newSsid)) {
                return true;
            } else if (currentSsid == null || newSsid == null) {
                return true;
            }
        }
        return currentNetworkInfo.isConnected() != newNetworkInfo.isConnected();
    }

    /**
     * Queries the renderer's transport state; the result arrives on a Cling thread, not the main
     * thread.
     */
    private void getPlaybackInfo() {
        if (transportService == null) return;
        GetTransportInfo transportInfoAction = new GetTransportInfo(transportService) {
            @Override
            public void received(ActionInvocation invocation, TransportInfo transportInfo) {
                if (transportInfo != null) {
                    TransportState currentState = transportInfo.getCurrentTransportState();
                    // getAndSet makes listener callbacks fire only on a transition, not on every
                    // poll that sees the same state.
                    TransportState lastState = mState.getAndSet(currentState);
                    if (uPnPListener != null && lastState != currentState) {
                        if (currentState == TransportState.PAUSED_PLAYBACK) {
                            uPnPListener.onPause();
                        } else if (currentState == TransportState.STOPPED) {
                            uPnPListener.onStop();
                            // A STOPPED renderer ends polling, and stopPull also resets mState to
                            // null.
                            stopPull();
                        } else if (currentState == TransportState.PLAYING) {
                            uPnPListener.onStart();
                        }
                    }
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        };
        upnpService.getControlPoint().execute(transportInfoAction);
    }

    /**
     * Queries elapsed and total track seconds; it is used while the state is PLAYING.
     */
    private void getPositionInfo() {
        if (transportService == null) return;
        GetPositionInfo positionInfoAction = new GetPositionInfo(transportService) {
            @Override
            public void received(ActionInvocation invocation, PositionInfo positionInfo) {
                if (positionInfo == null) return;
                long duration = positionInfo.getTrackDurationSeconds();
                long position = positionInfo.getTrackElapsedSeconds();
                // Reports only when the position moved and the track is not all zeros. Example:
                // last 10, now 11, duration 300 gives onPositionUpdate(11, 300). An unchanged 11,
                // or 0 and 0, falls back to a state query so a pause or stop is noticed.
                if (lastPosition != position && (duration != 0 || position != 0)) {
                    lastPosition = position;
                    if (uPnPListener != null) uPnPListener.onPositionUpdate(position, duration);
                } else {
                    getPlaybackInfo();
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        };
        upnpService.getControlPoint().execute(positionInfoAction);
    }

    /**
     * Unregisters the previous instance's network receiver before replacing it, so repeated init
     * calls don't leave receivers registered.
     */
    public static void init(Context context, UPnpConfig uPnpConfig) {
        if (instance != null && instance.networkReceiver != null) {
            instance.mContext.unregisterReceiver(instance.networkReceiver);
            instance.networkReceiver = null;
        }
        instance = new UPnPManager(context, uPnpConfig);
    }

    private UpnpServiceConfiguration createConfiguration() {
        // Cling's work runs on the executor supplied by the configuration object.
        return new UPnPServiceConfiguration(uPnpConfig.getExecutorService());
    }

    /**
     * If the device has no AVTransport, the previous binding stays. Example: bound to A,
     * connect(B) where B lacks the service returns true with A still bound.
     */
    public boolean connect(Device device) {
        Service avService = device.findService(AV_TRANSPORT_SERVICE);
        if (avService != null) {
            mDevice = device;
            transportService = avService;
        }
        return transportService != null;
    }

    /**
     * Called from the UpnpServiceImpl override in startUPnPService, giving the router the
     * application context.
     */
    public AndroidRouter createRouter(UpnpServiceConfiguration upnpServiceConfiguration, ProtocolFactory protocolFactory) {
        return new AndroidRouter(upnpServiceConfiguration, protocolFactory, mContext);
    }

    /**
     * Stops polling and unbinds the service; mDevice keeps its value.
     */
    public void disconnect() {
        stopPull();
        transportService = null;
    }

    public void pause() {
        if (transportService == null) return;
        Pause pauseAction = new Pause(transportService) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // State is set locally on success so the next poll uses the state query instead of
                // the position query.
                mState.set(TransportState.PAUSED_PLAYBACK);
                if (uPnPListener != null) {
                    uPnPListener.onPause();
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        };
        upnpService.getControlPoint().execute(pauseAction);
    }

    public void resume() {
        // Sends Play to the bound service; on success polling restarts.
        play();
    }

    public void seekToPosition(int positionMills) {
        if (transportService == null) return;
        // Milliseconds are truncated to whole seconds before formatting; for example, 65900
        // becomes 65 seconds.
        Seek seekAction = new Seek(transportService, ModelUtil.toTimeString(positionMills / 1000)) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                StringBuilderUtil.createStringBuilder("UPnPManager.failure:")
                        .append(Arrays.toString(new Object[]{defaultMsg}));
            }
        };
        upnpService.getControlPoint().execute(seekAction);
    }

    public void setSearchSeconds(int seconds) {
        searchSeconds = seconds;
    }

    public void setUPnPListener(UPnPListener uPnPListener) {
        this.uPnPListener = uPnPListener;
    }

    public void startPlayMedia(Device device, String urlString, int mediaType) {
        // Binds to the given device only when nothing is bound yet; an existing binding is reused
        // even if device is a different renderer.
        if (transportService == null && !connect(device)) return;
        SetAVTransportURI setAVTransportURIAction = new SetAVTransportURI(transportService, urlString) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // Play is sent only after the renderer has accepted the URI.
                play();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }

        };
        upnpService.getControlPoint().execute(setAVTransportURIAction);
    }


    /**
     * First pushes the registry's current devices to the listener, then starts a new search whose
     * results arrive through registryListener.
     */
    public void startSearch() {
        if (upnpService != null) {
            if (registryListener != null) {
                if (uPnPListener != null) {
                    List<Device> deviceList = registryListener.build(upnpService.getRegistry().getDevices());
                    uPnPListener.onDeviceChanged(deviceList);
                }
            }
            upnpService.getControlPoint().search(searchSeconds);
        }
    }

    public void startUPnPService() {
        // A second call only searches again instead of creating another service.
        if (upnpService != null) {
            startSearch();
            return;
        }
        upnpService = new UpnpServiceImpl(createConfiguration()) {
            @Override
            public Router createRouter(ProtocolFactory protocolFactory, Registry registry) {
                // Router creation goes through the manager so AndroidRouter gets the application
                // context.
                return UPnPManager.this.createRouter(getConfiguration(), protocolFactory);
            }

            @Override
            public synchronized void shutdown() {
                ((AndroidRouter) getRouter()).unregisterBroadcastReceiver();
                // Shutting the service down also stops polling before Cling's own shutdown runs.
                stopPull();
                super.shutdown(true);
            }
        };

        // The registry listener is created once and kept across service restarts; it forwards
        // device lists to uPnPListener.
        if (registryListener == null) {
            registryListener = new UPnPRegistryListener() {
                @Override
                public void onDeviceChanged(List<Device> devices) {
                    if (uPnPListener != null) {
                        uPnPListener.onDeviceChanged(devices);
                    }
                }
            };
        }
        upnpService.getRegistry().addListener(registryListener);
        upnpService.getControlPoint().search(searchSeconds);
    }

    public void stopPlay() {
        if (transportService == null) return;
        // Polling stops before Stop is sent, so no further position queries go out for this
        // playback.
        stopPull();
        Stop stopAction = new Stop(transportService) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                if (uPnPListener != null) {
                    mState.set(TransportState.STOPPED);
                    uPnPListener.onStop();
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        };
        upnpService.getControlPoint().execute(stopAction);
    }

    /**
     * Removes the listener passed in and shuts down the service. It also unregisters the network
     * receiver, so network tracking ends for this instance.
     */
    public void stopUPnPService(UPnPRegistryListener deviceRegistryListener) {
        if (upnpService != null) {
            upnpService.getRegistry().removeListener(deviceRegistryListener);
            upnpService.shutdown();
            upnpService = null;
        }

        if (networkReceiver != null) {
            mContext.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Callers are resume and the success callback of SetAVTransportURI in startPlayMedia.
     */
    private void play() {
        if (transportService == null) return;
        Play playAction = new Play(transportService) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                mState.set(TransportState.PLAYING);
                if (uPnPListener != null) {
                    uPnPListener.onStart();
                }
                startPull();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        };
        upnpService.getControlPoint().execute(playAction);
    }

    private void startPull() {
        // Pending polls are removed first so repeated Play successes don't start several parallel
        // loops.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    private void stopPull() {
        // A null state makes the next getAndSet in getPlaybackInfo see any renderer state as a
        // transition.
        mState.set(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on network change: drops remote devices from the registry and sends an empty list; does
     * nothing before the service is started.
     */
    public void clearAllDevices() {
        if (upnpService != null) {
            upnpService.getRegistry().removeAllRemoteDevices();
            if (uPnPListener != null) {
                uPnPListener.onDeviceChanged(new ArrayList<Device>());
            }
        }
    }
}

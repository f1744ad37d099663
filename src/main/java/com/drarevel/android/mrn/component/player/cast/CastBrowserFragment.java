/*
 * Shows a full-width, undimmed dialog that searches for cast receivers, lists them as tappable
 * rows and connects to the row tapped, or automatically to the last-connected device when the
 * arguments ask for it. The fragment registers itself with the CastManager singleton as both
 * search and control listener in onViewCreated, and unregisters in onDestroyView. After a connect
 * it starts playback of the media URL from its arguments, waits for play state 2 to seek to the
 * saved position, then closes; with no URL it closes right after connecting. A help page in a
 * WebView is resized to its content height from a pre-draw listener.
 */
package com.drarevel.android.mrn.component.player.cast;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarevel.android.cast.ControlListener;
import com.drarevel.android.cast.DeviceInfo;
import com.drarevel.android.cast.CastManager;
import com.drarevel.android.cast.CastMediaInfo;
import com.drarevel.android.cast.SearchListener;
import com.drarevel.android.mrn.R;
import com.drarevel.utils.DimensionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 投屏设备浏览。提供设备扫描浏览，选择设备投屏等操作。
 */
@SuppressWarnings({"deprecation", "WeakerAccess"})
public class CastBrowserFragment extends DialogFragment implements ViewTreeObserver.OnPreDrawListener, SearchListener, ControlListener {

    // Created in onCreate from the fragment context and used to build one row per device in
    // onDeviceChanged.
    public LayoutInflater inflater;
    public WebView guideView;
    public ViewGroup deviceContainer;
    public View emptyImage;
    public View emptyText;
    public View refreshView;
    public View searchingView;
    public View tipView;
    // Latest list passed to onDeviceChanged; row i in deviceContainer is built from
    // devices.get(i), which is how the click listener maps a row back to its device.
    public List<DeviceInfo> devices;
    // Last content height applied to the guide, so onPreDraw resizes it only when the WebView
    // reports a new positive height.
    public int guideContentHeight = 0;
    // Set when onDeviceChanged starts an automatic connect; while true, new device lists are
    // ignored so the row being connected is not rebuilt. Cleared in onConnect and onError.
    public boolean autoConnectDone;
    // Index of the row most recently tapped or auto-connected; onError uses it to mark that row as
    // failed, and -1 means none yet.
    public int connectedIndex = -1;
    // Position copied from the arguments in onConnect and sent once the receiver reports play
    // state 2, then reset to 0.
    public int seekPosition = 0;

    public View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Restarts discovery; results come back through onDeviceChanged and
            // onSearchStateChanged.
            CastManager.getInstance().startSearchDevices();
        }
    };

    public View.OnClickListener deviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows are added in list order, so a row's index in the container is its index into
            // devices; the bounds check skips rows with no matching entry.
            int position = deviceContainer.indexOfChild(v);
            if (devices != null && position >= 0 && position < devices.size()) {
                TextView txtState = v.findViewById(R.id.device_state);
                // The tapped row shows a fixed state text and spinner before the connect request;
                // the result arrives later through onConnect or onError.
                txtState.setText("\u8fde\u63a5\u4e2d");
                txtState.setVisibility(View.VISIBLE);
                v.findViewById(R.id.device_state_progress).setVisibility(View.VISIBLE);
                CastManager.getInstance().connect(devices.get(position));
                // 点击设备文本后若不能投屏，将状态置成连接失败
                connectedIndex = position;
            }
        }
    };

    /**
     * 构造函数。
     */
    public CastBrowserFragment() {
        super();
    }

    /**
     * 创建初始化参数。
     *
     * @param mediaUrl     多媒体地址。
     * @param autoConnect  true：自动连接至最近连接的终端。
     * @param seekPosition 投屏开始时的播放进度。
     * @return 参数 {@link Bundle} 。
     */
    public static Bundle createArguments(String mediaUrl, boolean autoConnect, int seekPosition) {
        // These keys are read back by isAutoConnect, onConnect and onError and must stay in sync
        // with them. Example: createArguments(url, true, 30) makes the dialog auto-connect and
        // later seek to 30.
        Bundle arguments = new Bundle();
        arguments.putString("media_url", mediaUrl);
        arguments.putBoolean("auto_connect", autoConnect);
        arguments.putInt("seek_position", seekPosition);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window size and dim are adjusted later in onActivityCreated, once the dialog window
        // exists.
        setStyle(STYLE_NO_TITLE, R.style.cast_browser_theme);
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置Dialog显示属性
        Window window = getDialog().getWindow();
        Rect rect = new Rect();
        // Sizes the dialog to the height of the host activity's visible frame, falling back to
        // MATCH_PARENT when that frame reports zero height.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height = rect.height() > 0 ? rect.height() : ViewGroup.LayoutParams.MATCH_PARENT;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);

        // 去除窗口灰色背影
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cast_browser, container, false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.cast_browser_guide);
        deviceContainer = view.findViewById(R.id.cast_browser_container);
        emptyImage = view.findViewById(R.id.cast_browser_empty_img);
        emptyText = view.findViewById(R.id.cast_browser_empty_txt);
        tipView = view.findViewById(R.id.cast_browser_tip);
        refreshView = view.findViewById(R.id.cast_browser_refresh);
        searchingView = view.findViewById(R.id.cast_browser_searching);

        view.findViewById(R.id.cast_browser_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State loss is allowed so the close button still works after the state has been
                // saved.
                dismissAllowingStateLoss();
            }
        });

        loadGuide(guideView);

        // Listeners are registered before the search starts so its first results and state changes
        // reach this fragment; onDestroyView undoes all three steps.
        CastManager.getInstance().registerControlListener((ControlListener) this);
        CastManager.getInstance().registerDeviceListener((SearchListener) this);
        CastManager.getInstance().startSearchDevices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CastManager.getInstance().stopSearchDevices();
        CastManager.getInstance().unRegisterDeviceListener((SearchListener) this);
        CastManager.getInstance().unRegisterControlListener((ControlListener) this);
        if (guideView != null) {
            // The pre-draw listener added in loadGuide is removed here so onPreDraw stops running
            // after the view is destroyed.
            guideView.getViewTreeObserver().removeOnPreDrawListener(this);
        }
    }

    private void loadGuide(WebView guideView) {
        // Attached before loading so each frame drawn while the page loads can check the content
        // height.
        guideView.getViewTreeObserver().addOnPreDrawListener(this);
        guideView.loadUrl("http://cdn.hpplay.com.cn/h5/app/helpGuide.html");
    }

    @Override
    public boolean onPreDraw() {
        // 解决 WebView 加载时高度自适应问题
        int height = guideView.getContentHeight();
        // Only a new positive height triggers a resize; it is converted with dpToPx before use as
        // the layout height. Returning false cancels the current draw so the next frame uses the
        // new size, while an unchanged or zero height lets the draw go ahead.
        if (height > 0 && guideContentHeight != height) {
            guideContentHeight = height;
            ViewGroup.LayoutParams params = guideView.getLayoutParams();
            params.height = DimensionUtils.dpToPx(height);
            guideView.setLayoutParams(params);
            return false;
        }
        return true;
    }

    @Override
    public void onDeviceChanged(List<DeviceInfo> devices, int errorCode, int wifiState) {
        if (autoConnectDone) {
            return;
        }

        // 动态生成设备列表
        this.devices = devices;
        // The rows are rebuilt in full on each call, so row indexes match the new devices list and
        // any earlier progress state is cleared.
        deviceContainer.removeAllViews();
        boolean needAutoConnect = isAutoConnect();
        // Auto-connect needs the auto_connect argument, a device list and a non-empty saved key of
        // the last connected device; only then is a row matched by key.
        String lastDeviceId = needAutoConnect ? CastManager.getInstance().getLastConnectDeviceKey() : null;
        needAutoConnect = needAutoConnect && !TextUtils.isEmpty(lastDeviceId);
        View connectedView = null;

        for (DeviceInfo device : devices) {
            View view = inflater.inflate(R.layout.cast_browser_item, deviceContainer, false);
            TextView deviceName = view.findViewById(R.id.device_name);
            deviceName.setText(device.deviceName);
            // The tag is shown only for devices whose type is 1.
            view.findViewById(R.id.device_tag).setVisibility(device.type == 1 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.device_state).setVisibility(View.GONE);
            view.findViewById(R.id.device_state_progress).setVisibility(View.GONE);
            view.setOnClickListener(deviceClickListener);
            deviceContainer.addView(view);
            // Only the first row whose key equals the saved key is chosen.
            if (connectedView == null && needAutoConnect && TextUtils.equals(device.key, lastDeviceId)) {
                connectedView = view;
            }
        }

        if (connectedView != null) {
            autoConnectDone = true;
            // Reuses the click path, so an automatic connect shows the same progress state and
            // records connectedIndex like a manual tap.
            deviceClickListener.onClick(connectedView);
        }
    }

    private boolean isAutoConnect() {
        Bundle bundle = getArguments();
        // devices has just been set by onDeviceChanged, so this is false only when that list is
        // null or the arguments do not ask for auto-connect. onError clears the argument after a
        // failed automatic attempt, so the saved device is tried only once.
        return bundle != null && devices != null && bundle.getBoolean("auto_connect", false);
    }

    @Override
    public void onSearchStateChanged(boolean searching) {
        // The empty image and text show only with no rows and no search running. The refresh
        // button and its listener exist only while idle, so a search cannot be restarted
        // mid-search, and the tip shows whenever the empty state does not.
        boolean showEmpty = deviceContainer.getChildCount() <= 0 && !searching;
        emptyImage.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        refreshView.setVisibility(searching ? View.GONE : View.VISIBLE);
        refreshView.setOnClickListener(searching ? null : refreshClickListener);
        searchingView.setVisibility(searching ? View.VISIBLE : View.GONE);
        tipView.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onConnect() {
        // Clearing the flag lets later device lists rebuild the rows again.
        autoConnectDone = false;
        String mediaUrl = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaUrl = bundle.getString("media_url", null);
        }
        // With a media URL, playback starts and the dialog stays open until onPlayStateChanged
        // sees state 2; bundle is non-null here because mediaUrl can only come from it.
        if (!TextUtils.isEmpty(mediaUrl)) {
            seekPosition = bundle.getInt("seek_position");
            CastManager.getInstance().startPlay(new CastMediaInfo(mediaUrl));
        } else {
            seekPosition = 0;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onPlayStateChanged(int state, boolean changed) {
        // State 2 applies the saved seek once, resetting it to 0 so it is not repeated, and then
        // closes the dialog.
        if (state == 2) {
            if (seekPosition > 0) {
                CastManager.getInstance().seekToPosition(seekPosition);
                seekPosition = 0;
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onProgressUpdate(int progress, int duration) {
    }

    @Override
    public void onError(int code, Bundle extra) {
        Bundle arguments = getArguments();
        // After a failed automatic attempt, auto_connect is switched off in the arguments so the
        // next device list does not retry the same device.
        if (autoConnectDone && arguments != null) {
            arguments.putBoolean("auto_connect", false);
        }
        autoConnectDone = false;
        // The bounds check covers rows rebuilt since the tap; only the state text of that row
        // changes, to a fixed failure text.
        if (deviceContainer != null && connectedIndex >= 0 && connectedIndex < deviceContainer.getChildCount()) {
            View v = deviceContainer.getChildAt(connectedIndex);
            TextView txtState = v.findViewById(R.id.device_state);
            txtState.setText("\u8fde\u63a5\u5931\u8d25");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle hook below forwards the event to the SensorsData analytics helper for
        // page tracking.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}

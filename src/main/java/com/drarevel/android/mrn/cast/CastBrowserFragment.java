/*
 * Shows a full-width dialog that searches for cast devices, lists them and connects to one, then
 * starts playing the media URL passed in its arguments. After its view is created it registers
 * with the CastManager singleton for device and control callbacks and starts a search, and
 * onDestroyView stops the search and unregisters. Each device list update rebuilds one row per
 * device. A row click, or the automatic click for the last-connected device, calls connect.
 * onConnect then starts playback, and onPlayStateChanged applies the saved seek position and
 * closes the dialog, with devices, selectedIndex, pendingConnect and seekPosition carrying state
 * between these callbacks.
 */
package com.drarevel.android.mrn.cast;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drarevel.android.cast.CastManager;
import com.drarevel.android.cast.CastMediaInfo;
import com.drarevel.android.cast.ControlListener;
import com.drarevel.android.cast.DeviceInfo;
import com.drarevel.android.cast.SearchListener;
import com.drarevel.android.moviemrncast.R;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CastBrowserFragment extends DialogFragment implements ControlListener, SearchListener {

    /**
     * Most methods first ask PatchProxy whether a handler is registered in this field for their
     * id; if one is, the call is dispatched there and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in onCreate from the fragment's context and used by onDeviceChanged to inflate one
     * row per device.
     */
    public LayoutInflater inflater;
    /**
     * Holds the device rows in the same order as devices, so a row's child index is also its index
     * into that list.
     */
    public ViewGroup container;
    public View emptyImage;
    public View emptyText;
    public View tipView;
    public View searchingView;
    public TextView refreshView;

    public View.OnClickListener itemClickListener;
    public View.OnClickListener refreshClickListener;

    /**
     * Index of the row whose connect was last started, with -1 meaning none; onError uses it to
     * mark that row as failed.
     */
    public int selectedIndex;
    /**
     * Last list delivered by onDeviceChanged; it is null until the first update, which keeps
     * shouldAutoConnect false before then.
     */
    public List<DeviceInfo> devices;
    /**
     * True from an automatic connect until onConnect or onError; while it is set, onDeviceChanged
     * ignores new lists so the rows and selectedIndex stay in place.
     */
    public boolean pendingConnect;
    /**
     * Copied from the arguments in onConnect, applied once in onPlayStateChanged, then reset to 0.
     */
    public int seekPosition;

    /**
     * Builds the arguments bundle; the keys written here are the ones read back by
     * shouldAutoConnect and onConnect, so renaming a key on one side breaks the other.
     */
    public static Bundle newArguments(String mediaUrl, boolean autoConnect, int seekPosition) {
        if (PatchProxy.isSupport(new Object[]{mediaUrl, autoConnect ? (byte) 1 : (byte) 0, seekPosition}, null, changeQuickRedirect, 10436509)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{mediaUrl, autoConnect ? (byte) 1 : (byte) 0, seekPosition}, null, changeQuickRedirect, 10436509);
        }
        Bundle args = new Bundle();
        args.putString("media_url", mediaUrl);
        args.putBoolean("auto_connect", autoConnect);
        args.putInt("seek_position", seekPosition);
        return args;
    }

    /**
     * The listeners are built once here so the same instances can be attached to every row and to
     * the refresh label.
     */
    public CastBrowserFragment(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10456244)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10456244);
            return;
        }
        selectedIndex = -1;
        seekPosition = 0;
        // Refresh restarts the search and resets the label text only when a network is available;
        // with no network a tap does nothing.
        refreshClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable(getContext())) {
                    CastManager.getInstance().startSearchDevices();
                    refreshView.setText("重新搜索投屏设备");
                }

            }
        };
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's position in container picks the device, which works because
                // onDeviceChanged adds rows in list order; a view outside the container gives -1
                // and is ignored.
                int index = container.indexOfChild(v);

                if (devices != null && index >= 0 && index < devices.size()) {

                    TextView stateView = (TextView) v.findViewById(R.id.device_state);
                    stateView.setText("连接中");
                    stateView.setVisibility(View.VISIBLE);
                    v.findViewById(R.id.device_state_progress).setVisibility(View.VISIBLE);
                    // The row shows the connecting label and spinner before connect is called, and
                    // the result arrives later through onConnect or onError.
                    CastManager.getInstance().connect(devices.get(index));
                    selectedIndex = index;
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11948862)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11948862);
            return;
        }
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.cast_browser_theme);
        inflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4240102)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4240102);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();

        // 使用可见区域的高度作为窗口高度
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // getWindowVisibleDisplayFrame gives the area not covered by system bars; if it reports an
        // empty rect, the window falls back to MATCH_PARENT instead of a zero height.
        int height = rect.height() > 0 ? rect.height() : WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 leaves the activity behind the dialog undimmed.
        params.dimAmount = 0;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 12510084)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 12510084);
        }
        return inflater.inflate(R.layout.cast_browser, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 3161544)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 3161544);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        container = (ViewGroup) view.findViewById(R.id.cast_browser_container);
        emptyImage = view.findViewById(R.id.cast_browser_empty_img);
        emptyText = view.findViewById(R.id.cast_browser_empty_txt);
        tipView = view.findViewById(R.id.cast_browser_tip);
        refreshView = (TextView) view.findViewById(R.id.cast_browser_refresh);
        searchingView = view.findViewById(R.id.cast_browser_searching);
        view.findViewById(R.id.cast_browser_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss lets the dialog close even after the activity has saved
                // its state.
                dismissAllowingStateLoss();
            }
        });
        // Listeners are registered before the search starts so the first device and search-state
        // callbacks reach this fragment; onDestroyView undoes both after stopping the search.
        CastManager.getInstance().registerDeviceListener(this);
        CastManager.getInstance().registerControlListener(this);
        CastManager.getInstance().startSearchDevices();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7326993)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7326993);
            return;
        }
        super.onDestroyView();
        CastManager.getInstance().stopSearchDevices();
        CastManager.getInstance().unRegisterControlListener(this);
        CastManager.getInstance().unRegisterDeviceListener(this);
    }

    @Override
    public void onDeviceChanged(List<DeviceInfo> devices, int addCount, int removeCount) {

        if (PatchProxy.isSupport(new Object[]{devices, addCount, removeCount}, this, changeQuickRedirect, 16329730)) {
            PatchProxy.accessDispatch(new Object[]{devices, addCount, removeCount}, this, changeQuickRedirect, 16329730);
            return;
        }
        if (pendingConnect) {
            // 自动连接进行中时忽略设备列表的变化
            return;
        }
        this.devices = devices;
        // Every update rebuilds all rows from scratch, so row states such as the connecting label
        // are lost unless pendingConnect blocked the update.
        container.removeAllViews();
        View needConnectView = null;
        String lastConnectDeviceKey;
        boolean needConnect = shouldAutoConnect();
        // The loop inspects only the first device and breaks either way, so auto-connect stays on
        // only when that device's key equals a non-empty last-connected key; with last key "a" and
        // list [b, a] it is turned off. An empty list leaves it on, but then no row can match.
        if (needConnect) {
            lastConnectDeviceKey = CastManager.getInstance().getLastConnectDeviceKey();
            for (DeviceInfo info : devices) {
                if (!TextUtils.isEmpty(lastConnectDeviceKey) && lastConnectDeviceKey.equals(info.key)) {
                    break;
                } else {
                    needConnect = false;
                    break;
                }
            }
        } else{
            lastConnectDeviceKey = null;
        }
        for (DeviceInfo info : devices) {
            View v = inflater.inflate(R.layout.cast_browser_item, container, false);
            TextView name = (TextView) v.findViewById(R.id.device_name);
            name.setText(info.deviceName);
            v.findViewById(R.id.device_state).setVisibility(View.GONE);
            v.findViewById(R.id.device_state_progress).setVisibility(View.GONE);
            v.setOnClickListener(itemClickListener);
            container.addView(v);
            // Only the first row whose key matches is remembered; when auto-connect is off,
            // lastConnectDeviceKey is null and needConnect is false, so no row is picked.
            if (null == needConnectView && needConnect) {
                if (TextUtils.equals(info.key, lastConnectDeviceKey)) {
                    needConnectView = v;
                }
            }
        }
        if (null != needConnectView) {
            // pendingConnect is set before the simulated click so later list updates cannot
            // rebuild the rows while this connect is in progress.
            pendingConnect = true;
            itemClickListener.onClick(needConnectView);
        }
    }

    /**
     * 是否需要自动连接上次连接过的设备
     */
    private boolean shouldAutoConnect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6194102)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6194102);
        }
        // Returns the auto_connect argument only once arguments exist and a device list has been
        // received; otherwise it returns false.
        Bundle args = getArguments();
        if (null != args && null != devices) {
            return args.getBoolean("auto_connect", false);
        }
        return false;
    }

    @Override
    public void onSearchStateChanged(boolean started) {

        if (PatchProxy.isSupport(new Object[]{started ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11845715)) {
            PatchProxy.accessDispatch(new Object[]{started ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 11845715);
            return;
        }
        // The empty state shows only when there are no rows and no search is running; 0 rows with
        // started true still hides it, and the searching view appears instead.
        boolean isEmpty = container.getChildCount() <= 0 && !started;
        emptyImage.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        // With a network, the searching indicator and the refresh label swap with the search
        // state; without one, the refresh label asks for a network and the indicator is hidden.
        if (isNetworkAvailable(getContext())) {
            searchingView.setVisibility(started ? View.VISIBLE : View.GONE);
            refreshView.setVisibility(started ? View.GONE : View.VISIBLE);
        } else {
            refreshView.setText("请连接网络，重新搜索投屏设备");
            refreshView.setVisibility(View.VISIBLE);
            searchingView.setVisibility(View.GONE);
        }
        // Refresh taps are disabled while a search runs, so a tap cannot start a second search.
        refreshView.setOnClickListener(started ? null : refreshClickListener);

        // The tip is hidden exactly when the empty state is shown.
        tipView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProgressUpdate(int current, int duration) {
    }

    @Override
    public void onPlayStateChanged(int playState, boolean isPlayReady) {

        if (PatchProxy.isSupport(new Object[]{playState, isPlayReady ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4469085)) {
            PatchProxy.accessDispatch(new Object[]{playState, isPlayReady ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 4469085);
            return;
        }
        // A play state of 2 applies any pending seek position, clears it and closes the dialog.
        if (playState == 2) {
            if (seekPosition > 0) {
                CastManager.getInstance().seekToPosition(seekPosition);
                seekPosition = 0;
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onError(int errorCode, Bundle args) {

        if (PatchProxy.isSupport(new Object[]{errorCode, args}, this, changeQuickRedirect, 12170287)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, args}, this, changeQuickRedirect, 12170287);
            return;
        }
        // Clearing pendingConnect lets device list updates rebuild the rows again after a failed
        // connect.
        pendingConnect = false;
        if (null != container) {
            // The failed label goes on the selected row only while selectedIndex still points
            // inside the current rows.
            if (selectedIndex >= 0 && selectedIndex < container.getChildCount()) {
                TextView stateView = (TextView) container.getChildAt(selectedIndex).findViewById(R.id.device_state);
                stateView.setText("连接失败");
            }
        }
    }

    @Override
    public void onDisconnect() {
    }

    @Override
    public void onConnect() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14830005)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14830005);
            return;
        }
        pendingConnect = false;
        String mediaUrl = null;
        Bundle args = getArguments();
        if (null != args) {
            mediaUrl = args.getString("media_url", null);
        }
        // mediaUrl can be non-empty only when args is non-null, so args is read safely here; the
        // seek position is kept until onPlayStateChanged so the seek happens after playback has
        // begun.
        if (!TextUtils.isEmpty(mediaUrl)) {
            seekPosition = args.getInt("seek_position");
            CastManager.getInstance().startPlay(new CastMediaInfo(mediaUrl));
            // After play starts, the CastSuccessScriptCat provider loaded through
            // ServiceLoaderFacade is told that the connection succeeded.
            ServiceLoaderFacade.load(getContext(), CastSuccessScriptCat.class).connectSuccess();
        } else {
            // With no URL there is nothing to play, so any seek is dropped and the dialog closes
            // right after connecting.
            seekPosition = 0;
            dismissAllowingStateLoss();
        }
    }

    public final boolean isNetworkAvailable(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15263635)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15263635);
        }
        // Only an active network whose isAvailable is true gives true; a null context or no active
        // network gives false.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}

/*
 * Shows a mask view over the live room while the stream is cast to another device, and reports
 * each change in casting state to a CastStateListener. onCreateView inflates the mask hidden and
 * adds an attach listener, so the control listener is registered with CastManager only while the
 * view sits in a window. Cast callbacks, the quit button and a disconnect all set the local
 * isCasting flag and then call updateView. updateView shows or hides the mask and notifies the
 * listener only when the state differs from mLastCasting. renewalCastMediaInfo stores media info
 * and starts playback once a device is connected.
 */
package com.drarevel.android.presentation.liveroom.cast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.cast.CastManager;
import com.drarevel.android.cast.CastMediaInfo;
import com.drarevel.android.cast.ControlListener;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CastMaskComponent {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fragment manager that the switcher button uses to show CastDialogFragment.
     */
    public FragmentManager fm;
    public View view;
    public CastMediaInfoProvider castMediaProvider;
    public CastStateListener listener;
    public CastMediaInfo castMediaInfo;

    /**
     * Casting state last reported to the listener; it starts false, so a first update that also
     * yields false fires no callback.
     */
    public boolean mLastCasting = false;
    public boolean isCasting = false;

    /**
     * Registered with CastManager only while the mask view is attached; each callback that changes
     * state ends in updateView.
     */
    public ControlListener controlListener = new ControlListener() {
        @Override
        public void onProgressUpdate(int progress, int total) {
        }

        @Override
        public void onConnect() {
            // When a hot patch is registered for this method, PatchProxy runs it and the original
            // body is skipped; the same guard opens most methods below.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b75f539250d8ea0176bb9658444f312c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b75f539250d8ea0176bb9658444f312c");
                return;
            }
            // A connection alone does not mark casting; it only asks the provider for media info,
            // and isCasting becomes true later through a play-state callback with flag 2.
            CastMaskComponent.this.castMediaProvider.getCastMediaInfo();
        }

        @Override
        public void onDisconnect() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "488bc393b4830480885da47fc02a0aae", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "488bc393b4830480885da47fc02a0aae");
                return;
            }
            isCasting = false;
            CastMaskComponent.this.updateView();
        }

        @Override
        public void onPlayStateChanged(int flag, boolean b) {
            if (PatchProxy.isSupport(new Object[]{flag, b ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "767e9efcd850fae08c421240db5f55c5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{flag, b ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "767e9efcd850fae08c421240db5f55c5");
                return;
            }
            // Flag 5 with b false, and every flag other than 2 and 5, leave isCasting as it was;
            // the view is refreshed either way.
            if (flag == 5 && b) {  // 投屏播放完毕
                isCasting = false;
            } else if (flag == 2) { // 投屏播放中
                isCasting = true;
            }
            CastMaskComponent.this.updateView();
        }

        @Override
        public void onError(int errType, Bundle bundle) {
            if (PatchProxy.isSupport(new Object[]{errType, bundle}, this, changeQuickRedirect, false, "d8cc55d9db98ff31971e91d671c14b59", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{errType, bundle}, this, changeQuickRedirect, false, "d8cc55d9db98ff31971e91d671c14b59");
                return;
            }
            // The error type and bundle are not inspected, so every error shows the same message
            // anchored to the mask view.
            SnackbarUtils.showInView(CastMaskComponent.this.view, "连接错误，请重试");
        }
    };

    public CastMaskComponent(FragmentManager fm, CastMediaInfoProvider castMediaProvider,
                             CastStateListener listener) {
        if (PatchProxy.isSupport(new Object[]{fm, castMediaProvider, listener}, this, changeQuickRedirect, false, "a7e417878a37d9b0e24fde7a3bb7a5b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fm, castMediaProvider, listener}, this, changeQuickRedirect, false, "a7e417878a37d9b0e24fde7a3bb7a5b0");
            return;
        }

        this.fm = fm;
        this.castMediaProvider = castMediaProvider;
        this.listener = listener;
    }

    /**
     * Ties listener registration to window attachment, so callbacks stop after detach and resume
     * on reattach.
     */
    public View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "01318562b177fe267061c78ffd5a781f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "01318562b177fe267061c78ffd5a781f");
                return;
            }
            CastManager.getInstance().registerControlListener(controlListener);
            // Refreshes at once so the mask matches any casting state that changed while the view
            // was detached.
            updateView();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a3705056f1b30fd399ce82a7cef60039", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a3705056f1b30fd399ce82a7cef60039");
                return;
            }
            CastManager.getInstance().unRegisterControlListener(controlListener);
        }
    };

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6fa5260000079c46bbaa10672a46d20a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6fa5260000079c46bbaa10672a46d20a");
                return;
            }
            CastMaskComponent.this.onViewClicked(v);
        }
    };

    /*************************************************************************************
     *
     *                          Life cycle methods
     *
     *************************************************************************************/

    public void release() {
    }

    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                            boolean attachToRoot) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e1692bea3df1940fe28a93ed92c229d8", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e1692bea3df1940fe28a93ed92c229d8");
        }

         // Layout comes from getLayoutResId, so an overriding layout must still contain both
         // button ids that onViewCreated looks up, or findViewById returns null and setting the
         // click listener throws.
         return onCreateViewInner(inflater, getLayoutResId(), container,
                attachToRoot);
    }

    public final View onCreateViewInner(LayoutInflater inflater,
                                   int resource,
                                   ViewGroup container,
                                   boolean attachToRoot) {
        if (PatchProxy.isSupport(new Object[]{inflater, new Integer(resource), container, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "04107eb068089673fd4364239bc589bd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, new Integer(resource), container, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "04107eb068089673fd4364239bc589bd");
        }

        // Inflated without attaching so the parent supplies layout params; the view is added below
        // only when a container exists and attachToRoot is true.
        view = inflater.inflate(resource, container, false);
        // CastManager is initialised with the inflater's context before attachment can trigger
        // listener registration.
        CastManager.init(inflater.getContext());
        view.addOnAttachStateChangeListener(attachStateChangeListener);
        // Starts hidden; the updateView call on attach decides the real visibility.
        view.setVisibility(View.GONE);
        if (container != null && attachToRoot) {
            container.addView(view);
        }
        // Runs after the view is placed, so both buttons are wired before the view is returned.
        onViewCreated(view);
        return view;
    }


    public void onViewCreated(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "def32524ee8e5f84d421ff8263be6fab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "def32524ee8e5f84d421ff8263be6fab");
            return;
        }

        // Both buttons share one click listener; onViewClicked tells them apart by id.
        View quiteView = view.findViewById(R.id.cast_mask_quite);
        quiteView.setOnClickListener(onClickListener);

        View switcherView = view.findViewById(R.id.cast_mask_switcher);
        switcherView.setOnClickListener(onClickListener);
    }

    @LayoutRes
    public int getLayoutResId() {
        return R.layout.drarevel_liveroom_cast_mask;
    }

    public void onViewClicked(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "ffcaeef238ec8d90a20e0d745061e6f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "ffcaeef238ec8d90a20e0d745061e6f2");
            return;
        }

        // Clicks from any other id are ignored.
        int vid = v.getId();
        if (vid == R.id.cast_mask_switcher) {
            CastDialogFragment.show(fm);
        } else if (vid == R.id.cast_mask_quite){
            // Quitting stops playback and clears the flag here rather than waiting for a
            // play-state callback, so the mask hides at once.
            CastManager.getInstance().stopPlay();
            isCasting = false;
            updateView();
        }
    }

    /**
     * Needs onCreateView to have run, since it uses view and listener directly. Example: with
     * mLastCasting false, a flag-2 callback sets isCasting true, the mask becomes VISIBLE and
     * onCastStateChanged(true) fires; a second flag-2 callback keeps it visible with no further
     * call.
     */
    public void updateView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd7d936eec71f696d5bbe43f0b6804db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd7d936eec71f696d5bbe43f0b6804db");
            return;
        }

        boolean casting = isCasting();
        view.setVisibility(casting ? View.VISIBLE : View.GONE);
        if (casting != mLastCasting) {
            mLastCasting = casting;
            listener.onCastStateChanged(mLastCasting);
        }
    }

    /**
     * This reads only the local flag, which play-state callbacks, a disconnect and the quit button
     * update.
     */
    public boolean isCasting() {
        return isCasting;
    }

    /**
     * 投屏已连接且传入的信息不为 null 时，保存并推送该投屏信息
     * @param castMediaInfo 投屏信息，为 null 时不做处理
     * @return  总是 false
     */
    public boolean renewalCastMediaInfo(CastMediaInfo castMediaInfo) {
        if (PatchProxy.isSupport(new Object[]{castMediaInfo}, this, changeQuickRedirect, false, "e5313b2afd0d56aa932b415490309c76", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{castMediaInfo}, this, changeQuickRedirect, false, "e5313b2afd0d56aa932b415490309c76");
        }

        if (CastManager.getInstance().isConnected() && castMediaInfo != null) {
            this.castMediaInfo = castMediaInfo;
            CastManager.getInstance().startPlay(castMediaInfo);
        }
        return false;
    }

    /**
     * Implemented by the host and called on every onConnect; it takes no arguments and returns
     * nothing, so this class gets no media info back from it directly.
     */
    public interface CastMediaInfoProvider {
        void getCastMediaInfo();
    }

    /**
     * Receives the casting state from updateView once per change, not once per callback.
     */
    public interface CastStateListener {
        void onCastStateChanged(boolean casting);
    }
}

/*
 * Shows a cellular-data warning layer over a video player and, when needed, a snackbar with the
 * same warning. createView inflates the layer and wires its continue button to resume playback. It
 * also registers this object as the CellularDataGuard listener and as the player's MuteNotifier
 * component. After that, allowance changes set the layer's visibility from host.getAllowed(), and
 * mutes hide it. setCellularSize supplies a byte count that the label and the snackbar show in
 * megabytes.
 */
package com.drarevel.android.videoplayer.cellular;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.video.R;
import com.drarevel.android.videoplayer.MuteListener;
import com.drarevel.android.videoplayer.MuteNotifier;
import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.control.CellularDataGuard;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

public final class CellularWarnLayer implements CellularDataGuard.CellularStateListener, ViewFactory, MuteListener {

    /**
     * The constructor and each method first ask PatchProxy about this redirect; when it handles
     * the call, the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View layerView;

    public TextView sizeText;
    public CellularDataGuard host;
    public DecimalFormat sizeFormat;
    public Context context;
    /**
     * Byte count; dividing by 1024 twice gives megabytes, and zero or less hides the size
     * entirely.
     */
    public long cellularSize;
    /**
     * Holds the last onMuteChanged flag; onAllowedChanged shows the snackbar only while it is
     * true.
     */
    public boolean isFullscreen;
    /**
     * Copied from host.getPlaying() on each handled allowance change; showWarning does nothing
     * while it is false.
     */
    public boolean isCellular;

    public CellularWarnLayer(Context context, CellularDataGuard host) {
        if (PatchProxy.isSupport(new Object[]{context, host}, this, changeQuickRedirect, 7613357)) {
            PatchProxy.accessDispatch(new Object[]{context, host}, this, changeQuickRedirect, 7613357);
            return;
        }

        // "#.#" keeps at most one fraction digit and drops a trailing zero, so 2097152 bytes shows
        // as "2" and 1572864 bytes as "1.5".
        sizeFormat = new DecimalFormat("#.#");

        this.context = context;
        this.host = host;
    }

    @Override
    public final View createView(LayoutInflater inflater, PlayerView playerView) {
        if (PatchProxy.isSupport(new Object[]{inflater, playerView}, this, changeQuickRedirect, 14799936)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, playerView}, this, changeQuickRedirect,
                    14799936);
        }

        // playerView supplies layout params only; the view is not attached here.
        layerView = inflater.inflate(R.layout.drarevel_video_layer_cellular_warn, playerView, false);
        layerView.setVisibility(host.getAllowed() ? View.GONE : View.VISIBLE);

        // sizeText is assigned only here, so a size set before createView is stored but not
        // rendered until setCellularSize runs again.
        sizeText = layerView.findViewById(R.id.size);

        layerView.findViewById(R.id.continue_play)
                .setOnClickListener(view -> {
                    // Clears the guard's allowance state, then asks the player to resume.
                    host.resetAllowance();
                    playerView.getPlayerProxy()
                            .setPlayWhenReady(true);
                });

        host.setListener(this);
        playerView.getPlayerProxy()
                .setComponent(MuteNotifier.class, this);

        return layerView;
    }

    public final void showWarning() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1798351)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1798351);
            return;
        }

        if (!isCellular) {
            return;
        }

        // A visible layer already carries the warning, so a snackbar would duplicate it.
        if (layerView != null && layerView.getVisibility() == View.VISIBLE) {
            return;
        }

        String message;

        // Example: 3145728 bytes gives "3" in the sized message; zero or less falls back to the
        // plain alert.
        if (cellularSize > 0) {
            message = context.getString(R.string.drarevel_video_not_wifi_alert_size,
                    sizeFormat.format(cellularSize / 1024.0 / 1024.0));
        } else {
            message = context.getString(R.string.drarevel_video_not_wifi_alert);
        }

        SnackbarUtils.show(context, message);
    }

    private void updateSizeText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3593215)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3593215);
            return;
        }

        if (sizeText == null) {
            return;
        }

        if (cellularSize > 0) {
            // For 1572864 bytes this gives "约 1.5 M"; the span runs from index 1 to the end,
            // leaving the first character in the TextView's own style.
            String content = String.format("约 %s M", sizeFormat.format(cellularSize / 1024.0 / 1024.0));

            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(
                    new TextAppearanceSpan(
                            sizeText.getContext(), R.style.drarevel_video_cellular_warn_size), 1,
                    spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sizeText.setText(spannableString);
            sizeText.setVisibility(View.VISIBLE);
        } else {
            sizeText.setVisibility(View.GONE);
        }
    }

    public final void setCellularSize(long size) {
        if (PatchProxy.isSupport(new Object[]{new Long(size)}, this, changeQuickRedirect, 6799007)) {
            PatchProxy.accessDispatch(new Object[]{new Long(size)}, this, changeQuickRedirect, 6799007);
            return;
        }

        this.cellularSize = size;
        updateSizeText();
    }

    @Override
    public final void onMuteChanged(boolean isMute) {
        if (PatchProxy.isSupport(new Object[]{isMute ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6238103)) {
            PatchProxy.accessDispatch(new Object[]{isMute ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6238103);
            return;
        }

        isFullscreen = isMute;

        // Muting hides the layer regardless of the allowance; unmuting leaves it unchanged until
        // the next allowance change.
        if (isMute) {
            layerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAllowedChanged(boolean allowed) {
        if (PatchProxy.isSupport(new Object[]{allowed ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, 171538)) {
            PatchProxy.accessDispatch(new Object[]{allowed ? (byte) 1 : (byte) 0}, this,
                    changeQuickRedirect, 171538);
            return;
        }

        if (layerView == null) {
            return;
        }

        isCellular = host.getPlaying();
        // Visibility is read from host.getAllowed(), not from the allowed argument.
        layerView.setVisibility(host.getAllowed() ? View.GONE : View.VISIBLE);

        // Even with allowed and isFullscreen both true, showWarning returns unless isCellular is
        // set and the layer is hidden.
        if (allowed && isFullscreen) {
            showWarning();
        }
    }
}

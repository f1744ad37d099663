/*
 * Supplies a player overlay: a 60 dp centered pause image that resumes playback when tapped.
 * createView builds the image, sets its first visibility from the player's current state and
 * registers this object as the player's StateDispatcher component. After that, onStateChanged
 * shows or hides the image on each state change.
 */
package com.sankuai.movie.littlevideo;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.StateDispatcher;
import com.drarevel.android.videoplayer.StateListener;
import com.drarevel.android.videoplayer.factory.ViewFactory;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class PauseButtonPlugin implements ViewFactory, StateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until createView runs, and onStateChanged does nothing while it is null.
     */
    public ImageView pauseButton;

    @Override // com.drarevel.android.videoplayer.factory.ViewFactory
    public View createView(LayoutInflater layoutInflater, final PlayerView playerView) {
        Object[] objArr = {layoutInflater, playerView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is installed for this method, the call goes to the patch and the body below
        // is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3279059)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3279059);
        }
        this.pauseButton = new ImageView(playerView.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx(60.0f), DimensionUtils.dpToPx(60.0f), Gravity.CENTER);
        this.pauseButton.setLayoutParams(layoutParams);
        this.pauseButton.setImageResource(R.drawable.drarevel_littlevideo_pause);
        // The image starts hidden when play-when-ready is already set or the state is 2, and
        // visible otherwise.
        this.pauseButton.setVisibility((playerView.getPlayerProxy().getPlayWhenReady() || playerView.getPlayerProxy().getState() == 2) ? View.GONE : View.VISIBLE);
        this.pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // This only requests playback; hiding the image is left to onStateChanged.
                playerView.getPlayerProxy().setPlayWhenReady(true);
            }
        });
        // This runs after pauseButton is assigned, so any state callback that follows finds the
        // view set.
        playerView.getPlayerProxy().setComponent(StateDispatcher.class, this);
        return this.pauseButton;
    }

    @Override // com.drarevel.android.videoplayer.StateListener
    public final void onStateChanged(boolean z, int i) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5614667)) {
            ImageView imageView = this.pauseButton;
            if (imageView != null) {
                // Example: (false, 3) shows the image, while (false, 2), (false, 4) and (true, 3)
                // each hide it.
                imageView.setVisibility((z || i == 2 || i == 4) ? View.GONE : View.VISIBLE);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5614667);
    }
}

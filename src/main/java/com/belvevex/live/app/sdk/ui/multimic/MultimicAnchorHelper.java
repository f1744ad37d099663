package com.belvevex.live.app.sdk.ui.multimic;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Lays out the watched anchor's picture in the room's video container: full screen normally; in a
 * PK the left half under the room's top bar, beside the other anchor's half.
 */
public class MultimicAnchorHelper {

    /** Where the pictures are laid: the room page. */
    public enum Scene {
        ROOM
    }

    private final ViewGroup container;
    private final int topMargin;
    private SurfaceView mainSurfaceView;
    private boolean pkMode;

    public MultimicAnchorHelper(ViewGroup container, int top, Scene scene, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        this.container = container;
        this.topMargin = topMargin;
    }

    public void setMainSurfaceView(SurfaceView surfaceView) {
        this.mainSurfaceView = surfaceView;
    }

    /** What the room's presenter drives the links through: this helper. */
    public MultimicAnchorHelper getController() {
        return this;
    }

    public void setPkMode(boolean pkMode) {
        this.pkMode = pkMode;
    }

    public void startPk() {
        switchToPk();
    }

    public void startNormal() {
        switchToNormal();
    }

    public void switchToNormal() {
        pkMode = false;
        layoutMain(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, 0);
    }

    /** The main picture takes the left half, from below the top bar, at 4:3. */
    public void switchToPk() {
        pkMode = true;
        int width = container.getWidth() > 0 ? container.getWidth() / 2 : container.getResources().getDisplayMetrics().widthPixels / 2;
        layoutMain(width, width * 4 / 3, topMargin);
    }

    public void hide() {
        if (mainSurfaceView != null) {
            mainSurfaceView.setVisibility(View.GONE);
        }
    }

    private void layoutMain(int width, int height, int marginTop) {
        if (mainSurfaceView == null) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.topMargin = marginTop;
        mainSurfaceView.setLayoutParams(params);
        mainSurfaceView.setVisibility(View.VISIBLE);
    }
}

package com.belvevex.live.app.sdk.ui.link;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvevex.live.app.sdk.ui.audio.AudioAnchorCloseButton;

/**
 * The PK's window over the room's video: in PK mode the anchor's own video takes its left half and
 * the other anchor's video (the PK view) its right half, with a button to end the PK.
 */
public class PkWindow {

    /** The page the window is on. */
    public enum Scene {
        CREATE_ROOM
    }

    /** Told that the anchor taps the window's end button. */
    public interface OnCloseListener {
        void confirmStopPk();
    }

    private final ViewGroup container;
    private final LinearLayout window;
    private final FrameLayout mainHolder;
    private final FrameLayout pkView;
    private View mainSurfaceView;
    private ViewGroup.LayoutParams mainParams;
    private int mainIndex;
    private OnCloseListener onCloseListener;

    /** A window in the container, between the margins, its bottom at most at maxBottom. */
    public PkWindow(ViewGroup container, int maxBottom, Scene scene, int leftMargin, int bottomMargin,
                    int rightMargin, int topMargin) {
        this.container = container;
        window = new LinearLayout(container.getContext());
        mainHolder = new FrameLayout(container.getContext());
        pkView = new FrameLayout(container.getContext());
        window.addView(mainHolder, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        window.addView(pkView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        AudioAnchorCloseButton close = new AudioAnchorCloseButton(container.getContext());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseListener != null) {
                    onCloseListener.confirmStopPk();
                }
            }
        });
        pkView.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(0, maxBottom - topMargin));
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        window.setLayoutParams(params);
    }

    public void setMainSurfaceView(View mainSurfaceView) {
        this.mainSurfaceView = mainSurfaceView;
    }

    public View getPkView() {
        return pkView;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /** Moves the anchor's video into the window's left half and shows the window. */
    public void enterPkMode() {
        if (window.getParent() != null) {
            return;
        }
        if (mainSurfaceView != null && mainSurfaceView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mainSurfaceView.getParent();
            mainParams = mainSurfaceView.getLayoutParams();
            mainIndex = parent.indexOfChild(mainSurfaceView);
            parent.removeView(mainSurfaceView);
            mainHolder.addView(mainSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.addView(window);
    }

    /** Puts the anchor's video back where it was and takes the window away. */
    public void exitPkMode() {
        if (window.getParent() == null) {
            return;
        }
        container.removeView(window);
        if (mainSurfaceView != null && mainSurfaceView.getParent() == mainHolder) {
            mainHolder.removeView(mainSurfaceView);
            container.addView(mainSurfaceView, Math.min(mainIndex, container.getChildCount()), mainParams);
        }
    }
}

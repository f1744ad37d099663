/*
 * Inflates a zoom layout with two image buttons into this frame and registers itself as their
 * click handler, so each tap is forwarded to an optional listener as a zoom-in or zoom-out call.
 * Disabling the control also hides it.
 */
package com.sankuai.meituan.mapsdk.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.meituan.mapsdk.mtmapadapter.R;

public class ZoomControlView extends FrameLayout implements View.OnClickListener {
    public ImageView zoomInButton;
    public ImageView zoomOutButton;

    public OnZoomListener zoomListener;

    public ZoomControlView(Context context) {
        super(context);
        initViews();
    }

    public ZoomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ZoomControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this; the inflate attaches the children to this view, so the lookups
     * below must follow it.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.mtmapsdk_zoom_control, this, true);
        zoomInButton = findViewById(R.id.img_zoom_in);
        zoomOutButton = findViewById(R.id.img_zoom_out);
        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
    }

    public void setOnZoomListener(OnZoomListener listener) {
        this.zoomListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling sets GONE rather than INVISIBLE, so the hidden control takes no layout space.
        setVisibility( !enabled ? GONE : VISIBLE );
    }

    @Override
    public void onClick(View view) {
        // Taps before a listener is set are dropped.
        if (zoomListener == null){
            return;
        }

        // Compares the view by identity, so clicks from any other view do nothing.
        if ( view == zoomInButton ){
            zoomListener.onZoomIn();
        }else if ( view == zoomOutButton ){
            zoomListener.onZoomOut();
        }
    }

    public interface OnZoomListener{

        /**
         * 放大
         */
        public void onZoomIn();

        /**
         * 缩小
         */
        public void onZoomOut();

    }

}

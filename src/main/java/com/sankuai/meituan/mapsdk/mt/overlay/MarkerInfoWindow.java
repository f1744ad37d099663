/*
 * Builds and holds the Android view for a marker's info window. setBehaviorListener must come
 * first: it stores the host marker and creates a FrameLayout tied to the host's map view, held
 * weakly. createInfoWindow then loads content from the host's InfoWindowAdapter or, failing that,
 * a default layout; it fills title and snippet into the default layout, measures the content
 * unconstrained and adds it to the FrameLayout at that size. layoutAndAttach also lays the
 * FrameLayout out. destroy detaches the views and sets the disposed flag, after which the build
 * steps return early.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.mt.MTMapView;
import com.sankuai.meituan.mapsdk.mtmapadapter.R;

import java.lang.ref.WeakReference;

public abstract class MarkerInfoWindow {

    /**
     * Touch-down position inside the window, recorded on ACTION_DOWN by the touch listener,
     * reported with the click and then reset to 0.
     */
    public int offsetX;
    public int offsetY;

    public MarkerOptions markerOptions;

    public MTMarker.MarkerBehaviorListener markerHost;
    public FrameLayout windowLayout;
    public View contentView;

    /**
     * Weak so this window does not keep the map view alive; loadContentView and
     * removeFromContainer read it without a null check, so they rely on initContainer having run.
     */
    public WeakReference<ViewGroup> containerRef;

    public boolean disposed = false;
    /**
     * Both specs are UNSPECIFIED with size 0, so views measure at the size they want; callers read
     * them through getMeasureSpecs.
     */
    public int measuredWidthSpec;
    public int measuredHeightSpec;
    /**
     * True while the content came from the adapter, which makes fillContent leave it untouched;
     * inflateDefaultContent sets it back to false.
     */
    public boolean hasAdapterView = false;

    public MarkerInfoWindow(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    public void createInfoWindow() {
        if (this.disposed) {
            return;
        }
        /**
         * InfoWindow 构造时序
         * 1.获取视图
         * 2.填充视图
         */
        loadContentView();
        // Must follow loadContentView, since it fills the view that was just loaded; if either
        // view is still missing, nothing is added.
        fillContent();
        if (windowLayout == null || contentView == null) {
            return;
        }
        measuredWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);
        measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                .UNSPECIFIED);
        contentView.measure(measuredWidthSpec, measuredHeightSpec);
        // Uses the measured size as fixed layout params, e.g. content that measures 200x80 px is
        // added at exactly 200x80.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(contentView
                .getMeasuredWidth(), contentView.getMeasuredHeight());
        // A view can have only one parent and addView throws IllegalStateException otherwise, so
        // an adapter view still attached elsewhere is detached first.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        windowLayout.addView(contentView, layoutParams);
    }

    /**
     * Builds the window (its content loaded, filled and measured) and lays its layout out at the
     * content's size, so that it can be drawn. Attaching it to the map view is the subclasses'
     * part: the draggable window adds its layout to the map view, the icon window draws it into
     * the marker's info window image.
     */
    public void layoutAndAttach() {
        if (this.disposed) {
            return;
        }
        createInfoWindow();
        if (windowLayout == null || contentView == null) {
            return;
        }
        // Measured with the same unspecified specs, then placed at the origin at its own measured
        // size.
        windowLayout.measure(measuredWidthSpec, measuredHeightSpec);
        windowLayout.layout(0, 0, windowLayout.getMeasuredWidth(), windowLayout.getMeasuredHeight());
    }

    /** Makes the window's layout in the map view that holds the marker (once). */
    public final void createContainer() {
        initContainer();
    }

    /** Loads the window's content, fills it and puts it into the window's layout. */
    public final void createContentView() {
        createInfoWindow();
    }

    public final void fillContent() {
        /**
         * 填充内容
         */
        IMarker marker = markerHost.getMarker();
        if (marker == null) {
            return;
        }
        if (!hasAdapterView && contentView != null) {
            TextView infowindowTitle = contentView.findViewById(R.id.infowindow_title);
            TextView infowindowDescription = contentView.findViewById(R.id.infowindow_description);
            String title = marker.getTitle();
            String snippet = marker.getSnippet();
            // With both texts empty the whole content is hidden; otherwise each line shows only if
            // its text is non-empty, e.g. title "A" with an empty snippet shows the title and
            // hides the description.
            if (TextUtils.isEmpty(title) && TextUtils.isEmpty(snippet)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                if (infowindowTitle != null) {
                    if (TextUtils.isEmpty(title)) {
                        infowindowTitle.setVisibility(View.GONE);
                    } else {
                        infowindowTitle.setText(marker.getTitle());
                        infowindowTitle.setVisibility(View.VISIBLE);
                    }
                }
                if (infowindowDescription != null) {
                    if (TextUtils.isEmpty(snippet)) {
                        infowindowDescription.setVisibility(View.GONE);
                    } else {
                        infowindowDescription.setText(marker.getSnippet());
                        infowindowDescription.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void onOffsetChanged(float offsetX, float offsetY) {
    }

    public final void setBehaviorListener(MTMarker.MarkerBehaviorListener listener) {
        // A null listener is ignored, so the current host and container are kept.
        if (listener == null) {
            return;
        }
        this.markerHost = listener;
        initContainer();
    }

    private void initContainer() {
        if (this.disposed) {
            return;
        }
        // The container is made only once, and later calls keep the first map view.
        if (containerRef != null) {
            return;
        }
        // With no map view yet, containerRef stays null, so a later call can try again.
        MTMapView view = markerHost.getOverlayContext();
        if (view == null) {
            return;
        }
        containerRef = new WeakReference<>(view);
        windowLayout = new FrameLayout(containerRef.get().getContext());
        windowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void loadContentView() {
        if (this.disposed) {
            return;
        }
        MTMap.InfoWindowAdapter adapter = markerHost.getInfoWindowAdapter();
        IMTMarker marker = markerHost.getMarker();
        if (adapter != null && marker != null) {
            hasAdapterView = true;
            View view = adapter.getInfoWindow(new Marker(marker));
            // If the adapter gives no whole window, its contents are wrapped in the box layout; if
            // both are null, view stays null and the default layout is inflated below.
            if (view == null) {
                View contents = adapter.getInfoContents(new Marker(marker));
                ViewGroup boxParent = containerRef.get();
                if (contents != null && boxParent != null) {
                    ViewGroup box = (ViewGroup) LayoutInflater.from(boxParent.getContext()).inflate(R.layout.mtmapsdk_info_window_box, null);
                    view = box;
                    if (contents.getParent() != null) {
                        ((ViewGroup) contents.getParent()).removeView(contents);
                    }
                    box.addView(contents);
                }
            }
            // The old content and layout are taken off the map view before the new adapter view
            // replaces them.
            if (contentView != null && windowLayout != null && containerRef.get() != null) {
                windowLayout.removeView(contentView);
                containerRef.get().removeView(windowLayout);
            }
            contentView = view;
        }
        // inflateDefaultContent returns null when there is no map view or layout, and
        // createInfoWindow then stops before measuring.
        if (contentView == null) {
            contentView = inflateDefaultContent();
        }
        ViewGroup mapContainer = containerRef.get();
        if (!hasAdapterView && mapContainer != null) {
            mapContainer.removeView(windowLayout);
        }
        // The listeners are set only if a click listener exists when the content is built; onClick
        // reads the listener again, so one removed later is no longer called.
        if (windowLayout != null && markerHost.getInfoWindowClickListener() != null) {
            windowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MTMap.OnInfoWindowClickListener listener = markerHost.getInfoWindowClickListener();
                    if (listener == null) {
                        return;
                    }

                    if (markerHost.getMarker() == null) {
                        return;
                    }
                    listener.onInfoWindowClick(new Marker(markerHost.getMarker()));
                    listener.onInfoWindowClickLocation(v.getWidth(), v.getHeight(), offsetX, offsetY);
                    // Cleared after each report so the next click starts from a fresh touch-down
                    // position.
                    offsetY = offsetX = 0;
                }
            });
            windowLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        offsetX = (int) event.getX();
                        offsetY = (int) event.getY();
                    }
                    // Returning false lets the event go on to the layout's own click handling,
                    // which fires onClick.
                    return false;
                }
            });
        }
    }

    private View inflateDefaultContent() {
        /**
         * 采用固定结构
         */
        if (containerRef.get() == null || windowLayout == null) {
            return null;
        }
        hasAdapterView = false;

        // windowLayout is passed only for layout params; attachToRoot is false because
        // createInfoWindow adds the view itself.
        return LayoutInflater.from(containerRef.get().getContext()).inflate(R.layout.mtmapsdk_infowindow_content, windowLayout, false);
    }

    public final int[] getMeasureSpecs() {
        // Null until content has been loaded, even though the specs may already be set.
        if (contentView == null) {
            return null;
        }

        return new int[]{measuredWidthSpec, measuredHeightSpec};
    }

    private void removeFromContainer() {
        /**
         * 将InfoWindow从容器中移除
         */
        if (this.windowLayout == null) {
            return;
        }
        if (contentView != null && windowLayout != null && containerRef.get() != null) {
            windowLayout.removeView(contentView);
            containerRef.get().removeView(windowLayout);
        }
    }

    public void destroy() {
        // Runs first while the view references are still set; after they are nulled, the build
        // methods see disposed and return.
        removeFromContainer();
        this.disposed = true;
        markerHost = null;
        windowLayout = null;
        containerRef = null;
        contentView = null;
    }
}

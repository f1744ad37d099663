/*
 * Grid cell view that shows one image as a thumbnail with a check button. It forwards taps on the
 * image and check changes to an OnItemActionListener, along with the cell's position, image id and
 * Uri. The three-argument constructor inflates imagelist_griditem into this layout and wires both
 * child views to this object. setData fills position, imageId and imageUri, and callbacks report
 * whatever values are current when the event fires. So reusing a cell for another item only needs
 * another setData call.
 */
package com.sankuai.movie.community.images.pickimages;

import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.image.service.option.RequestOptions;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.movie.R;

public class ImageGridItem extends RelativeLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index of this cell as last passed to setData. Every listener callback reports it back
     * unchanged.
     */
    public int position;

    /**
     * Receiver of click and check events. When null, onClick and onCheckedChanged do nothing after
     * the dispatch check.
     */
    public OnItemActionListener listener;
    public long imageId;
    public Uri imageUri;
    /**
     * Loaded in the constructor through ServiceLoaderFacade, using the application context rather
     * than the view's context.
     */
    public ImageLoader imageLoader;
    public ImageView imageView;
    public CompoundButton select;

    public interface OnItemActionListener {
        /**
         * Receives the button, the cell's position, image id, Uri and the new checked state.
         */
        void onImageChecked(CompoundButton compoundButton, int i, long j, Uri uri, boolean z);

        void onImageClick(View view, int i, long j, Uri uri);
    }

    /**
     * Delegates to the three-argument constructor with no attributes and style 0, so inflation and
     * listener wiring happen there.
     */
    public ImageGridItem(Context context) {
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bbbd8f5afd935dbd1bd38c0f1b837bdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bbbd8f5afd935dbd1bd38c0f1b837bdc");
        }
    }

    public ImageGridItem(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2c2d8be9fd7b31a3b6e4630607e54ab4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2c2d8be9fd7b31a3b6e4630607e54ab4");
        }
    }

    /**
     * Inflates the cell layout into this view, then looks up the image and the check button. The
     * look-ups must follow the inflate call, or findViewById would find no children.
     */
    public ImageGridItem(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch and the
        // rest of the body is skipped. Most methods in this file use the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a4d12d36e405f0d7d9c4ce176ebab10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a4d12d36e405f0d7d9c4ce176ebab10");
            return;
        }
        this.imageView = null;
        this.select = null;
        LayoutInflater.from(context).inflate(R.layout.imagelist_griditem, this);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        this.imageView = (ImageView) findViewById(R.id.image);
        // Taps on the image reach onClick below, and check changes on select reach
        // onCheckedChanged.
        this.imageView.setOnClickListener(this);
        this.select = (CompoundButton) findViewById(R.id.select);
        this.select.setOnCheckedChangeListener(this);
    }

    /**
     * Stores the item identity, shows a grey background and then either requests the image or
     * clears the drawable, and finally applies the checked state. The boolean goes into the
     * dispatch array as byte 1 or 0.
     */
    public final void setData(int i, long j, Uri uri, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Long.valueOf(j), uri, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79686646c17f63aca3bc659391624635", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79686646c17f63aca3bc659391624635");
            return;
        }
        this.position = i;
        this.imageId = j;
        this.imageUri = uri;
        // A light grey fill shows behind the thumbnail while the loader fetches it, and also when
        // there is no image.
        this.imageView.setBackgroundColor(Color.parseColor("#DFDFDF"));
        // A load is requested only when the Uri is non-null and its text is non-empty.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            // The requested size is DimensionUtils.dpToPx(80) in both dimensions, so the request is
            // always square.
            this.imageLoader.advanceLoad(this.imageView, uri, new RequestOptions.Builder().resize(new Resize(DimensionUtils.dpToPx(80), DimensionUtils.dpToPx(80))).build());
        } else {
            // Clearing the drawable stops a reused cell from keeping the previous item's picture
            // when the new Uri is null or empty.
            this.imageView.setImageDrawable(null);
        }
        // setChecked runs after the fields are updated. If it changes the state, onCheckedChanged
        // therefore reports the new position, id and Uri, not the old ones.
        this.select.setChecked(z);
    }

    public void setListener(OnItemActionListener onItemActionListener) {
        this.listener = onItemActionListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object[] objArr = {compoundButton, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "500befbfa809fb0551c528f4cf25c0a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "500befbfa809fb0551c528f4cf25c0a4");
        } else if (this.listener != null) {
            this.listener.onImageChecked(compoundButton, this.position, this.imageId, this.imageUri, z);
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18245cb1d0709038455c1a347584411a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18245cb1d0709038455c1a347584411a");
        } else if (this.listener != null) {
            this.listener.onImageClick(view, this.position, this.imageId, this.imageUri);
        }
    }
}

/*
 * Draws one cell of the image-picking grid: a thumbnail and a check box inflated from a layout,
 * with the bound position, item id and uri kept in fields. bind fills those fields and the views.
 * A click on the thumbnail and a change of the check box are both passed to the
 * OnItemActionListener along with the stored values, so bind must run before either callback
 * reports anything meaningful.
 */
package com.sankuai.movie.community.images.pickimages;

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
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;

public final class PickImageItemView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView imageView;
    public ImageLoader imageLoader;
    public CompoundButton checkBox;
    /**
     * Receives thumbnail clicks and check changes. While it is null, both events are dropped.
     */
    public OnItemActionListener listener;

    /**
     * Values from the most recent bind; every callback reports these.
     */
    public int position;
    public long itemId;
    public Uri uri;

    /**
     * Inflates the cell into this layout, then attaches this view as the thumbnail's click
     * listener and the check box's change listener.
     */
    private PickImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, null, 0);
        Object[] objArr = {context, null, new Integer(0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 1560926)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 1560926);
            return;
        }
        this.imageView = null;
        this.checkBox = null;
        LayoutInflater.from(context).inflate(R.layout.imagelist_griditem, this);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        this.imageView = (ImageView) findViewById(R.id.image);
        this.imageView.setOnClickListener(this);
        this.checkBox = (CompoundButton) findViewById(R.id.select);
        this.checkBox.setOnCheckedChangeListener(this);
    }

    public PickImageItemView(Context context) {
        this(context, null, 0);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 10513923)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 10513923);
        }
    }

    /**
     * Both methods receive the position, item id and uri from the latest bind.
     */
    public interface OnItemActionListener {
        void onItemCheckedChange(CompoundButton compoundButton, int i, long j, Uri uri, boolean z);

        void onItemClick(View view, int i, long j, Uri uri);
    }

    public final void bind(int position, long id, Uri uri, boolean selected) {
        Object[] objArr = {Integer.valueOf(position), Long.valueOf(id), uri, Byte.valueOf(selected ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 14341123)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 14341123);
            return;
        }
        this.position = position;
        this.itemId = id;
        this.uri = uri;
        // A gray background sits behind the image while the thumbnail loads. A null or empty uri
        // gets no load request.
        this.imageView.setBackgroundColor(Color.parseColor("#DFDFDF"));
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            // Requests an 80 dp square thumbnail.
            this.imageLoader.advanceLoad(this.imageView, uri, new RequestOptions.Builder().resize(new Resize(DeviceInfo2.dpToPx(80), DeviceInfo2.dpToPx(80))).build());
        }
        // The change listener is already attached. So when selected differs from the box's current
        // state, this call sends onItemCheckedChange to the listener with the newly bound
        // position, id and uri.
        this.checkBox.setChecked(selected);
    }

    public final void setListener(OnItemActionListener listener2) {
        this.listener = listener2;
    }

    /**
     * Only the thumbnail has this click listener, set in the constructor; check box changes arrive
     * through onCheckedChanged instead.
     */
    @Override
    public final void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 6125638)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 6125638);
        } else if (this.listener != null) {
            this.listener.onItemClick(v, this.position, this.itemId, this.uri);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object[] objArr = {buttonView, Byte.valueOf(isChecked ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 118471)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 118471);
        } else if (this.listener != null) {
            this.listener.onItemCheckedChange(buttonView, this.position, this.itemId, this.uri, isChecked);
        }
    }
}

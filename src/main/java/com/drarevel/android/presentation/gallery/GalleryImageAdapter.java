package com.drarevel.android.presentation.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GalleryImageAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public long celebrityId;
    public RequestOptions gifRequest;
    public List<GalleryImageBean> images;
    public ImageLoader imageLoader;
    public RequestOptions imgRequest;

    @Override
    public final Object getItem(int i) {
        return getImage(i);
    }

    public GalleryImageAdapter(Context context, long celebrityId) {
        this(context, null, celebrityId);
        if (PatchProxy.isSupport(new Object[]{context, new Long(celebrityId)}, this, changeQuickRedirect, 15019953)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(celebrityId)}, this, changeQuickRedirect, 15019953);
        }
    }

    private GalleryImageAdapter(Context context, List<GalleryImageBean> images, long celebrityId) {
        if (PatchProxy.isSupport(new Object[]{context, null, new Long(celebrityId)}, this, changeQuickRedirect, 14409412)) {
            PatchProxy.accessDispatch(new Object[]{context, null, new Long(celebrityId)}, this, changeQuickRedirect, 14409412);
            return;
        }
        this.context = context;
        this.images = null;
        this.celebrityId = celebrityId;
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.gifRequest = new RequestOptions.Builder().disableMemoryCache().disableDiskCache().build();
        this.imgRequest = new RequestOptions.Builder().enableMemoryCache().build();
    }

    public final void setImages(List<GalleryImageBean> images) {
        if (PatchProxy.isSupport(new Object[]{images}, this, changeQuickRedirect, 16754747)) {
            PatchProxy.accessDispatch(new Object[]{images}, this, changeQuickRedirect, 16754747);
            return;
        }
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 814150) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 814150)).intValue() : this.images != null ? this.images.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    public final GalleryImageBean getImage(int position) {
        return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 7489873) ? (GalleryImageBean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 7489873) : this.images.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, 11725986)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, 11725986);
        }
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(this.context);
            int width = (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(15.0f)) / 4;
            imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        GalleryImageBean image = getImage(position);
        if (TextUtils.isEmpty(image.getBigImage())) {
            imageView.setImageDrawable(this.imageLoader.getLoadingPlaceHolder());
        } else {
            this.imageLoader.advanceLoad(imageView, ImageUrlUtils.getResizedUrl(image.getBigImage(), 90, 90, 1), image.getBigImage().contains(".gif") ? this.gifRequest : this.imgRequest);
        }
        imageView.setTag(Integer.valueOf(position));
        reportView(image, position);
        return imageView;
    }

    private void reportView(GalleryImageBean image, int index) {
        if (PatchProxy.isSupport(new Object[]{image, new Integer(index)}, this, changeQuickRedirect, 4448531)) {
            PatchProxy.accessDispatch(new Object[]{image, new Integer(index)}, this, changeQuickRedirect, 4448531);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("", Long.valueOf(image.id));
        params.put("index", Integer.valueOf(index));
        params.put("celebrity_id", Long.valueOf(this.celebrityId));
        IAnalyseClient.AnalyseEvent builder = new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId("").setParams(params).setLegacyEventName("view").build();
        ServiceLoaderFacade.load(this.context, IAnalyseClient.class).advancedLogMge(builder);
    }
}

/*
 * List adapter base that adds an image loader, obtained from ServiceLoaderFacade with the
 * application context, and the context's Resources for subclasses that bind images; list handling
 * itself comes from BaseListAdapter.
 */
package com.sankuai.movie.base;

import android.content.Context;
import android.content.res.Resources;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class BaseImageListAdapter<T> extends BaseListAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    public Resources resources;

    public BaseImageListAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15472393)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15472393);
            return;
        }
        // Only this constructor sets resources; the list constructor below leaves it null.
        this.resources = context.getResources();
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    public BaseImageListAdapter(Context context, List<T> list) {
        super(context, list);
        if (PatchProxy.isSupport(new Object[]{context, list}, this, changeQuickRedirect, 2205237)) {
            PatchProxy.accessDispatch(new Object[]{context, list}, this, changeQuickRedirect, 2205237);
            return;
        }
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }
}

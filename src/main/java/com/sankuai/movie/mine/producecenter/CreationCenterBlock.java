/*
 * Shows up to three creation-entry tiles inside a frame inflated from creation_center_block, each
 * filled from a CreationModuleList entry with an icon and a name. Construction inflates the
 * layout, caches the three tile views and hides the whole block. setModuleData later shows the
 * block and binds entries by index, hiding any tile that has no entry. A tile tap goes through
 * onModuleClicked to the optional ModuleClickListener with the tile index and its entry. Each
 * constructor and method of the class, though not the anonymous click listener, first asks
 * PatchProxy whether a replacement is registered and, if so, dispatches to it and skips its own
 * body.
 */
package com.sankuai.movie.mine.producecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mine.CreationModuleList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * 个人中心 创作入口
 */
public class CreationCenterBlock extends FrameLayout {
    /**
     * Shared by all instances and passed to every PatchProxy.isSupport check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tiles for entries 0, 1 and 2, looked up once in the three-argument constructor;
     * setModuleData binds them in this order.
     */
    public View moduleView1;
    public View moduleView2;
    public View moduleView3;
    /**
     * Optional; onModuleClicked does nothing while it is null, so taps are dropped until a caller
     * sets it.
     */
    public ModuleClickListener clickListener;
    public ImageLoader imageLoader;

    /**
     * Delegates down to the three-argument constructor, so all setup has already happened before
     * this patch check runs.
     */
    public CreationCenterBlock(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b30a01439660ab5297f4ea2a0405003a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b30a01439660ab5297f4ea2a0405003a");
        }
    }

    public CreationCenterBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d746e7227212d45a0d9b289b41f8429", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d746e7227212d45a0d9b289b41f8429");
        }
    }

    public CreationCenterBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c64cee6a777c6af7726ac971dc4f041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c64cee6a777c6af7726ac971dc4f041");
            return;
        }
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        // Attaches the layout's children to this frame; the three findViewById lookups below
        // depend on it running first.
        inflate(getContext(), R.layout.creation_center_block, this);
        this.moduleView1 = findViewById(R.id.module_1);
        this.moduleView2 = findViewById(R.id.module_2);
        this.moduleView3 = findViewById(R.id.module_3);
        // The block starts hidden, because passing null makes setModuleData set it to GONE.
        resetModules();
    }

    public void setModuleData(CreationModuleList creationModuleList) {
        Object[] objArr = {creationModuleList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0dd925d197e14272663d1bc70c4fbea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0dd925d197e14272663d1bc70c4fbea4");
        } else if (creationModuleList == null || creationModuleList.creationModules == null || creationModuleList.creationModules.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            View[] moduleViews = {this.moduleView1, this.moduleView2, this.moduleView3};
            for (int i = 0; i < moduleViews.length; i++) {
                // Entries beyond the third are ignored, and missing ones are bound as null; e.g. a
                // list of two binds entries 0 and 1 and hides moduleView3.
                bindModule(i, creationModuleList.creationModules.size() > i ? creationModuleList.creationModules.get(i) : null, moduleViews[i]);
            }
        }
    }

    /**
     * A null entry hides its tile. Otherwise the tile is shown, iv_img loads module.image with a
     * gray placeholder and a load-fail drawable, and tv_name shows module.name. A new click
     * listener replaces any earlier one, so rebinding does not stack handlers.
     */
    private void bindModule(final int position, CreationModuleList.CreationModule module, View moduleView) {
        Object[] objArr = {Integer.valueOf(position), module, moduleView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a63db07ab1b1841e80f8b2b87901ecbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a63db07ab1b1841e80f8b2b87901ecbd");
        } else if (module == null) {
            moduleView.setVisibility(View.GONE);
        } else {
            moduleView.setVisibility(View.VISIBLE);
            final ImageView iconView = (ImageView) moduleView.findViewById(R.id.iv_img);
            TextView nameView = (TextView) moduleView.findViewById(R.id.tv_name);
            this.imageLoader.loadWithPlaceHoderAndError(iconView, module.image, R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            nameView.setText(module.name);
            final CreationModuleList.CreationModule finalModule = module;
            moduleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    CreationCenterBlock.this.onModuleClicked(position, finalModule, view);
                }
            });
        }
    }

    /**
     * Forwards the tapped tile's index (0 to 2) and the entry bound to it; the view argument is
     * not passed on.
     */
    private void onModuleClicked(int position, CreationModuleList.CreationModule module, View v) {
        Object[] objArr = {Integer.valueOf(position), module, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c8ac1e3b27aa7117ea5d176718c38abb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c8ac1e3b27aa7117ea5d176718c38abb");
        } else if (this.clickListener != null) {
            this.clickListener.onModuleClick(position, module);
        }
    }

    private void resetModules() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37b8f984c32f06710d670b63c9e3172b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37b8f984c32f06710d670b63c9e3172b");
        } else {
            setModuleData(null);
        }
    }

    /**
     * Receives the zero-based tile index and the entry shown in that tile.
     */
    public interface ModuleClickListener {
        void onModuleClick(int i, CreationModuleList.CreationModule creationModule);
    }
}

/*
 * Adapter for a grid of picked image Uris. A null item is drawn as the add tile, and every other
 * item is drawn as a 60dp thumbnail with a delete icon. A tap on a delete icon goes through
 * PicGridItemClickListener to toggleItem, which edits the shared data list, refreshes the grid and
 * reports the removed index to the ImageSelectionListener. A tap on the add tile goes through
 * PicGridAddClickListener to onAddClicked, which asks that listener to add images.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseImageListAdapter;
import com.sankuai.movie.community.images.ImageAddFragment;
import com.sankuai.movie.community.images.ImageSelectionListener;

public final class PicGridAdapter extends BaseImageListAdapter<Uri> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageSelectionListener listener;

    public PicGridAdapter(Context context, ImageSelectionListener imageSelectionListener) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, imageSelectionListener}, this, changeQuickRedirect, 7061248)) {
            PatchProxy.accessDispatch(new Object[]{context, imageSelectionListener}, this, changeQuickRedirect, 7061248);
            return;
        } else {
            listener = imageSelectionListener;
            return;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewgroup}, this, changeQuickRedirect, 15761975)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewgroup}, this, changeQuickRedirect, 15761975);
        }
        // Cells are recycled: a new one is inflated only when none is supplied, and its holder is
        // stored in the tag so that later binds skip the view lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.pic_grid_item, viewgroup, false);
            view.setTag(new PicGridViewHolder(view));
        }
        PicGridViewHolder vh = (PicGridViewHolder)view.getTag();
        Uri uri = getItem(i);
        if (uri != null) {
            // Clearing the bitmap first keeps a reused cell from showing another position's image
            // while the new one loads; a failed load shows transparent_black_selector instead.
            PicGridViewHolder.getImage(vh).setImageBitmap(null);
            imageLoader.advanceLoad(PicGridViewHolder.getImage(vh), uri, new RequestOptions.Builder().resize(new Resize(DeviceInfo2.dpToPx(60), DeviceInfo2.dpToPx(60))).errorResId(R.drawable.transparent_black_selector).build());
            // The 8 used below is View.GONE, which also removes the delete icon
            // from layout.
            PicGridViewHolder.getDelete(vh).setVisibility(View.VISIBLE);
            imageLoader.advanceLoad(PicGridViewHolder.getDelete(vh), R.drawable.del_img, new RequestOptions.Builder().build());
            // A new listener is created on each bind so that it captures the current position i,
            // replacing any listener left from the cell's earlier use.
            PicGridViewHolder.getDelete(vh).setOnClickListener(new PicGridItemClickListener(this, i));
            // Clears a tap handler that may remain from when this recycled cell was the add tile.
            PicGridViewHolder.getImage(vh).setOnClickListener(null);
        } else {
            imageLoader.load(PicGridViewHolder.getImage(vh), R.drawable.add_img);
            PicGridViewHolder.getDelete(vh).setVisibility(View.GONE);
            PicGridViewHolder.getImage(vh).setOnClickListener(new PicGridAddClickListener(this));
        }
        return view;
    }

    private void toggleItem(int i, View view) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view}, this, changeQuickRedirect, 14744222)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view}, this, changeQuickRedirect, 14744222);
            return;
        }
        // Worked cases: with 10 items and the last not the placeholder, removing index 3 drops it
        // and appends the placeholder, leaving 10 items, while removing index 9 turns that slot
        // into the placeholder. Otherwise a 2-entry list is emptied outright and a longer list
        // just loses index i.
        if (getCount() == 10 && getData().get(9) != ImageAddFragment.addPlaceholder) {
            if (i == 9) {
                getData().set(i, ImageAddFragment.addPlaceholder);
            } else {
                getData().remove(i);
                getData().add(ImageAddFragment.addPlaceholder);
            }
        } else {
            if (getData().size() == 2) {
                getData().clear();
            } else {
                getData().remove(i);
            }
        }
        // The listener hears of the removal only after the grid is refreshed, and it receives the
        // index as it was before the removal.
        notifyDataSetChanged();
        listener.onImageRemoved(i);
    }

    private void onAddClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4511768)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4511768);
            return;
        } else {
            listener.onAddRequested();
            return;
        }
    }

    /**
     * Static bridges that let the listener classes reach the private toggleItem and onAddClicked.
     */
    public static void handleItemClick(PicGridAdapter adapter, int pos, View v) {
        adapter.toggleItem(pos, v);
    }

    public static void handleAddClick(PicGridAdapter picgridadapter, View v) {
        picgridadapter.onAddClicked(v);
    }

    static final class PicGridViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView delete;
        public ImageView image;

        public static ImageView getImage(PicGridViewHolder v) {
            return v.image;
        }

        public static ImageView getDelete(PicGridViewHolder v) {
            return v.delete;
        }

        private PicGridViewHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8644814)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8644814);
                return;
            } else {
                image = (ImageView)view.findViewById(com.meituan.msi.R.id.img);
                delete = (ImageView)view.findViewById(R.id.del);
                return;
            }
        }
    }

}

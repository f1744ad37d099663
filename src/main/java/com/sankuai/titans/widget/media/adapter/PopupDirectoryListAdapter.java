/*
 * Adapts a list of photo directories into popup list rows that show a cover, a name and a photo
 * count. getView inflates a row only when none is offered for reuse, and keeps its ViewHolder in
 * the row's tag. It then calls bindData, which loads the first photo through the shared Picasso
 * instance or clears the cover when there are none. Counts, items and ids are all read straight
 * from the directories list given to the constructor.
 */
package com.sankuai.titans.widget.media.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.widget.R;
import com.sankuai.titans.widget.media.entity.Photo;
import com.sankuai.titans.widget.media.entity.PhotoDirectory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PopupDirectoryListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the caller's own list, so changes the caller makes to it show here once the adapter is
     * told its data changed.
     */
    public List<PhotoDirectory> directories;
    /**
     * Shared loader whose requests are tagged with this same instance in bindData.
     */
    public Picasso picasso;

    public PopupDirectoryListAdapter(Picasso picasso, List<PhotoDirectory> directories) {
        if (PatchProxy.isSupport(new Object[]{picasso, directories}, this, changeQuickRedirect, false, "eb5d5f8f69dd487a86962609869dd6b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{picasso, directories}, this, changeQuickRedirect, false, "eb5d5f8f69dd487a86962609869dd6b6");
            return;
        }
        this.directories = new ArrayList<>();
        // Keeps the list passed in, replacing the ArrayList from the line above. A null list makes
        // getCount throw later.
        this.directories = directories;
        this.picasso = picasso;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ec3670237c85fb5a818c940ae4abf14", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ec3670237c85fb5a818c940ae4abf14")).intValue();
        }
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "f9b5500a27d6de4188df80d073812831", 4611686018427387904L)) {
            return (PhotoDirectory) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "f9b5500a27d6de4188df80d073812831");
        }
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "550ee0b822bf20d7064f23587e1f431e", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "550ee0b822bf20d7064f23587e1f431e")).longValue();
        }
        // The id is the directory's hashCode widened to long, so it stays stable only while that
        // hashCode does.
        return directories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), view, parent}, this, changeQuickRedirect, false, "e7de1899a5af6510d9ba23aaa0be2a91", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), view, parent}, this, changeQuickRedirect, false, "e7de1899a5af6510d9ba23aaa0be2a91");
        }
        ViewHolder holder;
        // Inflates against parent for layout params without attaching, then stores the holder so
        // recycled rows skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.titans_picker_item_directory, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every field is bound on each call, so a recycled row never keeps the previous
        // directory's cover, name or count.
        holder.bindData(directories.get(position));
        return view;
    }

    /**
     * Non-static so bindData can reach the outer adapter's picasso instance.
     */
    class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView ivCover;
        public TextView tvCount;
        public TextView tvName;

        public ViewHolder(View view) {
            // The outer adapter instance is passed along because it is the inner class's hidden
            // constructor argument.
            if (PatchProxy.isSupport(new Object[]{PopupDirectoryListAdapter.this, view}, this, changeQuickRedirect, false, "f3387eff6f782ce3b9a027de7707b7f3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{PopupDirectoryListAdapter.this, view}, this, changeQuickRedirect, false, "f3387eff6f782ce3b9a027de7707b7f3");
                return;
            }
            this.ivCover = (ImageView) view.findViewById(R.id.iv_dir_cover);
            this.tvName = (TextView) view.findViewById(R.id.tv_dir_name);
            this.tvCount = (TextView) view.findViewById(R.id.tv_dir_count);
        }

        public void bindData(PhotoDirectory directory) {
            if (PatchProxy.isSupport(new Object[]{directory}, this, changeQuickRedirect, false, "e1c35c933c10c784b9e9d96193e7dc20", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{directory}, this, changeQuickRedirect, false, "e1c35c933c10c784b9e9d96193e7dc20");
                return;
            }
            // The cover loads only when the directory has at least one photo. Otherwise any pending
            // load into ivCover is cancelled and the image is cleared.
            if (!(directory.getPhotos() == null || directory.getPhotos().isEmpty())) {
                // Tagging with the picasso instance lets a caller pause, resume or cancel all
                // cover loads through that one tag.
                PopupDirectoryListAdapter.this.picasso.load(directory.getPhotos().get(0).getUri()).tag(PopupDirectoryListAdapter.this.picasso).into(this.ivCover);
            } else {
                Glide.clear(this.ivCover);
                this.ivCover.setImageDrawable(null);
            }
            this.tvName.setText(directory.getName());
            // The count is the format argument of the string resource, so a directory with 12
            // photos shows the resource text formatted with 12.
            this.tvCount.setText(this.tvCount.getContext().getString(R.string.__picker_image_count, Integer.valueOf(directory.getPhotos().size())));
        }
    }
}

/*
 * Binds a list of video entries to RecyclerView rows, each with a duration label, a cover loaded
 * through VideoCursorLoader and a marker for the single selected row. mSelectedAdapterPosition is
 * the shared selection state: onBindViewHolder draws from it, getSelectedVideo reads it, and
 * setData moves it so that it follows the same video id into the new list. setData then diffs the
 * old and new lists with DiffUtil and dispatches the changes to this adapter. One click listener
 * from the constructor goes on every row, and setSelectedAdapterPosition only stores the position,
 * so the caller has to refresh the affected rows itself.
 */
package com.drarevel.android.vpublish;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SelectVideoAdapter extends RecyclerView.Adapter<SelectVideoAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null before the first setData, and getItemCount then reports 0. After that it is an
     * unmodifiable view of the caller's list, so changes the caller makes to that list still show
     * through.
     */
    public List<VideoCursorLoader.VideoItem> data;
    public LayoutInflater inflater;
    /**
     * -1 means nothing is selected; any value outside 0..size-1 also reads as no selection in
     * getSelectedVideo.
     */
    public int mSelectedAdapterPosition;
    /**
     * Receives the clicked row view, not a position; the listener has to work out which row it
     * came from.
     */
    public View.OnClickListener onItemClickListener;
    public VideoCursorLoader videoCursorLoader;

    /**
     * Looks up the marker, duration text and cover views once, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View checkBox;
        public ImageView imageView;
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f024c9d7b3ea5785e454b54fae28543", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f024c9d7b3ea5785e454b54fae28543");
                return;
            }
            this.checkBox = view.findViewById(R.id.vpublish_select_radiobutton);
            this.textView = (TextView) view.findViewById(R.id.vpublish_select_durationTextView);
            this.imageView = (ImageView) view.findViewById(R.id.vpublish_select_imageView);
        }

        /**
         * Sets the view's selected state, which is all onBindViewHolder uses to show or clear the
         * marker.
         */
        public void setSelected(boolean z) {
            Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b36d39ed1545bf9545764431fef4d62", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0b36d39ed1545bf9545764431fef4d62");
            } else {
                this.checkBox.setSelected(z);
            }
        }
    }

    public SelectVideoAdapter(Context context, View.OnClickListener onClickListener, VideoCursorLoader videoCursorLoader2) {
        Object[] objArr = {context, onClickListener, videoCursorLoader2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a6f42c080449c98571af1c2250a3d91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a6f42c080449c98571af1c2250a3d91");
            return;
        }
        // Starts with no selection.
        this.mSelectedAdapterPosition = -1;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onClickListener;
        this.videoCursorLoader = videoCursorLoader2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2af5ae815296ead000b3e62509cdbde0", 4611686018427387904L)) {
            return (ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2af5ae815296ead000b3e62509cdbde0");
        }
        View inflate = this.inflater.inflate(R.layout.drarevel_vpublish_select_video_item, viewGroup, false);
        // The same listener instance goes on every inflated row and stays on it when the row is
        // reused for another position.
        inflate.setOnClickListener(this.onItemClickListener);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1cf49b15ce8675635a5f5d785473f295", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1cf49b15ce8675635a5f5d785473f295");
            return;
        }
        // The marker comes from the stored position, so after moving the selection both the old
        // row and the new row must be rebound.
        viewHolder.setSelected(i == this.mSelectedAdapterPosition);
        viewHolder.textView.setText(formattime(this.data.get(i).duration));
        // The cover loader gets the marker view as well as the image view, plus the entry at this
        // position.
        this.videoCursorLoader.loadCover(viewHolder.checkBox, viewHolder.imageView, this.data.get(i));
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30b6cc304d1674dbf2dc963caad3f6ed", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "30b6cc304d1674dbf2dc963caad3f6ed")).intValue();
        }
        List<VideoCursorLoader.VideoItem> list = this.data;
        // Null-safe, so the RecyclerView can query the count before any data arrives.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Stores the value with no range check and no notify call.
     */
    public void setSelectedAdapterPosition(int i) {
        this.mSelectedAdapterPosition = i;
    }

    public VideoCursorLoader.VideoItem getSelectedVideo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77f4e58ec9d4b3f2eecac26cf470757c", 4611686018427387904L)) {
            return (VideoCursorLoader.VideoItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77f4e58ec9d4b3f2eecac26cf470757c");
        }
        int i = this.mSelectedAdapterPosition;
        // Examples with 5 items: -1 and 5 return null, 0 to 4 return that entry. With data null
        // the count is 0, so every position returns null.
        if (i < 0 || i >= getItemCount()) {
            return null;
        }
        return this.data.get(this.mSelectedAdapterPosition);
    }

    public int getSelectedAdapterPosition() {
        return this.mSelectedAdapterPosition;
    }

    public void setData(List<VideoCursorLoader.VideoItem> newList) {
        Object[] objArr = {newList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f09744cf1161491367fc3ddd7357267a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f09744cf1161491367fc3ddd7357267a");
            return;
        }
        // These reads must come before data is replaced: getSelectedVideo reads this.data, and the
        // callback needs the old list and the old position to compare rows.
        final List<VideoCursorLoader.VideoItem> oldList = this.data;
        VideoCursorLoader.VideoItem selectedVideo = getSelectedVideo();
        // A null newList makes Collections.unmodifiableList throw here, before any diff runs.
        this.data = Collections.unmodifiableList(newList);
        final int oldSelectedPosition = this.mSelectedAdapterPosition;
        // Keep the selection on the same video in the new list
        if (selectedVideo != null) {
            // Linear scan by id. Example: the selected id is at old position 3 and at index 1 of
            // newList, so the position becomes 1. If the id is missing, i2 ends equal to
            // newList.size() and the selection becomes -1. If nothing was selected, the position
            // is left as it was.
            Iterator<VideoCursorLoader.VideoItem> it = newList.iterator();
            int i2 = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().id == selectedVideo.id) {
                    this.mSelectedAdapterPosition = i2;
                    break;
                } else {
                    i2++;
                }
            }
            if (i2 >= newList.size()) {
                this.mSelectedAdapterPosition = -1;
            }
        }
        // calculateDiff runs synchronously on the calling thread, with move detection on.
        // dispatchUpdatesTo then sends the matching notify calls, so the RecyclerView animates
        // inserts, removes, moves and changes instead of doing a full refresh.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final int getOldListSize() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "970463c294ed9e377aecdb433ee3caab", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "970463c294ed9e377aecdb433ee3caab")).intValue();
                }
                List list = oldList;
                // On the first setData the old list is null, so its size counts as 0 and every new
                // row is reported as inserted.
                return list != null ? list.size() : 0;
            }

            @Override
            public final int getNewListSize() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d49ff55236cde0ba07ec0982a50cd103", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d49ff55236cde0ba07ec0982a50cd103")).intValue();
                }
                List list = newList;
                return list != null ? list.size() : 0;
            }

            @Override
            public final boolean areItemsTheSame(int oldPosition, int newPosition) {
                Object[] objArr = {new Integer(oldPosition), new Integer(newPosition)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "242cf65fdc3ddeac331c9339fa8a514c", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "242cf65fdc3ddeac331c9339fa8a514c")).booleanValue();
                }
                // Row identity is equality of id, the same key used to carry the selection over.
                return newList.get(newPosition).id == oldList.get(oldPosition).id;
            }

            @Override
            public final boolean areContentsTheSame(int oldPosition, int newPosition) {
                Object[] objArr = {new Integer(oldPosition), new Integer(newPosition)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9a5e7218f16f9661d3c366e9dcf5688", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9a5e7218f16f9661d3c366e9dcf5688")).booleanValue();
                } else if (newPosition == SelectVideoAdapter.this.mSelectedAdapterPosition || oldPosition == oldSelectedPosition) {
                    // Rows whose selection may have changed are always rebound
                    return false;
                } else {
                    // Otherwise rows count as unchanged only when size, duration, width, height,
                    // thumbnailPath, path and resolution all match; the paths and resolution compare as strings, with null equal to null.
                    VideoCursorLoader.VideoItem newVideo = newList.get(newPosition);
                    VideoCursorLoader.VideoItem oldVideo = oldList.get(oldPosition);
                    // Any difference in these fields reports the row as changed, which makes it
                    // rebind and reload its cover.
                    if (newVideo.size == oldVideo.size && newVideo.duration == oldVideo.duration && newVideo.width == oldVideo.width && newVideo.height == oldVideo.height && TextUtils.equals(newVideo.thumbnailPath, oldVideo.thumbnailPath) && TextUtils.equals(newVideo.path, oldVideo.path) && TextUtils.equals(newVideo.resolution, oldVideo.resolution)) {
                        return true;
                    }
                    return false;
                }
            }
        }, true).dispatchUpdatesTo(this);
    }

    public List<VideoCursorLoader.VideoItem> getData() {
        // Returns the unmodifiable view set by setData, or null before the first setData.
        return this.data;
    }

    /**
     * Formats milliseconds as minutes:seconds, padding each part to at least two digits and
     * truncating the seconds. Examples: 125000 gives 2 and 5, shown as "02:05"; 59999 gives
     * "00:59". Minutes are not capped, so 6000000 gives "100:00".
     */
    public static String formattime(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "bb69ab33cf4e8a5f97ce1d20d4b0d891", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bb69ab33cf4e8a5f97ce1d20d4b0d891");
        }
        String str = (j / 60000) + "";
        String str2 = ((j % 60000) / 1000) + "";
        if (str.length() < 2) {
            str = "0" + str;
        }
        if (str2.length() < 2) {
            str2 = "0" + str2;
        }
        return str + ":" + str2;
    }
}

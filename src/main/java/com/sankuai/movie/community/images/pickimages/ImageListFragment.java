/*
 * Shows the device's image folders as a list and opens the picking grid for one of them. A
 * LoaderManager query with id -1 reads bucket id, image id and folder name from MediaStore.
 * onLoadFinished folds those rows by bucket id into a BucketAdapter, then judgeAlbumId reopens the
 * folder whose id and name match those saved in the "status" preferences. Each getView starts a
 * second loader whose id is the row position, and loadingTask links that id to the row's view
 * holder so the result can fill in the cover and count. Most methods first ask PatchProxy whether
 * changeQuickRedirect supplies a replacement and, if so, return that instead of running their
 * body.
 */
package com.sankuai.movie.community.images.pickimages;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.base.DrareVelBaseListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

public class ImageListFragment extends DrareVelBaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id of the folder-list loader; the code uses the literal -1 for it, and row loaders use list
     * positions of 0 or more, so the two never collide.
     */
    public static final int QUERY_IMAGE_BUCKET_LIST = -1;
    /**
     * Assigned in onCreate, which runs before onActivityCreated starts the folder query, so it is
     * set by the time judgeAlbumId reads it.
     */
    public SharedPreferences statusPreferences;
    // Bucket rows waiting for their cover/count loader, keyed by loader id (list position)
    public SparseArray<BucketItem> loadingTask;

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "91a6c99d3742215b52e9d135a3b7d326", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "91a6c99d3742215b52e9d135a3b7d326");
            return;
        }
        super.onActivityCreated(bundle);
        // A null bundle is fine here because onCreateLoader handles id -1 before it touches the
        // bundle.
        getLoaderManager().initLoader(-1, null, this);
    }

    public ImageListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a38a111ee5eb0e7ac22654aa9ad54ed5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a38a111ee5eb0e7ac22654aa9ad54ed5");
            return;
        }
        // Created in the constructor so it exists before any getView can call loadBucketInfo.
        this.loadingTask = new SparseArray<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c2b1e2dc98d2baea35488dd64d91ca6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c2b1e2dc98d2baea35488dd64d91ca6c");
            return;
        }
        super.onCreate(bundle);
        this.statusPreferences = PrefsHelper.getPreferences("status");
    }

    private void loadBucketInfo(int i, Bundle bundle, BucketItem bucketItem) {
        Object[] objArr = {Integer.valueOf(i), bundle, bucketItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "492e7aec4a2c6540ceed62dd12bc2e70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "492e7aec4a2c6540ceed62dd12bc2e70");
            return;
        }
        // The holder must be registered before restartLoader, which queries this row's bucket
        // afresh and delivers the result to onLoadFinished.
        int oldIndex = this.loadingTask.indexOfValue(bucketItem);
        if (oldIndex >= 0) {
            this.loadingTask.removeAt(oldIndex);
        }
        this.loadingTask.put(i, bucketItem);
        // restartLoader drops any earlier loader with the same id, so scrolling back to a position
        // runs a fresh query for it.
        getLoaderManager().restartLoader(i, bundle, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Object[] objArr = {Integer.valueOf(i), bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9623113a87875b45560f6d2c4af531e", 4611686018427387904L)) {
            return (Loader) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9623113a87875b45560f6d2c4af531e");
        }
        if (i == -1) {
            // Whatever the provider does with the distinct parameter, onLoadFinished still folds
            // repeated bucket ids into one entry.
            return new HotfixCursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("distinct", "true").build(), new String[]{"bucket_id", "_id", "bucket_display_name"}, null, null, null);
        } else if (!bundle.containsKey("bucketId")) {
            return null;
        } else {
            // One row per image in the bucket, with its file path; the selection also applies a
            // string comparison to _data, and no sort order is given, so row order is the
            // provider's default.
            return new HotfixCursorLoader(getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_id", "_data"}, "bucket_id=? AND _data>'/0'", new String[]{bundle.getString("bucketId")}, null);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Object[] objArr = {loader, cursor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7bce7a646664a75072e3cf08f971cc3b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7bce7a646664a75072e3cf08f971cc3b");
            return;
        }
        int id = loader.getId();
        if (id == -1) {
            // LinkedHashSet keeps first-seen order and, because BucketItem.equals compares only
            // bucketId, drops later rows of the same folder: rows for folders A, A, B give the
            // list [A, B].
            LinkedHashSet<BucketItem> linkedHashSet = new LinkedHashSet<>();
            while (cursor.moveToNext()) {
                BucketItem bucketItem = new BucketItem();
                bucketItem.bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                bucketItem.bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                linkedHashSet.add(bucketItem);
            }
            // The adapter holds these data-only items; the view holders are separate BucketItem
            // objects made in createView.
            setListAdapter(new BucketAdapter(getActivity(), new ArrayList<>(linkedHashSet)));
            setListShown(true);
            // The loop above left the cursor past its end, and judgeAlbumId rewinds it with
            // moveToFirst before scanning.
            judgeAlbumId(cursor);
            return;
        }
        // The holder is taken out whether or not the load succeeds; it is null if the holder has
        // since moved to another row or the loader was reset.
        BucketItem bucketItem2 = this.loadingTask.get(id);
        this.loadingTask.delete(id);
        // moveToLast is false on an empty cursor, so an empty folder shows no cover; otherwise the
        // cover comes from the last row in provider order.
        if (bucketItem2 != null && cursor.moveToLast()) {
            File file = new File(cursor.getString(cursor.getColumnIndex("_data")));
            // If the file is missing, neither the cover nor the count is set, and the count keeps
            // the empty text getView gave it.
            if (file.exists()) {
                // The cover is requested as a 60dp square with center crop and no cross-fade,
                // using the application context rather than the activity.
                ServiceLoaderFacade.load(getActivity().getApplicationContext(), ImageLoader.class).advanceLoad(bucketItem2.coverView, Uri.fromFile(file), new RequestOptions.Builder().resize(new Resize(DeviceInfo2.dpToPx(60), DeviceInfo2.dpToPx(60))).centerCrop().crossFade(false).build());
                // The count is the number of rows the bucket query returned, shown through the
                // text_bracket format.
                bucketItem2.countView.setText(getString(R.string.text_bracket, new Object[]{Integer.valueOf(cursor.getCount())}));
            }
        }
    }

    private void judgeAlbumId(Cursor cursor) {
        Object[] objArr = {cursor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad60713c7a3ece50245c4415ecb654a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad60713c7a3ece50245c4415ecb654a6");
        } else if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Columns are read by index in projection order: 0 is bucket_id and 2 is
                // bucket_display_name. Both must equal the saved values, whose default is the
                // empty string.
                String string = cursor.getString(0);
                String string2 = cursor.getString(2);
                String string3 = this.statusPreferences.getString("bucketId", "");
                String string4 = this.statusPreferences.getString("bucketName", "");
                if (string3.equals(string) && string4.equals(string2)) {
                    // The loop breaks after the first match, so at most one grid is opened per
                    // folder-list load.
                    openGridFragment(string, string2);
                    break;
                }
            } while (cursor.moveToNext());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Object[] objArr = {loader};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32d4b0e3ec6e6e63e2a27d05a9b6c1f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "32d4b0e3ec6e6e63e2a27d05a9b6c1f5");
            return;
        }
        int id = loader.getId();
        // The folder list's reset only acts when the adapter is a CursorAdapter.
        if (id == -1) {
            if (getListAdapter() instanceof CursorAdapter) {
                ((CursorAdapter) getListAdapter()).swapCursor(null);
            }
        } else {
            // Dropping the pending holder keeps a stale row from being matched to this id later.
            this.loadingTask.remove(id);
        }
    }

    @Override
    public void onListItemClick(AbsListView absListView, View view, int i, long j) {
        Object[] objArr = {absListView, view, Integer.valueOf(i), Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0a1e3183ded8a9c974c4977ce26e993d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0a1e3183ded8a9c974c4977ce26e993d");
            return;
        }
        // The tag is the holder set in createView; its bucketId and name text were last written by
        // getView for this row.
        BucketItem bucketItem = (BucketItem) view.getTag();
        openGridFragment(bucketItem.bucketId, bucketItem.nameView.getText().toString());
    }

    private void openGridFragment(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7a683d75d7be89bb05678cb338a7707a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7a683d75d7be89bb05678cb338a7707a");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bucketId", str);
        bundle.putString("bucketName", str2);
        // getArguments must be non-null here; the image_urls list is passed through to the grid
        // unchanged.
        bundle.putParcelableArrayList("image_urls", getArguments().getParcelableArrayList("image_urls"));
        ((ImagePickActivity) getActivity()).showGridFragment(bundle);
    }

    /**
     * Backs the folder list with a fixed list of data items and reuses BucketItem as the view
     * holder for each row.
     */
    final class BucketAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public ArrayList<BucketItem> buckets;

        @Override
        public final Object getItem(int i) {
            return getBucket(i);
        }

        public BucketAdapter(Context context, ArrayList<BucketItem> buckets) {
            Object[] objArr = {ImageListFragment.this, context, buckets};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1ddb31dee265f28d299f5a922365519", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1ddb31dee265f28d299f5a922365519");
                return;
            }
            this.context = context;
            this.buckets = buckets;
        }

        private View createView(Context context, ViewGroup group) {
            Object[] objArr = {context, group};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3fc48cd847ce518b66b7d589a7b0ad77", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3fc48cd847ce518b66b7d589a7b0ad77");
            }
            // Inflated with no parent, so the row's layout params are assigned by the list when it
            // is added.
            View view = LayoutInflater.from(context).inflate(R.layout.imagebucket_listitem, null);
            BucketItem holder = new BucketItem();
            holder.coverView = (ImageView) view.findViewById(R.id.bucket_cover);
            holder.nameView = (TextView) view.findViewById(R.id.bucket_name);
            holder.countView = (TextView) view.findViewById(R.id.image_count);
            // Storing the holder as the tag is what lets getView reuse the row and onListItemClick
            // read its bucket.
            view.setTag(holder);
            return view;
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d969a1b15c432a7ead4f2454845241f0", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d969a1b15c432a7ead4f2454845241f0");
            }
            ArrayList<BucketItem> list = buckets;
            // A null list counts as empty rather than failing.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        private BucketItem getBucket(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e46939e317bb2da5c0a25f2738ed9bf6", 4611686018427387904L)) {
                return (BucketItem) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e46939e317bb2da5c0a25f2738ed9bf6");
            }
            // Positions come from the list and are bounded by getCount; any other index makes
            // ArrayList throw.
            return buckets.get(i);
        }

        @Override
        public final View getView(int i, View view, ViewGroup group) {
            Object[] objArr = {Integer.valueOf(i), view, group};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23655ff9cd1702bd98ef34c633b9f1c9", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23655ff9cd1702bd98ef34c633b9f1c9");
            }
            // Only new rows are inflated; a recycled view keeps its holder and is simply refilled
            // below.
            if (view == null) {
                view = createView(context, group);
            }
            BucketItem bucket = getBucket(i);
            BucketItem holder = (BucketItem) view.getTag();
            holder.nameView.setText(bucket.bucketName);
            // Clearing the count stops a recycled row from showing the previous folder's number
            // until its own loader finishes.
            holder.countView.setText(null);
            // The holder copies the bucket id and name so a click on this row opens the folder now
            // shown, not the one it showed before recycling.
            holder.bucketId = bucket.bucketId;
            holder.bucketName = bucket.bucketName;
            // Cover image and image count are filled in asynchronously by a per-row loader
            Bundle bundle = new Bundle();
            bundle.putString("bucketId", bucket.bucketId);
            ImageListFragment.this.loadBucketInfo(i, bundle, holder);
            return view;
        }

        @Override
        public final long getItemId(int i) {
            // Every row reports id 0, so the list cannot tell rows apart by id.
            return 0L;
        }
    }

    // Bucket data and, when used as a view tag, the row's views; identity is the bucket id
    static final class BucketItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Equality and hashing use this field alone; name and views are ignored.
         */
        public String bucketId;
        public String bucketName;
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;

        private BucketItem() {}

        @Override
        public final boolean equals(Object o) {
            Object[] objArr = {o};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2b6fae375851aee4d8f1ed1e994bb8c", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2b6fae375851aee4d8f1ed1e994bb8c");
            }
            if (this == o) {
                return true;
            }
            // getClass equality means only BucketItem instances, never subclasses, can match.
            if (o != null && getClass() == o.getClass()) {
                BucketItem other = (BucketItem) o;
                // Objects.equals treats two null ids as equal, so items without an id fold
                // together in the set.
                return Objects.equals(bucketId, other.bucketId);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "741ec67b80aa400bfa5eda724f67145f", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "741ec67b80aa400bfa5eda724f67145f");
            }
            // Hashes the same single field equals compares, so equal items share a hash, as
            // LinkedHashSet requires.
            return Objects.hash(bucketId);
        }
    }
}

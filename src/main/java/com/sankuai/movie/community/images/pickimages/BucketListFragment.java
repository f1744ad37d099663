/*
 * Shows the device's image folders as a list and hands the chosen folder to the picking activity.
 * One loader with id -1 queries external images and builds a deduplicated list of Bucket objects
 * for BucketAdapter. Each row the adapter draws starts its own loader keyed by the row's list
 * position, and bucketHolders maps that loader id to the row's holder so the finished cursor can
 * set the row's cover and image count. After the folder list loads, a folder saved in the "status"
 * preferences is reopened if both its id and name still match, and clicking a row opens that
 * folder through openBucket.
 */
package com.sankuai.movie.community.images.pickimages;

import android.content.Context;
import android.content.ContextWrapper;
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

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.base.LoadingListFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

public class BucketListFragment extends LoadingListFragment implements LoaderManager.LoaderCallbacks {
    /**
     * Patch dispatcher checked at the start of most methods here: when PatchProxy.isSupport
     * reports a handler for the method's key, the call is forwarded through accessDispatch and the
     * body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public SharedPreferences prefs;
    /**
     * Maps the id of a running per-bucket loader, which is the row position, to the holder whose
     * cover and count that loader fills. An entry is removed when its result arrives, when its
     * holder moves to another position, or when the loader is reset.
     */
    public SparseArray<Bucket> bucketHolders;

    /**
     * Adapter over a fixed list of buckets. Drawing a row is what starts the image query for that
     * row's bucket, so images are only queried for rows that are drawn.
     */
    final class BucketAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ArrayList<Bucket> buckets;
        public Context context;

        public BucketAdapter(Context context2, ArrayList<Bucket> buckets2) {
            Object[] objArr = {BucketListFragment.this, context2, buckets2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 6505542)) {
                PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 6505542);
                return;
            }
            this.context = context2;
            this.buckets = buckets2;
        }

        private Bucket getBucket(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 2411366)) {
                return (Bucket) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 2411366);
            }
            return this.buckets.get(position);
        }

        /**
         * Builds a row and stores a Bucket as its tag, reused as a view holder for the cover, name
         * and count views. getView and onItemClick4 read this tag back.
         */
        private View createItemView(Context context2, ViewGroup parent) {
            Object[] objArr = {context2, parent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 5862233)) {
                return (View) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 5862233);
            }
            View view = LayoutInflater.from(context2).inflate(R.layout.imagebucket_listitem, (ViewGroup) null);
            Bucket holder = new Bucket();
            holder.coverView = (ImageView) view.findViewById(R.id.bucket_cover);
            holder.nameView = (TextView) view.findViewById(R.id.bucket_name);
            holder.countView = (TextView) view.findViewById(R.id.image_count);
            view.setTag(holder);
            return view;
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 7612037)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 7612037)).intValue();
            } else if (this.buckets == null) {
                return 0;
            } else {
                return this.buckets.size();
            }
        }

        @Override
        public final Object getItem(int position) {
            return getBucket(position);
        }

        /**
         * Every row reports id 0, so click handling reads the bucket from the row tag instead of
         * from the id.
         */
        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Object[] objArr = {Integer.valueOf(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 12290667)) {
                return (View) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 12290667);
            }
            View view = convertView;
            if (view == null) {
                view = createItemView(this.context, parent);
            }
            Bucket bucket = getBucket(position);
            Bucket holder = (Bucket) view.getTag();
            holder.nameView.setText(bucket.bucketName);
            // The row may be recycled from another bucket. The count is cleared until this
            // bucket's loader reports, and the id and name are copied into the holder so a click
            // opens the bucket now shown.
            holder.countView.setText((CharSequence) null);
            holder.bucketId = bucket.bucketId;
            holder.bucketName = bucket.bucketName;
            Bundle args = new Bundle();
            args.putString("bucketId", bucket.bucketId);
            // The row position becomes the loader id; positions start at 0, so they never clash
            // with the folder-list loader's id -1.
            BucketListFragment.initLoader(BucketListFragment.this, position, args, holder);
            return view;
        }
    }

    /**
     * Holds either a parsed bucket (id and name) or a row's views. Equality and hash use only
     * bucketId, so two rows of the same folder count as one entry in a set.
     */
    static final class Bucket {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bucketId;
        public String bucketName;
        public ImageView coverView;
        public TextView countView;
        public TextView nameView;

        private Bucket() {
        }

        @Override
        public final boolean equals(Object o) {
            Object[] objArr = {o};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 12532196)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 12532196)).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                return Objects.equals(this.bucketId, ((Bucket) o).bucketId);
            }
        }

        @Override
        public final int hashCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 9322524)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 9322524)).intValue();
            }
            return Objects.hash(new Object[]{this.bucketId});
        }
    }

    public BucketListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 6401093)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 6401093);
            return;
        }
        this.bucketHolders = new SparseArray<>();
    }

    /**
     * Static bridge that lets the inner adapter reach the private loadBucket.
     */
    public static void initLoader(BucketListFragment fragment, int id, Bundle args, Bucket bucket) {
        fragment.loadBucket(id, args, bucket);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 12799768)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 12799768);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Starts the folder-list query. onCreate has already set prefs, which restoreSelection
        // reads when this loader finishes.
        getLoaderManager().initLoader(-1, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 16251247)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 16251247);
            return;
        }
        super.onCreate(savedInstanceState);
        this.prefs = PrefsHelper.getPreferences("status");
    }

    private void loadBucket(int id, Bundle args, Bucket bucket) {
        Object[] objArr = {Integer.valueOf(id), args, bucket};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 8897304)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 8897304);
            return;
        }
        // A later call for the same position replaces the holder, so a recycled row takes over the
        // result for its new position and no longer takes the result for its old one.
        int oldIndex = this.bucketHolders.indexOfValue(bucket);
        if (oldIndex >= 0) {
            this.bucketHolders.removeAt(oldIndex);
        }
        this.bucketHolders.put(id, bucket);
        // restartLoader, not initLoader, so a position whose id is reused runs a fresh query with
        // the new bucketId instead of returning the cursor from an earlier query.
        getLoaderManager().restartLoader(id, args, this);
    }

    // Loader id -1 lists the image buckets; any other id loads the images of one bucket.
    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Object[] objArr = {Integer.valueOf(id), args};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 12321479)) {
            return (Loader) PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 12321479);
        }
        ContextWrapper activity = getActivity();
        ContextWrapper context = activity;
        // Falls back to the application context when the fragment has no activity, so a loader can
        // still be built.
        if (context == null) {
            context = MovieApplication.getInstance();
        }
        if (id == -1) {
            // The URI carries a "distinct" query parameter. Any repeated bucket rows that still
            // arrive are collapsed by the set in onCursorLoaded.
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("distinct", "true").build();
            String[] strArr = new String[3];
            strArr[0] = "bucket_id";
            strArr[1] = "_id";
            strArr[2] = "bucket_display_name";
            return new PickImageLoader(context, uri, strArr, null, null, null);
        } else if (!args.containsKey("bucketId")) {
            return null;
        } else {
            // Queries _id, bucket_id and _data for the images of one bucket. onCursorLoaded reads
            // _data from the last row and uses the row count.
            return new PickImageLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "bucket_id", "_data"}, "bucket_id=? AND _data>'/0'", new String[]{args.getString("bucketId")}, null);
        }
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    private void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
        Object[] objArr = {loader, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 601525)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 601525);
            return;
        }
        int id = loader.getId();
        if (id == -1) {
            // Because Bucket equality is by id, the LinkedHashSet keeps the first row for each
            // folder in cursor order. For example, rows (A, img1), (A, img2), (B, img3) give the
            // buckets A then B.
            LinkedHashSet<Bucket> buckets = new LinkedHashSet<>();
            while (data.moveToNext()) {
                Bucket bucket = new Bucket();
                bucket.bucketId = data.getString(data.getColumnIndex("bucket_id"));
                bucket.bucketName = data.getString(data.getColumnIndex("bucket_display_name"));
                buckets.add(bucket);
            }
            setAdapter2(new BucketAdapter(getActivity(), new ArrayList<>(buckets)));
            setForceRefresh(true);
            // The loop left the cursor past its last row; restoreSelection moves it back to the
            // first row itself.
            restoreSelection(data);
            return;
        }
        // Taking and deleting the holder makes each result apply only once. If a row was recycled
        // and its holder moved to another id, the result for the old id finds null here and
        // changes nothing.
        Bucket bucket2 = this.bucketHolders.get(id);
        this.bucketHolders.delete(id);
        // The last image row of the bucket supplies the cover. An empty cursor or a missing holder
        // leaves the row with no cover and no count.
        if (bucket2 != null && data.moveToLast()) {
            File imageFile = new File(data.getString(data.getColumnIndex("_data")));
            // The count is set only when the cover file exists on disk, so a missing file leaves
            // the count blank as well as the cover.
            if (imageFile.exists()) {
                // Loads a 60 dp square cover without transformation and with disk caching turned
                // off.
                ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class).advanceLoad(bucket2.coverView, Uri.fromFile(imageFile), new RequestOptions.Builder().resize(new Resize(DeviceInfo2.dpToPx(60), DeviceInfo2.dpToPx(60))).dontTransform().disableDiskCache().build());
                bucket2.countView.setText(getString(R.string.text_bracket, new Object[]{Integer.valueOf(data.getCount())}));
            }
        }
    }

    /**
     * Reopens the folder saved under bucketId and bucketName in prefs, stopping at the first row
     * whose id and name both match. A null or empty cursor, or no match, does nothing.
     */
    private void restoreSelection(Cursor cursor) {
        Object[] objArr = {cursor};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 8993845)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 8993845);
        } else if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Column 0 is bucket_id in the folder-list projection.
                String id = cursor.getString(0);
                String name = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                String savedId = this.prefs.getString("bucketId", "");
                String savedName = this.prefs.getString("bucketName", "");
                if (savedId.equals(id) && savedName.equals(name)) {
                    openBucket(id, name);
                    break;
                }
            } while (cursor.moveToNext());
        }
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        Object[] objArr = {loader};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 13661901)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 13661901);
            return;
        }
        int id = loader.getId();
        if (id == -1) {
            if (getListAdapter() instanceof androidx.cursoradapter.widget.CursorAdapter) {
                ((androidx.cursoradapter.widget.CursorAdapter) getListAdapter()).swapCursor(null);
            }
        } else {
            // A reset per-bucket loader drops its holder, so no later result is routed to that
            // row.
            this.bucketHolders.remove(id);
        }
    }

    @Override
    public final void onItemClick4(AbsListView l, View v, int position, long id) {
        Object[] objArr = {l, v, Integer.valueOf(position), new Long(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 8313510)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 8313510);
            return;
        }
        // The tag holds the bucket that getView last set for this row. The name is read from the
        // visible text, which getView sets to the same bucketName.
        Bucket holder = (Bucket) v.getTag();
        openBucket(holder.bucketId, holder.nameView.getText().toString());
    }

    /**
     * Passes the folder's id and name, plus any image_urls list from this fragment's arguments, on
     * to the grid. Nothing happens unless the host activity is ImagePickActivity.
     */
    private void openBucket(String bucketId, String bucketName) {
        Object[] objArr = {bucketId, bucketName};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) this, changeQuickRedirect2, 8327089)) {
            PatchProxy.accessDispatch(objArr, (Object) this, changeQuickRedirect2, 8327089);
            return;
        }
        Bundle intent = new Bundle();
        intent.putString("bucketId", bucketId);
        intent.putString("bucketName", bucketName);
        Bundle arguments = getArguments();
        if (arguments != null) {
            intent.putParcelableArrayList("image_urls", arguments.getParcelableArrayList("image_urls"));
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ImagePickActivity) {
            ((ImagePickActivity) activity).showGridFragment(intent);
        }
    }
}

/*
 * Shows the images of one media-store bucket as a grid of checkable cells and keeps a selection of
 * at most 10 file URIs. Bucket id, bucket name and the initial selection come from the fragment
 * arguments, or from saved state after recreation. onActivityCreated starts loader -2, which
 * queries that bucket newest first; each delivered cursor is fed into ImageGridAdapter. The cells
 * call back into onItemClick and onItemCheckedChange, which edit selectedUris; bindView reads the
 * same list to draw the check marks. Preview opens ImagePreviewActivity with request code 2 and
 * onActivityResult handles its answer, while pick hands the selection to ImagePickActivity.
 */
package com.sankuai.movie.community.images.pickimages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;

public class ImageGridFragment extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks, PickImageItemView.OnItemActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the first cursor arrives in onCursorLoaded; later cursors are swapped into this
     * same instance.
     */
    public ImageGridAdapter adapter;
    public String bucketId;
    public String bucketName;
    public GridView gridView;
    public Button pickButton;
    public Button previewButton;
    public TextView selectedCountView;
    /**
     * The selection, shared by the whole fragment. It is non-null after onCreate, edited only by
     * the check and result callbacks, and read by bindView to decide each cell's check state.
     */
    public ArrayList<Uri> selectedUris;
    public TextView tipView;

    /**
     * Gives the inner adapter's bindView access to the selection list.
     */
    public static ArrayList getSelectedUris(ImageGridFragment fragment) {
        return fragment.selectedUris;
    }

    /**
     * The callbacks are declared with raw types, so the loaded data is cast to Cursor here and
     * passed on.
     */
    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // In most methods of these files, when PatchProxy.isSupport reports a redirect for the
        // method's id, the call is dispatched to PatchProxy and the body below is skipped.
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5460892)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5460892);
            return;
        }
        super.onCreate(bundle);
        // Saved state takes precedence over arguments. Both use the keys that onSaveInstanceState
        // writes.
        if (bundle == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.bucketId = arguments.getString("bucketId");
                this.bucketName = arguments.getString("bucketName");
                this.selectedUris = arguments.getParcelableArrayList("image_urls");
            }
        } else {
            this.bucketId = bundle.getString("bucketId");
            this.bucketName = bundle.getString("bucketName");
            this.selectedUris = bundle.getParcelableArrayList("image_urls");
        }
        // The list is guaranteed non-null here, so later calls to size(), contains() and add()
        // need no null checks.
        if (this.selectedUris == null) {
            this.selectedUris = new ArrayList<>();
        }
        // The loader query binds bucketId as its only argument. Without a bucket id or name, the
        // whole picker finishes with RESULT_CANCELED through cancelPick.
        if (TextUtils.isEmpty(this.bucketId) || TextUtils.isEmpty(this.bucketName)) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ImagePickActivity) {
                ((ImagePickActivity) activity).cancelPick();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13088949)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13088949);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_image_grid, null);
        this.gridView = (GridView) inflate.findViewById(R.id.gridview);
        this.previewButton = (Button) inflate.findViewById(R.id.preview);
        this.pickButton = (Button) inflate.findViewById(R.id.pick);
        this.selectedCountView = (TextView) inflate.findViewById(R.id.superior);
        this.tipView = (TextView) inflate.findViewById(R.id.tip);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2669914)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2669914);
            return;
        }
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(this.bucketName);
        }
        // setLoading(false) makes the progress container visible until the first cursor is
        // delivered.
        setLoading(false);
        // Installs or updates the grid's empty view. This needs gridView to be set already, which
        // onCreateView does.
        showEmptyMessage("没有找到图片");
        // The tip shows the current count against the limit of 10. onItemCheckedChange rebuilds it
        // the same way after every change.
        this.tipView.setText(getString(R.string.text_bias_text, Integer.valueOf(this.selectedUris.size()), Integer.valueOf(10)));
        this.previewButton.setOnClickListener(this);
        this.pickButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7817045)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7817045);
            return;
        }
        super.onActivityCreated(bundle);
        // Loader id -2 is the only id that onCreateLoader and onCursorLoaded act on. initLoader
        // reuses an existing loader with that id, so recreation does not start a second query.
        getLoaderManager().initLoader(-2, (Bundle) null, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Object[] objArr = {Integer.valueOf(i), bundle};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5482014)) {
            return (Loader) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5482014);
        }
        // Any other id yields no loader.
        if (i == -2) {
            String[] strArr = {"_id", "bucket_id", "_data"};
            // Falls back to the application context when the fragment has no activity.
            ContextWrapper activity = getActivity();
            if (activity == null) {
                activity = MovieApplication.getInstance();
            }
            // Selects external images whose bucket_id equals this.bucketId and whose _data path
            // compares greater than '/0' as text, newest _id first. The three projected columns
            // are the ones bindView reads.
            return new PickImageLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, "bucket_id=? AND _data>'/0'", new String[]{this.bucketId}, "_id DESC");
        }
        return null;
    }

    private void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {
        Object[] objArr = {loader, cursor};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2390213)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2390213);
            return;
        }
        // Only loader -2 feeds the adapter, but the progress container is hidden for any loader.
        if (loader.getId() == -2) {
            ImageGridAdapter imageGridAdapter = this.adapter;
            if (imageGridAdapter == null) {
                this.adapter = new ImageGridAdapter(getActivity(), cursor);
                this.gridView.setAdapter(this.adapter);
            } else {
                // swapCursor leaves closing the previous cursor to the loader that owns it.
                imageGridAdapter.swapCursor(cursor);
            }
        }
        setLoading(true);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        Object[] objArr = {loader};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2626559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2626559);
            return;
        }
        ImageGridAdapter imageGridAdapter = this.adapter;
        if (imageGridAdapter != null) {
            // Drops the adapter's cursor reference when the loader resets, so cells no longer read
            // from that cursor.
            imageGridAdapter.swapCursor((Cursor) null);
        }
        setLoading(true);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16174621)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16174621);
            return;
        }
        FragmentActivity activity = getActivity();
        int id = view.getId();
        // Preview sends the selection under both "selectUris" and "image_urls". Request code 2 is
        // the one onActivityResult checks.
        if (id == R.id.preview) {
            Intent intent2 = new Intent(activity, ImagePreviewActivity.class);
            intent2.putParcelableArrayListExtra("selectUris", this.selectedUris);
            intent2.putParcelableArrayListExtra("image_urls", this.selectedUris);
            startActivityForResult(intent2, 2);
            return;
        }
        if (id == R.id.pick) {
            Intent intent = new Intent();
            // The selection travels under Intent.EXTRA_STREAM. The bucket extras let
            // ImagePickActivity remember this bucket in preferences.
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", this.selectedUris);
            intent.putExtra("bucketId", this.bucketId);
            intent.putExtra("bucketName", this.bucketName);
            if (activity instanceof ImagePickActivity) {
                ((ImagePickActivity) activity).returnPickedResult(intent);
            }
        }
    }

    @Override
    public final void onItemClick(View view, int i, long j, Uri uri) {
        Object[] objArr = {view, Integer.valueOf(i), new Long(j), uri};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12447566)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12447566);
            return;
        }
        // Tapping a cell opens the same preview as the preview button. It also passes the bucket
        // and the tapped cursor position, and its result comes back under request code 2.
        Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra("selectUris", this.selectedUris);
        intent.putExtra("bucketId", this.bucketId);
        intent.putExtra("position", i);
        intent.putParcelableArrayListExtra("image_urls", this.selectedUris);
        startActivityForResult(intent, 2);
    }

    @Override
    public final void onItemCheckedChange(CompoundButton compoundButton, int i, long j, Uri uri, boolean z) {
        Object[] objArr = {compoundButton, Integer.valueOf(i), new Long(j), uri, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3016363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3016363);
            return;
        }
        // Adds only when the URI is absent and checked, and removes only when it is present and
        // unchecked. Repeated callbacks with the same state therefore change nothing and never
        // duplicate an entry.
        if (this.selectedUris.contains(uri)) {
            if (!z) {
                this.selectedUris.remove(uri);
            }
        } else if (z) {
            this.selectedUris.add(uri);
        }
        // Button and badge states are derived from the count. With 0 selected, the badge is hidden
        // and both buttons are disabled; with 1 to 10, both buttons are enabled and the badge
        // shows the count.
        int size = this.selectedUris.size();
        if (size == 0) {
            this.selectedCountView.setVisibility(View.GONE);
            this.previewButton.setEnabled(false);
            this.pickButton.setEnabled(false);
        } else if (this.selectedUris.size() <= 10) {
            this.previewButton.setEnabled(true);
            this.pickButton.setEnabled(true);
            this.selectedCountView.setVisibility(View.VISIBLE);
            this.selectedCountView.setText(String.valueOf(size));
        } else {
            // Over the limit: tell the user and undo this selection
            new CommonDialogBuilder(getActivity()).setTitle(String.format("最多支持%d张图片", Integer.valueOf(10))).setPositiveButton(R.string.button_known, null).show();
            compoundButton.setChecked(false);
            this.selectedUris.remove(uri);
        }
        // Refreshed after every change, including a reverted one, so the tip always reflects the
        // final list size.
        this.tipView.setText(getString(R.string.text_bias_text, Integer.valueOf(this.selectedUris.size()), Integer.valueOf(10)));
    }

    /**
     * Binds one cursor row per grid cell. The third constructor argument disables auto-requery, so
     * new data arrives only through the loader's swapCursor.
     */
    final class ImageGridAdapter extends CursorAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ImageGridAdapter(Context context, Cursor cursor) {
            super(context, cursor, false);
            Object[] objArr = {ImageGridFragment.this, context, cursor};
            ChangeQuickRedirect changeQuickRedirect = ImageGridAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7815923)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7815923);
            }
        }

        @Override
        public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
            Object[] objArr = {context, cursor, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = ImageGridAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16311125)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16311125);
            }
            PickImageItemView pickImageItemView = new PickImageItemView(context);
            // Each cell is a fixed 75 dp square, converted to pixels.
            pickImageItemView.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(75.0f), DimensionUtils.dpToPx(75.0f)));
            // Every cell reports taps and check changes to this fragment.
            pickImageItemView.setListener(ImageGridFragment.this);
            return pickImageItemView;
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            Object[] objArr = {view, context, cursor};
            ChangeQuickRedirect changeQuickRedirect = ImageGridAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1505656)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1505656);
                return;
            }
            // The row's bucket_id is passed to the cell as its long id.
            long j = cursor.getLong(cursor.getColumnIndex("bucket_id"));
            File file = new File(cursor.getString(cursor.getColumnIndex("_data")));
            // Rows whose file no longer exists on disk are hidden and skipped without binding.
            if (!file.exists() || !(view instanceof PickImageItemView)) {
                view.setVisibility(View.INVISIBLE);
                return;
            }
            view.setVisibility(View.VISIBLE);
            // File URIs are built from the _data path. The cell is checked when an equal URI is
            // already in the selection, so selection entries must be built the same way to match.
            Uri fromFile = Uri.fromFile(file);
            ((PickImageItemView) view).bind(cursor.getPosition(), j, fromFile, ImageGridFragment.getSelectedUris(ImageGridFragment.this).contains(fromFile));
        }
    }

    /**
     * Acts only on request code 2 with a non-null intent. On RESULT_OK, the preview's intent is
     * stamped with the bucket and becomes the picker's result. On RESULT_CANCELED, the preview's
     * EXTRA_STREAM list replaces the selection.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), intent};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1651426)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1651426);
        } else if (intent == null) {
        } else {
            if (2 == i) {
                if (i2 == Activity.RESULT_OK) {
                    intent.putExtra("bucketId", this.bucketId);
                    intent.putExtra("bucketName", this.bucketName);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ImagePickActivity) {
                        ((ImagePickActivity) activity).returnPickedResult(intent);
                    }
                } else if (i2 == Activity.RESULT_CANCELED) {
                    // The list returned by the preview replaces the local selection outright.
                    this.selectedUris = intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                    if (this.adapter != null) {
                        // Rebinding the visible cells makes their check marks follow the replaced
                        // selection.
                        this.adapter.notifyDataSetChanged();
                    }
                    if (this.selectedUris != null) {
                        // The badge and buttons follow the same count rules as in
                        // onItemCheckedChange.
                        int size = this.selectedUris.size();
                        if (size == 0) {
                            this.selectedCountView.setVisibility(View.GONE);
                            this.pickButton.setEnabled(false);
                            this.previewButton.setEnabled(false);
                            return;
                        }
                        this.previewButton.setEnabled(true);
                        this.pickButton.setEnabled(true);
                        this.pickButton.setEnabled(true);
                        this.selectedCountView.setVisibility(View.VISIBLE);
                        this.selectedCountView.setText(String.valueOf(size));
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16355374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16355374);
            return;
        }
        // These keys match the ones onCreate reads back when the bundle is non-null.
        bundle.putString("bucketId", this.bucketId);
        bundle.putString("bucketName", this.bucketName);
        bundle.putParcelableArrayList("image_urls", this.selectedUris);
    }

    private void showEmptyMessage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5873009)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5873009);
            return;
        }
        // An empty view already attached to the grid is reused. Otherwise a small TextView is
        // created once, added to the grid's parent, which must be a ViewGroup, and registered as
        // the empty view.
        TextView textView = (TextView) this.gridView.getEmptyView();
        if (textView == null) {
            textView = new TextView(getActivity());
            textView.setTextAppearance(getActivity(), android.R.style.TextAppearance_DeviceDefault_Small);
            ((ViewGroup) this.gridView.getParent()).addView(textView);
            this.gridView.setEmptyView(textView);
        }
        textView.setText(str);
    }

    /**
     * A true argument hides progressContainer and a false one shows it. Nothing happens while the
     * fragment has no view.
     */
    private void setLoading(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = ImageGridFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6398946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6398946);
            return;
        }
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.progressContainer).setVisibility(z ? View.GONE : View.VISIBLE);
        }
    }
}

/*
 * Shows a full-screen, swipeable preview of images and lets the user tick or untick each page into
 * a selection list (imageUrls) capped at 10. The selection then goes back to the hosting
 * ImagePreviewActivity. Pages come from one of two places: a copy of the argument list when no
 * bucketId is given, or a MediaStore query of that bucket run through the LoaderManager. Both
 * paths end in showImages, which installs ImagePagerAdapter and syncs the select button, the count
 * badge and the "n/m" label. onPageSelected then keeps position and the select state in step while
 * swiping, and onCheckedChanged edits imageUrls for the page at position. Most methods first ask
 * PatchProxy whether a redirect exists for them, and if so forward the call through accessDispatch
 * and skip their own body.
 */
package com.sankuai.movie.community.images.pickimages;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewFragment extends BaseFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LoaderManager.LoaderCallbacks<Cursor>,
        ViewPager.OnPageChangeListener, uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

    /**
     * Redirect holder passed to each PatchProxy check in this class; the ids passed with it are
     * opaque and differ per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * MediaStore bucket to query; when null or empty, the pages are the images passed in as
     * arguments.
     */
    public String bucketId;
    public CompoundButton selectButton;
    public ViewPager pager;
    /**
     * Current selection. It is edited by onCheckedChanged and onActivityResult, saved in
     * onSaveInstanceState, and returned by share and send.
     */
    public ArrayList<Uri> imageUrls;
    /**
     * Badge with the selection size; it is hidden when the selection is empty.
     */
    public TextView countView;
    public ImageView backButton;
    public Button sendButton;
    /**
     * Index of the page on screen. onPageSelected updates it, onCheckedChanged and showImages read
     * it, and it survives recreation through the saved state.
     */
    public int position;
    /**
     * Page count from the last showImages call; used for the "n/m" label in onPageSelected.
     */
    public int totalCount;

    public ImagePreviewFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4742363)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4742363);
        } else {
            this.position = 0;
            this.totalCount = 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14448187)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14448187);
            return;
        }
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over arguments, because it holds the edited selection and
        // current page while the arguments still hold the initial ones.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                this.bucketId = args.getString("bucketId");
                this.imageUrls = args.getParcelableArrayList("image_urls");
                // A missing position means the first page.
                this.position = args.getInt("position", 0);
            }
        } else {
            this.bucketId = savedInstanceState.getString("bucketId");
            this.imageUrls = savedInstanceState.getParcelableArrayList("image_urls");
            this.position = savedInstanceState.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 13272736)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 13272736);
        }
        // Inflated with a null parent, so the layout root's own layout attributes are not applied
        // here; the fragment host attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_image_preview, null);
        this.backButton = (ImageView) view.findViewById(R.id.back);
        this.selectButton = (CompoundButton) view.findViewById(R.id.select);
        this.sendButton = (Button) view.findViewById(R.id.send);
        this.pager = (ViewPager) view.findViewById(R.id.pager);
        this.countView = (TextView) view.findViewById(R.id.superior);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11171928)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11171928);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Without a bucket the pager gets a copy of imageUrls, so unticking an image removes it
        // from the selection but keeps its page. With a bucket, loader 0 reports back through
        // onLoadFinished to loadImagesFromCursor and then showImages.
        if (TextUtils.isEmpty(this.bucketId)) {
            showImages(new ArrayList<Uri>(this.imageUrls));
        } else {
            // initLoader reuses an existing loader with id 0 after recreation and redelivers its
            // cursor instead of starting a new query.
            getLoaderManager().initLoader(0, null, this);
        }
    }

    private void showImages(ArrayList<Uri> images) {
        if (PatchProxy.isSupport(new Object[]{images}, this, changeQuickRedirect, 2471808)) {
            PatchProxy.accessDispatch(new Object[]{images}, this, changeQuickRedirect, 2471808);
        } else if (!CollectionUtils2.isEmpty(images)) {
            // The badge counts the selection, not the pages; for example, 3 of 20 pages ticked
            // shows 3.
            if (this.imageUrls.size() == 0) {
                this.countView.setVisibility(View.GONE);
            } else {
                this.countView.setVisibility(View.VISIBLE);
                this.countView.setText(String.valueOf(this.imageUrls.size()));
            }
            this.totalCount = images.size();
            this.backButton.setOnClickListener(this);
            this.sendButton.setOnClickListener(this);
            // A later delivery for the same fragment keeps the first adapter and its page list,
            // while totalCount and the label take the new list size.
            if (this.pager.getAdapter() == null) {
                this.pager.setAdapter(new ImagePagerAdapter(images));
            }
            // position must be below the pager's page count, or getImage(position) below throws.
            this.pager.setCurrentItem(this.position, false);
            // Registered after setCurrentItem with smoothScroll false, so the initial jump to
            // position does not go through onPageSelected; the select state is synced by hand
            // below.
            this.pager.setOnPageChangeListener(this);
            // The check state is set from the shown page while the listener is detached, so the
            // sync does not add or remove anything.
            this.selectButton.setOnCheckedChangeListener(null);
            this.selectButton.setChecked(this.imageUrls.contains(((ImagePagerAdapter) this.pager.getAdapter()).getImage(this.position)));
            this.selectButton.setOnCheckedChangeListener(this);
            // getView can be null here, in which case the "n/m" label is left as it is.
            View view = getView();
            if (view != null) {
                ((TextView) view.findViewById(R.id.count)).setText(String.format("%d/%d", Integer.valueOf(this.position + 1), Integer.valueOf(images.size())));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 14910531)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 14910531);
            return;
        }
        // Stores the edited selection and the current page, which onCreate reads back in
        // preference to the arguments.
        outState.putString("bucketId", this.bucketId);
        outState.putParcelableArrayList("image_urls", this.imageUrls);
        outState.putInt("position", this.position);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2419433)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2419433);
        } else if (buttonView.getId() == R.id.select) {
            PagerAdapter adapter = this.pager.getAdapter();
            if (adapter instanceof ImagePagerAdapter) {
                Uri url = ((ImagePagerAdapter) adapter).getImage(this.position);
                // The list changes only when the toggle disagrees with it, so a Uri is never added
                // twice and an absent one is never removed.
                if (this.imageUrls.contains(url)) {
                    if (!isChecked) {
                        this.imageUrls.remove(url);
                    }
                } else if (isChecked) {
                    this.imageUrls.add(url);
                }
                // Example: with 10 selected, ticking an 11th makes the size 11. The dialog shows,
                // and setChecked(false) re-enters this method while the listener is attached and
                // the Uri is still listed. The nested call removes it and sets the badge to 10, so
                // the remove below finds nothing left to remove.
                if (this.imageUrls.size() == 0) {
                    this.countView.setVisibility(View.GONE);
                } else if (this.imageUrls.size() > 10) {
                    // At most 10 images may be selected; undo the selection that went over
                    new CommonDialogBuilder(getActivity()).setTitle(String.format("最多支持%d张图片", 10)).setPositiveButton(R.string.button_known, null).show();
                    this.selectButton.setChecked(false);
                    this.imageUrls.remove(url);
                } else {
                    this.countView.setVisibility(View.VISIBLE);
                    this.countView.setText(String.valueOf(this.imageUrls.size()));
                }
            }
        }
    }

    public final void share() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14974462)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14974462);
            return;
        }
        Intent result = new Intent();
        result.setType("image/*");
        // This key is the value of Intent.EXTRA_STREAM, the same one onClick and onActivityResult
        // use for the list.
        result.putParcelableArrayListExtra("android.intent.extra.STREAM", this.imageUrls);
        FragmentActivity activity = getActivity();
        if (activity instanceof ImagePreviewActivity) {
            ((ImagePreviewActivity) activity).cancelPreview(result);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11159026)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11159026);
            return;
        }
        int id = view.getId();
        if (id == R.id.back) {
            share();
        } else if (id == R.id.send && this.imageUrls.size() > 0) {
            Intent result = new Intent();
            result.putParcelableArrayListExtra("android.intent.extra.STREAM", this.imageUrls);
            FragmentActivity activity = getActivity();
            if (activity instanceof ImagePreviewActivity) {
                ((ImagePreviewActivity) activity).confirmPreview(result);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 9527668)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 9527668);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK and non-null data is handled. A returned picture_uri
        // replaces the whole selection with that single Uri, and the result is confirmed at once
        // with use_original_image false and the Uri as data.
        if (resultCode == Activity.RESULT_OK && requestCode == 0 && data != null) {
            Uri picUri = (Uri) data.getParcelableExtra("picture_uri");
            if (picUri != null) {
                this.imageUrls.clear();
                this.imageUrls.add(picUri);
                Intent result = new Intent();
                result.setDataAndType(this.imageUrls.get(0), "image/*");
                result.putExtra("use_original_image", false);
                result.putParcelableArrayListExtra("android.intent.extra.STREAM", this.imageUrls);
                FragmentActivity activity = getActivity();
                if (activity instanceof ImagePreviewActivity) {
                    ((ImagePreviewActivity) activity).confirmPreview(result);
                }
            }
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), args}, this, changeQuickRedirect, 9549731)) {
            return (Loader) PatchProxy.accessDispatch(new Object[]{new Integer(id), args}, this, changeQuickRedirect, 9549731);
        }
        // _id drives the newest-first ordering; _data is the file path read in
        // loadImagesFromCursor.
        String[] projects = {"_id", "_data"};
        ContextWrapper context = getActivity();
        // With no activity attached, the application instance supplies the context, so the loader
        // is never built without one. bucketId fills the single selection argument.
        if (context == null) {
            context = MovieApplication.getInstance();
        }
        // Images of the chosen bucket, newest first
        return new PickImageLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projects, "bucket_id=? AND _data>'/0'", new String[]{this.bucketId}, "_id DESC");
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Every cursor delivery, including redeliveries, rebuilds the page list; onLoaderReset has
        // nothing to release because no cursor is kept.
        loadImagesFromCursor(loader, data);
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
    }

    private void loadImagesFromCursor(Loader<Cursor> loader, Cursor data) {
        if (PatchProxy.isSupport(new Object[]{loader, data}, this, changeQuickRedirect, 12777103)) {
            PatchProxy.accessDispatch(new Object[]{loader, data}, this, changeQuickRedirect, 12777103);
            return;
        }
        // The list is pre-sized from the row count. Rows whose file is gone from disk are skipped,
        // so 5 rows with one deleted file give 4 pages.
        ArrayList<Uri> images = new ArrayList<>(data.getCount());
        // Rewinds first, because a redelivered cursor may already have been read to its end.
        data.moveToPosition(-1);
        while (data.moveToNext()) {
            File file = new File(data.getString(data.getColumnIndex("_data")));
            if (file.exists()) {
                // Pages are file Uris built from the path, so a preselected entry matches a page
                // in contains only if it equals that file Uri.
                images.add(Uri.fromFile(file));
            }
        }
        showImages(images);
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15172431)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15172431);
            return;
        }
        // position is stored before anything else, because onCheckedChanged reads it to find the
        // page to edit.
        this.position = position;
        // As in showImages, the listener is detached while the toggle is synced to the new page,
        // so the sync cannot edit the selection.
        this.selectButton.setOnCheckedChangeListener(null);
        PagerAdapter adapter = this.pager.getAdapter();
        if (adapter instanceof ImagePagerAdapter) {
            this.selectButton.setChecked(this.imageUrls.contains(((ImagePagerAdapter) adapter).getImage(position)));
        }
        this.selectButton.setOnCheckedChangeListener(this);
        View view = getView();
        if (view != null) {
            ((TextView) view.findViewById(R.id.count)).setText(String.format("%d/%d", Integer.valueOf(position + 1), Integer.valueOf(this.totalCount)));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // Tapping a photo toggles the title and bottom bars
    @Override
    public final void onPhotoTap(View view, float x, float y) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, 9615738)) {
            PatchProxy.accessDispatch(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, 9615738);
            return;
        }
        View view2 = getView();
        if (view2 != null) {
            // The title bar's visibility decides the direction, and the bottom bar always follows
            // it.
            if (view2.findViewById(R.id.title).getVisibility() == View.VISIBLE) {
                view2.findViewById(R.id.title).setVisibility(View.GONE);
                view2.findViewById(R.id.bottom).setVisibility(View.GONE);
                return;
            }
            view2.findViewById(R.id.title).setVisibility(View.VISIBLE);
            view2.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one PhotoView per page on demand and removes it on destroy. The page view itself
     * serves as the key object, and getImage maps a page index back to its Uri.
     */
    final class ImagePagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ArrayList<Uri> images;

        public ImagePagerAdapter(ArrayList<Uri> images2) {
            if (PatchProxy.isSupport(new Object[]{ImagePreviewFragment.this, images2}, this, changeQuickRedirect, 1191683)) {
                PatchProxy.accessDispatch(new Object[]{ImagePreviewFragment.this, images2}, this, changeQuickRedirect, 1191683);
                return;
            }
            // Keeps the given list itself: the copy from onActivityCreated or the list built from
            // the cursor.
            this.images = images2;
        }

        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4419403)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4419403)).intValue();
            }
            // A missing list counts as zero pages.
            if (this.images == null) {
                return 0;
            }
            return this.images.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, 14042584)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, 14042584)).booleanValue();
            }
            // Matches because instantiateItem returns the page view as its key.
            return view == object;
        }

        private View createPage(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 6108830)) {
                return (View) PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, 6108830);
            }
            // Each page is a new view, never recycled. It registers the fragment for photo taps,
            // so tapping any page toggles the bars.
            uk.co.senab.photoview.PhotoView photoView = new uk.co.senab.photoview.PhotoView(container.getContext());
            photoView.setOnPhotoTapListener(ImagePreviewFragment.this);
            // Asks the image loader to resize to the screen width and height, which bounds the
            // decoded size of large photos.
            imageLoader.advanceLoad(photoView, this.images.get(position), new RequestOptions.Builder().resize(new Resize(DeviceInfo2.screenWidth, DeviceInfo2.screenHeight)).build());
            // -1 is MATCH_PARENT for both width and height, so each photo fills the pager.
            container.addView(photoView, -1, -1);
            return photoView;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, 10828223)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, 10828223);
            } else {
                // Removes the key view that createPage returned for this page.
                container.removeView((View) object);
            }
        }

        public final Uri getImage(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 16072134)) {
                return (Uri) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 16072134);
            }
            // Returns null with no list, which contains treats as unselected; an out-of-range
            // index throws from ArrayList.get.
            if (this.images == null) {
                return null;
            }
            return this.images.get(position);
        }
    }
}

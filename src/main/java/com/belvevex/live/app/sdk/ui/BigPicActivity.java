/*
 * Full-screen viewer that pages through a list of image locations passed in the launching Intent.
 * The Intent must carry a bundle under bundleKey that holds the list under picUrlsKey and the
 * start index under positionKey. A "current of total" counter follows the selected page. Tapping a
 * picture closes the viewer, and long-pressing a remote one offers to save it through a dialog.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.photopicker.photoview.PhotoView;
import com.belvevex.live.app.sdk.photopicker.utils.PermissionUtils;
import com.belvevex.live.app.sdk.photopicker.utils.StorageUtils;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.dialog.DialogBuilder;

import java.io.File;
import java.util.ArrayList;

public class BigPicActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    static final String TAG = "BigPicActivity";
    private ViewPager viewPager;

    /**
     * Extra keys shared with callers that build the launch Intent.
     */
    public static String bundleKey = "bundle_constant";
    public static String picUrlsKey = "picUrls_constant";
    private ArrayList<String> picUrls;
    private TextView pageNumberText;

    public static String positionKey = "current_position";
    private int currentPosition;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //初始化eventbus
        EventBusHelper.getInstance().register(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vp_photos) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiju_li_big_pic_activity);
        picUrls = getIntent().getBundleExtra(bundleKey).getStringArrayList(picUrlsKey);
        currentPosition = getIntent().getBundleExtra(bundleKey).getInt(positionKey);
        pageNumberText = (TextView) findViewById(R.id.tvNumber);
        // The counter is 1-based: starting at index 2 of 5 pictures shows 3 and 5.
        pageNumberText.setText(getString(R.string.qiju_li_room_picker_image_index, currentPosition + 1, picUrls.size()));

        viewPager = (ViewPager) findViewById(R.id.vp_photos);
        viewPager.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        // The adapter gets a Glide request manager bound to this activity, so its loads follow the
        // activity's lifecycle.
        viewPager.setAdapter(new PhotoCheckAdapter(com.bumptech.glide.Glide.with(this), picUrls));
        // Jumps to the start index once the adapter is set; onPageSelected keeps the counter in
        // step from then on.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //结束eventbus
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        pageNumberText.setText(getString(R.string.qiju_li_room_picker_image_index, i + 1, picUrls.size()));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Creates one PhotoView per page as the pager asks for it and loads the image with Glide.
     * isLocal and photoView are overwritten by each instantiateItem call and read only within it.
     */
    public class PhotoCheckAdapter extends PagerAdapter {

        private ArrayList<String> urls = new ArrayList<>();
        private PhotoView photoView;
        private boolean isLocal = true;
        private com.bumptech.glide.RequestManager glideManager;//图片加载器

        public PhotoCheckAdapter(com.bumptech.glide.RequestManager glideManager, ArrayList<String> urls) {
            this.urls = urls;
            this.glideManager = glideManager;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Context context = container.getContext();
            photoView = new PhotoView(context);
            String item = urls.get(position);
            Uri uri;
            // Source rules: a location starting with "http" is loaded remotely, one starting with
            // "file" is parsed as a URI, and anything else, for example "/sdcard/a.jpg", is
            // treated as a file path.
            if (item.startsWith("http")) {
                isLocal = false;
                uri = Uri.parse(item);
            } else if (item.startsWith("file")) {
                isLocal = true;
                uri = Uri.parse(item);
            } else {
                isLocal = true;
                uri = Uri.fromFile(new File(item));
            }

            // Without the permission, the page is added with no image and no placeholder.
            if (PermissionUtils.hasPermission(context)) {
                // Decoding is capped at 800x800, and a tenth-size thumbnail is shown while the
                // full image loads.
                glideManager.load(uri)
                        .thumbnail(0.1f)
                        .fitCenter()
                        .dontAnimate()
                        .override(800, 800)
                        .placeholder(R.drawable.qiju_li_default_head_square)
                        .error(R.drawable.qiju_li_default_head_square)
                        .into(photoView);
            }
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AppCompatActivity) context).finish();
                }
            });
            // Only remote pictures get the long-press save option.
            if (!isLocal) {
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // position is captured, so the dialog saves this page's url.
                        showSaveDialog(urls.get(position));
                        return true;
                    }
                });
            }

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // Clears the Glide request on the removed view, so no finished load is delivered to it
            // and its resources can be released.
            com.bumptech.glide.Glide.clear(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes it possible to reload the PagerAdapter
            return POSITION_NONE;
        }

        /**
         * 下载图片
         */
        final void downloadImage(final String url) {
            // Stops with a toast when storage is not available.
            if (!StorageUtils.isAvailable(BigPicActivity.this)) {
                ToastUtils.showToast(BigPicActivity.this, BigPicActivity.this.getResources().getString(R.string.qiju_li_room_alwaysdenied_sdcard_permission));
                return;
            }


            // Fetches the picture as undecoded, untransformed bytes and hands them to
            // SavePicTarget. Integer.MIN_VALUE for both sizes is Glide's marker for the original
            // size.
            glideManager.load(url).asBitmap()
                    .toBytes()
                    .dontTransform()
                    .into(new SavePicTarget(this, Integer.MIN_VALUE, Integer.MIN_VALUE));
        }


        /**
         * Shows a one-item dialog whose "save picture" entry passes this adapter and the url to
         * SavePicClickListener.
         */
        final void showSaveDialog(final String url) {
            DialogBuilder dialogBuilder = new DialogBuilder(BigPicActivity.this);
            dialogBuilder.addItem(BigPicActivity.this.getString(R.string.qiju_li_room_save_pic), 4, null, new SavePicClickListener(this, url));
           dialogBuilder.show();
        }
    }
}

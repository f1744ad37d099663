/*
 * Shows a list of image strings in a ViewPager under a custom action bar whose title tracks the
 * current page. onCreate wires the layout, buttons and action bar, and a caller must then invoke
 * setupPager to install the StillPagerAdapter. Until that happens, save and share clicks only show
 * a loading message. Both actions work on the adapter's primary StillView once its bitmap has
 * loaded: saving goes through a permission check, and sharing uses the dialog returned by
 * createShareHelper, which onDestroy closes.
 */
package com.sankuai.movie.movie.still;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.utils.StatusBarUtils;
import com.meituan.android.time.SntpClock;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.ktx.utils.BitmapUtilsKtKt;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.share.builder.ShareDialog;

import java.util.List;

public class GalleryActivity extends DrareVelBaseActivity implements View.OnClickListener {

    /**
     * Zero-based index of the page on screen, set by setupPager and updated on every page
     * selection.
     */
    public int currentPosition;
    public ViewPager viewPager;
    public ShareDialog shareHelper;
    public TextView titleView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.filmstill_gallery_activity);
        this.viewPager = (ViewPager) findViewById(R.id.vp_still);
        bindClickListeners();
        startLoginActivity();
        StatusBarUtils.setStatusBarColor(this, R.color.hex_000000);
    }

    /**
     * Installs the toolbar as the action bar when the layout has one, then replaces the title and
     * home items with an inflated back button and titleView; with no action bar it returns early
     * and titleView stays null.
     */
    private void startLoginActivity() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_00000000)));
        View inflate = LayoutInflater.from(this).inflate(R.layout.photo_gallery_actionbar, null);
        ImageButton back = (ImageButton) inflate.findViewById(R.id.back);
        titleView = (TextView) inflate.findViewById(R.id.title);
        back.setOnClickListener(this::onBackClick);
        actionBar.setCustomView(inflate, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void onBackClick(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler, and neither acts until the current StillView has a
        // bitmap and is marked imageLoaded.
        StillView stillView = null;

        try {
            PagerAdapter adapter = this.viewPager.getAdapter();
            if (adapter != null) {
                stillView = ((StillPagerAdapter) adapter).getPrimaryView();
            }
            if (stillView == null || stillView.getBitmap() == null || !stillView.imageLoaded) {
                SnackbarUtils.show(this, getString(R.string.image_load_ing));
                return;
            }
            // The button is disabled only while this synchronous dispatch runs; finally re-enables
            // it on every path, including the early return and exceptions.
            view.setEnabled(false);
            int id = view.getId();
            if (id == R.id.button_share) {
                shareImage(stillView);
            } else if (id == R.id.button_save) {
                checkPermissionAndSave(stillView);
            }
        } catch (Exception e) {
            int id = view.getId();
            if (id == R.id.button_share) {
                SnackbarUtils.show(this, getString(R.string.share_image_fail));
            } else if (id == R.id.button_save) {
                SnackbarUtils.show(this, getString(R.string.image_sava_fail));
            }
        } finally {
            view.setEnabled(true);
        }
    }

    /**
     * The save is wrapped in a Runnable and handed to PermissionHelper with
     * WRITE_EXTERNAL_STORAGE, so that helper decides when it runs.
     */
    private void checkPermissionAndSave(StillView stillView) {
        PermissionHelper.runWithPermission(this, new Runnable() {
            @Override
            public final void run() {
                GalleryActivity.this.saveImage(stillView);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public void saveImage(StillView si) {
        try {
            String saved = BitmapUtilsKtKt.saveBitmap(
                    si.getBitmap(), createFileName());
            // An empty or null path counts as failure; throwing reuses the catch so every failure
            // shows the same message.
            if (TextUtils.isEmpty(saved)) {
                throw new Exception();
            }

            SnackbarUtils.show(this, getString(R.string.image_sava_success) + saved);
        } catch (Exception e) {
            SnackbarUtils.show(this, getString(R.string.image_sava_fail));
        }
    }

    /**
     * The StillView is ignored; this only shows shareHelper, which stays null unless
     * createShareHelper returns a dialog.
     */
    public void shareImage(StillView si) {
        if (this.shareHelper != null) {
            this.shareHelper.show();
        }
    }

    /**
     * Names the file by the SntpClock time in milliseconds, e.g. 1234567890123 becomes
     * 1234567890123.jpg.
     */
    public String createFileName() {
        return SntpClock.currentTimeMillis() + ".jpg";
    }

    /**
     * This default returns null; an override is the only way setupPager gets a ShareDialog.
     */
    public ShareDialog createShareHelper() {
        return null;
    }

    /**
     * Needs onCreate first, since it uses viewPager and titleView. The title, listener and current
     * item are set only for a valid index: i = 2 with 5 images shows 3 and 5, while i = 5 leaves
     * the title unset. Exceptions are swallowed, possibly leaving the pager half configured.
     */
    public final void setupPager(int i, List<String> list, boolean initLikeState) {
        try {
            this.shareHelper = createShareHelper();
            this.currentPosition = i;
            int count = list.size();
            final StillPagerAdapter pagerAdapter = new StillPagerAdapter(list, this, initLikeState);
            this.viewPager.setAdapter(pagerAdapter);
            if (this.currentPosition >= 0 && this.currentPosition < count) {
                TextView textView = this.titleView;
                textView.setText(getString(R.string.text_bias_text, new Object[]{Integer.valueOf(this.currentPosition + 1), Integer.valueOf(count)}));
                this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public final void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public final void onPageSelected(int position) {
                        GalleryActivity.this.currentPosition = position;
                        GalleryActivity.this.titleView.setText(GalleryActivity.this.getString(R.string.text_bias_text, new Object[]{Integer.valueOf(position + 1), Integer.valueOf(count)}));
                        pagerAdapter.preload(position);
                    }
                });
                this.viewPager.setCurrentItem(this.currentPosition);
                // setCurrentItem(0) on a fresh pager does not change the page, so onPageSelected
                // does not fire and page 0 is preloaded here; other start indexes reach preload
                // through the listener.
                if (this.currentPosition == 0) {
                    pagerAdapter.preload(0);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.button_save).setOnClickListener(this);
        findViewById(R.id.button_share).setOnClickListener(this);
    }

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.shareHelper != null && this.shareHelper.isDialogShowing()) {
            this.shareHelper.dismissDialog();
        }
    }
}

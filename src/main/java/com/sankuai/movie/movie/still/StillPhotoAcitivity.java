/*
 * Shows a full-screen, swipeable gallery of still images in a ViewPager, with a custom action bar
 * showing "n/total", save and share buttons, and drag-to-close fading. onCreate binds the views
 * and the action bar; setupPager must run afterwards with a start position and an image list, and
 * it builds the StillPagerAdapter, keeps currentPosition and the title in step with the selected
 * page, and hooks the shared-element enter transition. Save and share clicks go through onClick,
 * which acts only when the current page's bitmap has loaded. On exit the current position is
 * posted on the event bus, and in portrait it is also returned as the activity result before the
 * shared-element finish. Most methods first offer the call to PatchProxy and skip their own body
 * when PatchProxy.isSupport reports a redirect.
 */
package com.sankuai.movie.movie.still;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.SharedElementCallback;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ImagePreviewModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.StatusBarUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.ktx.utils.BitmapUtilsKtKt;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.share.builder.ShareDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

/**
 * Abstract base for still-image galleries; subclasses can override createShareHelper,
 * onPageChanged and onActionButtonClick to supply the share dialog, react to page changes and name
 * saved files.
 */
public abstract class StillPhotoAcitivity extends DrareVelBaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewPager viewPager;
    /**
     * Index of the page on screen, set by setupPager and by onPageSelected; exitGallery posts it,
     * and getPageCurrentPosition returns it.
     */
    public int currentPosition;
    public StillPagerAdapter photoAdapter;
    public String pendingTag;
    public GalleryApproveView approveView;
    /**
     * Sent together with currentPosition in every ImagePreviewModel event this class posts.
     */
    public int previewType;
    /**
     * Created by createShareHelper, in setupPager and again lazily in share if still null.
     */
    public ShareDialog shareHelper;
    public ImageView saveButton;
    public View bottomLayout;
    public ConstraintLayout titleBar;
    public ImageButton backButton;
    public TextView titleText;
    public ImageButton shareButton;
    public long movieId;
    /**
     * Attached to the current StillView so that dragging a photo fades the chrome and a completed
     * drag closes the gallery.
     */
    public StillView.StillViewListener photoCloseListener;

    public StillPhotoAcitivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect is present the whole constructor body is skipped, so
        // photoCloseListener stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10053035)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10053035);
            return;
        }
        this.photoCloseListener = new StillView.StillViewListener() {
            /**
             * 按 alpha 调整背景和各控件的透明度
             *
             * @param alpha 颜色的 Alpha 值
             */
            @Override
            public final void onDragOffset(int alpha) {
                // The pager background is black with the drag alpha, so the screen behind the
                // photo shows through more as alpha drops toward 0.
                getViewPager(StillPhotoAcitivity.this).setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                // Bars keep their own translucency scaled by the drag alpha: resourceAlpha * alpha
                // / 255 in integer math, e.g. a resource alpha of 100 with alpha 128 gives 12800 /
                // 255 = 50.
                int alpha2 =
                        ((Color.alpha(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_4c000000)) * alpha) /
                                255);
                getBottomLayout(StillPhotoAcitivity.this).setBackgroundColor(Color.argb(alpha2, 0, 0, 0));
                getTitleBar(StillPhotoAcitivity.this).setBackgroundColor(Color.argb(alpha2, 0, 0, 0));
                getBackButton(StillPhotoAcitivity.this).setImageAlpha(alpha);
                // Only the alpha channel changes; red, green and blue are taken from the white
                // colour resource each time.
                getTitleText(StillPhotoAcitivity.this).setTextColor(Color.argb(alpha,
                        Color.red(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_ffffff)),
                        Color.green(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_ffffff)),
                        Color.blue(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_ffffff))));
                StillPhotoAcitivity.this.shareButton.setImageAlpha(alpha);
                getSaveButton(StillPhotoAcitivity.this).setAlpha(alpha);
                StillPhotoAcitivity.this.approveView.getApproveIconView().setImageAlpha(alpha);
                // The count's colour follows the approve state: the selected colour resource when
                // selected, the grey one otherwise, both faded by the same alpha.
                if (StillPhotoAcitivity.this.approveView.isSelected()) {
                    StillPhotoAcitivity.this.approveView.getApproveNumView().setTextColor(Color.argb(alpha,
                            Color.red(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_f03d37)),
                            Color.green(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_f03d37)),
                            Color.blue(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_f03d37))));
                } else {
                    StillPhotoAcitivity.this.approveView.getApproveNumView().setTextColor(Color.argb(alpha,
                            Color.red(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_b2b2b2)),
                            Color.green(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_b2b2b2)),
                            Color.blue(StillPhotoAcitivity.this.getResources().getColor(R.color.hex_b2b2b2))));
                }
            }

            @Override
            public final void onDragClosed(View view) {
                StillPhotoAcitivity.this.onBackPressed();
            }
        };
    }

    /**
     * Static accessors below let the anonymous listeners in this class read these fields through a
     * plain method call.
     */
    public static ViewPager getViewPager(StillPhotoAcitivity stillPhotoAcitivity) {
        return stillPhotoAcitivity.viewPager;
    }

    public static View getBottomLayout(StillPhotoAcitivity stillPhotoAcitivity) {
        return stillPhotoAcitivity.bottomLayout;
    }

    public static ConstraintLayout getTitleBar(StillPhotoAcitivity stillPhotoAcitivity) {
        return stillPhotoAcitivity.titleBar;
    }

    public static ImageButton getBackButton(StillPhotoAcitivity stillPhotoAcitivity) {
        return stillPhotoAcitivity.backButton;
    }

    public static TextView getTitleText(StillPhotoAcitivity stillPhotoAcitivity) {
        return stillPhotoAcitivity.titleText;
    }

    public static ImageView getSaveButton(StillPhotoAcitivity stillPhotoAcitivity) {
        return stillPhotoAcitivity.saveButton;
    }

    /**
     * Routes to onExitClicked, which runs exitGallery, the same exit path as onBackPressed.
     */
    public static void onBackButtonClick(StillPhotoAcitivity stillPhotoAcitivity, View view) {
        stillPhotoAcitivity.onExitClicked(view);
    }

    public static StillPagerAdapter getPhotoAdapter(StillPhotoAcitivity stillPhotoAcitivity) {
        return stillPhotoAcitivity.photoAdapter;
    }

    public static long getMovieId(StillPhotoAcitivity stillPhotoAcitivity) {
        return stillPhotoAcitivity.movieId;
    }

    /**
     * viewPager and titleText are only set here, so setupPager, which uses both, can only work
     * after onCreate has run.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9118081)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9118081);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.photo_gallery_activity);
        this.viewPager = (ViewPager) findViewById(R.id.vp_still);
        this.bottomLayout = findViewById(R.id.bottom_layout);
        this.approveView = (GalleryApproveView) findViewById(R.id.gallery_approve_layout);
        // Save button lookup comes before the action bar setup, but both only need the content
        // view set on the line above.
        initSaveButton();
        startLoginActivity();
        StatusBarUtils.setStatusBarColor(this, R.color.hex_000000);
        // Read from the "_extra_id" extra; -1 when the intent carries none, and that value is then
        // sent as movie_id in tracking events.
        this.movieId = getIntent().getLongExtra("_extra_id", -1);
    }

    private void startLoginActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7972691)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7972691);
            return;
        }
        // The toolbar is optional; without it getSupportActionBar may still return a bar from the
        // theme, or null, and each use below checks for null.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            // A fully transparent action bar background lets the black pager show under the custom
            // title bar.
            supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.hex_00000000)));
        }
        // The custom bar is inflated with no parent; it is only attached through setCustomView
        // when an action bar exists, otherwise these views are bound but never shown.
        View inflate = LayoutInflater.from(this).inflate(R.layout.images_collection_actionbar, null);
        this.titleBar = (ConstraintLayout) inflate.findViewById(R.id.title_bar);
        this.backButton = (ImageButton) inflate.findViewById(R.id.back);
        this.titleText = (TextView) inflate.findViewById(R.id.title);
        ImageButton imageButton = (ImageButton) inflate.findViewById(R.id.share);
        this.shareButton = imageButton;
        // The share button starts hidden here and nothing in this class makes it visible.
        imageButton.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new StillPhotoClickListener(this));
        // Share clicks go to this activity's onClick, which also handles the save button, and
        // tells them apart by view id.
        this.shareButton.setOnClickListener(this);
        if (supportActionBar != null) {
            supportActionBar.setCustomView(inflate, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void onExitClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10488106)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10488106);
        } else {
            exitGallery();
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13285582)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13285582);
            return;
        }
        // The clicked view is disabled while the save or share runs and re-enabled in finally, so
        // it is re-enabled even on the early return or after an exception.
        try {
            StillPagerAdapter stillPagerAdapter = null;
            PagerAdapter adapter = this.viewPager.getAdapter();
            // Any other adapter type leaves stillPagerAdapter null and is treated like an image
            // that has not loaded yet.
            if (adapter instanceof StillPagerAdapter) {
                stillPagerAdapter = (StillPagerAdapter) adapter;
            }
            StillView primaryView = stillPagerAdapter != null ? stillPagerAdapter.getPrimaryView() : null;
            // Acting needs a current view with a bitmap and imageLoaded set; otherwise a "loading"
            // snackbar is shown and nothing is saved or shared.
            if (primaryView == null || primaryView.getBitmap() == null || !primaryView.imageLoaded) {
                SnackbarUtils.show(getApplicationContext(), getString(R.string.image_load_ing));
                return;
            }
            view.setEnabled(false);
            int id = view.getId();
            if (id == R.id.iv_save) {
                checkPermissionAndSave(primaryView);
            } else if (id == R.id.share) {
                share(primaryView);
            }
        } catch (Exception unused) {
            int id2 = view.getId();
            if (id2 == R.id.share) {
                SnackbarUtils.show(getApplicationContext(), getString(R.string.share_image_fail));
            } else if (id2 == R.id.iv_save) {
                SnackbarUtils.show(getApplicationContext(), getString(R.string.image_sava_fail));
            }
        } finally {
            view.setEnabled(true);
        }
    }

    private void checkPermissionAndSave(final StillView stillView) {
        Object[] objArr = {stillView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13205962)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13205962);
            return;
        }
        // The save runs through PermissionHelper with the write-storage permission; the actual
        // write happens in saveImage from the Runnable.
        PermissionHelper.runWithPermission(this, new Runnable() {
            @Override
            public final void run() {
                StillPhotoAcitivity.this.saveImage(stillView);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
        // This click event is logged on every call, separately from the result, which saveImage
        // logs with its own status event.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", Long.valueOf(this.movieId));
        trackEvent("b_movie_ygkry4vc_mc", hashMap, "click");
    }

    public final void saveImage(StillView stillView) {
        Object[] objArr = {stillView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13476409)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13476409);
            return;
        }
        String str;
        try {
            // The file name comes from onActionButtonClick; a null or empty path from saveBitmap
            // counts as failure by throwing into the catch below.
            String saveBitmap = BitmapUtilsKtKt.saveBitmap(stillView.getBitmap(), onActionButtonClick());
            if (TextUtils.isEmpty(saveBitmap)) {
                throw new Exception();
            }
            // The success snackbar appends the returned path to the success text.
            SnackbarUtils.show(getApplicationContext(), getString(R.string.image_sava_success) + saveBitmap);
            str = "true";
        } catch (Exception unused) {
            SnackbarUtils.show(getApplicationContext(), getString(R.string.image_sava_fail));
            str = "false";
        }
        // Status is logged as the string "true" or "false", so both outcomes produce one event
        // each.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("status", str);
        trackEvent("b_movie_h7qvscnt_mc", hashMap, "click");
    }

    /**
     * Base version returns no dialog; share and setupPager rely on a subclass returning one.
     */
    public ShareDialog createShareHelper() {
        return null;
    }

    public void share(StillView stillView) {
        Object[] objArr = {stillView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 48343)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 48343);
            return;
        }
        // shareHelper is created on first use if setupPager did not already create one.
        if (this.shareHelper == null) {
            this.shareHelper = createShareHelper();
        }
        this.shareHelper.show();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", Long.valueOf(this.movieId));
        trackEvent("b_movie_0mg8taqf_mc", hashMap, "click");
    }

    /**
     * Empty hook called from onPageSelected and, for start position 0, from setupPager.
     */
    public void onPageChanged(int i) {
    }

    public String onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12289342)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12289342);
        }
        // File name is the SntpClock time in milliseconds plus ".jpg", so two saves in the same
        // millisecond get the same name.
        return SntpClock.currentTimeMillis() + ".jpg";
    }

    /**
     * Expects onCreate to have run; position is 0-based into list, and the title shows it 1-based,
     * e.g. position 2 of 5 images reads as arguments 3 and 5.
     */
    public final void setupPager(int position, List<String> list) {
        Object[] objArr = {Integer.valueOf(position), list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12636095)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12636095);
            return;
        }
        try {
            // shareHelper is replaced on every call with a fresh createShareHelper result.
            this.shareHelper = createShareHelper();
            this.currentPosition = position;
            // size is captured once and used by the page listener for the title, so the list must
            // not change length after this call.
            final int size = list.size();
            this.photoAdapter = new StillPagerAdapter(this, list, this.movieId);
            this.viewPager.setAdapter(this.photoAdapter);
            // An out-of-range start position still installs the adapter but skips the title, page
            // listener, scroll to position and preload.
            if (this.currentPosition >= 0 && this.currentPosition < size) {
                this.titleText.setText(getString(R.string.text_bias_text, Integer.valueOf(this.currentPosition + 1),
                        Integer.valueOf(size)));
                this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // dragStartIndex holds the page index when a drag began; pageIndex is the last
                    // page reported by onPageSelected, 0 until the first selection.
                    public int dragStartIndex;
                    public int pageIndex;

                    @Override
                    public final void onPageScrollStateChanged(int i) {
                        // State 1 is ViewPager.SCROLL_STATE_DRAGGING and state 0 is
                        // SCROLL_STATE_IDLE; the direction event is logged only when scrolling
                        // settles on a different page.
                        if (i == 1) {
                            this.dragStartIndex = this.pageIndex;
                        }
                        if (i == 0) {
                            // Settling on a lower index logs "right", e.g. a drag from page 3
                            // ending on page 2; a higher index logs "left"; the same page logs
                            // nothing.
                            if (this.pageIndex < this.dragStartIndex) {
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("direction", "right");
                                hashMap.put("movie_id", Long.valueOf(StillPhotoAcitivity.getMovieId(StillPhotoAcitivity.this)));
                                StillPhotoAcitivity.this.trackEvent("b_movie_gwy722vw_mc", hashMap, "click");
                            } else if (this.pageIndex > this.dragStartIndex) {
                                HashMap<String, Object> hashMap2 = new HashMap<>();
                                hashMap2.put("direction", "left");
                                hashMap2.put("movie_id", Long.valueOf(StillPhotoAcitivity.getMovieId(StillPhotoAcitivity.this)));
                                StillPhotoAcitivity.this.trackEvent("b_movie_gwy722vw_mc", hashMap2, "click");
                            }
                        }
                    }

                    @Override
                    public final void onPageScrolled(int i, float f, int i2) {
                    }

                    @Override
                    public final void onPageSelected(int i) {
                        this.pageIndex = i;
                        // Keeps the activity's currentPosition, used by exitGallery and
                        // getPageCurrentPosition, equal to the selected page.
                        StillPhotoAcitivity.this.currentPosition = i;
                        StillPhotoAcitivity.getTitleText(StillPhotoAcitivity.this).setText(
                                StillPhotoAcitivity.this.getString(R.string.text_bias_text, Integer.valueOf(i + 1),
                                        Integer.valueOf(size)));
                        StillPhotoAcitivity.this.onPageChanged(i);
                        if (StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this) != null) {
                            // Preloading is keyed by the new page index so nearby images start
                            // loading as the user swipes.
                            StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this).preload(i);
                            // The drag-close listener is attached to each page as it becomes
                            // current, so a drag works on every page, not only the first one
                            // shown.
                            StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this)
                                    .getOrCreateView(StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this)
                                            .getCurrentItem()).setIPhotoClose(
                                    StillPhotoAcitivity.this.photoCloseListener);
                            StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this)
                                    .getOrCreateView(StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this)
                                            .getCurrentItem()).setImgAndCoverVisibility(2);
                            // Each page change posts the new position and previewType so other
                            // screens can follow the gallery.
                            BusApiFactory.createProxy(EventStreams.class).observeImagePreview().post(
                                    new ImagePreviewModel(StillPhotoAcitivity.this.currentPosition,
                                            StillPhotoAcitivity.this.previewType));
                        }
                    }
                });
                // The listener is added before setCurrentItem, so a start position other than 0
                // reaches onPageSelected and sets the title again.
                this.viewPager.setCurrentItem(this.currentPosition);
                this.photoAdapter.preload(this.currentPosition);
                // A fresh ViewPager already shows item 0, so setCurrentItem(0) is not a page
                // change and fires no onPageSelected; onPageChanged is called here instead.
                if (this.currentPosition == 0) {
                    onPageChanged(this.currentPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StillPagerAdapter stillPagerAdapter = this.photoAdapter;
        if (stillPagerAdapter != null) {
            // Outside the try, the current page gets the close listener even when setup above
            // threw after the adapter was created.
            stillPagerAdapter.getOrCreateView(this.viewPager.getCurrentItem()).setIPhotoClose(this.photoCloseListener);
        }
        setupSharedElementTransition();
    }

    private void setupSharedElementTransition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12936729)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12936729);
        } else if (Build.VERSION.SDK_INT >= 21) {
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public final void onMapSharedElements(List<String> list, Map<String, View> map) {
                    if (StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this) != null &&
                            StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this) != null) {
                        ImageView imageView = StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this)
                                .getOrCreateView(StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this)
                                        .getCurrentItem())
                                .getImageView();
                        // The mapping is rebuilt so the shared transition name points at the image
                        // of the page currently shown rather than the one first opened.
                        map.clear();
                        map.put(StillPhotoAcitivity.this.getString(R.string.transitionname_image), imageView);
                    }
                }
            });
            // Pages get setImgAndCoverVisibility(0) when the enter transition starts and (2) when
            // it ends, matching the 2 used after each page change.
            getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
                @Override
                public final void onTransitionPause(Transition transition) {
                }

                @Override
                public final void onTransitionResume(Transition transition) {
                }

                @Override
                public final void onTransitionStart(Transition transition) {
                    if (StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this) != null &&
                            StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this) != null) {
                        StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this)
                                .getOrCreateView(StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this)
                                        .getCurrentItem()).setImgAndCoverVisibility(0);
                    }
                }

                @Override
                public final void onTransitionCancel(Transition transition) {
                    // The listener removes itself on cancel or end, so it acts on one enter
                    // transition only.
                    StillPhotoAcitivity.this.getWindow().getSharedElementEnterTransition().removeListener(this);
                }

                @Override
                public final void onTransitionEnd(Transition transition) {
                    if (StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this) != null &&
                            StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this) != null) {
                        StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this)
                                .getOrCreateView(StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this)
                                        .getCurrentItem()).setImgAndCoverVisibility(2);
                    }
                    StillPhotoAcitivity.this.getWindow().getSharedElementEnterTransition().removeListener(this);
                }
            });
        }
    }

    private void initSaveButton() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14166365)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14166365);
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.iv_save);
        this.saveButton = imageView;
        // The save button shares onClick with the share button; onClick branches on R.id.iv_save.
        imageView.setOnClickListener(this);
    }

    /**
     * Returns the position last set by setupPager or onPageSelected.
     */
    public final int getPageCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public void supportFinishAfterTransition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14942442)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14942442);
            return;
        }
        Intent intent = new Intent();
        // The current index is returned under the share_element_index string key so the calling
        // screen can tell which image is coming back.
        intent.putExtra(getString(R.string.share_element_index), this.viewPager.getCurrentItem());
        setResult(Activity.RESULT_OK, intent);
        super.supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7684941)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7684941);
        } else {
            exitGallery();
        }
    }

    /**
     * Both the back key and the back button end here, so both post the position event before
     * closing.
     */
    private void exitGallery() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3678356)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3678356);
            return;
        }
        // The event is posted before either finish path, so it is sent in both orientations.
        BusApiFactory.createProxy(EventStreams.class).observeImagePreview().post(
                new ImagePreviewModel(this.currentPosition, this.previewType));
        // 横屏时直接关闭,不走共享元素退场
        if (getResources().getConfiguration().orientation == 2) {
            finish();
            return;
        }
        // In portrait the result intent is set inside supportFinishAfterTransition before the
        // shared-element finish starts.
        supportFinishAfterTransition();
        // 延迟 100ms 后移除当前图片视图
        RxUtils.subscribe(Observable.timer(100, TimeUnit.MILLISECONDS), new Action1() {
            @Override
            public final void call(Object obj) {
                onTimer((Long) obj);
            }

            private void onTimer(Long l) {
                if (StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this) != null &&
                        StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this) != null) {
                    // Removes the adapter's primary view from the pager once the timer fires, and
                    // only if the pager and adapter are still set.
                    StillPhotoAcitivity.getViewPager(StillPhotoAcitivity.this).removeView(
                            StillPhotoAcitivity.getPhotoAdapter(StillPhotoAcitivity.this).getPrimaryView());
                }
            }
        }, this);
    }

    /**
     * str becomes the event's page id, map its params and str2 its legacy event name, all under
     * the fixed page name "c_kgnsoxql".
     */
    public final void trackEvent(String str, Map<String, Object> map, String str2) {
        Object[] objArr = {str, map, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 786501)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 786501);
            return;
        }
        IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_kgnsoxql").setPageId(str).setParams(map).setLegacyEventName(str2).build();
        // The analytics client is looked up through ServiceLoaderFacade on each call rather than
        // kept in a field.
        ServiceLoaderFacade.load(getApplicationContext(), IAnalyseClient.class).advancedLogMge(build);
    }
}

/*
 * Shows one remote image with a centered progress bar, and when the image cannot be loaded it
 * keeps the URL so that a later single tap retries the load. A load is skipped only when there is
 * no cached copy and no network. setImageUrl looks for a file named by the MD5 hex of the URL in
 * two cache directories shared by all instances. It then either shows the default drawable and
 * records currentUrl, or tags the ImageView with a weak ViewTag and hands the URL to the
 * ImageLoader. The ImageView's touch listener feeds a GestureDetector whose TapListener does the
 * retry, clears currentUrl and notifies the optional click listener. Most methods first call
 * PatchProxy.isSupport, and when it returns true they forward to PatchProxy.accessDispatch and
 * skip their own body.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.movie.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;

/**
 * 图片子类，处理好了失败重连和Tap手势
 */
public class ImageClickView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView imageView;
    public ProgressBar progressBar;
    public ImageLoader imageLoader;
    public int defaultImageRes;
    public int loadingImageRes;
    /**
     * Non-empty only while a load was skipped for being offline with no cached file; the tap
     * handler retries this URL and then sets it back to null.
     */
    public String currentUrl;
    /**
     * Last URL passed to setImageUrl, stored whether or not it was actually loaded.
     */
    public String url;
    public GestureDetector gestureDetector;
    public OnClickListener clickListener;

    /**
     * Static, so the first view constructed fills it for all later ones; it becomes an empty
     * string when the app cache dir cannot be read, which makes setImageUrl skip the
     * internal-cache check.
     */
    public static String cacheDir;
    public static String externalCacheDir;

    public ImageClickView(Context context) {
        // The chained constructor does all the setup; this body then runs its own patch check and
        // otherwise loads the ImageLoader again, replacing the instance set there.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "221ea406fef61e2b90aad2941da56efb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "221ea406fef61e2b90aad2941da56efb");
            return;
        }
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    public ImageClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "270d2419424a1650fbcd318c45ab4a57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "270d2419424a1650fbcd318c45ab4a57");
            return;
        }
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
    }

    public ImageClickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // When this check returns true, only the dispatch in the else branch runs, so no cache
        // paths, child views or touch listener are set up and imageView stays null.
        if (!PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "007626c0e6d9537bb3a273f9f2200ed4", 4611686018427387904L)) {

            imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);

            // Only the first construction resolves the directory, because the static field stays
            // non-empty afterwards unless the lookup failed.
            if (TextUtils.isEmpty(cacheDir)) {
                try {
                    cacheDir = context.getCacheDir().getAbsolutePath();
                } catch (Exception e) {
                    cacheDir = "";
                }
            }
            if (TextUtils.isEmpty(externalCacheDir)) {
                externalCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.sankuai.movie/cache/";
            }

            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(View.GONE);
            progressBar.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_bar));
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            // The image is added before the progress bar, so the bar is drawn on top of it,
            // centered by the rule below.
            addView(imageView, imgParams);

            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(progressBar, progressParams);

            // Both drawables are the same resource, so the offline fallback and the loading
            // placeholder look identical.
            defaultImageRes = R.drawable.movie_detail_cartoon_default;
            loadingImageRes = R.drawable.movie_detail_cartoon_default;

            gestureDetector = new GestureDetector(context, new TapListener());
            //imageView直接设置OnTouch监听，返回false, 再次通知ViewGroup的touch监听
            imageView.setOnTouchListener(new OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    if (!PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "611abd987abb9e1efec62ee37813e31e", 4611686018427387904L)) {
                        // Every event reaches the detector first. Returning true for ACTION_DOWN
                        // while a retry is pending keeps the rest of the gesture on the ImageView,
                        // so the detector can confirm a single tap. Otherwise DOWN returns false
                        // and the gesture goes to the parent instead.
                        gestureDetector.onTouchEvent(event);
                        //if no url to download, we should return false to dispatch click event
                        return event.getAction() == MotionEvent.ACTION_DOWN && hasCurrentUrl();
                    } else {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "611abd987abb9e1efec62ee37813e31e");
                    }
                }
            });

        } else {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "007626c0e6d9537bb3a273f9f2200ed4");
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (!PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "f0333d1d1d6897e53eb095a714bca7a1", 4611686018427387904L)) {
            // imageView is null if the constructor took the dispatch branch; then only the
            // container's own params are applied.
            if (imageView != null && params != null) {
                // Only width and height are copied, so the image follows the container's size:
                // params of 300x200 make the ImageView 300x200, replacing its MATCH_PARENT values.
                ViewGroup.LayoutParams viewParams = imageView.getLayoutParams();
                if (viewParams != null) {
                    viewParams.width = params.width;
                    viewParams.height = params.height;
                } else {
                    viewParams = new ViewGroup.LayoutParams(params.width, params.height);
                }
                updateViewLayout(imageView, viewParams);
            }
            super.setLayoutParams(params);
        } else {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "f0333d1d1d6897e53eb095a714bca7a1");
        }
    }

    public void setImageUrl(String url) {
        if (!PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "770c7bfee6f74789944eaaaebc154b06", 4611686018427387904L)) {
            // Hiding the bar and clearing currentUrl first ensures that a pending retry for a
            // previous URL cannot be triggered once a new URL is set.
            progressBar.setVisibility(View.GONE);
            currentUrl = null;
            // A null url throws here, because md5 wraps the NullPointerException in a
            // RuntimeException.
            String filename = md5(url);
            String filepath = cacheDir + "/" + filename;
            String externalFile = externalCacheDir + "/" + filename;
            // The external directory is always checked; the internal one is checked only when
            // cacheDir is non-empty, since an empty cacheDir would turn filepath into "/" plus the
            // name at the filesystem root.
            boolean hasFile = new File(externalFile).exists()
                    || (!TextUtils.isEmpty(cacheDir) && new File(filepath).exists());

            this.url = url;
            // Only the combination of no cached file and no connection skips loading; either a
            // cached file or a network connection sends the URL to the loader.
            if (!hasFile && !NetworkUtils.isNetworkConnected(getContext())) {
                currentUrl = url;
                imageView.setImageResource(defaultImageRes);
            } else {
                // The tag is set before each load call so that it is already on the ImageView when
                // the loader receives it.
                imageView.setTag(new ViewTag(ImageClickView.this));
                imageLoader.loadWithPlaceHolder(imageView, url, loadingImageRes);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "770c7bfee6f74789944eaaaebc154b06");
        }
    }

    public void setOnClickNotifyListener(OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * True exactly when a skipped load is waiting for a tap.
     */
    private boolean hasCurrentUrl() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8eff89c38962d319a9cc2508c0c287fb", 4611686018427387904L)) {
            return !TextUtils.isEmpty(currentUrl);
        } else {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8eff89c38962d319a9cc2508c0c287fb");
        }
    }

    public void setProgressBarVisibility(int visility) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(visility)}, this, changeQuickRedirect, false, "dd36ea8436e16505381509c40e812d34", 4611686018427387904L)) {
            progressBar.setVisibility(visility);
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(visility)}, this, changeQuickRedirect, false, "dd36ea8436e16505381509c40e812d34");
        }
    }

    /**
     * Returns the lowercase hex of the MD5 of the UTF-8 bytes, 32 characters for the 16 digest
     * bytes. Any exception is rethrown as an unchecked RuntimeException.
     */
    private String md5(final String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "b186a6c288a084517c4be9fb25feabfa", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "b186a6c288a084517c4be9fb25feabfa");
        } else {
            try {
                // Create MD5 Hash
                MessageDigest digest = java.security.MessageDigest
                        .getInstance("MD5");
                digest.update(s.getBytes("UTF-8"));
                byte messageDigest[] = digest.digest();

                // Create Hex String
                StringBuilder hexString = new StringBuilder();
                for (byte aMessageDigest : messageDigest) {
                    // toHexString sign-extends negative bytes, so 0xAB gives "ffffffab" and the
                    // last two characters are kept; 0x0A gives "a", which is padded to "0a", and 0
                    // gives "00".
                    String h = Integer.toHexString(aMessageDigest);
                    if (h.length() == 1) {
                        hexString.append('0').append(h.charAt(h.length() - 1));
                    } else {
                        hexString.append(h.substring(h.length() - 2));
                    }
                }
                return hexString.toString();

            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Holds the view only through a WeakReference, so the tag by itself does not keep the
     * ImageClickView reachable.
     */
    static final class ViewTag {
        public static ChangeQuickRedirect changeQuickRedirect;

        public WeakReference<ImageClickView> viewRef;

        public ViewTag(ImageClickView imageClickView) {
            if (!PatchProxy.isSupport(new Object[]{imageClickView}, this, changeQuickRedirect, false, "edb6903b74ebc973e899779e5d8df9fd", 4611686018427387904L)) {
                viewRef = new WeakReference<ImageClickView>(imageClickView);
            } else {
                PatchProxy.accessDispatch(new Object[]{imageClickView}, this, changeQuickRedirect, false, "edb6903b74ebc973e899779e5d8df9fd");
            }
        }
    }

    final class TapListener extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TapListener() {
            if (PatchProxy.isSupport(new Object[]{ImageClickView.this}, this, changeQuickRedirect, false, "cc95b3bd7bc95ff2ae0c473bcc247fd9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{ImageClickView.this}, this, changeQuickRedirect, false, "cc95b3bd7bc95ff2ae0c473bcc247fd9");
            }
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e) {
            if (!PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "169c63a06abcf6e509ca2dd277d87ab8", 4611686018427387904L)) {
                // Acts only while a retry is pending. It reloads the stored URL without checking
                // the cache or network again, clears currentUrl so that a second tap does nothing,
                // then notifies clickListener. It returns false after a retry and true when there
                // was nothing to retry.
                if (!TextUtils.isEmpty(currentUrl)) {
                    imageView.setTag(new ViewTag(ImageClickView.this));
                    imageLoader.loadWithPlaceHolder(imageView, currentUrl, loadingImageRes);
                    currentUrl = null;

                    if (clickListener != null) {
                        clickListener.onClick(ImageClickView.this);
                    }
                    return false;
                }
                return true;
            } else {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "169c63a06abcf6e509ca2dd277d87ab8");
            }
        }
    }
}

/*
 * Creates a JavaScript-enabled WebView in onCreateView, loads the "url" argument into it, and
 * reports page starts and finishes to whichever listeners are set at that moment. The WebView
 * exists only from onCreateView to onDestroyView, where it is destroyed and nulled. onTouchInside,
 * handleBack and capture all check for null, so outside that span they do nothing or report
 * failure. capture draws the current view into a bitmap and hands back JPEG bytes.
 */
package com.sankuai.movie.usercenter.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;

/**
 * Shows the student verification web page, tells its listeners each address it goes to and each
 * page it finishes, and captures what it shows as a JPEG.
 */
public class VerificationWebFragment extends Fragment {
    public interface UrlChangeListener {
        void onUrlChanged(String url);
    }

    public interface PageFinishListener {
        void onPageFinished(String url);
    }

    public interface CaptureCallback {
        void onCaptured(byte[] image);

        void onCaptureFailed(Throwable error);
    }

    public WebView webView;
    /**
     * The listener fields are read each time a page starts or finishes, so a listener set after
     * loading has begun still gets later pages.
     */
    public UrlChangeListener urlChangeListener;
    public PageFinishListener pageFinishListener;

    public VerificationWebFragment() {
    }

    /**
     * The address is kept in the arguments rather than a field, so it comes back when the fragment
     * is recreated through the no-argument constructor.
     */
    public VerificationWebFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    public void setUrlChangeListener(UrlChangeListener listener) {
        this.urlChangeListener = listener;
    }

    public void setPageFinishListener(PageFinishListener listener) {
        this.pageFinishListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.webView = new WebView(inflater.getContext());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (urlChangeListener != null) {
                    urlChangeListener.onUrlChanged(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageFinishListener != null) {
                    pageFinishListener.onPageFinished(url);
                }
            }
        });
        // Without arguments nothing is loaded and the view stays blank.
        if (getArguments() != null) {
            this.webView.loadUrl(getArguments().getString("url"));
        }
        return this.webView;
    }

    @Override
    public void onDestroyView() {
        if (this.webView != null) {
            // The WebView goes away with the view, so a later onCreateView builds and loads a new
            // one.
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroyView();
    }

    // A touch started on the page: the page takes the focus, so its fields get the keyboard.
    public void onTouchInside() {
        if (this.webView != null && !this.webView.hasFocus()) {
            this.webView.requestFocus();
        }
    }

    // Back goes back in the page's own history first.
    public boolean handleBack() {
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    public void capture(CaptureCallback callback) {
        // A zero width or height means the view is not laid out; creating a bitmap of that size
        // would throw, so the callback is told at once instead.
        if (this.webView == null || this.webView.getWidth() <= 0 || this.webView.getHeight() <= 0) {
            callback.onCaptureFailed(new IllegalStateException("the page is not shown"));
            return;
        }
        try {
            // ARGB_8888 takes 4 bytes per pixel: a 1080 by 1920 view needs about 8.3 MB before
            // compression.
            Bitmap bitmap = Bitmap.createBitmap(this.webView.getWidth(), this.webView.getHeight(), Bitmap.Config.ARGB_8888);
            this.webView.draw(new Canvas(bitmap));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The bitmap is recycled once compressed, since only the bytes go on to the callback.
            bitmap.recycle();
            callback.onCaptured(out.toByteArray());
        } catch (RuntimeException e) {
            callback.onCaptureFailed(e);
        }
    }
}

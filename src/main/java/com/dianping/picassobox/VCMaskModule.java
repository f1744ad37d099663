/*
 * Shows a loading or error mask over a waterfall host by adding a view to the parent ViewGroup of
 * the host's view, so the mask sits beside that view rather than inside it. Each mask carries the
 * TAG_MASK tag, and every call first finds and removes a tagged view before doing anything else,
 * so a new mask replaces the old one. The mask views come from the replaceable static
 * maskViewFactory through loadingView and errorView, which add the tag and click listener. All
 * view work runs on the UI thread, and hosts that are not a VCWaterfallHost are ignored.
 */
package com.dianping.picassobox;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.picasso.PicassoUtils;
import com.dianping.picassocontroller.annotation.ModuleArgument;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCHost;
import com.dianping.picassocontroller.vc.VCWaterfallHost;

@ModuleName
public class VCMaskModule {
    /**
     * Shared tag that showLoading, showError and the error view's click handler use to find the
     * current mask inside the parent.
     */
    public static final String TAG_MASK = "PicassoBoxMask";

    //loading和error页面的外观可控，可插拔，因此采用工厂方法
    public static MaskViewFactory maskViewFactory = new MaskViewFactory() {
        @Override
        public View createLoadingView(Context context) {
            // Inflating with a null root ignores the layout_ attributes on the layout's root, so
            // the parent's default layout params apply when the view is added.
            return LayoutInflater.from(context).inflate(R.layout.loading_item_fullscreen, null);
        }

        @Override
        public View createErrorView(Context context) {
            // The error view is built in code: a vertical, centred column on a light grey
            // background, with an image padded 40dp below it and the message text under that.
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackgroundColor(0xfff0f0f0);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);

            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.drawable.picassobox_loading_big);
            imageView.setPadding(0, 0, 0, PicassoUtils.dip2px(context, 40));
            linearLayout.addView(imageView);

            TextView textView = new TextView(context);
            textView.setText("网络出错啦，请点击按钮重新加载");
            textView.setTextColor(0xff878787);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(textView, layoutParams);
            return linearLayout;
        }
    };

    @ModuleMethod(name = "showLoading")
    public void showLoading(VCHost host, LoadingArgument argument) {
        // For any other host type nothing happens, and showError never calls its callback.
        if (host instanceof VCWaterfallHost) {
            ((VCWaterfallHost)host).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A mask needs the host view to be attached to a ViewGroup parent; if it is
                    // detached, the call does nothing.
                    if (((VCWaterfallHost)host).getHostView() != null && ((VCWaterfallHost)host).getHostView().getParent() instanceof ViewGroup) {
                        ViewGroup parent = (ViewGroup) ((VCWaterfallHost)host).getHostView().getParent();
                        // Removing the old mask first keeps repeated calls from stacking masks on
                        // top of each other.
                        View oldView = parent.findViewWithTag(TAG_MASK);
                        if (oldView != null) {
                            parent.removeView(oldView);
                        }

                        // With show false, only the removal above runs, so this call also works as
                        // "hide loading".
                        if (argument.show) {
                            parent.addView(loadingView(host.getContext()));
                        }
                        // bringToFront moves the VC view to the top of its own parent's drawing
                        // order after the mask has been added.
                        com.dianping.picassocontroller.widget.VCView vcView = ((VCWaterfallHost)host).getVCView();
                        if (vcView instanceof View) {
                            ((View) vcView).bringToFront();
                        }
                    }

                }
            });
        }
    }

    @ModuleMethod(name = "showError")
    public void showError(VCHost host, LoadingArgument argument, final ResultCallback callback) {
        if (host instanceof VCWaterfallHost) {
            ((VCWaterfallHost)host).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (((VCWaterfallHost)host).getHostView() != null && ((VCWaterfallHost)host).getHostView().getParent() instanceof ViewGroup) {
                        final ViewGroup parent = (ViewGroup) ((VCWaterfallHost)host).getHostView().getParent();
                        View oldView = parent.findViewWithTag(TAG_MASK);
                        if (oldView != null) {
                            parent.removeView(oldView);
                        }
                        // Tapping the error mask removes it and then reports back through the
                        // callback with a null result, so the caller can retry.
                        parent.addView(errorView(host.getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag is looked up at click time, so the click removes
                                // whatever mask is present at that moment.
                                View oldView = parent.findViewWithTag(TAG_MASK);
                                if (oldView != null) {
                                    parent.removeView(oldView);
                                }
                                callback.onResult(null);
                            }
                        }));
                        com.dianping.picassocontroller.widget.VCView vcView = ((VCWaterfallHost) host).getVCView();
                        if (vcView instanceof View) {
                            ((View) vcView).bringToFront();
                        }
                    }
                }
            });
        }
    }

    /**
     * The tag is set here rather than in the factory, so custom factories do not need to tag their
     * views.
     */
    public static View loadingView(Context context) {
        View view = maskViewFactory.createLoadingView(context);
        view.setTag(TAG_MASK);
        return view;
    }

    /**
     * The listener goes on the returned root view, so a tap anywhere on the error mask triggers
     * it.
     */
    public static View errorView(Context context, View.OnClickListener listener) {
        final View view = maskViewFactory.createErrorView(context);
        view.setOnClickListener(listener);
        view.setTag(TAG_MASK);
        return view;
    }

    /**
     * The factory is static, so a new factory affects only masks created afterwards; masks already
     * shown keep their views.
     */
    public static void setMaskViewFactory(MaskViewFactory maskViewFactory) {
        VCMaskModule.maskViewFactory = maskViewFactory;
    }

    @ModuleArgument
    public static class LoadingArgument {
        /**
         * When true, showLoading adds a loading mask; when false, it only clears any existing
         * mask.
         */
        public boolean show;
    }
}

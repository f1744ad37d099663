/*
 * Lets Picasso scripts show, hide and query a single popover over the current Activity. The
 * popover is a PicassoView wrapped in a FrameLayout tagged TAG_POPOVER_CONTAINER and added to the
 * window's decor view. No field holds the popover's state: isShown and getShowVCId find it again
 * by that container tag, reading the vcId stored on its first child under TAG_POPOVER_VC. The
 * public methods act only for a VCWaterfallHost and run their work through host.post. Placement is
 * worked out from the anchor's screen position, then shifted into decor-view coordinates by
 * reviseParams.
 */
package com.dianping.picassocommonmodules;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picassocontroller.annotation.PicassoArgument;
import com.dianping.picassocontroller.annotation.PicassoMethod;
import com.dianping.picassocontroller.annotation.PicassoModule;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCHost;
import com.dianping.picassocontroller.vc.VCWaterfallHost;

import org.json.JSONException;
import org.json.JSONObject;

@PicassoModule(value = "popover")
public class PopoverModule {
    /**
     * Key for setTag(int, Object) that stores the popover's vcId on its PicassoView; getShowVCId
     * reads it back from the container's first child.
     */
    public static final int TAG_POPOVER_VC = 0xff000000;

    /**
     * Position codes matched against PopoverArgument.position in createLayoutParams; a value
     * outside 1 to 14 matches no case, so only the offsets set the margins.
     */
    public static final int TYPE_TOPRIGHT = 3;
    public static final int TYPE_TOPLEFT = 1;
    public static final int TYPE_TOPCENTER = 2;
    public static final int TYPE_BOTTOMLEFT = 4;
    public static final int TYPE_BOTTOMCENTER = 5;
    public static final int TYPE_BOTTOMRIGHT = 6;
    public static final int TYPE_LEFTTOP = 7;
    public static final int TYPE_LEFTCENTER = 8;
    public static final int TYPE_LEFTBOTTOM = 9;
    public static final int TYPE_RIGHTTOP = 10;
    public static final int TYPE_RIGHTCENTER = 11;
    public static final int TYPE_RIGHTBOTTOM = 12;
    public static final int TYPE_TOPFULLSCREEN = 13;
    public static final int TYPE_BOTTOMFULLSCREEN = 14;

    /**
     * String tag for the popover container; isShown, getShowVCId and resetContainer all find the
     * container by it with findViewWithTag.
     */
    public static final String TAG_POPOVER_CONTAINER = "tag_popover_container";

    @PicassoArgument
    public static class PopoverArgument {
        /**
         * A negative vcId makes showPopoverView return without showing anything.
         */
        public int vcId;
        public int position; //弹窗类型
        public String anchorViewTag; //锚点view的tag
        /**
         * offsetX and offsetY are in dp; createLayoutParams converts them to pixels with dip2px
         * before adding them to the margins.
         */
        public int offsetX; //水平偏移量
        public int offsetY; //垂直偏移量
    }

    /**
     * Runs on the host's post queue. If a popover with the same vcId is already shown, the call
     * does nothing. If a different one is shown, it is hidden before the new one is built.
     */
    @PicassoMethod(value = "show")
    public void show(final VCHost host, final PopoverArgument argument, ResultCallback callback) {
        try {
            if (host instanceof VCWaterfallHost) {
                ((VCWaterfallHost) host).post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShown(host)) {
                            //校验是否为当前vcId的弹窗显示
                            int vcId = getShowVCId(host);
                            // Returning here keeps repeated show calls for the same vcId from
                            // stacking a second container.
                            if (vcId == argument.vcId) {
                                return;
                            } else if (vcId >= 0) {
                                // hide only queues its own runnable, so the old VC is removed
                                // later, not before showPopoverView starts.
                                hide(host);
                            }
                        }
                        showPopoverView(host, argument);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the shown VC through removeVC and sends it onDisappear. The container itself is
     * removed by resetContainer when the host invokes the unload callback registered in
     * showPopoverView.
     */
    @PicassoMethod(value = "hide")
    public void hide(final VCHost host) {
        try {
            if (host instanceof VCWaterfallHost) {
                ((VCWaterfallHost) host).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isShown(host)) {
                            return;
                        }
                        int vcId = getShowVCId(host);
                        // getShowVCId gives -1 when there is no container, no child or no tag; in
                        // that case hide neither removes nor notifies anything.
                        if (vcId >= 0) {
                            reset(host, vcId);
                            if (host instanceof VCWaterfallHost) {
                                ((VCWaterfallHost) host).notify(vcId, "onDisappear", null);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers through the callback with a JSON object holding the boolean "isShown". The callback
     * is only invoked for a VCWaterfallHost.
     */
    @PicassoMethod(value = "isPopoverShow")
    public void isPopoverShow(final VCHost host, final PopoverArgument argument, final ResultCallback callback) {
        if (host instanceof VCWaterfallHost) {
            ((VCWaterfallHost) host).post(new Runnable() {
                @Override
                public void run() {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("isShown", isShown(host));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onResult(result);
                }
            });
        }
    }

    /**
     * Builds the popover in stages: clear the old container, create the views, let the host load
     * the VC, then place the container once the host reports it ready.
     */
    private void showPopoverView(final VCHost host, final PopoverArgument argument) {
        final int vcId = argument.vcId;
        if (vcId < 0) {
            return;
        }

        // Drops any leftover container first, so the decor view never holds two containers with
        // the same tag.
        resetContainer(host);
        if (host instanceof VCWaterfallHost) {
            ((VCWaterfallHost) host).post(new Runnable() {
                @Override
                public void run() {
                    final Context context = getContext(host);
                    // Stops if the Activity is gone or finishing, because the views would
                    // otherwise attach to a dead window.
                    if (!valid(host)) {
                        return;
                    }
                    final PicassoView picassoView = new PicassoView(context);
                    // This tag is the only link from the view tree back to the VC id. getShowVCId
                    // and hide depend on it.
                    picassoView.setTag(TAG_POPOVER_VC, vcId);
                    final FrameLayout popoverContainer = new FrameLayout(context);
                    popoverContainer.setTag(TAG_POPOVER_CONTAINER);
                    // The PicassoView is the container's only child, which is why getShowVCId can
                    // read child 0.
                    popoverContainer.addView(picassoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    final FrameLayout decorView = findDecorView(host);
                    if (decorView != null) {
                        ((VCWaterfallHost) host).notify(vcId, "onLoad", null);
                        ((VCWaterfallHost) host).addView(picassoView, vcId, new VCWaterfallHost.OnReadyCallback() {
                            @Override
                            public void onReady() {
                                ((VCWaterfallHost) host).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        FrameLayout.LayoutParams params = createLayoutParams(((VCWaterfallHost) host), argument, picassoView);
                                        // createLayoutParams gives margins in screen coordinates,
                                        // and reviseParams turns them into offsets inside the
                                        // decor view.
                                        decorView.addView(popoverContainer, reviseParams(decorView, params));
                                        ((VCWaterfallHost) host).notify(vcId, "onAppear", null);
                                    }
                                });
                            }
                        });
                        ((VCWaterfallHost) host).setOnUnloadCallback(vcId, new VCWaterfallHost.OnUnloadCallback() {
                            @Override
                            public void onUnload(PicassoView picassoView) {
                                //手动remove PopoverView
                                resetContainer(host);
                            }
                        });
                        //消费掉手势，防止外层手势被响应
                        popoverContainer.setClickable(true);
                    }
                }
            });
        }
    }

    /**
     * Subtracts the decor view's screen origin from the margins and clamps negatives to 0. For
     * example, topMargin 500 with the decor at y=72 becomes 428, and a leftMargin of -20 becomes
     * 0, so a popover that would spill past the left or top edge is pinned there.
     */
    private FrameLayout.LayoutParams reviseParams(FrameLayout contentView, FrameLayout.LayoutParams params) {
        int[] loc = new int[2];
        contentView.getLocationOnScreen(loc);
        int topMargin = params.topMargin - loc[1];
        int leftMargin = params.leftMargin - loc[0];
        params.topMargin = topMargin <= 0 ? 0 : topMargin;
        params.leftMargin = leftMargin <= 0 ? 0 : leftMargin;
        return params;
    }

    /**
     * Holds only for a live Activity; every decor-view lookup goes through this check.
     */
    private boolean valid(final VCHost host) {
        Activity activity = getActivity(host);
        return activity != null && !activity.isFinishing();
    }

    /**
     * Assumes the host's context is an Activity; the cast throws ClassCastException for any other
     * context.
     */
    private Activity getActivity(final VCHost host) {
        return (Activity) getContext(host);
    }

    private Context getContext(final VCHost host) {
        if (host != null) {
            return host.getContext();
        } else {
            return null;
        }
    }

    /**
     * Sizes the params from the PicassoView's own layout params, then places them relative to the
     * anchor in screen pixels. Example for TYPE_BOTTOMCENTER: an anchor at left 100 and width 80,
     * with pvWidth 200, gives leftMargin 100 - (200 - 80) / 2 = 40. That centres the popover under
     * the anchor, and topMargin is the anchor's bottom edge.
     */
    private FrameLayout.LayoutParams createLayoutParams(VCWaterfallHost host, PopoverArgument argument, PicassoView picassoView) {
        final FrameLayout.LayoutParams params;
        int pvHeight = picassoView.getLayoutParams().height;
        int pvWidth = picassoView.getLayoutParams().width;
        int offsetX = PicassoUtils.dip2px(host.getContext(), argument.offsetX);
        int offsetY = PicassoUtils.dip2px(host.getContext(), argument.offsetY);
        params = new FrameLayout.LayoutParams(pvWidth, pvHeight);
        // With no anchor tag, or no view found for it, the margins stay 0 plus the offsets, so the
        // popover sits at the screen's top-left.
        if (!TextUtils.isEmpty(argument.anchorViewTag)) {
            // The anchor is searched for only inside the host's content view.
            View anchorView = host.getContentView().findViewWithTag(argument.anchorViewTag);
            if (anchorView != null) {
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                int anchorLeft = location[0];
                int anchorTop = location[1];
                int anchorWidth = anchorView.getWidth();
                int anchorHeight = anchorView.getHeight();
                // The first word of each type names the side of the anchor (TOP above, BOTTOM
                // below, LEFT, RIGHT). The second word is the alignment along that side.
                switch (argument.position) {
                    case TYPE_BOTTOMLEFT: {
                        params.topMargin = anchorTop + anchorHeight;
                        params.leftMargin = anchorLeft;
                        break;
                    }
                    case TYPE_BOTTOMCENTER: {
                        params.topMargin = anchorTop + anchorHeight;
                        params.leftMargin = anchorLeft - (pvWidth - anchorWidth) / 2;
                        break;
                    }
                    case TYPE_BOTTOMRIGHT: {
                        params.topMargin = anchorTop + anchorHeight;
                        params.leftMargin = anchorLeft + anchorWidth - pvWidth;
                        break;
                    }
                    case TYPE_TOPLEFT: {
                        params.topMargin = anchorTop - pvHeight;
                        params.leftMargin = anchorLeft;
                        break;
                    }
                    case TYPE_TOPCENTER: {
                        params.topMargin = anchorTop - pvHeight;
                        params.leftMargin = anchorLeft - (pvWidth - anchorWidth) / 2;
                        break;
                    }
                    case TYPE_TOPRIGHT: {
                        params.topMargin = anchorTop - pvHeight;
                        params.leftMargin = anchorLeft + anchorWidth - pvWidth;
                        break;
                    }
                    case TYPE_LEFTTOP: {
                        params.topMargin = anchorTop;
                        params.leftMargin = anchorLeft - pvWidth;
                        break;
                    }
                    case TYPE_LEFTCENTER: {
                        // Centres vertically. For example, anchorTop 300, anchorHeight 40 and
                        // pvHeight 100 give 300 - (100 - 40) / 2 = 270.
                        params.topMargin = anchorTop - (pvHeight - anchorHeight) / 2;
                        params.leftMargin = anchorLeft - pvWidth;
                        break;
                    }
                    case TYPE_LEFTBOTTOM: {
                        params.topMargin = anchorTop + anchorHeight - pvHeight;
                        params.leftMargin = anchorLeft - pvWidth;
                        break;
                    }
                    case TYPE_RIGHTTOP: {
                        params.topMargin = anchorTop;
                        params.leftMargin = anchorLeft + anchorWidth;
                        break;
                    }
                    case TYPE_RIGHTCENTER: {
                        params.topMargin = anchorTop - (pvHeight - anchorHeight) / 2;
                        params.leftMargin = anchorLeft + anchorWidth;
                        break;
                    }
                    case TYPE_RIGHTBOTTOM: {
                        params.topMargin = anchorTop + anchorHeight - pvHeight;
                        params.leftMargin = anchorLeft + anchorWidth;
                        break;
                    }
                    // Ignores the anchor and pins the popover to the origin. The bottom
                    // full-screen case below keeps the anchor's bottom edge but starts at the left
                    // edge.
                    case TYPE_TOPFULLSCREEN: {
                        params.topMargin = 0;
                        params.leftMargin = 0;
                        break;
                    }
                    case TYPE_BOTTOMFULLSCREEN: {
                        params.topMargin = anchorTop + anchorHeight;
                        params.leftMargin = 0;
                        break;
                    }
                }
            }
        }
        // Offsets are added in every case, including unmatched positions, before reviseParams
        // converts the coordinates.
        params.topMargin += offsetY;
        params.leftMargin += offsetX;
        return params;
    }

    /**
     * A negative vcId removes the container directly; otherwise the VC is removed through the
     * host. hide only calls this with vcId >= 0.
     */
    private void reset(VCHost host, int vcId) {
        if (vcId < 0) {
            resetContainer(host);
        } else {
            ((VCWaterfallHost) host).removeVC(vcId);
        }
    }

    /**
     * Posted so it runs on the host's queue. It empties the container before detaching it from the
     * decor view.
     */
    private void resetContainer(final VCHost host) {
        if (host instanceof VCWaterfallHost) {
            ((VCWaterfallHost) host).post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout decorView = findDecorView(host);
                    if (decorView != null) {
                        FrameLayout popoverContainer = (FrameLayout) decorView.findViewWithTag(TAG_POPOVER_CONTAINER);
                        if (popoverContainer != null) {
                            if (popoverContainer.getChildCount() != 0) {
                                popoverContainer.removeAllViews();
                            }
                            decorView.removeView(popoverContainer);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns null whenever valid fails. The cast assumes the window's decor view is a
     * FrameLayout.
     */
    private FrameLayout findDecorView(final VCHost host) {
        if (valid(host)) {
            return (FrameLayout) getActivity(host).getWindow().getDecorView();
        } else {
            return null;
        }
    }

    /**
     * A container with no children counts as not shown.
     */
    private boolean isShown(final VCHost host) {
        FrameLayout decorView = findDecorView(host);
        if (decorView != null) {
            FrameLayout popoverContainer = (FrameLayout) decorView.findViewWithTag(TAG_POPOVER_CONTAINER);
            if (popoverContainer != null && popoverContainer.getChildCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when there is no decor view, container, child or vcId tag. Callers treat any
     * negative value as "nothing to hide".
     */
    private int getShowVCId(final VCHost host) {
        FrameLayout decorView = findDecorView(host);
        if (decorView != null) {
            FrameLayout popoverContainer = (FrameLayout) decorView.findViewWithTag(TAG_POPOVER_CONTAINER);
            if (popoverContainer != null && popoverContainer.getChildCount() > 0) {
                Object vcId = popoverContainer.getChildAt(0).getTag(TAG_POPOVER_VC);
                if (vcId != null) {
                    return (Integer) vcId;
                }
            }
        }
        return -1;
    }
}

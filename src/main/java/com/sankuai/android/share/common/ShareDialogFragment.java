/*
 * Builds a bottom share panel as a DialogFragment with a title, an optional poster image and share
 * channel rows fed by a SharePanelAdapter. Setters such as showPoster, setTitle and setAdapter
 * store their values in fields, and apply them right away only when the views are already bound.
 * onViewCreated then applies whatever was stored earlier. Each dismiss entry point sets
 * manualDismiss, and some also set finishActivityOnDismiss, before playing a 200 ms slide-out. The
 * fragment is removed, and the host activity may be finished, only when that animation ends and
 * calls finishIfNeeded. Most methods first ask PatchProxy whether a redirect exists; if so, they
 * hand the call to PatchProxy.accessDispatch and skip their own body.
 */
package com.sankuai.android.share.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dianping.util.ScreenUtils;
import com.meituan.android.common.ui.widget.RoundFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.PanelTextConfig;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;
import com.sankuai.android.share.callback.ShareStatusListener;
import com.sankuai.android.share.common.config.ShareConfig;
import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.android.share.common.poster.ShareUtils;
import com.sankuai.android.share.helper.ShareLauncher;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.keymodule.SharePanel.ShareUnifyRecyclerView;
import com.sankuai.android.share.keymodule.SharePanel.SharePanelAdapter;
import com.sankuai.android.share.keymodule.SharePanel.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends DialogFragment {
    /**
     * Static redirect handle passed to the PatchProxy checks of the outer class; ShareDialog has
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Inflated layout, set in onCreateView. Both animations and copyPosterContent look up views
     * through it. While it is null the exit animation does not run, and so the fragment is not
     * removed by the overridden dismiss methods.
     */
    public View rootView;
    public String title;
    /**
     * Kept so that showPoster can be called before the view exists; onViewCreated replays it
     * through updatePoster.
     */
    public Bitmap posterBitmap;
    /**
     * Chooses the updatePoster layout: true crops the image to a full-width bottom strip, false
     * shows the whole bitmap centred with margins.
     */
    public boolean fullWidthPoster;
    /**
     * Nothing in this class sets it back to false, so once set, finishIfNeeded finishes the host
     * activity on this and any later dismissal.
     */
    public boolean finishActivityOnDismiss;
    /**
     * Passed to DismissListener.onDismissed. It is true after dismissAllowingStateLoss (used by
     * the cancel, background and close clicks) and after dismissFromDialog. It is false after
     * dismiss, dismissAnimated and dismissAndFinish.
     */
    public boolean manualDismiss;
    /**
     * The cancel click listener reads this field at click time. ShareDialog gets its own copy when
     * the dialog is created, so a listener set later reaches the cancel button but not the back
     * key.
     */
    public ShareStatusListener shareListener;
    public DismissListener dismissListener;
    public PanelCallback panelCallback;
    public RecyclerView recyclerView;

    public RoundFrameLayout posterImageContainer;
    public ImageView posterImage;
    public TextView titleView;
    public View.OnClickListener cancelClickListener;

    /**
     * When it is non-null and its target panel is 1, onViewCreated fills the poster text views and
     * passes the content to ShareUtils.copyText.
     */
    public PanelTextConfig panelConfig;
    /**
     * Both listeners are handed on to the split rows in setupUnifyPanel. channelShowListener goes
     * to both rows, channelClickListener only to the function row.
     */
    public SharePanelAdapter.OnListReadyListener channelClickListener;
    public SharePanelAdapter.OnItemSelectListener channelShowListener;
    /**
     * setupUnifyPanel reads this only during onViewCreated to pick a layout manager and split the
     * rows. An adapter set later is only swapped into the existing RecyclerView.
     */
    public SharePanelAdapter channelAdapter;

    /**
     * Dialog that sends cancel to the fragment's dismiss listener instead of closing directly, and
     * reports a CANCEL result when the back key is pressed.
     */
    static final class ShareDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DialogInterface.OnDismissListener dismissListener;
        public ShareStatusListener shareListener;

        /**
         * Either listener may be null; the fields are set only when no redirect takes over.
         */
        public ShareDialog(Context context, int themeResId, DialogInterface.OnDismissListener onDismissListener, ShareStatusListener shareStatusListener) {
            super(context, themeResId);
            Object[] objArr = {context, Integer.valueOf(themeResId), onDismissListener, shareStatusListener};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2592209)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2592209);
                return;
            }
            this.dismissListener = onDismissListener;
            this.shareListener = shareStatusListener;
        }

        /**
         * With a listener set, the dialog is not cancelled here at all; the listener's onDismiss
         * is expected to close it. Without a listener, the standard Dialog.cancel runs.
         */
        @Override
        public final void cancel() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7720149)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7720149);
            } else if (this.dismissListener != null) {
                this.dismissListener.onDismiss(this);
            } else {
                super.cancel();
            }
        }

        /**
         * The CANCEL result goes out before super.onBackPressed. On a cancelable dialog that call
         * runs cancel() above, so one back press both reports the cancel and reaches the dismiss
         * listener.
         */
        @Override
        public final void onBackPressed() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6095122)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6095122);
                return;
            }
            if (this.shareListener != null) {
                this.shareListener.onResult(ShareChannel.ShareChannelType.INVALID, ShareCallback.ShareStatus.CANCEL);
            }
            super.onBackPressed();
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. The cancel
     * listener built here is shared by the cancel button, the background and the close button.
     */
    public ShareDialogFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2231141)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2231141);
            return;
        }
        this.panelConfig = null;
        // Reports the INVALID channel with CANCEL, then calls the overridden
        // dismissAllowingStateLoss. That call marks the close as manual and animates out rather
        // than removing the fragment at once.
        this.cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onResult(ShareChannel.ShareChannelType.INVALID, ShareCallback.ShareStatus.CANCEL);
                }
                ShareDialogFragment.this.dismissAllowingStateLoss();
            }
        };
    }

    public static ShareStatusListener getShareListener(ShareDialogFragment shareDialogFragment) {
        return shareDialogFragment.shareListener;
    }

    /**
     * Replaces the default Dialog with ShareDialog. It runs after onCreate, so getTheme in
     * createDialog returns the theme set there.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return createDialog(bundle);
    }

    /**
     * setStyle has to run before the dialog is created. Style 0 is STYLE_NORMAL, and the theme
     * resource supplies the panel's look.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6313305)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6313305);
            return;
        }
        super.onCreate(bundle);
        setStyle(0, R.style.share_ShareDialogTheme);
    }

    private ShareDialog createDialog(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5755148)) {
            return (ShareDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5755148);
        }
        // The DismissListener built from this fragment is what ShareDialog.cancel calls.
        // shareListener is captured at this moment, so later setShareListener calls do not reach
        // the dialog.
        return new ShareDialog(getContext(), getTheme(), new com.sankuai.android.share.common.DismissListener(this), this.shareListener);
    }

    /**
     * Close path used when the dialog is cancelled. It counts as manual and marks the host
     * activity to be finished once the exit animation ends.
     */
    private void dismissFromDialog(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4665172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4665172);
            return;
        }
        this.manualDismiss = true;
        this.finishActivityOnDismiss = true;
        playExitAnimation();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12011375)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12011375);
        }
        // The enter animation starts on the freshly inflated views before they are returned. Both
        // of its animations keep their end state after finishing.
        this.rootView = layoutInflater.inflate(R.layout.share_dialog_fragment, viewGroup, false);
        playEnterAnimation();
        return this.rootView;
    }

    /**
     * Null is ignored, so this setter cannot clear a listener that is already set.
     */
    public final void setShareListener(ShareStatusListener shareStatusListener) {
        Object[] objArr = {shareStatusListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13620559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13620559);
        } else if (shareStatusListener != null) {
            this.shareListener = shareStatusListener;
        }
    }

    /**
     * z selects full-width mode. Before onViewCreated binds posterImage, only the fields change;
     * onViewCreated applies them later.
     */
    public final void showPoster(Bitmap bitmap, boolean z) {
        Object[] objArr = {bitmap, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16010400)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16010400);
            return;
        }
        this.posterBitmap = bitmap;
        this.fullWidthPoster = z;
        if (this.posterImage == null) {
            return;
        }
        updatePoster(bitmap);
    }

    /**
     * Before onViewCreated, titleView is null and setTextOrHide does nothing. The stored title is
     * used later, and a fixed default replaces it when it is empty.
     */
    public final void setTitle(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1907366)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1907366);
            return;
        }
        this.title = str;
        setTextOrHide(str, this.titleView);
    }

    /**
     * Clears any click listener first, so a reused view does not keep an old handler. Non-empty
     * text is parsed as HTML and shown; empty or null text hides the view with GONE.
     */
    private void setTextOrHide(String str, TextView textView) {
        Object[] objArr = {str, textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7761561)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7761561);
        } else if (textView != null) {
            textView.setOnClickListener(null);
            if (!TextUtils.isEmpty(str)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(htmlToSpanned(str));
                return;
            }
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while the fragment is detached. A null bitmap hides the whole container. A
     * layout param that is not a FrameLayout one leaves the view untouched.
     */
    private void updatePoster(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12066750)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12066750);
        } else if (getActivity() != null && isAdded()) {
            if (bitmap == null) {
                this.posterImageContainer.setVisibility(View.GONE);
                return;
            }
            ViewGroup.LayoutParams layoutParams = this.posterImage.getLayoutParams();
            if (!(layoutParams instanceof FrameLayout.LayoutParams)) {
                return;
            }
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            // onPanelShow fires only on this branch, after a successful crop. Example: on a 1080
            // px wide screen, a 540 x 2000 bitmap is scaled by 2.0 to 1080 x 4000. If 96 dp
            // converts to 288 px, the strip is 1080 x 288, and the view becomes MATCH_PARENT wide
            // and 288 px high with no margins. A null crop returns early and leaves the container
            // visibility unchanged.
            if (this.fullWidthPoster) {
                Bitmap cropPoster = cropPoster(bitmap);
                if (cropPoster == null) {
                    return;
                }
                if (this.panelCallback != null) {
                    this.panelCallback.onPanelShow();
                }
                layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams2.height = cropPoster.getHeight();
                layoutParams2.topMargin = 0;
                layoutParams2.bottomMargin = 0;
                layoutParams2.leftMargin = 0;
                layoutParams2.rightMargin = 0;
                this.posterImage.setImageBitmap(cropPoster);
                this.posterImage.setLayoutParams(layoutParams2);
                this.posterImage.setScaleType(ImageView.ScaleType.FIT_XY);
                this.posterImage.setOnClickListener(new ContentClickListener(this));
            } else {
                layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams2.gravity = Gravity.CENTER;
                layoutParams2.topMargin = ShareImageUtils.dpToPx(getContext(), 8.0f);
                layoutParams2.bottomMargin = ShareImageUtils.dpToPx(getContext(), 10.0f);
                layoutParams2.leftMargin = ShareImageUtils.dpToPx(getContext(), 8.0f);
                layoutParams2.rightMargin = ShareImageUtils.dpToPx(getContext(), 8.0f);
                this.posterImage.setImageBitmap(bitmap);
                this.posterImage.setLayoutParams(layoutParams2);
                this.posterImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            this.posterImageContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view argument is not read; the only effect is forwarding onPanelHide. This method is
     * reached through dispatchCancel.
     */
    private void notifyCancel(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5115680)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5115680);
        } else if (this.panelCallback != null) {
            this.panelCallback.onPanelHide();
        }
    }

    // Scales the poster to screen width and keeps only its bottom 96dp.
    private Bitmap cropPoster(Bitmap bitmap) {
        // Returns null when there is no context or the bitmap is null or empty, and updatePoster
        // then returns without changes.
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2791807)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2791807);
        } else if (getContext() != null && bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            int dpToPx = ShareImageUtils.dpToPx(getContext(), 96.0f);
            // The factor maps the bitmap width onto the screen width and is also applied to the
            // height, so the aspect ratio is kept. A narrower bitmap is enlarged and a wider one
            // is reduced.
            float screenWidth = ((float) ScreenUtils.getScreenWidth(getContext())) / ((float) bitmap.getWidth());
            Matrix matrix = new Matrix();
            matrix.postScale(screenWidth, screenWidth);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            // When the scaled image is no taller than the strip, it is returned whole and nothing
            // is recycled.
            if (scaled != null && scaled.getHeight() > dpToPx) {
                Bitmap cropped = Bitmap.createBitmap(scaled, 0, scaled.getHeight() - dpToPx, scaled.getWidth(), dpToPx, null, false);
                // createBitmap can return its source unchanged, so the scaled copy is recycled
                // only when it is a separate copy and a separate cropped bitmap was made. The
                // caller's bitmap is never recycled here.
                if (scaled != cropped && scaled != bitmap) {
                    scaled.recycle();
                }
                return cropped;
            }
            return scaled;
        } else {
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10897214)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10897214);
            return;
        }
        // Binds the views and replays the state that the setters stored before the view existed.
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.share_recycle);
        // Grid mode uses a fixed five-column grid and its own cancel button. The other layout
        // picks its layout manager from the adapter inside setupUnifyPanel.
        if (ShareConfig.isGridMode()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.recyclerView.setVisibility(View.VISIBLE);
            View findViewById = view.findViewById(R.id.share_cancel);
            findViewById.setOnClickListener(this.cancelClickListener);
            findViewById.setVisibility(View.VISIBLE);
        } else {
            setupUnifyPanel(view);
        }
        // The adapter is attached after the layout manager is chosen above.
        if (this.channelAdapter != null) {
            this.recyclerView.setAdapter(this.channelAdapter);
        }
        this.posterImage = (ImageView) view.findViewById(R.id.share_image);
        this.posterImageContainer = (RoundFrameLayout) view.findViewById(R.id.share_image_container);
        // Default poster click handler. It has to be set before updatePoster, which replaces it
        // with a ContentClickListener in full-width mode.
        this.posterImage.setOnClickListener(ClosePanelClickListener.instance);
        if (this.posterBitmap != null) {
            updatePoster(this.posterBitmap);
        }
        // Tapping the background acts the same as the cancel button.
        view.findViewById(R.id.share_bg).setOnClickListener(this.cancelClickListener);
        this.titleView = (TextView) view.findViewById(R.id.share_title);
        String str = this.title;
        // An empty stored title falls back to a fixed default string, so the title view is never
        // hidden here.
        if (TextUtils.isEmpty(str)) {
            str = "分享至";
        }
        setTextOrHide(str, this.titleView);
        // Runs on every view creation, so a poster-type config copies its content again each time
        // the view is recreated.
        setupPosterPanel(view);
    }

    /**
     * Picks between one channel row and two split rows based on the adapter's items. Without an
     * adapter, only the item spacing, the title bar and the close button are set up.
     */
    private void setupUnifyPanel(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8334706)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8334706);
            return;
        }
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.share_unify_channel_view);
        View findViewById = view.findViewById(R.id.share_unify_line);
        ShareUnifyRecyclerView shareUnifyRecyclerView = (ShareUnifyRecyclerView) view.findViewById(R.id.rv_third_channel);
        ShareUnifyRecyclerView shareUnifyRecyclerView2 = (ShareUnifyRecyclerView) view.findViewById(R.id.rv_func_channel);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration());
        view.findViewById(R.id.share_unify_title_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.share_panel_close).setOnClickListener(this.cancelClickListener);
        if (this.channelAdapter != null) {
            SharePanelAdapter sharePanelAdapter = this.channelAdapter;
            // Up to five items fit a single grid row with one column per item; for example, four
            // items give a four-column grid.
            if (sharePanelAdapter.getItemCount() <= 5) {
                this.recyclerView.setVisibility(View.VISIBLE);
                this.recyclerView.stopScroll();
                this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), sharePanelAdapter.getItemCount()));
            } else {
                // Split into third-party channels and function channels
                List<ShareTargetItem> arrayList = new ArrayList<>();
                List<ShareTargetItem> arrayList2 = new ArrayList<>();
                // Items whose id ShareReporter cannot map to a channel type are dropped from both
                // lists.
                for (ShareTargetItem shareTargetItem : sharePanelAdapter.getShareItems()) {
                    ShareChannel.ShareChannelType findChannel = ShareReporter.findChannel(shareTargetItem.getId());
                    if (findChannel != null) {
                        if (findChannel.isThirdParty()) {
                            arrayList.add(shareTargetItem);
                        } else {
                            arrayList2.add(shareTargetItem);
                        }
                    }
                }
                // Uses one horizontal scrolling row unless there are at least three third-party
                // items, at least two function items and more than six items in total. Example: 3
                // + 2 makes 5 and gives one row; 4 + 3 makes 7 and gives two rows.
                if (arrayList.size() <= 2 || arrayList2.size() <= 1 || arrayList.size() + arrayList2.size() <= 6) {
                    this.recyclerView.setVisibility(View.VISIBLE);
                    this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    sharePanelAdapter.disableItemWidthAdjust(false);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    shareUnifyRecyclerView.setVisibility(View.VISIBLE);
                    shareUnifyRecyclerView2.setVisibility(View.VISIBLE);
                    // z is true when each row has at most five items. With 6 + 3 it is false,
                    // which also zeroes the divider's right margin. max is the longer row's count
                    // and is given to both rows; for example, 4 and 3 pass 4.
                    boolean z = arrayList.size() <= 5 && arrayList2.size() <= 5;
                    if (!z) {
                        ((ViewGroup.MarginLayoutParams) findViewById.getLayoutParams()).rightMargin = 0;
                    }
                    int max = Math.max(arrayList.size(), arrayList2.size());
                    // The third-party row gets null where the function row gets
                    // channelClickListener.
                    shareUnifyRecyclerView.setupAdapter(getActivity(), arrayList, z, max, null, this.channelShowListener);
                    shareUnifyRecyclerView2.setupAdapter(getActivity(), arrayList2, z, max, this.channelClickListener, this.channelShowListener);
                }
            }
            // Only the single-row branches make the RecyclerView visible here. In the two-row
            // case, the 45 dp bottom margin is added only if the layout already shows it.
            if (this.recyclerView.getVisibility() == View.VISIBLE) {
                ((ViewGroup.MarginLayoutParams) this.recyclerView.getLayoutParams()).bottomMargin = ShareImageUtils.dpToPx(getContext(), 45.0f);
            }
        }
    }

    /**
     * Read in onDismiss, which passes it the manualDismiss flag.
     */
    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Read by updatePoster for onPanelShow and by notifyCancel for onPanelHide.
     */
    public final void setPanelCallback(PanelCallback panelCallback) {
        this.panelCallback = panelCallback;
    }

    /**
     * Reports the flag set by whichever dismiss path ran, before the superclass handles the
     * dismissal.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6437868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6437868);
            return;
        }
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed(dialogInterface, this.manualDismiss);
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * Overrides the immediate removal. The fragment is removed only when the exit animation ends,
     * through finishIfNeeded calling the superclass version.
     */
    @Override
    public void dismissAllowingStateLoss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10424757)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10424757);
            return;
        }
        this.manualDismiss = true;
        playExitAnimation();
    }

    /**
     * Behaves the same as dismiss; both mark the close as not manual.
     */
    public final void dismissAnimated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10913435)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10913435);
            return;
        }
        this.manualDismiss = false;
        playExitAnimation();
    }

    /**
     * Called from the end of the exit slide. It does the real removal through the superclass and
     * skips the animated override. The activity is finished only if an earlier path set
     * finishActivityOnDismiss.
     */
    public void finishIfNeeded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14691022)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14691022);
            return;
        }
        super.dismissAllowingStateLoss();
        if (this.finishActivityOnDismiss && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Not immediate: if rootView or the animated views are missing, the exit animation does not
     * start and the fragment stays shown.
     */
    @Override
    public void dismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11742625)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11742625);
            return;
        }
        this.manualDismiss = false;
        playExitAnimation();
    }

    /**
     * Not manual, but still finishes the host activity after the exit animation.
     */
    public final void dismissAndFinish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10665044)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10665044);
            return;
        }
        this.manualDismiss = false;
        this.finishActivityOnDismiss = true;
        playExitAnimation();
    }

    /**
     * Before onViewCreated, only the field is set. Afterwards, the adapter is swapped in without
     * re-running the layout choice in setupUnifyPanel.
     */
    public final void setAdapter(SharePanelAdapter sharePanelAdapter) {
        Object[] objArr = {sharePanelAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7778552)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7778552);
            return;
        }
        this.channelAdapter = sharePanelAdapter;
        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(this.channelAdapter);
        }
    }

    public final void setChannelClickListener(SharePanelAdapter.OnListReadyListener onListReadyListener) {
        this.channelClickListener = onListReadyListener;
    }

    public final void setChannelShowListener(SharePanelAdapter.OnItemSelectListener onItemSelectListener) {
        this.channelShowListener = onItemSelectListener;
    }

    /**
     * Only a config whose target panel is 1 triggers text binding and copying, and the copy runs
     * without a result callback.
     */
    private void setupPosterPanel(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16111169)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16111169);
        } else if (this.panelConfig != null && this.panelConfig.getTargetPanel() == 1) {
            bindPosterText(view);
            copyPosterContent(null);
        }
    }

    /**
     * Requires panelConfig to be non-null. Each text view is shown or hidden based on its own
     * config value.
     */
    public final void bindPosterText(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7475308)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7475308);
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.poster_panel_title);
        TextView textView2 = (TextView) view.findViewById(R.id.poster_panel_desc);
        TextView textView3 = (TextView) view.findViewById(R.id.poster_panel_content);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.content_ll);
        setTextOrHide(this.panelConfig.getTitle(), textView);
        setTextOrHide(this.panelConfig.getDesc(), textView2);
        setTextOrHide(this.panelConfig.getContent(), textView3);
        // The content block appears only when content is non-empty. Its top margin is set to zero
        // when the title view is missing or shows no text; otherwise it keeps the laid-out margin.
        if (!(linearLayout == null || TextUtils.isEmpty(this.panelConfig.getContent()))) {
            linearLayout.setVisibility(View.VISIBLE);
            if (textView != null) {
                CharSequence text = textView.getText();
                if (!TextUtils.isEmpty(text)) {
                    return;
                }
            }
            ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).topMargin = 0;
        }
    }

    /**
     * Requires panelConfig and a context. It copies only when the config asks for it and the
     * content is non-empty. An empty toast text falls back to the share_copy_success string.
     */
    public final void copyPosterContent(ShareUtils.ResultCallback resultCallback) {
        Object[] objArr = {resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14813943)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14813943);
            return;
        }
        String content = this.panelConfig.getContent();
        String posterCopyContentToast = this.panelConfig.getPosterCopyContentToast();
        if (this.panelConfig.isCopyContent() && !TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(posterCopyContentToast)) {
                posterCopyContentToast = getContext().getText(R.string.share_copy_success).toString();
            }
            ShareUtils.copyText(this.rootView, content, posterCopyContentToast, resultCallback);
        }
    }

    /**
     * Has to be set before onViewCreated for setupPosterPanel to see it.
     */
    public final void setPanelConfig(PanelTextConfig panelTextConfig) {
        this.panelConfig = panelTextConfig;
    }

    /**
     * Both animations last 200 ms and keep their end state. ShareLauncher.enabled is set to true
     * only when the guard passes and they start.
     */
    private void playEnterAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 518105)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 518105);
        } else if (this.rootView != null && this.rootView.findViewById(R.id.share_image) != null && this.rootView.findViewById(R.id.share_bg) != null) {
            // Slide the panel up from the bottom
            Animation slideIn = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f);
            // Type 1 is RELATIVE_TO_SELF, so the Y offset going from 1.0 to 0.0 moves the panel
            // from one full panel height below its place up to its laid-out position.
            slideIn.setDuration(200L);
            slideIn.setFillAfter(true);
            slideIn.setFillEnabled(true);
            slideIn.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
            this.rootView.findViewById(R.id.share_layout).startAnimation(slideIn);
            Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(200L);
            fadeIn.setFillAfter(true);
            fadeIn.setFillEnabled(true);
            this.rootView.findViewById(R.id.share_bg).startAnimation(fadeIn);
            ShareLauncher.enabled = true;
        }
    }

    /**
     * The only path to finishIfNeeded. The slide's end callback triggers the removal, so it waits
     * the full 200 ms, and the fade runs alongside.
     */
    private void playExitAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12863979)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12863979);
        } else if (this.rootView != null && this.rootView.findViewById(R.id.share_layout) != null && this.rootView.findViewById(R.id.share_bg) != null) {
            // Slide the panel down, then dismiss once the animation ends
            Animation slideOut = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f);
            slideOut.setDuration(200L);
            slideOut.setFillAfter(true);
            slideOut.setFillEnabled(true);
            this.rootView.findViewById(R.id.share_layout).startAnimation(slideOut);
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    ShareDialogFragment.this.finishIfNeeded();
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                }
            });
            Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(200L);
            fadeOut.setFillAfter(true);
            fadeOut.setFillEnabled(true);
            this.rootView.findViewById(R.id.share_bg).startAnimation(fadeOut);
            // Cleared when the exit starts rather than when it ends; if the guard fails, the flag
            // keeps its previous value.
            ShareLauncher.enabled = false;
        }
    }

    /**
     * Shows a LoadingDialogFragment on the activity's support fragment manager. A context that is
     * not a FragmentActivity is ignored.
     */
    public static void showShareDialog(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5325623)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5325623);
        } else if (context instanceof FragmentActivity) {
            LoadingDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * Dismisses the LoadingDialogFragment through the same fragment manager. A context that is not
     * a FragmentActivity is ignored.
     */
    public static void dismissShareDialog(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5714773)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5714773);
        } else if (context instanceof FragmentActivity) {
            LoadingDialogFragment.dismiss(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    // Parses HTML text and keeps only the foreground color spans.
    private Spanned htmlToSpanned(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12281279)) {
            return (Spanned) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12281279);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            // Flag 0 is Html.FROM_HTML_MODE_LEGACY on API 24 and above; older versions use the
            // one-argument form.
            Spanned spanned = Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(str, 0) : Html.fromHtml(str);
            // Spans can be removed only from a SpannableStringBuilder result; any other Spanned is
            // returned as parsed. Example: <b><font color="#ff0000">Hi</font></b> keeps the red
            // colour but loses the bold.
            if (spanned instanceof SpannableStringBuilder) {
                Object[] spans = spanned.getSpans(0, str.length(), Object.class);
                if (spans != null) {
                    for (Object obj : spans) {
                        if (!(obj instanceof ForegroundColorSpan)) {
                            ((SpannableStringBuilder) spanned).removeSpan(obj);
                        }
                    }
                }
            }
            return spanned;
        }
    }

    /**
     * Static bridges that let other classes reach the private dismissFromDialog and notifyCancel.
     */
    public static void dispatchDismiss(ShareDialogFragment shareDialogFragment, DialogInterface dialogInterface) {
        shareDialogFragment.dismissFromDialog(dialogInterface);
    }

    public static void dispatchCancel(ShareDialogFragment shareDialogFragment, View view) {
        shareDialogFragment.notifyCancel(view);
    }

    public static void handleImageClick(View view) {
        handleView(view);
    }

    private static void handleView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5085450)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5085450);
        }
    }

    /**
     * onPanelShow is called by updatePoster after a full-width crop succeeds, and onPanelHide by
     * notifyCancel.
     */
    public interface PanelCallback {
        void onPanelShow();

        void onPanelHide();
    }

    /**
     * Fragment-level callback, separate from the dialog's own DialogInterface listener. onDismiss
     * passes it the manualDismiss flag.
     */
    public interface DismissListener {
        void onDismissed(DialogInterface dialogInterface, boolean manualDismiss);
    }
}

/*
 * Base for bottom share sheets. Subclasses fill shareItems, then show() builds the view once,
 * splits the items between a first row and an optional second row, and opens a full-width dialog
 * at the bottom. Clicking an item tags its share URL with tracking query parameters, sends
 * analytics, runs the item's share action, notifies shareListener and dismisses the sheet.
 * cancelTracked is set by an item click, suppresses the cancel report in onCancel, and is cleared
 * in onDismiss. extraParams is copied into analytics events and is also written to by
 * createItemView.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.analyse.MgePool;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.Labeled;
import com.meituan.android.movie.tradebase.activity.SelectSeatActivity;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ShareHelper;
import com.sankuai.movie.knb2.container.WebActivity;
import com.sankuai.movie.pgcandtrailer.PGCOrTrailerActivity;
import com.sankuai.movie.share.type.BitmapShareType;
import com.sankuai.movie.share.type.SecondRowActionShareType;
import com.sankuai.movie.share.type.SecondRowShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.ShareTypeNames;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.UncountedShareType;
import com.sankuai.movie.share.type.WxShareMiniProgram;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxShareWithVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public abstract class ShareDialog
        implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, View.OnClickListener {

    public Activity activity;
    public LayoutInflater inflater;

    public LinearLayout contentView;
    public LinearLayout secondContainer;
    public LinearLayout secondContentContainer;
    public LinearLayout itemContainer;
    public Dialog dialog;
    /**
     * Called from onCancel after the cancel report. It has no setter here, so callers assign the
     * public field.
     */
    public DialogInterface.OnCancelListener userCancelListener;
    /**
     * When set, onDismiss sends the dismiss report before forwarding. When null, the cancel button
     * sends that report itself.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Must be filled before the first show(). The views are built only while dialog is null, so
     * items added later get no view.
     */
    public List<ShareBase> shareItems = new ArrayList<>();
    public ShareItemListener shareListener;
    /**
     * Held by reference and may be null. createItemView puts page_type into this same map, so the
     * caller's map changes.
     */
    public Map<String, Object> extraParams;
    //为false时忽略分享条目的点击
    public boolean itemClickEnabled = true;
    //点击分享条目关闭Dialog时为true，此时取消不再上报
    public boolean cancelTracked = false;
    public boolean pageSourceSet = true;
    /**
     * A null or empty value turns off the two page events that onClick sends.
     */
    public String pageSource = null;
    /**
     * Keyed by reference identity. Entry [0] is the untagged URL and [1] is the tagged URL made
     * from it, so a repeat click can recognise its own output.
     */
    private final Map<ShareBase, String[]> taggedShareUrls = new IdentityHashMap<>();

    public ShareDialog(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Sets pageSourceSet to true for either value of enable. pageSourceName becomes the event id
     * used by onClick.
     */
    public final void setPageSource(boolean enable, String pageSourceName) {
        pageSourceSet = true;
        pageSource = pageSourceName;
    }

    /**
     * Registered only on the cancel button in show(). When pageSource is non-empty, the same Mge
     * object is sent twice: first labelled with the page cid, then relabelled with the category
     * code.
     */
    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(pageSource)) {
            Mge mge = MgePool.INSTANCE.obtain();
            mge.setLabel(getPageCid());
            mge.setEventId(pageSource);
            // Extras go on these page events only for this activity type, and always as a copy of
            // extraParams.
            if (activity instanceof PGCOrTrailerActivity) {
                if (extraParams != null) {
                    mge.setExtras(new HashMap<>(extraParams));
                }
            }
            Analyse.sendMge(mge);
            Analyse.sendMge(mge.setLabel(getCategoryCode()));
        }
        if (v.getId() == R.id.share_cancel) {
            // When dismissListener is set, onDismiss sends the dismiss report. Sending it here
            // only when the listener is null avoids a double report.
            if (dismissListener == null) {
                reportDismiss();
            }
            dismissDialog();
        }

    }

    public final void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Sizes the window to the display's full pixel width and places it by gravity. An outside tap
     * cancels the dialog, which reaches onCancel and then onDismiss here.
     */
    private void createDialog(ViewGroup contentView, int onscreenWidthPixel, int gravity) {
        dialog = new Dialog(activity, R.style.mShareTransparentDialog);
        dialog.setContentView(contentView);
        Window win = dialog.getWindow();
        int width;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        win.getAttributes().width = width;
        win.setGravity(gravity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(this);
        dialog.setOnDismissListener(this);
    }

    /**
     * Items of the four second-row types go to secondContentContainer, SmsShare goes to neither
     * row, and every other item goes to the first row. Each view gets the same width.
     */
    private void layoutItems(int screenWidthPixel, float columnNum) {
        final int paddingLeft = DimensionUtils.dpToPx(10.0F);
        final int paddingRight = DimensionUtils.dpToPx(10.0F);
        // With a 1080px display and 30px padding on each side: (1080-30-30-2)/5 = 203.6, cast to
        // 203. Dividing by 5.5 gives 185.
        final int availableWidth = (int) ((screenWidthPixel - paddingLeft - paddingRight - 2) / columnNum);
        for (ShareBase shareItem : shareItems) {
            if (shareItem instanceof SecondRowShareType
                    || shareItem instanceof ShareText
                    || shareItem instanceof BitmapShareType
                    || shareItem instanceof SecondRowActionShareType) {
                // The second row becomes visible only once at least one item is placed in it.
                if (secondContainer.getVisibility() == View.GONE) {
                    secondContainer.setVisibility(View.VISIBLE);
                }
                secondContentContainer.addView(createItemView(shareItem, availableWidth));
            } else if (!(shareItem instanceof SmsShare)) {
                itemContainer.addView(createItemView(shareItem, availableWidth));
            }

        }

    }

    private RelativeLayout createItemView(ShareBase shareItem, final int availableWidth) {
        // Inflating against contentView without attaching gives the view layout params from its
        // parent type, which the cast below relies on.
        RelativeLayout shareItemView = (RelativeLayout) inflater
                .inflate(R.layout.bottom_share_item, (ViewGroup) contentView, false);

        LinearLayout.MarginLayoutParams params =
                (LinearLayout.MarginLayoutParams) shareItemView.getLayoutParams();
        params.width = availableWidth;
        shareItemView.setLayoutParams(params);

        final RelativeLayout shareItemLayout = shareItemView.findViewById(R.id.layout_item);
        final TextView titleText = shareItemView.findViewById(R.id.share_type);
        final ImageView shareIcon = shareItemView.findViewById(R.id.icon);

        shareIcon.setImageResource(shareItem.getIconRes());
        titleText.setText(shareItem.getTitleRes());
        // The tag is how itemClickListener finds the item for a tapped view.
        shareItemLayout.setTag(shareItem);
        // Each matching item overwrites page_type in the shared map, so after layout the map holds
        // the value for the last matching item.
        if (extraParams != null) {
            if (shareItem instanceof WxShareMiniProgram) {
                extraParams.put("page_type", "mini-小程序卡片");
            } else if (shareItem instanceof WxShareWithUrl || shareItem instanceof WxShareWithVideo || shareItem instanceof WxShareWithImg) {
                extraParams.put("page_type", "url-I版卡片");
            }
        }
        shareItemLayout.setOnClickListener(itemClickListener);
        return shareItemView;
    }

    /**
     * The view and dialog are built only on the first call that has items. Later calls reuse them,
     * but every call still sends the show report.
     */
    public final void show() {

        if (dialog == null) {

            // With no items, the user gets a snackbar and an empty-share event, and dialog stays
            // null, so a later call tries again.
            if (shareItems.isEmpty()) {
                SnackbarUtils.showLong(activity, "数据为空请刷新后重试");
                reportEmptyShare();
                return;
            }
            inflater = LayoutInflater.from(activity);


            contentView = (LinearLayout) inflater.inflate(R.layout.share_bottom_dialog,
                    null);
            TextView shareTitle = (TextView) contentView.findViewById(R.id.share_title);
            shareTitle.setText(getTitle());
            LinearLayout cancelBtn = (LinearLayout) contentView.findViewById(R.id.share_cancel);
            cancelBtn.setOnClickListener(this);
            itemContainer = contentView.findViewById(R.id.item_container);
            // 第二排布局
            secondContainer = contentView.findViewById(R.id.item_container_second);
            // 第二排内容布局
            secondContentContainer = contentView.findViewById(R.id.item_container_second_content);

            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // Counts items not of the five excluded types. More than 5 counted items makes
            // layoutItems divide the width by 5.5 instead of 5.
            int labelCount = 0;
            for (ShareBase item :
                    shareItems) {
                if (!(item instanceof UncountedShareType || item instanceof SecondRowShareType
                        || item instanceof SmsShare
                        || item instanceof BitmapShareType
                        || item instanceof SecondRowActionShareType)) {
                    labelCount++;
                }
            }
            // layout item
            layoutItems(width, labelCount > 5 ? 5.5f : 5);

            createDialog(contentView, -1, Gravity.BOTTOM);
            // pageSourceSet starts true, so the cancel button is normally made visible.
            if (pageSourceSet) {
                cancelBtn.setVisibility(View.VISIBLE);
            }

        }
        reportShowDialog();
        showDialog();
    }


    /**
     * Does nothing if the dialog is already showing. Otherwise it reapplies the width set in
     * createDialog with a wrap-content height before showing.
     */
    private void showDialog() {
        if (isDialogShowing()) {
            return;
        }
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
        dialogWindow.setLayout(dialogParams.width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Does nothing when no dialog was built or it is not showing.
     */
    public final void dismissDialog() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public final boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Ignored while itemClickEnabled is false. A tap on a view whose tag is null skips the share
     * but still closes the sheet.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!itemClickEnabled) {
                return;
            }
            ShareBase shareItem = (ShareBase) v.getTag();
            if (shareItem != null) {
                if (shareItem instanceof BitmapShareType) {
                    // getShareBitmap is a subclass hook. When it returns null, the item keeps
                    // whatever bitmap it already had.
                    if (getShareBitmap() != null) {
                        ((BitmapShareType) shareItem).setBitmap(getShareBitmap());
                    }
                }
                // A mini-program item is tagged even with an empty URL. Uri.parse("") then yields
                // a URL made only of the query parameters.
                if (!TextUtils.isEmpty(shareItem.getShareUrl()) || shareItem instanceof WxShareMiniProgram) {//share url url不为空 或者是小程序。
                    //append basic share params
                    String[] tagged = taggedShareUrls.get(shareItem);
                    // Example: the first click on URL "a" stores ["a", "a?utm_source=…"]. A second
                    // click finds the item's URL equal to entry [1] and tags "a" again. If the URL
                    // was changed in between, the new URL is tagged.
                    final String originUrl = tagged != null && TextUtils.equals(tagged[1], shareItem.getShareUrl())
                            ? tagged[0] : shareItem.getShareUrl();
                    final Uri originUri = Uri.parse(originUrl);
                    Uri.Builder builder = originUri.buildUpon();
                    // The tagged URL is stored back on the item, and a later click on the same item
                    // tags the untagged URL again.
                    builder.appendQueryParameter("utm_source", "xingying_appShare");


                    // The first match decides utm_content, so subclasses must stay after their
                    // more specific cases. WebActivity and activities matching none get no
                    // utm_content.
                    if (activity instanceof MovieMainActivity) {
                        builder.appendQueryParameter("utm_content", "c_75bo96wf");
                    } else if (activity instanceof SelectSeatActivity) {
                        builder.appendQueryParameter("utm_content", "c_fhemlyo");
                    } else if (activity instanceof MovieCompatActivity) {
                        builder.appendQueryParameter("utm_content", ((MovieCompatActivity) activity).getPageName());
                    } else if (activity instanceof PageInfoProvider && !(activity instanceof WebActivity)) {
                        builder.appendQueryParameter("utm_content", ((PageInfoProvider) activity).getPageName());
                    }
                    // The tagged URL replaces the item's URL before the entry is recorded, so
                    // entry [1] matches what the item now holds.
                    shareItem.setShareUrl(builder.toString());
                    taggedShareUrls.put(shareItem, new String[]{originUrl, shareItem.getShareUrl()});
                } else {
                    // A null or empty URL on a non-mini-program item is normalised to "".
                    shareItem.setShareUrl("");
                }
                //数据上报
                if (activity instanceof PageInfoProvider) {
                    shareItem.setPageCid(getPageCid());
                    if (extraParams != null) {
                        shareItem.setExtras(extraParams);
                    }
                }
                //MGE上报
                reportShareChannel(ShareTypeNames.getShareTypeName(shareItem.channelId), shareItem.getExtras(), shareItem);
                // The channel event is sent before the share action runs. shareListener hears
                // about the click afterwards.
                shareItem.doShare(activity);
                if (shareListener != null) {
                    shareListener.onItemClick(shareItem);
                }
            }
            // Setting cancelTracked before dismissing keeps a following cancel from being
            // reported. onDismiss clears it again.
            if (getDialog() != null && getDialog().isShowing()) {
                cancelTracked = true;
                getDialog().dismiss();
            }
        }
    };

    public final View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Subclass hook for BitmapShareType items. Returning null leaves those items unchanged.
     */
    public Bitmap getShareBitmap() {
        return null;
    }

    public final Dialog getDialog() {
        return dialog;
    }

    public String getTitle() {
        // Returns null when there is no activity.
        return activity == null ? null : activity.getString(R.string.share_to);
    }

    public final String ellipsize(String text) {
        // A 25-character text becomes its first 20 characters plus "...", 23 in all. Text of 20
        // characters or fewer, null, or empty is returned unchanged.
        if (TextUtils.isEmpty(text) || text.length() <= 20) {
            return text;
        }

        return text.substring(0, 20) + "...";
    }

    public final List<ShareBase> getShareItems() {
        // Returns the backing list itself, so subclasses add items to it directly.
        return shareItems;
    }

    public final void setShareListener(ShareItemListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * PageInfoProvider wins over Labeled. When neither applies, the result is "" and
     * never null.
     */
    public final String getPageCid() {
        if (activity instanceof PageInfoProvider) {
            return ((PageInfoProvider) activity).getPageName();
        } else if (activity instanceof Labeled) {
            return ((Labeled) activity).getLabel();
        }
        return "";
    }

    // 设置扩充参数
    public final void setExtraParams(Map<String, Object> params) {
        // Stored by reference. createItemView later writes page_type into the caller's map.
        this.extraParams = params;
    }

    private void reportEmptyShare() {
        Mge mge = Analyse.obtainMge();
        mge.setEventId("b_fdgcdypj");
        if (extraParams != null) {
            mge.setExtras(new HashMap<>(extraParams));
        }
        Analyse.sendMge(mge);
    }

    /**
     * Sends two events: one with a copy of extraParams, and a category-labelled "view" event. In
     * the second, extraParams is added after page_cid, so a page_cid key in extraParams replaces
     * the computed one.
     */
    private void reportShowDialog() {
        Mge mgePv = Analyse.obtainMge();
        mgePv.setEventId("b_1ynhbq6e");
        if (extraParams != null) {
            mgePv.setExtras(new HashMap<>(extraParams));
        }
        Analyse.sendMge(mgePv);
        Mge mgeBury = Analyse.obtainMge();
        mgeBury.setLabel(getCategoryCode());
        Map<String, Object> params = new HashMap<>();
        params.put("page_cid", getPageCid());
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        mgeBury.setExtras(params);
        mgeBury.setEventId("b_buried_trash_b_euvlbte9_mv");
        mgeBury.setAction("view");
        Analyse.sendMge(mgeBury);
    }

    /**
     * Sends its own event and then reportDismiss, which reuses the same event id with the category
     * label and page_cid.
     */
    private void reportCancel() {
        Mge mge = Analyse.obtainMge();
        mge.setEventId("b_uw85evtm");
        if (extraParams != null) {
            mge.setExtras(new HashMap<>(extraParams));
        }
        Analyse.sendMge(mge);
        reportDismiss();
    }

    private void reportDismiss() {
        Mge mgeBury = Analyse.obtainMge();
        mgeBury.setLabel(getCategoryCode());
        mgeBury.setEventId("b_uw85evtm");
        Map<String, Object> params = new HashMap<>();
        params.put("page_cid", getPageCid());
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        mgeBury.setExtras(params);
        Analyse.sendMge(mgeBury);
    }

    /**
     * Later puts win: extraParams first, then the item's report map, then channel, then page_type.
     * The merged map is also handed to ShareHelper with the page cid.
     */
    private void reportShareChannel(String channelType, Map<String, Object> report, ShareBase shareItem) {
        Mge mge = Analyse.obtainMge();
        mge.setEventId("b_euvlbte9");
        Map<String, Object> params = new HashMap<>();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        if (report != null) {
            params.putAll(report);
        }
        params.put("channel", channelType);
        if (shareItem instanceof WxShareMiniProgram) {
            params.put("page_type", "mini-小程序卡片");
        } else if (shareItem instanceof WxShareWithUrl || shareItem instanceof WxShareWithVideo || shareItem instanceof WxShareWithImg) {
            params.put("page_type", "url-I版卡片");
        }
        mge.setExtras(params);
        Analyse.sendMge(mge);
        ShareHelper.trackShareChannel(getPageCid(), params);
    }

    private String getCategoryCode() {
        return "c_movie_d7apn93d";
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (!cancelTracked) {
            reportCancel();
        }
        if (userCancelListener != null) {
            userCancelListener.onCancel(dialog);
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            reportDismiss();
            dismissListener.onDismiss(dialog);
        }
        cancelTracked = false;
    }

    /**
     * Called after the item's doShare for each handled item click.
     */
    public interface ShareItemListener {
        void onItemClick(ShareBase shareItem);
    }
}

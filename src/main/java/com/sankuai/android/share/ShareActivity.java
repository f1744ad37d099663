/*
 * Runs one share session. onCreate reads the share data either as one bean for every channel or as
 * a Bundle whose SparseArray maps channel ids to beans; with no bean it reports INVALID/FAILED and
 * finishes. When the bean enables a poster image, the poster is made first and onPosterLoaded then
 * opens the panel; otherwise the panel opens at once. Picking a channel swaps the dialog's dismiss
 * listener for one holding a ShareController, then closes the panel. deliverResult sends the
 * outcome once, as the activity result and to the listener registered under the intent's code,
 * which onDestroy drops once the activity finishes.
 */
package com.sankuai.android.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;
import com.sankuai.android.share.callback.ShareStatusListener;
import com.sankuai.android.share.common.LoadingDialogFragment;
import com.sankuai.android.share.common.ShareDialogFragment;
import com.sankuai.android.share.common.filter.AppAvailableFilter;
import com.sankuai.android.share.common.filter.AppInstalledFilter;
import com.sankuai.android.share.common.filter.BaseFilter;
import com.sankuai.android.share.common.filter.CustomConfigFilter;
import com.sankuai.android.share.common.filter.EmptyContentFilter;
import com.sankuai.android.share.common.filter.ImageShareFilter;
import com.sankuai.android.share.common.filter.ImageUrlFilter;
import com.sankuai.android.share.common.filter.MiCarFilter;
import com.sankuai.android.share.common.filter.MiniProgramValidator;
import com.sankuai.android.share.common.filter.PasswordFilter;
import com.sankuai.android.share.common.filter.PosterFilter;
import com.sankuai.android.share.common.filter.ReportFilter;
import com.sankuai.android.share.common.filter.TextContentFilter;
import com.sankuai.android.share.common.filter.UrlValidator;
import com.sankuai.android.share.common.filter.WeixinCircleValidator;
import com.sankuai.android.share.common.poster.PosterShare;
import com.sankuai.android.share.helper.ShareBeanHelper;
import com.sankuai.android.share.helper.ShareLauncher;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.helper.StatisticsEvents;
import com.sankuai.android.share.keymodule.SharePanel.SharePanelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The share panel page: opened with the share data of each channel, it lists the channels that
 * can take the share, runs the one picked and reports the result to the listener the caller
 * registered under "listenercode".
 */
public class ShareActivity extends FragmentActivity {
    /**
     * The intent extra holds either a ShareBaseBean or a Bundle that stores the SparseArray under
     * this same key.
     */
    public static final String EXTRA_SHARE_DATA = "extra_share_data";
    public static final String EXTRA_LISTENER_CODE = "listenercode";
    private static final String DIALOG_TAG = "share_panel";
    /**
     * Page id that the panel's model view is sent under.
     */
    private static final String CID_PANEL = "c_sxr976a";

    /** Panel order of the channels; each id is the channel's flag in the bean's channel list. */
    private static final int[] CHANNEL_IDS = {128, 256, 131072, 512, 2, 8192, 4096, 2048, 1024, 32768, 65536, 262144};

    /** Listeners of the pages that open the panel, keyed by the code passed in the intent. */
    public static final class ListenerRegistry {
        /**
         * Static, so entries outlive the activity. The only removal is onDestroy of a finishing
         * activity; a session that never reaches it leaves its listener here.
         */
        private static final Map<String, ShareStatusListener> LISTENERS = new HashMap<>();

        private ListenerRegistry() {
        }

        /**
         * A second registration with the same code replaces the first listener.
         */
        public static synchronized void register(String code, ShareStatusListener listener) {
            LISTENERS.put(code, listener);
        }

        static synchronized ShareStatusListener remove(String code) {
            return LISTENERS.remove(code);
        }

        static synchronized ShareStatusListener get(String code) {
            return LISTENERS.get(code);
        }
    }

    /**
     * Supplies the panel text, bubbles and reporting data. In Bundle mode it is valueAt(0), the
     * entry with the smallest key, since SparseArray keeps keys sorted: keys 2 and 128 give the
     * bean of 2.
     */
    private ShareBaseBean defaultBean;
    /**
     * Null in single-bean mode, where beanFor returns defaultBean for every id.
     */
    private SparseArray<ShareBaseBean> channelBeans;
    private String listenerCode;
    /**
     * Starts empty, so getBubbleShareItems never returns null before showPanel runs.
     */
    private List<ShareTargetItem> shareItems = new ArrayList<>();
    private ShareDialogFragment dialog;
    /**
     * Lets deliverResult act only once per activity instance.
     */
    private boolean resultDelivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.listenerCode = intent.getStringExtra(EXTRA_LISTENER_CODE);
        Parcelable data = intent.getParcelableExtra(EXTRA_SHARE_DATA);
        if (data instanceof ShareBaseBean) {
            this.defaultBean = (ShareBaseBean) data;
        } else if (data instanceof Bundle) {
            Bundle bundle = (Bundle) data;
            // Without the class loader, the bundle cannot unparcel the ShareBaseBean values inside
            // the SparseArray.
            bundle.setClassLoader(ShareBaseBean.class.getClassLoader());
            this.channelBeans = bundle.getSparseParcelableArray(EXTRA_SHARE_DATA);
            if (this.channelBeans != null && this.channelBeans.size() > 0) {
                this.defaultBean = this.channelBeans.valueAt(0);
            }
        }
        // Covers a missing extra, an extra of another type, and an empty or null SparseArray.
        if (this.defaultBean == null) {
            deliverResult(ShareChannel.ShareChannelType.INVALID, ShareCallback.ShareStatus.FAILED);
            finish();
            return;
        }
        // Runs before the restored-state return, so a recreated activity also has the custom
        // config attached.
        ShareLauncher.attachCustomConfig(this.defaultBean);
        // The fragment manager restores a showing panel on its own, so starting again here would
        // add a second one.
        if (savedInstanceState != null) {
            return;
        }
        if (PosterShare.isImageEnabled(this.defaultBean)) {
            PosterShare.sharePoster(getWindow().getDecorView(), this, this.defaultBean, new ShareBeanListener(this));
        } else {
            showPanel();
        }
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false on a configuration change, so the listener stays registered for the
        // recreated activity.
        super.onDestroy();
        if (isFinishing() && this.listenerCode != null) {
            ListenerRegistry.remove(this.listenerCode);
        }
    }

    /**
     * In Bundle mode, an id with no entry gives null, and that channel is skipped.
     */
    private ShareBaseBean beanFor(int id) {
        if (this.channelBeans == null) {
            return this.defaultBean;
        }
        return this.channelBeans.get(id);
    }

    /**
     * Items follow CHANNEL_IDS order, not the bean's order: with 2 and 128 enabled, 128 is listed
     * first.
     */
    private List<ShareTargetItem> buildItems() {
        List<ShareTargetItem> items = new ArrayList<>();
        for (int id : CHANNEL_IDS) {
            ShareBaseBean bean = beanFor(id);
            if (bean == null || !bean.channelEnable(id)) {
                continue;
            }
            ShareTargetItem item = new ShareTargetItem(id, iconOf(id), getString(nameOf(id)));
            if (!isFiltered(bean, item)) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * A fresh set of filters is built for each channel. They run in list order and the first one
     * that returns true drops the channel.
     */
    private boolean isFiltered(ShareBaseBean bean, ShareTargetItem item) {
        AppInstalledFilter installedFilter = new AppInstalledFilter(this);
        installedFilter.data = bean;
        AppAvailableFilter availableFilter = new AppAvailableFilter(this);
        availableFilter.data = bean;
        List<BaseFilter> filters = Arrays.asList(installedFilter, availableFilter, new UrlValidator(bean),
                new WeixinCircleValidator(bean), new MiniProgramValidator(bean), new ImageUrlFilter(bean),
                new ImageShareFilter(bean), new TextContentFilter(bean), new EmptyContentFilter(bean),
                new PasswordFilter(bean), new PosterFilter(bean), new MiCarFilter(this, bean),
                new ReportFilter(bean), new CustomConfigFilter(bean));
        for (BaseFilter filter : filters) {
            if (filter.shouldFilter(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 128 and 131072 share an icon; 4096, 32768, 65536, 262144 and any other id fall to the
     * default icon.
     */
    private static int iconOf(int id) {
        switch (id) {
            case 128:
            case 131072:
                return R.drawable.ic_share_wx;
            case 256:
                return R.drawable.ic_share_pyq;
            case 512:
                return R.drawable.ic_share_qq;
            case 2:
                return R.drawable.ic_share_qzone;
            case 8192:
                return R.drawable.icon_poster;
            case 2048:
                return R.drawable.ic_link_copy;
            case 1024:
                return R.drawable.ic_share_more;
            default:
                return R.drawable.share_ic_base_share_default;
        }
    }

    /**
     * Only 262144, or an id not listed, falls to the custom name.
     */
    private static int nameOf(int id) {
        switch (id) {
            case 128:
            case 131072:
                return R.string.share_type_wx_friend;
            case 256:
                return R.string.share_type_wx_friend_circle;
            case 512:
                return R.string.share_type_qq_friend;
            case 2:
                return R.string.share_type_qq_qzone;
            case 8192:
                return R.string.share_type_poster;
            case 4096:
                return R.string.share_type_password;
            case 2048:
                return R.string.share_type_copy_link;
            case 1024:
                return R.string.share_type_more;
            case 32768:
                return R.string.share_type_micar;
            case 65536:
                return R.string.share_type_report;
            default:
                return R.string.share_type_custom;
        }
    }

    private void showPanel() {
        this.shareItems = buildItems();
        // No channel is available: the share fails at once, with no panel shown.
        if (this.shareItems.isEmpty()) {
            // No channel can take this share.
            deliverResult(ShareChannel.ShareChannelType.INVALID, ShareCallback.ShareStatus.FAILED);
            finish();
            return;
        }
        SharePanelAdapter.OnItemSelectListener selectListener = new SharePanelAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(ShareTargetItem item) {
                onChannelSelected(item);
            }
        };
        // Two separate ShareActivityPanelListener instances serve the list-ready and channel-click
        // hooks; one selectListener serves both selection and channel show.
        SharePanelAdapter adapter = new SharePanelAdapter(this, this.shareItems, getShareParams(), false);
        adapter.setListReadyListener(new ShareActivityPanelListener(this));
        adapter.setItemSelectListener(selectListener);
        this.dialog = new ShareDialogFragment();
        this.dialog.setAdapter(adapter);
        this.dialog.setChannelClickListener(new ShareActivityPanelListener(this));
        this.dialog.setChannelShowListener(selectListener);
        this.dialog.setPanelConfig(this.defaultBean.getPanelTextConfig());
        // Dialog results pass through deliverResult, so its once-only rule also holds for them.
        this.dialog.setShareListener(new ShareStatusListener() {
            @Override
            public void onResult(ShareChannel.ShareChannelType shareChannelType, ShareCallback.ShareStatus shareStatus) {
                deliverResult(shareChannelType, shareStatus);
            }

            @Override
            public void onStatus(int i) {
            }
        });
        this.dialog.setDismissListener(new DialogConfirmListener(this));
        this.dialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * When the channel type or the bean is missing, the click is ignored and the panel stays open.
     */
    private void onChannelSelected(ShareTargetItem item) {
        ShareChannel.ShareChannelType channelType = ShareReporter.findChannel(item.getId());
        ShareBaseBean bean = beanFor(item.getId());
        if (channelType == null || bean == null) {
            return;
        }
        ShareStatusListener listener = this.listenerCode != null ? ListenerRegistry.get(this.listenerCode) : null;
        if (listener != null) {
            // The caller hears which channel id was picked before the share itself runs.
            listener.onStatus(item.getId());
        }
        // The listener is swapped before dismissAnimated, so the close that follows reaches the
        // ShareController rather than the listener set in showPanel.
        this.dialog.setDismissListener(new DialogConfirmDelegate(new ShareController(this, channelType, bean)));
        this.dialog.dismissAnimated();
    }

    /** The result goes once to the registered listener and back to the opening page. */
    public final void deliverResult(ShareChannel.ShareChannelType channelType, ShareCallback.ShareStatus shareStatus) {
        if (this.resultDelivered) {
            return;
        }
        this.resultDelivered = true;
        Intent data = new Intent();
        data.putExtra("share_channel", channelType != null ? channelType.name() : null);
        data.putExtra("share_status", shareStatus != null ? shareStatus.name() : null);
        // Only COMPLETE gives RESULT_OK; CANCEL, FAILED or a null status gives RESULT_CANCELED.
        // The extras hold the enum names, or null.
        setResult(shareStatus == ShareCallback.ShareStatus.COMPLETE ? RESULT_OK : RESULT_CANCELED, data);
        // The listener is only looked up, not removed, so onStatus and onResult can both reach it.
        ShareStatusListener listener = this.listenerCode != null ? ListenerRegistry.get(this.listenerCode) : null;
        if (listener != null) {
            listener.onResult(channelType, shareStatus);
        }
    }

    /**
     * The bubble map is keyed by the channel name that ShareReporter gives for the default bean
     * and this id; the result is null when there is no map.
     */
    public final String getBubbleText(int id) {
        HashMap<String, String> bubbles = getShareParams();
        return bubbles != null ? bubbles.get(ShareReporter.getChannelNameForBean(this.defaultBean, id)) : null;
    }

    /**
     * This is the live list, replaced on each showPanel call.
     */
    public final List<ShareTargetItem> getBubbleShareItems() {
        return this.shareItems;
    }

    public final HashMap<String, String> getShareParams() {
        return this.defaultBean != null ? this.defaultBean.getBubbleMap() : null;
    }

    /** The panel was closed without a channel picked: the share is cancelled. */
    public static void onDialogDismissed(ShareActivity activity, DialogInterface dialogInterface, boolean isDismissed) {
        activity.deliverResult(ShareChannel.ShareChannelType.INVALID, ShareCallback.ShareStatus.CANCEL);
        activity.finish();
    }

    public static void onPosterLoaded(ShareActivity activity, ShareBaseBean bean) {
        // The loading dialog is dismissed before the finishing check, so it is cleared even when
        // no panel follows.
        LoadingDialogFragment.dismiss(activity.getSupportFragmentManager());
        if (activity.isFinishing()) {
            return;
        }
        // A null bean keeps the current one. In Bundle mode the new bean changes only the panel
        // text, bubbles and reporting, because beanFor reads channelBeans.
        if (bean != null) {
            activity.defaultBean = bean;
        }
        activity.showPanel();
    }

    /** The panel shows its channels: one model view with the channels listed. */
    public static void onPanelListReady(ShareActivity activity, List<ShareTargetItem> items) {
        // Channel names are joined with commas in the order given, for example a,b; null items
        // give an empty string.
        StringBuilder channels = new StringBuilder();
        if (items != null) {
            for (ShareTargetItem item : items) {
                channels.append(channels.length() > 0 ? "," : "").append(ShareReporter.getChannelName(item.getId()));
            }
        }
        Map<String, Object> lab = new HashMap<>();
        lab.put("channels", channels.toString());
        lab.put("cid", ShareBeanHelper.resolveCid(activity.defaultBean));
        lab.put("bg_name", ShareReporter.getBgName(activity.defaultBean));
        StatisticsEvents.createModelView("b_share_panel_mv", lab).withPage(activity, CID_PANEL).send();
    }
}

/*
 * Holds the process-wide MsiConfig snapshot of feature switches, sample rates, intervals and
 * device and bundle lists, and answers the location gray check from it. Readers go through
 * getConfig, and isLocationGray reads the locationConfig held in that same snapshot, so a whole
 * new MsiConfig assigned to config takes effect for both at once. The nested classes carry Gson
 * @SerializedName keys; when Gson builds them through their no-arg constructors, keys absent from
 * a JSON payload keep the constructor defaults. Every non-trivial method first asks PatchProxy
 * whether a redirect exists for its id and, if so, returns accessDispatch's result instead of
 * running its own body.
 */
package com.meituan.msi.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.msi.log.MsiLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ConfigHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lenient mode lets this shared Gson accept JSON that strict parsing would reject, such as
     * unquoted names or single-quoted strings.
     */
    public static final Gson gson = new GsonBuilder().setLenient().create();
    /**
     * Only the reference is volatile, not the fields inside the object, so a replacement assigned
     * on one thread is visible to readers on other threads when a whole new instance is swapped
     * in.
     */
    public static volatile MsiConfig config = new MsiConfig();

    public static MsiConfig getConfig() {
        return config;
    }

    public static boolean isLocationGray(String appId) {
        if (PatchProxy.isSupport(new Object[]{appId}, null, changeQuickRedirect, 9435037)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{appId}, null, changeQuickRedirect, 9435037)).booleanValue();
        }
        // Relies on locationConfig being non-null; the MsiConfig constructor creates a default
        // LocationGrayConfig with the switch off and no whitelist, so the default answer is false
        // for every id.
        return getConfig().locationConfig.isAllowed(appId);
    }

    /**
     * Gray rollout rule for location: a global switch plus a list of app ids that are let through
     * while the switch is off.
     */
    public static final class LocationGrayConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("location_gray_switch")
        public boolean grayEnabled;
        @SerializedName("location_gray_whitelist")
        public List<String> grayWhitelist;

        public LocationGrayConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15554639)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15554639);
                return;
            }
            // grayWhitelist is left null here, which isWhitelisted treats as an empty list.
            this.grayEnabled = false;
        }

        private boolean isWhitelisted(String appId) {
            // Returns false when either the list or the id is null; otherwise it is an exact,
            // case-sensitive List.contains match, e.g. whitelist ["a1"] admits "a1" but not "A1".
            return PatchProxy.isSupport(new Object[]{appId}, this, changeQuickRedirect, 9378139) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{appId}, this, changeQuickRedirect, 9378139)).booleanValue() : (this.grayWhitelist == null || appId == null || !this.grayWhitelist.contains(appId)) ? false : true;
        }

        // Allowed when the gray switch is on for everyone, or the id is whitelisted
        public final boolean isAllowed(String appId) {
            // grayEnabled short-circuits, so the whitelist is only consulted when the switch is
            // off; with the defaults (switch false, null list) this returns false.
            return PatchProxy.isSupport(new Object[]{appId}, this, changeQuickRedirect, 6798359) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{appId}, this, changeQuickRedirect, 6798359)).booleanValue() : this.grayEnabled || isWhitelisted(appId);
        }
    }

    /**
     * Bag of remote switches; the constructor sets the scalar defaults, while every List field
     * declared here stays null until assigned.
     */
    public static final class MsiConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("enable_canvasview_anr_repair")
        public boolean enableCanvasviewAnrRepair;
        @SerializedName("api_logan_max_size")
        public int apiLoganMaxSize;
        @SerializedName("logan_data_enable")
        public boolean enableLoganData;
        @SerializedName("enable_container_loader_provider")
        public boolean enableContainerLoaderProvider;
        @SerializedName("is_get_new_geo_location")
        public boolean isGetNewGeoLocation;
        @SerializedName("get_interval_below_api24")
        public int getIntervalBelowApi24;
        @SerializedName("get_interval_above_api25")
        public int getIntervalAboveApi25;
        @SerializedName("is_audio_support_asset_file")
        public boolean isAudioSupportAssetFile;
        @SerializedName("shared_storage_channel_sample_rate")
        public float sharedStorageChannelSampleRate;
        @SerializedName("is_report_log_size_enable")
        public boolean isReportLogSizeEnable;
        @SerializedName("report_log_size_threshold")
        public long reportLogSizeThreshold;
        @SerializedName("noCommonParamKeyReportSampleRate")
        public float noCommonParamKeyReportSampleRate;
        @SerializedName("switch_old_choose_media")
        public boolean switchOldChooseMedia;
        @SerializedName("is_remove_location_mock")
        public boolean isRemoveLocationMock;
        @SerializedName("support_knb_image_info")
        public boolean supportKnbImageInfo;

        @SerializedName("bundle_ids_for_old_screen_height")
        public List<String> bundleIdsForOldScreenHeight;
        @SerializedName("bundle_ids_for_new_screen_height")
        public List<String> bundleIdsForNewScreenHeight;
        @SerializedName("default_use_new_screen_height")
        public boolean defaultUseNewScreenHeight;
        @SerializedName("handle_knb_data_bundles")
        public List<String> handleKNBDataBundles;

        @SerializedName("get_picture_name_list")
        public List<String> getPictureNameList;

        @SerializedName("openLink_msi_on_ui_thread")
        public boolean openLinkMsiOnUiThread;

        @SerializedName("openLink_container_on_ui_thread")
        public boolean openLinkContainerOnUiThread;

        @SerializedName("get_device_room_List")
        public List<String> getDeviceRoomList;
        @SerializedName("flip_device_list")
        public List<String> flipDeviceList;
        @SerializedName("fold_device_list")
        public List<String> foldDeviceList;
        @SerializedName("phone_device_list")
        public List<String> phoneDeviceList;
        @SerializedName("cutout_device_list")
        public List<String> cutoutDeviceList;

        @SerializedName("switchApiExecutorConfig")
        public NullOnErrorFunc apiExecutorConfiguration;

        @SerializedName("msi_black_list_events")
        public List<String> blackListEvents;

        @SerializedName("location_config")
        public LocationGrayConfig locationConfig;

        public long apiCallTagExpiredTime;

        public MsiConfig() {
            // When a redirect exists, none of the defaults below are assigned, leaving every field
            // at its Java zero value and locationConfig null.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14090161)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14090161);
                return;
            }
            this.enableContainerLoaderProvider = false;
            this.isReportLogSizeEnable = false;
            this.reportLogSizeThreshold = 52428800L;
            this.enableLoganData = true;
            this.apiLoganMaxSize = 4000;
            this.openLinkMsiOnUiThread = true;
            this.openLinkContainerOnUiThread = false;
            this.enableCanvasviewAnrRepair = false;
            this.isAudioSupportAssetFile = true;
            this.sharedStorageChannelSampleRate = 0.0f;
            this.isGetNewGeoLocation = true;
            this.getIntervalBelowApi24 = 12;
            this.getIntervalAboveApi25 = 2;
            this.switchOldChooseMedia = false;
            this.isRemoveLocationMock = true;
            this.supportKnbImageInfo = true;
            this.defaultUseNewScreenHeight = false;
            this.noCommonParamKeyReportSampleRate = 0.001f;
            this.apiCallTagExpiredTime = 3000L;
            // Created eagerly so isLocationGray can dereference it without a null check.
            this.locationConfig = new LocationGrayConfig();
        }

        public final boolean isBlackListEvents(String event) {
            if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 6803420)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 6803420)).booleanValue();
            }
            // A null list means nothing is blacklisted; matching uses List.contains, so only exact
            // event names hit.
            if (this.blackListEvents == null || !this.blackListEvents.contains(event)) {
                return false;
            }
            // Each blacklisted hit is logged before returning true; misses are not logged.
            MsiLogger.log("blackListEvents contain " + event);
            return true;
        }
    }
}

/*
 * Exposes two private MSI APIs that turn the shared front-end config held by MsiFeConfig into a
 * per-container response, and pushes config updates to the container. registerMsiFeConfigChange
 * records the event dispatcher and the container's id and name, then subscribes a listener. Each
 * later config change goes through buildResponse and is broadcast as onMsiFeConfigChange.
 * getMsiFeConfigSync builds the same response on demand from the current config. buildResponse
 * keeps only entries whose env matches containerName and whose tags or bundle ids match
 * containerId, so both must be set first. onActivityCreate records the page id and resends a
 * parked change, and onDestroy unsubscribes.
 */
package com.meituan.msi.api.msiprivate;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventPayload;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.lifecycle.ApiInvokeBase;
import com.meituan.msi.lifecycle.ContainerLifecycle;
import com.meituan.msi.lifecycle.ContainerEventSource;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.MsiFeConfig;
import com.sankuai.common.utils.CollectionUtils2;

import java.util.List;

public class MsiFeConfigApi extends ApiInvokeBase implements IMsiApi, ContainerLifecycle, ContainerEventSource {
    /**
     * Taken from the ApiCallback at registration and null until then, so onHide and
     * dispatchConfigChange send nothing before a successful registerMsiFeConfigChange.
     */
    public EventDispatcher dispatcher;

    /**
     * containerId and containerName start empty and are overwritten by each register or sync call;
     * while either is empty, buildResponse returns an all-default response.
     */
    public String containerId;

    public String containerName;

    /**
     * Zero until onActivityCreate supplies a page id; dispatchConfigChange treats only values
     * above zero as a live page.
     */
    public int pageId;

    /**
     * Created once, on the first registration that passes the checks, and reused afterwards, so it
     * keeps the request param of that first call for all later config changes.
     */
    public MsiFeConfig.ConfigListener configListener;

    /**
     * The last onMsiFeConfigChange event sent; dispatchPendingEvent changes this same object into
     * a view event before resending it.
     */
    public BroadcastEvent broadcastEvent;

    /**
     * Set when an msc container receives a change before any page exists; onActivityCreate clears
     * it after resending.
     */
    public volatile boolean pendingConfigChange;

    public MsiFeConfigApi() {
        super();
        containerId = "";
        containerName = "";
    }

    @MsiApiMethod(name = "registerMsiFeConfigChange", request = FeConfigChangeParam.class, scope = "private")
    public void registerMsiFeConfigChange(FeConfigChangeParam param, final ApiCallback callback) {
        // Both checks run before any state is touched, so a rejected call leaves the dispatcher,
        // ids and listener as they were.
        if (TextUtils.isEmpty(param.msiFeVersion)) {
            callback.onError("unsupport FeVersion", MsiErrors.commonError(1));
            return;
        }
        if (callback.getContainerInfo() == null) {
            callback.onError("getContainerInfo is null",
                    MsiErrors.commonError(2));
            return;
        }

        dispatcher = callback.getEventDispatcher();
        containerId = callback.getContainerInfo().containerId;
        containerName = callback.getContainerInfo().name;

        if (configListener == null) {
            configListener = new MsiFeConfig.ConfigListener() {
                @Override
                public void onConfigChanged(MsiFeConfig.MsiFeConfigData feConfig) {
                    dispatchConfigChange(feConfig, param);
                }
            };
        }

        // Runs on every successful call, including repeat calls, with the same listener instance.
        MsiFeConfig.addListener(configListener);

        callback.onSuccess(null);
    }

    @MsiApiMethod(name = "getMsiFeConfigSync", request = FeConfigChangeParam.class, response = MsiFeConfigApi.MsiFeConfigResp.class, scope = "private")
    public MsiFeConfigResp getMsiFeConfigSync(FeConfigChangeParam param, final ApiCallback callback) {
        MsiLogger.trace("CMetrics msi getMsiFeConfigSync");
        // Without container info the ids are not refreshed, and an all-default response is
        // returned instead of an error.
        if (callback.getContainerInfo() == null) {
            return new MsiFeConfigResp();
        }
        containerId = callback.getContainerInfo().containerId;
        containerName = callback.getContainerInfo().name;
        // Reads the current config snapshot directly, so this path needs no listener or
        // dispatcher.
        return buildResponse(MsiFeConfig.getConfig(), param);
    }

    @Override
    public final ApiInvokeBase getContainerEvent() {
        return this;
    }

    @Override
    public final void onActivityCreate(int pageId, EventPayload metaData) {
        super.onActivityCreate(pageId, metaData);
        this.pageId = pageId;
        // A change that arrived while pageId was still 0 is sent now, with this page's id
        // attached.
        if (pendingConfigChange) {
            dispatchPendingEvent();
            pendingConfigChange = false;
        }
    }

    @Override
    public final void onCreate() {

    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onHide() {
        if (dispatcher != null) {
            dispatcher.dispatchEvent("private", "onContainerPause", null);
        }
    }

    @Override
    public final void onDestroy() {
        // Unsubscribes so the shared config no longer calls back into this instance; the field is
        // kept, so a later registration re-adds the same listener object.
        if (configListener != null) {
            MsiFeConfig.removeListener(configListener);
        }
    }

    private void dispatchConfigChange(MsiFeConfig.MsiFeConfigData feConfig, FeConfigChangeParam param) {
        MsiFeConfigResp msiFeConfigResp = buildResponse(feConfig, param);
        if (dispatcher != null) {
            // Kept so onActivityCreate can resend this same event once a page exists.
            broadcastEvent = new BroadcastEvent("onMsiFeConfigChange",
                    "private", msiFeConfigResp);
            broadcastEvent.setEventType(EventType.COMMON_EVENT);
            dispatcher.dispatchEvent(broadcastEvent);
            // Only "msc" containers get the page-scoped copy. pageId stays 0 until onActivityCreate
            // runs, so a change before any page exists is parked in pendingConfigChange.
            if (containerName.equals("msc")) {
                if (pageId > 0) {
                    dispatchPendingEvent();
                } else {
                    pendingConfigChange = true;
                }
            }
        }
    }

    private MsiFeConfigResp buildResponse(MsiFeConfig.MsiFeConfigData feConfig, FeConfigChangeParam param) {
        MsiFeConfigResp msiFeConfigResp = new MsiFeConfigResp();
        if (feConfig == null || TextUtils.isEmpty(containerName)
                || TextUtils.isEmpty(containerId) || feConfig == null) {
            return msiFeConfigResp;
        }

        // fieldsReportConfig 处理
        if (!CollectionUtils2.isListEmpty(feConfig.fieldsReportConfig)) {
            applyFieldsReportConfig(msiFeConfigResp, feConfig.fieldsReportConfig, param);
        }

        // switchConfigs 处理
        if (feConfig.switchConfigs != null) {
            // switchConfigs is passed through whole, unlike the sections that are matched against
            // the container.
            msiFeConfigResp.switchConfigs = feConfig.switchConfigs;
        }

        // bizConfigs 处理
        if (feConfig.bizContainerConfigs != null && feConfig.bizContainerConfigs.size() > 0) {
            applyBizConfig(msiFeConfigResp, feConfig.bizContainerConfigs);
        }
        return msiFeConfigResp;
    }

    private void dispatchPendingEvent() {
        if (broadcastEvent != null) {
            // The kept event is changed in place, so after this the stored broadcastEvent is a
            // view event that carries the page id.
            broadcastEvent.setEventType(EventType.VIEW_EVENT);
            broadcastEvent.addUiData("pageId", String.valueOf(pageId));
            dispatcher.dispatchEvent(broadcastEvent);
        }
    }

    private void applyBizConfig(MsiFeConfigResp msiFeConfigResp, List<MsiFeConfig.BizContainerConfig> containerConfigs) {
        for (MsiFeConfig.BizContainerConfig containerConfig : containerConfigs) {
            // Only entries whose env equals containerName are searched; the first bizConfig whose
            // bizTag equals containerId sets the result and ends the search, and with no match
            // bizFEConfig stays null.
            if (!containerName.equals(containerConfig.env)) {
                continue;
            }

            if (containerConfig.bizConfigs == null) {
                continue;
            }
            for (MsiFeConfig.BizConfig bizConfig : containerConfig.bizConfigs) {
                if (containerId.equals(bizConfig.bizTag)) {
                    BizFEConfig bizFEConfig = new BizFEConfig();
                    bizFEConfig.useFeSampleRate = bizConfig.useFeSampleRate;
                    msiFeConfigResp.bizFEConfig = bizFEConfig;
                    return;
                }
            }
        }
    }

    private void applyFieldsReportConfig(MsiFeConfigResp msiFeConfigResp, List<MsiFeConfig.FieldsReportConfigBean> reportConfigs, FeConfigChangeParam param) {
        // Only the first entry whose env matches containerName is used, because every path after
        // the env check leaves the loop.
        for (MsiFeConfig.FieldsReportConfigBean fieldsReportConfig : reportConfigs) {
            if (!containerName.equals(fieldsReportConfig.env)) {
                continue;
            }

            // 检测版本号
            if (isFilteredByVersion(param, fieldsReportConfig)) {
                // A filtered entry leaves the response at its defaults: switch off, rate 0 and no
                // filter list.
                break;
            }

            msiFeConfigResp.fieldsReportSwitch = fieldsReportConfig.fieldsReportSwitch;
            // defaultSampleRate applies unless a sample config below lists this containerId; for
            // example, default 0.1 and an entry whose bundleIds include the id with rate 0.5 gives
            // 0.5, and the first listing entry wins.
            msiFeConfigResp.sampleRate = fieldsReportConfig.defaultSampleRate;
            msiFeConfigResp.filterApis = fieldsReportConfig.filterApis;

            List<MsiFeConfig.FieldsReportConfigBean.SampleConfigBean> sampleConfigs = fieldsReportConfig.sampleConfig;
            if (sampleConfigs == null) {
                return;
            }

            for (MsiFeConfig.FieldsReportConfigBean.SampleConfigBean sampleConfig : sampleConfigs) {
                if (sampleConfig.bundleIds == null) {
                    continue;
                }
                if (sampleConfig.bundleIds.contains(containerId)) {
                    msiFeConfigResp.sampleRate = sampleConfig.sampleRate;
                    return;
                }
            }
            break;
        }
    }

    private boolean isFilteredByVersion(FeConfigChangeParam param, MsiFeConfig.FieldsReportConfigBean fieldsReportConfig) {
        // A missing version on either side counts as filtered.
        if (TextUtils.isEmpty(param.msiFeVersion) || TextUtils.isEmpty(fieldsReportConfig.minMsiFeVersion)) {
            return true;
        }

        try {
            // Versions are compared as whole numbers: app version "120" against a minimum of "130"
            // is filtered, while "130" or above passes; a value that fails to parse is logged and
            // the entry is not filtered.
            long feVersion = Long.parseLong(param.msiFeVersion);
            long configVersion = Long.parseLong(fieldsReportConfig.minMsiFeVersion);
            if (feVersion < configVersion) {
                return true;
            }
        } catch (Exception e) {
            MsiLogger.log("feConfig parse exception " + e.getMessage());
        }
        return false;
    }

    @MsiSupport
    public static class MsiFeConfigResp {
        // 字段上报总开关
        public boolean fieldsReportSwitch;

        // 字段上报采样率, 默认为0
        public float sampleRate;

        // 字段上报黑名单
        public List<String> filterApis;

        // 开关控制, 单独业务配置
        public JsonElement switchConfigs;

        // 业务特殊配置
        public BizFEConfig bizFEConfig;
    }

    @MsiSupport
    public static class BizFEConfig {
        // 是否使用 fieldsReport 采样率, 未命中返回 false
        public boolean useFeSampleRate;
    }

}

/*
 * Validates a report request and, if it passes, sends one real-time log entry through Babel.logRT.
 * A null param, a configured switch key that is not true, an empty tag, or empty options each
 * return ERROR before anything is sent. The options are copied into a new map, which gets page and
 * bundle fields when a React context is given, plus a container name and environment in every
 * case. SUCCESS only means the log was handed off.
 */
package com.meituan.android.mrn.services;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.base.service.IMrnService;
import com.meituan.android.mrn.base.service.babel.MrnBabelReportParam;
import com.meituan.android.mrn.base.service.babel.MrnBabelReportParamExtra;
import com.meituan.android.mrn.base.service.babel.ReportResult;
import com.meituan.android.mrn.config.ConfigReporter;
import com.meituan.android.mrn.debug.DebugKitConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.utils.ReactInstanceFinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MrnBabelReportService implements IMrnService<MrnBabelReportParam<MrnBabelReportParamExtra>, ReportResult<?>> {

    private static final String TAG = "MrnBabelReportService";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final ReportResult<?> invoke(MrnBabelReportParam<MrnBabelReportParamExtra> param) {
        Object[] args = {param};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4700917)) {
            return (ReportResult<?>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4700917);
        }
        if (param == null) {
            FLog.i(TAG, "invoke: param为null");
            return ReportResult.ERROR;
        }

        if (!TextUtils.isEmpty(param.getHornKey())) {
            // The switch key is optional. When it is given, the config value must resolve to
            // Boolean true, and a missing value counts as off.
            final Boolean hornValue = ConfigReporter.INSTANCE.getAs(param.getHornKey(), Boolean.class);
            if (hornValue == null || !hornValue) {
                FLog.i(TAG, "invoke: Horn关闭");
                return ReportResult.ERROR;
            }
        }

        if (TextUtils.isEmpty(param.getTag())) {
            FLog.i(TAG, "invoke: Tag参数非法");
            return ReportResult.ERROR;
        }

        // An empty channel falls back to "prism-report-mrn".
        final String channel = TextUtils.isEmpty(param.getChannel()) ? "prism-report-mrn" : param.getChannel();

        if (param.getOptions().size() == 0) {
            FLog.i(TAG, "invoke: Options参数非法");
            return ReportResult.ERROR;
        }

        // Copying keeps the puts below from changing the caller's options map. The default fields
        // below overwrite any option with the same key.
        final Map<String, Object> reportMap = new HashMap<>(param.getOptions());

        // 填充默认信息字段
        if (param.getContext() != null) {
            // Once a context is given, an engine with a bundle is required; without one the report
            // is rejected, not sent without those fields.
            final MRNEngine engine = ReactInstanceFinder.findInstance(param.getContext());
            if (engine == null || engine.bundle == null) {
                FLog.i(TAG, "invoke: 引擎状态异常");
                return ReportResult.ERROR;
            }
            final MRNBundle bundle = engine.bundle;

            final Activity currentActivity;
            // portal_url is the launching Intent's data string, and an empty string when there is
            // no current Activity or Intent.
            if ((currentActivity = param.getContext().getCurrentActivity()) != null && currentActivity.getIntent() != null) {
                reportMap.put("portal_url", currentActivity.getIntent().getDataString());
            } else {
                reportMap.put("portal_url", "");
            }
            reportMap.put("component_name", engine.componentName);
            reportMap.put("bundle_name", bundle.name);
            reportMap.put("bundle_version", bundle.version);
            reportMap.put("mrn_version", bundle.rnVersion);
        }
        reportMap.put("containerName", "MRN");
        reportMap.put("env", DebugKitConfig.getEnvName());

        final Log log = new Log.Builder("")
                .tag(param.getTag())
                .optional(reportMap)
                .reportChannel(channel)
                .build();
        Babel.logRT(log);
        return ReportResult.SUCCESS;
    }

}

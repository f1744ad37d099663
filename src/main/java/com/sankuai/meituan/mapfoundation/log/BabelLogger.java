/*
 * Converts a BabelModel into a kitefly Log and sends it with Babel.logRT. log, tag and options are
 * always copied. Boxed fields are set only when non-null, and string fields only when non-empty,
 * so unset values keep the Log.Builder defaults. A null model is ignored.
 */
package com.sankuai.meituan.mapfoundation.log;

import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BabelLogger {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void report(BabelModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, null, changeQuickRedirect, 11413390)) {
            PatchProxy.accessDispatch(new Object[]{model}, null, changeQuickRedirect, 11413390);
            return;
        }
        if (model == null) {
            return;
        }
        final Log.Builder builder = new Log.Builder(model.log)
                .tag(model.tag)
                .optional(model.options);

        // The Boolean, Long and Double fields use null to mean "not specified", so the builder is
        // left alone for those.
        if (model.lv4Local != null) {
            builder.lv4LocalStatus(model.lv4Local);
        }
        if (model.newLog != null) {
            builder.newLogStatus(model.newLog);
        }
        if (model.timestamp != null) {
            builder.ts(model.timestamp);
        }
        if (model.value != null) {
            builder.value(model.value);
        }
        // TextUtils.isEmpty treats null and "" alike, so an empty string never overrides the
        // builder's default.
        if (!TextUtils.isEmpty(model.reportChannel)) {
            builder.reportChannel(model.reportChannel);
        }
        if (!TextUtils.isEmpty(model.token)) {
            builder.token(model.token);
        }
        if (!TextUtils.isEmpty(model.details)) {
            builder.details(model.details);
        }
        if (!TextUtils.isEmpty(model.raw)) {
            builder.raw(model.raw);
        }
        Babel.logRT(builder.build());
    }
}

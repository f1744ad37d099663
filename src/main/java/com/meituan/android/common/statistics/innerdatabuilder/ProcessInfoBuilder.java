/*
 * Moves process-related values out of an event's val_lab object into the hidden
 * dataInvisibleToUser object or onto the event itself. It also fills in the process name when none
 * was supplied. onProcessData reads from_child_proc, process and mreq_id from val_lab, then falls
 * back to ProcessUtils for pn and marks events raised outside the main process. Reporting follows
 * the inherited mNeedReport flag.
 */
package com.meituan.android.common.statistics.innerdatabuilder;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import org.json.JSONObject;

public class ProcessInfoBuilder extends BaseBuilder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 需要报勾点标记
     */
    @Override
    public boolean checkIfNeedReport() {
        // Unlike the privacy builder, this returns the inherited mNeedReport field rather than a
        // constant.
        return mNeedReport;
    }

    /**
     * 单例模式
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final ProcessInfoBuilder INSTANCE = new ProcessInfoBuilder();

        public SingletonHolder() {
        }
    }

    public static ProcessInfoBuilder getInstance() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5090879)) {
            return (ProcessInfoBuilder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5090879);
        }
        return SingletonHolder.INSTANCE;
    }

    // 将事件中 val_lab 的内容处理一下
    @Override
    public void onProcessData(Context context, JSONObject event, JSONObject dataInvisibleToUser, JSONObject valLab, long time) {
        if(PatchProxy.isSupport(new Object[]{context, event, dataInvisibleToUser, valLab, new Long(time)}, this, changeQuickRedirect, 13071063)) {
            PatchProxy.accessDispatch(new Object[]{context, event, dataInvisibleToUser, valLab, new Long(time)}, this, changeQuickRedirect, 13071063);
            return;
        }
        // Nothing is written without a target; a null event would throw inside the try below and
        // be swallowed.
        if (dataInvisibleToUser == null) {
            return;
        }
        try {
            JSONObject labObject = event.optJSONObject("val_lab");
            if (labObject != null) {
                // remove both reads and deletes the key, so from_child_proc always leaves val_lab
                // but is copied only as an Integer; a String "1", for example, is dropped.
                Object obj = labObject.remove("from_child_proc");
                if (obj instanceof Integer) {
                    dataInvisibleToUser.put("from_child_proc", obj);
                }
                // optString gives "" for a missing key. A non-empty process becomes pn and is
                // stripped from val_lab, except for application events, which keep it in both
                // places.
                String process = labObject.optString("process");
                if (!TextUtils.isEmpty(process)) {
                    dataInvisibleToUser.put("pn", process);
                    if(!EventName.isApplicationEvent(event.optString("nm"))) {
                        labObject.remove("process");
                    }
                }
                // mreq_id is lifted to the event's top level only when it is a String; values of
                // any other type are simply deleted.
                Object mreqId = labObject.remove("mreq_id");
                if (mreqId instanceof String) {
                    event.put("mreq_id", mreqId);
                }
            }
            
            // A pn taken from val_lab, or one already present, wins; otherwise the current process
            // name is used.
            if (!dataInvisibleToUser.has("pn")) {
                dataInvisibleToUser.put("pn", ProcessUtils.getCurrentProcessName(context));
            }

            // The key is only added outside the main process; main-process events carry no such
            // key at all, not a 0.
            if (!ProcessUtils.isMainProcess(context)) {
                dataInvisibleToUser.put("from_independent_sub_process", 1);
            }
        } catch (Exception e) {
        }
    }
}

package com.meituan.android.pay.model.request;

import com.meituan.android.pay.model.bean.UpdateRealNameResult;
import com.meituan.android.paycommon.lib.request.BaseRequest;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

@JsonBean
public class UpdateRealNameResultRequest extends BaseRequest<UpdateRealNameResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String path;

    @Override
    public String createPath() {
        return this.path;
    }

    public UpdateRealNameResultRequest(String str, Map<Object, Object> map) {
        this.path = str;
        if (map != null) {
            for (Map.Entry<Object, Object> entry : map.entrySet()) {
                if (!(entry.getKey() == null || entry.getValue() == null)) {
                    getParam().put(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        }
    }
}

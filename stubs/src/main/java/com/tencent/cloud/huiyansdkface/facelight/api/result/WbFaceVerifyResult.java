// Stand-in for the Tencent Cloud face verification SDK's result (served by no registry): success, the error and the risk info.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

import java.io.Serializable;

public class WbFaceVerifyResult implements Serializable {
    private final boolean success;
    private final WbFaceError error;
    private final RiskInfo riskInfo = new RiskInfo();

    public WbFaceVerifyResult(boolean success, WbFaceError error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public WbFaceError getError() {
        return error;
    }

    public RiskInfo getRiskInfo() {
        return riskInfo;
    }

    public static class RiskInfo implements Serializable {
        public String getDeviceInfoLevel() {
            return "0";
        }
    }
}

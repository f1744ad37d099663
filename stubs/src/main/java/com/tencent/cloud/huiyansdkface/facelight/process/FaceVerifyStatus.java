// Stand-in for the Tencent Cloud face verification SDK's verify modes (served by no registry).
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        ACT, NUM, REFLECTION, GRADE
    }
}

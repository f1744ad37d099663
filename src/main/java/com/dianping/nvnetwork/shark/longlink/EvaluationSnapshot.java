/*
 * Holds the metrics of one quality evaluation: TCP RTT averages (overall, for host types 1 and 4,
 * and a V2 value), HTTP RTT and throughput. NetworkQualityEvaluator.evaluate creates it, fills the
 * public fields directly, stores its two NetQuality verdicts in the inherited counter and
 * savedCounter fields, and hands it to the listener.
 */
package com.dianping.nvnetwork.shark.longlink;

import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.QualitySample;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EvaluationSnapshot extends QualitySample {

    public static ChangeQuickRedirect changeQuickRedirect;

    public double tcpRtt;
    /**
     * Stays 0 unless the type-one store held at least 4 samples at evaluation time.
     */
    public double tcpTypeOneRtt;
    public double tcpTypeFourRtt;
    /**
     * Filled only when V2 is enabled; otherwise it stays 0, which classifyTcpRtt2 turns into
     * UNKNOWN.
     */
    public double tcpRtt2;
    public double httpRtt;
    public double throughput;
    public long timestamp2;

    public EvaluationSnapshot(int networkId) {
        super(2);
        if (PatchProxy.isSupport(new Object[]{new Integer(2)}, this, changeQuickRedirect, 216540)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(2)}, this, changeQuickRedirect, 216540);
        }
    }

    public EvaluationSnapshot(int networkId, NetQuality status) {
        super(networkId, status);
        if (PatchProxy.isSupport(new Object[]{new Integer(networkId), status}, this, changeQuickRedirect, 6416905)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(networkId), status}, this, changeQuickRedirect, 6416905);
        }
    }

    public EvaluationSnapshot(int networkId, NetQuality status, long timestamp) {
        super(1, status);
        // When a patch handles this constructor it returns early, so timestamp2 keeps its default
        // 0.
        if (PatchProxy.isSupport(new Object[]{new Integer(1), status, new Long(timestamp)}, this, changeQuickRedirect, 12185999)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(1), status, new Long(timestamp)}, this, changeQuickRedirect, 12185999);
            return;
        }
        this.timestamp2 = timestamp;
    }

    /**
     * Returns tcpRtt; the evaluator logs this value as TcpRTT.
     */
    public final double initTimestamp() {
        return this.tcpRtt;
    }

    public final double getHttpRtt() {
        return this.httpRtt;
    }

    public final double getThroughput() {
        return this.throughput;
    }
}

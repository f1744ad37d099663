/*
 * Classifies long-connection health from a rolling window of recent result codes. Each evaluate
 * call appends a timestamped code to SampleWindow, whose addSample counts failures, severe errors
 * and timeout runs over the samples still inside the validity time. evaluate then checks offline
 * first, then bad, then a two-failure streak, and reports OFFLINE or BAD to the NetStatusObserver
 * or informs the ChannelController. Afterwards it zeroes the counters, while the samples
 * themselves persist until reset empties them. Most methods first let a registered PatchProxy
 * patch take over the call.
 */
package com.dianping.nvnetwork.shark.longlink;

import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.NetStatusObserver;
import com.dianping.nvnetwork.shark.netquality.SharkConfig;
import com.dianping.nvnetwork.shark.monitor.ClockUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public final class LongLinkEvaluator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds at most capacity results; its counters are only meaningful between an addSample and
     * the following resetCounters.
     */
    public SampleWindow window;
    public NetStatusObserver listener;
    public ChannelController controller;

    public LongLinkEvaluator(NetStatusObserver observer, ChannelController channelController) {
        Object[] objArray = new Object[]{observer, channelController};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this method, the patch runs instead and the rest of
        // the body is skipped; the same guard opens most methods here.
        if (PatchProxy.isSupport(objArray, this, redirect, 15280607)) {
            PatchProxy.accessDispatch(objArray, this, redirect, 15280607);
            return;
        }
        // The long-link success-result setting becomes the window capacity and the fail-result
        // setting becomes the threshold.
        int capacity = SharkConfig.getInstance().getLonglinkSuccessResult();
        int threshold = SharkConfig.getInstance().getLonglinkFailResult();
        int validTime = SharkConfig.getInstance().getRequestResultValidTime();
        // Both are clamped to at least 1: capacity 0 would keep addSample's trim loop polling an
        // empty list forever, and threshold 0 would make isBad true on every call.
        this.window = new SampleWindow(Math.max(1, capacity), Math.max(1, threshold), validTime);
        this.listener = observer;
        this.controller = channelController;
    }

    /**
     * Order matters: offline wins over bad, and a two-failure streak reaches the controller only
     * when neither applies, with no status sent to the listener. Example: with capacity 5 and
     * threshold 3, five still-valid negative codes give failureCount 5, so OFFLINE is reported
     * even if three of them were severe errors.
     */
    public final void evaluate(int code) {
        Object[] objArray = new Object[]{code};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 5074255)) {
            PatchProxy.accessDispatch(objArray, this, redirect, 5074255);
            return;
        }
        // The timestamp uses the same clock that addSample compares against the validity time.
        this.window.addSample(new RequestResult(code, ClockUtil.now()));
        NetQuality netQuality = null;
        if (this.window.isOffline()) {
            netQuality = NetQuality.OFFLINE;
        } else if (this.window.isBad()) {
            netQuality = NetQuality.BAD;
        } else if (this.window.isDegraded()) {
            this.controller.onConsecutiveFailures(0);
        }
        // Only OFFLINE or BAD are pushed from here; a healthy window produces no notification.
        if (netQuality != null) {
            this.listener.onStatusChanged(new EvaluationSnapshot(4, netQuality));
            new StringBuilder("触发长连质量评估, status = ").append(netQuality);
        }
        // Counters are zeroed after every evaluation while the samples stay, so the next addSample
        // recounts the whole window instead of adding to stale totals.
        this.window.resetCounters();
    }

    public final void reset() {
        Object[] objArray = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 232558)) {
            PatchProxy.accessDispatch(objArray, this, redirect, 232558);
            return;
        }
        this.window.clear();
    }

            /**
             * A LinkedList used as a bounded FIFO of RequestResult, plus counters that addSample
             * fills in one pass over the list.
             */
            static final class SampleWindow
    extends LinkedList<RequestResult> {
        public int windowMillis;
        /**
         * Number of counted samples carrying one of the severe codes, in any order.
         */
        public int badCount;
        public int threshold;
        /**
         * Length of the trailing run of negative codes among counted samples, since any counted
         * non-negative code zeroes it.
         */
        public int consecutiveFailures;
        /**
         * Length of the trailing run of -102 codes among counted samples.
         */
        public int consecutiveTimeouts;
        public int capacity;
        public static ChangeQuickRedirect changeQuickRedirect;
        public int failureCount;

        public SampleWindow(int capacity, int threshold, int windowMillis) {
            Object[] objArray = new Object[]{capacity, threshold, windowMillis};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, redirect, 4074124)) {
                PatchProxy.accessDispatch(objArray, this, redirect, 4074124);
                return;
            }
            this.capacity = capacity;
            this.threshold = threshold;
            this.windowMillis = windowMillis;
        }

        /**
         * Overridden so that emptying the list also zeroes the counters, which reset relies on.
         */
        @Override
        public final void clear() {
            Object[] objArray = new Object[]{};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, redirect, 8947913)) {
                PatchProxy.accessDispatch(objArray, this, redirect, 8947913);
                return;
            }
            super.clear();
            this.resetCounters();
        }

        public final void resetCounters() {
            Object[] objArray = new Object[]{};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, redirect, 9972308)) {
                PatchProxy.accessDispatch(objArray, this, redirect, 9972308);
                return;
            }
            this.failureCount = 0;
            this.badCount = 0;
            this.consecutiveTimeouts = 0;
            this.consecutiveFailures = 0;
        }

        public final boolean isBad() {
            return this.badCount >= this.threshold;
        }

        public final boolean isOffline() {
            // Uses ==, so the first test holds only when every slot of a full window holds a
            // still-valid negative code; a partly filled window or one expired sample keeps it
            // false. A trailing run of threshold timeouts is enough on its own.
            return this.failureCount == this.capacity || this.consecutiveTimeouts >= this.threshold;
        }

        public final boolean isDegraded() {
            Object[] objArray = new Object[]{};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, redirect, 8990779)) {
                return (Boolean) PatchProxy.accessDispatch(objArray, this, redirect, 8990779);
            }
            // Exactly two, not at least two: a trailing run of three or more failures does not
            // match.
            return this.consecutiveFailures == 2;
        }

        public final void addSample(RequestResult requestResult) {
            Object[] objArray = new Object[]{requestResult};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, redirect, 7839293)) {
                PatchProxy.accessDispatch(objArray, this, redirect, 7839293);
                return;
            }
            // Trims from the head before appending, so size never exceeds capacity; with capacity
            // 3, holding A, B, C and adding D leaves B, C, D.
            while (this.size() >= this.capacity) {
                this.pollFirst();
            }
            this.offerLast(requestResult);
            // Only results still inside the validity window are counted
            for (RequestResult result : this) {
                // The rtt field carries the code that was given to evaluate.
                int code = result.rtt;
                long timestamp = result.timestamp;
                // Expired samples are skipped without breaking runs: with a validity of 1000 ms, a
                // sample 1500 ms old is ignored and a timeout run continues across it.
                if (ClockUtil.now() - timestamp > this.windowMillis) continue;
                if (isSevereError(code)) {
                    ++this.badCount;
                }
                // -102 is also negative, so a timeout counts toward both the timeout run and the
                // failure counts.
                if (this.isTimeout(code)) {
                    ++this.consecutiveTimeouts;
                } else {
                    this.consecutiveTimeouts = 0;
                }
                if (this.isFailure(code)) {
                    ++this.failureCount;
                    ++this.consecutiveFailures;
                    continue;
                }
                // Reached only for non-negative codes, which end the failure run.
                this.consecutiveFailures = 0;
            }
        }

        private static boolean isSevereError(int code) {
            // All five severe codes are negative, so each one also counts as a failure; -102 is
            // not among them.
            if (code != -172 && code != -153 && code != -151 && code != -104 && code != -103) {
                return false;
            }
            return true;
        }

        private boolean isTimeout(int code) {
            Object[] objArray = new Object[]{code};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, redirect, 8271533)) {
                return (Boolean) PatchProxy.accessDispatch(objArray, this, redirect, 8271533);
            }
            if (code == -102) {
                return true;
            }
            return false;
        }

        private boolean isFailure(int code) {
            Object[] objArray = new Object[]{code};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, redirect, 14460330)) {
                return (Boolean) PatchProxy.accessDispatch(objArray, this, redirect, 14460330);
            }
            // Any negative code is a failure; zero and positive codes are not.
            if (code < 0) {
                return true;
            }
            return false;
        }
    }

            static final class RequestResult {
        public int rtt;
        public long timestamp;
        public static ChangeQuickRedirect changeQuickRedirect;

        public RequestResult(int rtt, long timestamp) {
            Object[] objArray = new Object[]{rtt, new Long(timestamp)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArray, this, redirect, 5627686)) {
                PatchProxy.accessDispatch(objArray, this, redirect, 5627686);
                return;
            }
            this.rtt = rtt;
            this.timestamp = timestamp;
        }
    }
}

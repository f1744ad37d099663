package com.meituan.metrics.traffic.trace;

/**
 * The traffic that a traced unit (a business, a web view) made: bytes received and sent, their sum and the
 * number of requests.
 */
public class TrafficUnit {
    public long total;
    public long upTotal;
    public long downTotal;
    public int count;

    public TrafficUnit(long rx, long tx, boolean isWifi, boolean background, boolean isRequest) {
        updateNewTraffic(rx, tx, isWifi, background, isRequest);
    }

    /**
     * Adds one exchange: rx bytes received, tx bytes sent; a request also counts once.
     */
    public void updateNewTraffic(long rx, long tx, boolean isWifi, boolean background, boolean isRequest) {
        total += rx + tx;
        upTotal += tx;
        downTotal += rx;
        if (isRequest) {
            count++;
        }
    }
}

/*
 * Pairs a parsed merchandise detail response with a parsed video-URL response so that both can be
 * passed around as one value.
 */
package com.drarevel.rest.model;

public class DemandHeaderZip {
    public DemandVideoDetail demandVideoDetail;
    public DemandVideoUrl demandVideoUrl;

    public DemandHeaderZip(DemandVideoDetail demandVideoDetail, DemandVideoUrl demandVideoUrl) {
        this.demandVideoDetail = demandVideoDetail;
        this.demandVideoUrl = demandVideoUrl;
    }
}

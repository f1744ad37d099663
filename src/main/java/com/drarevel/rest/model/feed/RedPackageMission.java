/*
 * Mutable data holder for a red-package mission: availability, display text and image, plus
 * video-count and total-time progress, each paired with its own target.
 */
package com.drarevel.rest.model.feed;

public class RedPackageMission {
    public int status;
    public long timestamp;
    public String jumperUrl;
    public String toast;
    public boolean isAvailable;
    public String curMissionImg;
    public String curMissionDesc;
    public int videoCount;
    public int videoCountTarget;
    public int totalTime;
    public int totalTimeTarget;

    /**
     * 第一个任务是否完成。
     */
    public boolean firstMissionFinishedSignal;

    /**
     * 第二个任务是否完成。
     */
    public boolean secondMissionFinishedSignal;
}

package com.sankuai.meituan.bundle.service.entity;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.bundle.service.BundleConfigHolder;
import com.sankuai.meituan.bundle.service.BundleStatsReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 插件安装链路性能埋点追踪器
 *
 * 用于记录插件安装全链路的各个步骤耗时，并按配置的采样率上报。
 */
public final class BundleInstallTracker {

    public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 耗时记录
   */
  public final static class StepRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String stepName;
    public long startTime;
    public long endTime;
    public String unzipType;
    public boolean success;
    public int errorCode;
    public String reason;

    public long getDuration() {
      return endTime - startTime;
    }
  }

  // 任务ID
  public String taskId;
  // 任务类型
  public String taskType;
  // 触发场景
  public String scene;

  // 记录bundle信息
  public String bundleName;
  public String bundleVersion;
  public String packageIdentifier;

  public long startTime;
  public long endTime;
  public boolean isCached;
  public boolean isMerged;
  public long receivedSize;
  public int errorCode;
  public boolean success;
  public String reason;
  public boolean isBringToFront;

  public Map<String, StepRecord> steps;
  public Random random;

  private BundleInstallTracker(String taskId, String taskType) {
    if (PatchProxy.isSupport(new Object[]{taskId, taskType}, this, changeQuickRedirect,
        6540615)) {
      PatchProxy.accessDispatch(new Object[]{taskId, taskType}, this, changeQuickRedirect,
          6540615);
      return;
    }
    steps = new HashMap<>(5);
    random = new Random();
    this.taskId = taskId;
    this.taskType = taskType;
  }

  // 创建新的安装追踪器
  public static BundleInstallTracker create(String taskId, String taskType) {
    if (PatchProxy.isSupport(new Object[]{taskId, taskType}, null, changeQuickRedirect,
        5923720)) {
      return (BundleInstallTracker) PatchProxy.accessDispatch(new Object[]{taskId, taskType}, null,
          changeQuickRedirect, 5923720);
    }
    return new BundleInstallTracker(taskId, taskType);
  }

  // 设置bundle信息
  public final void setBundleInfo(String bundleName, String bundleVersion, String packageIdentifier) {
    this.bundleName = bundleName;
    this.bundleVersion = bundleVersion;
    this.packageIdentifier = packageIdentifier;
  }

  // 添加一个监控项并记录开始时间
  public final void addStep(String stepName) {
    if (PatchProxy.isSupport(new Object[]{stepName}, this, changeQuickRedirect,
        5848839)) {
      PatchProxy.accessDispatch(new Object[]{stepName}, this, changeQuickRedirect,
          5848839);
      return;
    }

    if (TextUtils.isEmpty(stepName)) {
      return;
    }

    StepRecord record = new StepRecord();
    record.stepName = stepName;
    record.startTime = System.currentTimeMillis();
    steps.put(stepName, record);
  }

  // 设置执行监控项时使用的解压方式
  public final void setStepType(String stepName, String unzipType) {
    if (PatchProxy.isSupport(new Object[]{stepName, unzipType}, this, changeQuickRedirect,
        2179167)) {
      PatchProxy.accessDispatch(new Object[]{stepName, unzipType}, this, changeQuickRedirect,
          2179167);
      return;
    }

    if (TextUtils.isEmpty(stepName) || TextUtils.isEmpty(unzipType)) {
      return;
    }

    StepRecord record = steps.get(stepName);
    if (record == null) {
      return;
    }

    record.unzipType = unzipType;
  }

  // 记录监控项结束时间
  public final void finishStep(String stepName) {
    if (PatchProxy.isSupport(new Object[]{stepName}, this, changeQuickRedirect, 901239)) {
      PatchProxy.accessDispatch(new Object[]{stepName}, this, changeQuickRedirect, 901239);
      return;
    }

    if (TextUtils.isEmpty(stepName)) {
      return;
    }

    long endTime = System.currentTimeMillis();

    StepRecord record = steps.get(stepName);
    if (record == null) {
      return;
    }

    record.success = true;
    record.errorCode = 0;
    record.endTime = endTime;
  }

  // 标记成功
  public final void markSuccess(String stepName, boolean isCached) {
    if (PatchProxy.isSupport(new Object[]{stepName, isCached ? (byte) 1 : (byte) 0}, this,
        changeQuickRedirect, 9459535)) {
      PatchProxy.accessDispatch(new Object[]{stepName, isCached ? (byte) 1 : (byte) 0}, this,
          changeQuickRedirect, 9459535);
      return;
    }
    long endTime = System.currentTimeMillis();
    this.success = true;
    this.errorCode = 0;
    this.isCached = isCached;
    this.endTime = endTime;

    if (TextUtils.isEmpty(stepName)) {
      return;
    }

    StepRecord record = steps.get(stepName);
    if (record != null && !record.success) {
      record.success = true;
      record.endTime = endTime;
      record.errorCode = 0;
    }
  }

  // 标记失败
  public final void markFailed(String stepName, int errorCode, String reason) {
    if (PatchProxy.isSupport(new Object[]{stepName, Integer.valueOf(errorCode), reason}, this,
        changeQuickRedirect, 13265383)) {
      PatchProxy.accessDispatch(new Object[]{stepName, Integer.valueOf(errorCode), reason}, this,
          changeQuickRedirect, 13265383);
      return;
    }
    long endTime = System.currentTimeMillis();
    this.success = false;
    this.errorCode = errorCode;
    this.reason = reason;
    this.endTime = endTime;

    if (TextUtils.isEmpty(stepName)) {
      return;
    }

    StepRecord record = steps.get(stepName);
    if (record == null) {
      return;
    }

    record.success = false;
    record.errorCode = errorCode;
    record.reason = reason;
    record.endTime = endTime;
  }

  // 上报性能指标
  public final void reportStatistics() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
        9817360)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
          9817360);
      return;
    }
    CDNConfigEntity config = BundleConfigHolder.getConfig();
    if (config == null) {
      return;
    }
    Map<String, Double> sampleRates = config.sampleRates;

    if (sampleRates == null || sampleRates.isEmpty()) {
      return;
    }

    Map<String, String> baseTags = new HashMap<>(7);
    baseTags.put("", String.valueOf(taskId));
    baseTags.put("taskType", String.valueOf(taskType));
    baseTags.put("bundleName", String.valueOf(bundleName));
    baseTags.put("bundleVersion", String.valueOf(bundleVersion));
    baseTags.put("scene", String.valueOf(scene));
    baseTags.put("packageIdentifier", String.valueOf(packageIdentifier));
    baseTags.put("isBringToFront", isBringToFront ? "1" : "0");

    if (shouldSample("", sampleRates)) {
      Map<String, String> totalTags = new HashMap<>(baseTags);
      totalTags.put("step", "TotalTime");
      totalTags.put("isCached", isCached ? "1" : "0");
      totalTags.put("isMerged", isMerged ? "1" : "0");
      totalTags.put("errorCode", String.valueOf(errorCode));
      totalTags.put("success", success ? "1" : "0");
      totalTags.put("receivedSize", String.valueOf(receivedSize));
      if (!TextUtils.isEmpty(reason)) {
        totalTags.put("reason", reason);
      }
      long totalDuration = endTime - startTime;
      BundleStatsReporter.report("bundleInstallStatistics", totalTags,
          totalDuration);
    }

    for (Map.Entry<String, StepRecord> entry : steps.entrySet()) {
      if (entry == null || TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
        continue;
      }

      // 部分步骤共用同一个采样键
      String stepName = entry.getKey();
      String samplingKey =
          ("".equals(stepName) || "".equals(stepName)) ? ""
              : stepName;

      if (!shouldSample(samplingKey, sampleRates)) {
        continue;
      }

      Map<String, String> stepTags = new HashMap<>(baseTags);
      StepRecord record = entry.getValue();
      boolean isUnzipType = "".equals(stepName);

      if (isUnzipType) {
        stepTags.put("",
            TextUtils.equals("", record.unzipType) ? "" : "");
        stepName = "";
      } else if ("".equals(stepName)) {
        stepTags.put("", "");
        stepName = "";
      } else if ("DownloadTime".equals(stepName)) {
        stepTags.put("isCached", isCached ? "1" : "0");
        stepTags.put("isMerged", isMerged ? "1" : "0");
        stepTags.put("receivedSize", String.valueOf(receivedSize));
      }
      stepTags.put("step", stepName);
      stepTags.put("errorCode", String.valueOf(record.errorCode));
      stepTags.put("success", record.success ? "1" : "0");

      if (!TextUtils.isEmpty(record.reason)) {
        stepTags.put("reason", record.reason);
      }
      BundleStatsReporter.report("bundleInstallStatistics",
          stepTags,
          record.getDuration());
    }
  }

  public final InstallationTimeInfo buildInstallationTimeInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
        14715117)) {
      return (InstallationTimeInfo) PatchProxy.accessDispatch(new Object[0], this,
          changeQuickRedirect, 14715117);
    }
    InstallationTimeInfo info = new InstallationTimeInfo();
    info.taskType = taskType;
    info.bundleName = bundleName;
    info.bundleVersion = bundleVersion;
    info.downloadSize = receivedSize;
    info.isCached = isCached;
    info.isMerged = isMerged;
    info.totalInstallationTime = endTime - startTime;

    info.queueingTime = getStepDuration("QueueingTime");
    info.downloadTime = getStepDuration("DownloadTime");
    info.unzipL0Time = getStepDuration("");
    info.unzipL9Time = getStepDuration("");
    info.patchTime = getStepDuration("PatchTime");

    StepRecord unzipTypeRecord = steps.get("");
    if (unzipTypeRecord != null) {
      info.unzipL9Type = unzipTypeRecord.unzipType;
    }

    return info;
  }

  private long getStepDuration(String stepName) {
    if (PatchProxy.isSupport(new Object[]{stepName}, this, changeQuickRedirect,
        5484976)) {
      return ((Long) PatchProxy.accessDispatch(new Object[]{stepName}, this,
          changeQuickRedirect, 5484976)).longValue();
    }
    StepRecord record = steps.get(stepName);
    if (record == null) {
      return 0;
    }
    return record.getDuration();
  }

  private boolean shouldSample(String stepName, Map<String, Double> sampleRates) {
    if (PatchProxy.isSupport(new Object[]{stepName, sampleRates}, this, changeQuickRedirect,
        9407619)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{stepName, sampleRates}, this,
          changeQuickRedirect, 9407619)).booleanValue();
    }
    if (TextUtils.isEmpty(stepName) || sampleRates == null || sampleRates.isEmpty()) {
      return false;
    }

    Double rate = sampleRates.get(stepName);
    return (rate != null && random.nextDouble() < rate.doubleValue());
  }
}

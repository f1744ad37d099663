package com.sankuai.meituan.retrofit2.ext;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 网络配置管理类
 * 
 * 保存网络相关的全局开关与参数
 */
public final class NetConfig {

    // ==================== 内部计数器 ====================

    public static final AtomicInteger counter = new AtomicInteger(0);

    // ==================== 核心配置 ====================

    /** 主机集合 */
    public static volatile Set<String> hostSet;

    /** 最大重试次数 */
    public static volatile int maxRetries;

    /** 模拟开关 */
    public static volatile boolean mockEnabled = false;

    /** 是否启用链路追踪 */
    public static volatile boolean traceEnabled = false;

    /** 是否启用性能监控 */
    public static volatile boolean monitorEnabled = false;

    /** 降级开关 */
    public static volatile boolean degradeEnabled;

    /** 额外的 host 集合 */
    public static volatile Set<String> extraHosts;

    /** 排除的 host 集合 */
    public static volatile Set<String> excludedHosts;

    /** 是否启用日志记录 */
    public static volatile boolean loggingEnabled = false;

    /** 是否启用上报功能 */
    public static volatile boolean reportEnabled;

    /** 启用标志 */
    public static volatile boolean enabledFlag;

    /** 严格模式 */
    public static volatile boolean strictMode;

    /** 是否启用 cronet 超时 */
    public static volatile boolean cronetTimeoutEnabled;

    /** 是否启用高级映射 */
    public static volatile boolean advancedMapEnabled;

    /** 是否初始化完成 */
    public static volatile boolean ready = false;

    // ==================== 高级配置 ====================

    /** 是否激活高级特性 */
    public static volatile boolean active = false;

    /** 线程池大小 */
    public static volatile int poolSize = 4;

    // ==================== 线程安全控制 ====================

    /** 首次标志位锁对象 */
    public static final Object flagLock = new Object();

    /**
     * Three states: null means not yet decided. The first call to setFirstFlag or getFirstFlag
     * fixes the value, and nothing in this class sets it back to null. The field is volatile so
     * the lock-free read in getFirstFlag sees a value written under flagLock.
     */
    public static volatile Boolean firstFlag;

    /** 第二个标志位锁对象 */
    public static final Object secondFlagLock = new Object();

    /** 第二个标志位 */
    public static volatile Boolean secondFlag;

    // ==================== 核心配置的 Setter 方法 ====================

    /**
     * 设置是否启用日志记录
     *
     * @param enabled true 启用日志，false 禁用日志
     */
    public static void setLoggingEnabled(boolean enabled) {
        NetConfig.loggingEnabled = enabled;
    }

    /**
     * 设置主机集合
     *
     * @param hosts 主机集合
     */
    public static void setHostSet(Set<String> hosts) {
        // Stores the caller's set reference as given, with no copy. null is accepted and is what
        // getHostSet then returns.
        NetConfig.hostSet = hosts;
    }

    /**
     * 获取主机集合
     * 
     * @return 主机集合，可能为 null
     */
    public static Set<String> getHostSet() {
        return hostSet;
    }

    /**
     * 设置额外的 host 集合
     *
     * @param hosts 额外的 host 集合
     */
    public static void setExtraHosts(Set<String> hosts) {
        NetConfig.extraHosts = hosts;
    }

    /**
     * 设置排除的 host 集合
     *
     * @param hosts 排除的 host 集合
     */
    public static void setExcludedHosts(Set<String> hosts) {
        NetConfig.excludedHosts = hosts;
    }

    /**
     * 获取排除的 host 集合
     * 
     * @return 排除的 host 集合
     */
    public static Set<String> getExcludedHosts() {
        return excludedHosts;
    }

    /**
     * 设置最大重试次数
     * 
     * @param maxRetries 最大重试次数
     */
    public static void setMaxRetries(int maxRetries) {
        // No range check. Zero or negative values are stored as given.
        NetConfig.maxRetries = maxRetries;
    }

    /**
     * 获取最大重试次数
     * 
     * @return 最大重试次数
     */
    public static int getMaxRetries() {
        return maxRetries;
    }

    /**
     * 设置模拟开关
     *
     * @param enabled true 启用，false 关闭
     */
    public static void setMockEnabled(boolean enabled) {
        NetConfig.mockEnabled = enabled;
    }

    /**
     * 检查是否启用了模拟开关
     *
     * @return true 已启用，false 未启用
     */
    public static boolean isMockEnabled() {
        return mockEnabled;
    }

    /**
     * 设置是否启用链路追踪
     *
     * @param trace true 启用链路追踪，false 关闭
     */
    public static void setTraceEnabled(boolean trace) {
        NetConfig.traceEnabled = trace;
    }

    /**
     * 检查是否启用了链路追踪
     *
     * @return true 已启用链路追踪，false 未启用
     */
    public static boolean isTraceEnabled() {
        return traceEnabled;
    }

    /**
     * 设置是否启用性能监控
     *
     * @param monitor true 启用性能监控，false 关闭
     */
    public static void setMonitorEnabled(boolean monitor) {
        NetConfig.monitorEnabled = monitor;
    }

    /**
     * 检查是否启用了性能监控
     *
     * @return true 已启用性能监控，false 未启用
     */
    public static boolean isMonitorEnabled() {
        return monitorEnabled;
    }

    /**
     * 设置降级开关
     * 
     * @param degrade 降级开关状态
     */
    public static void setDegradeEnabled(boolean degrade) {
        NetConfig.degradeEnabled = degrade;
    }

    /**
     * 检查是否启用了降级功能
     * 
     * @return true 已启用降级功能，false 未启用
     */
    public static boolean isDegradeEnabled() {
        return degradeEnabled;
    }

    /**
     * 设置是否启用严格模式
     *
     * @param strict true 启用严格模式，false 关闭
     */
    public static void setStrictMode(boolean strict) {
        NetConfig.strictMode = strict;
    }

    public static void setCronetTimeoutEnabled(boolean enabled) {
        NetConfig.cronetTimeoutEnabled = enabled;
    }

    public static void setAdvancedMapEnabled(boolean enabled) {
        NetConfig.advancedMapEnabled = enabled;
    }

    /**
     * 检查是否启用了严格模式
     *
     * @return true 已启用严格模式，false 未启用
     */
    public static boolean isStrictMode() {
        return strictMode;
    }

    /**
     * 检查是否启用了日志记录
     *
     * @return true 已启用日志记录，false 未启用
     */
    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * 设置是否启用上报功能
     *
     * @param report true 启用上报，false 关闭
     */
    public static void setReportEnabled(boolean report) {
        NetConfig.reportEnabled = report;
    }

    /**
     * 检查是否初始化完成
     *
     * @return true 初始化完成，false 未完成
     */
    public static boolean isReady() {
        return ready;
    }

    /**
     * 检查是否启用了高级特性
     *
     * @return true 已激活高级特性，false 未激活
     */
    public static boolean isActive() {
        return active;
    }

    /**
     * 获取线程池大小
     *
     * @return 当前线程池大小
     */
    public static int getPoolSize() {
        return poolSize;
    }

    // ==================== 标志位相关方法 ====================

    /**
     * 获取第一个标志位状态
     * <p>
     * 尚未设置时固定为 false
     *
     * @return 标志位状态
     */
    public static boolean getFirstFlag() {
        // 快速路径：无锁检查
        if (firstFlag != null) {
            // Lock-free fast path. Once non-null, the value no longer changes through this class,
            // because both writers only write while it is null.
            return firstFlag;
        }
        // 慢速路径：加锁初始化
        synchronized (flagLock) {
            // Check again under the lock. Another thread may have called setFirstFlag between the
            // unlocked check and taking the lock, and writing false here would overwrite its
            // value.
            if (firstFlag == null) {
                // A read before any set fixes the flag at false. A later setFirstFlag(true) is
                // then ignored.
                firstFlag = false;
            }
        }
        // Non-null here unless the public field is written to null from outside, which would make
        // this unboxing throw.
        return firstFlag;
    }

    /**
     * 获取第二个标志位状态
     * <p>
     * 尚未设置时固定为 false
     *
     * @return 标志位状态
     */
    public static boolean getSecondFlag() {
        // 快速路径：无锁检查
        if (secondFlag != null) {
            return secondFlag;
        }
        // 慢速路径：加锁初始化
        synchronized (secondFlagLock) {
            // Same double-checked pattern as getFirstFlag. A read before any setSecondFlag fixes
            // the value at false.
            if (secondFlag == null) {
                secondFlag = false;
            }
        }
        return secondFlag;
    }

    /**
     * 获取当前启用状态
     *
     * @return 启用状态，true 已启用，false 未启用
     */
    public static boolean isEnabledFlag() {
        return enabledFlag;
    }

    /**
     * 设置第一个标志位（线程安全）
     * <p>
     * 仅首次设置生效，之后的调用不做任何操作
     *
     * @param flag 标志位状态
     */
    public static void setFirstFlag(boolean flag) {
        synchronized (flagLock) {
            if (firstFlag == null) {
                // Only the first writer wins. Later calls are dropped silently, whether they pass
                // the same value or a different one.
                firstFlag = flag;
            }
        }
    }

    /**
     * 设置第二个标志位（线程安全）
     * <p>
     * 仅首次设置生效，之后的调用不做任何操作
     *
     * @param flag 标志位状态
     */
    public static void setSecondFlag(boolean flag) {
        synchronized (secondFlagLock) {
            if (secondFlag == null) {
                // Same first-writer-wins rule as setFirstFlag, under its own lock, so the two
                // flags never block each other.
                secondFlag = flag;
            }
        }
    }
}

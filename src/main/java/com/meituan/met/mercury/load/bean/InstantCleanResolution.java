/*
 * Carries the outcome of an instant-clean decision: code holds one of the constants, with value
 * and msg as extra detail. The constructor sets DEFAULT_VALUE (-1) until setCode replaces it; 0 is
 * SUCCESS, and 1 to 7 name other outcomes such as non-DIO files, caught exceptions or a non-main
 * process.
 */
package com.meituan.met.mercury.load.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class InstantCleanResolution {

    @ResolutionCode
    public static final int SUCCESS = 0; // 即时清理配置的DIO资源

    /**
     * 当前进程启动后添加的，禁止删除
     */
    @ResolutionCode
    public static final int RES_USE_AFTER_PROCESS_START = 1; // 进程启动后添加的资源禁止删除

    /**
     * 非DIO资源
     */
    @ResolutionCode
    public static final int NOT_DIO_FILE = 2;

    /**
     * 资源上次访问时间无效
     */
    @ResolutionCode
    public static final int DIO_ACCESS_TIME_INVALID = 3;

    /**
     * dio，且资源创建在进程启动后
     */
    @ResolutionCode
    public static final int DIO_USE_AFTER_PROCESS_START = 4;

    /**
     * 捕获异常：筛选其他判断时发生异常
     */
    @ResolutionCode
    public static final int CATCH_EXCEPTION = 5;

    /**
     * 参数异常：传入的变量不合法
     */
    @ResolutionCode
    public static final int ARG_ILLEGAL = 6;

    /**
     * 不是主进程
     */
    @ResolutionCode
    public static final int NOT_MAIN_PROCESS = 7;

    /**
     * 默认值，无意义
     */
    @ResolutionCode
    public static final int DEFAULT_VALUE = -1;

    /**
     * 裁决状态，取值见 ResolutionCode
     */
    public int code;

    // 附加字段
    public long value;

    public String msg;


    public InstantCleanResolution() {
        this.code = DEFAULT_VALUE;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final long getValue() {
        return value;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * SOURCE retention keeps this annotation out of class files, so it only marks the code
     * constants for readers and tools and nothing checks the int values at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResolutionCode {

    }

}

/*
 * Shared request body for all custom speed calls; each call reads only the fields it needs, and
 * times are absolute milliseconds.
 */
package com.sankuai.meituan.msi;

import com.meituan.msi.annotations.MsiSupport;

import java.util.HashMap;

@MsiSupport
public class SpeedParams {
    public String identifier;//测速标识符
    public long startTime;//测速开始时间
    public String stepName;//打点阶段标识符
    public HashMap<String, Long> steps;//测速不同阶段打点字典
    public HashMap<String, Object> tags;//业务参数字段
}

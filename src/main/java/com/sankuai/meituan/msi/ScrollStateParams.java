/*
 * Request body for sendScrollStateTime, which may blank pageNickname, both times and extra in
 * place before reporting. Times are compared against System.currentTimeMillis, and zero means not
 * set.
 */
package com.sankuai.meituan.msi;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class ScrollStateParams {
    public String pageNickname;//页面别名
    public long scrollStartTime;//首次滑动的时间
    public long scrollEndTime;//滚动结束时间
    public JsonObject extra;//附加字段
    public JsonObject tags;//用于迭代的标签

    @Override
    public String toString() {
        return "ScrollStateParams {"
                + "pageNickname: " + pageNickname
                + ", scrollStartTime: " + scrollStartTime
                + ", scrollEndTime: " + scrollEndTime
                + ", extra: " + extra + ", tags: " + tags + "}";
    }
}

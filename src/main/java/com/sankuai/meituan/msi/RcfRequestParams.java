/*
 * Request body for the ird and shr record calls, read by handleRecord; pageNickname and techStack
 * must be non-empty or the call is dropped.
 */
package com.sankuai.meituan.msi;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class RcfRequestParams {
    public String pageNickname;
    // 技术栈
    public String techStack;
    // 指标的取值
    public float value;
    // kv对
    public JsonObject tags;

    @Override
    public String toString() {
        return "RcfRequestParams {"
                + "pageNickname=" + pageNickname
                + ", techStack=" + techStack
                + ", value=" + value
                + ", tags=" + tags
                + "}";
    }
}

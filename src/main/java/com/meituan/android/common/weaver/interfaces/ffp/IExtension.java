package com.meituan.android.common.weaver.interfaces.ffp;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.android.common.weaver.interfaces.feedbackblock.FBFilterViewType;
import com.meituan.android.common.weaver.interfaces.feedbackblock.IFFPListener;
import com.meituan.android.common.weaver.interfaces.feedbackblock.ISessionSampler;

import java.util.Map;

import org.json.JSONObject;

/**
 * These are the entry points pages call to record FFP start, page info and custom tags. The
 * Javadocs below name the lifecycle callback each must be called from.
 */
public interface IExtension {
    /**
     * 非全页注册回调方法
     * 记录页面信息，所有业务线需在非全页化Fragment的onViewCreated中调用此方法
     */

    void nonFullPageViewCreated(Activity activity, Fragment fragment, View view);

    /**
     * 非全页的Activity的onViewCreated注册回调方法
     * 记录页面信息，所有业务线需在非全页化Activity的onCreate中调用此方法
     *
     * @param host   fragment 所在 activity
     * @param obj    fragment 宿主对象
     * @param source fragment 的view
     */

    void onFragmentCreateView(Activity host, Object obj, View source);

    /**
     * 非全页的启动记录
     * 记录页面信息，所有业务线需在非全页化Fragment的onCreate中调用此方法
     * 如果路由是用的RouteBuilder.start方法，可在RouteActivityLifecycleCallback.onActivityPreCreated中调用此方法
     */

    void nonFullPageStart(Activity activity, Fragment fragment, Map<String, Object> extra);

    /**
     * 页面整理外部入口，一般为页面的onCreate方法
     * 所有业务线都需要调用此方法来记录开始的startTime
     */

    void ffpStart(long mStartTime);

    /**
     * 与 ffpStart(long mStartTime) 类似，可额外设置 ffp 结束监测时窗口布局检测最大时间
     */

    void ffpStart(FFPStartEvent ffpStartEvent);

    /**
     * 幂等一次性外部入口，一般为页面的onCreate方法
     * 部分业务线还会在onCreate之前的类中有页面相关的实例化，则需要调用此方法
     * 如果路由是用的RouteBuilder.start方法，可在RouteActivityLifecycleCallback.onActivityPreCreated中调用此方法
     * 设置 isFullPage 为 true 表示在非全页 Activity 中关联并上报全页埋点
     */

    void recordPageInfo(long mStartTime, String mLabel, String mUrl, boolean isFullPage);

    /**
     * The fragment is typed as Object, as in onFragmentCreateView, so any fragment type can be
     * passed.
     */
    void clickJump2Fragment(Activity host, Object fragmentObj);

    void setFeedbackBlockSampler(ISessionSampler sampler);

    void setFeedbackFFPListener(IFFPListener listener);

    /**
     * 在页面pageLabel和pageUrl有迁移时调用起效,需要在TitansX初始化之后调用
     *
     * @param pageId    实例ID，不确定可覆写成-1
     * @param pageLabel 页面标签
     * @param pageUrl   页面类名
     */

    void overridePageInfo(long pageId, String pageLabel, String pageUrl);

    /**
     * 某样式不做滑动监测过滤
     * 该序列号后续需要 FBPublisher.markFilter
     */

    void markFilterViewType(View fBFilterView, FBFilterViewType fbFilterViewType);

    /**
     * This measures a named custom link instead of a page, and the caller supplies startTime, as
     * with ffpStart(long).
     */
    void startCustomLinkFFP(String linkName, long startTime, Map<String, Object> map);

    JSONObject rcfStatus();

    /**
     * The Float is the window layout render rate, and startFFPCheck treats a rate of 1 as the end
     * of FFP. It takes the same FFPStartEvent that is passed to ffpStart.
     */
    Pair<Float, int[]> getRenderRate(FFPStartEvent ffpStartEvent);

    /**
     * 开启窗口检测
     * 该调用后 FFP 底层会持续不断检测 window 布局，检测到 rate 为 1 时才算 FFP 结束，以此形成单页 FFP 监测
     */

    void startFFPCheck(Activity activity);

    /**
     * 添加自定义字段
     *
     * @param service 业务方
     * @param source 页面所在 Activity
     * @param key 字段名
     * @param value 字段值
     */

    void addCustomTags(String service, Activity source, String key, Object value);

    /**
     * 添加自定义字段
     *
     * @param service 业务方
     * @param source 页面所在 Activity
     * @param extras 字段键值对
     */

    void addCustomTags(String service, Activity source, Map<String, Object> extras);

    /**
     * TitansX 上报异常处理
     */

    void ffpLog(FFPLogEvent ffpLogEvent);
}

/*
 * Holds one route log record: the origin page, the target of the intent the router was asked to
 * open, the target of the intent it finally produced, a success flag, accumulated reason text and
 * the matched config as JSON. It is Parcelable so it can travel as an Intent extra, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. appendRouteReason sets
 * the error code and joins further messages with semicolons, and toString renders the filled
 * fields for debug logging.
 */
package com.sankuai.meituan.router.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 路由日志上报内容
 */
public class LogEvent implements Parcelable {

    /**
     * Static slot passed to each PatchProxy.isSupport check in this class; the class itself never
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parcelable factory that rebuilds LogEvent instances from a Parcel through the Parcel
     * constructor below, for example when the event is read back from Intent extras.
     */
    public static final Creator<LogEvent> CREATOR = new Creator<LogEvent>() {
        @Override
        public LogEvent createFromParcel(Parcel source) {
            return new LogEvent(source);
        }

        @Override
        public LogEvent[] newArray(int size) {
            return new LogEvent[size];
        }
    };

    /**
     * 错误码
     */
    public int errorCode;

    /**
     * 源页面类名
     */
    public String originActivity;

    /**
     * 源页面的数据地址
     */
    public String originUri;

    /**
     * 路由源Intent的目标类名
     */
    public String targetSrcActivity;

    /**
     * 路由源Intent的数据地址
     */
    public String targetSrcUri;

    /**
     * 路由最终Intent的目标类名
     */
    public String targetFinalActivity;

    /**
     * 路由最终Intent的数据地址
     */
    public String targetFinalUri;

    /**
     * 路由结果：1 成功，0 失败
     */
    public int routeResult;

    /**
     * 路由的现场信息，比如错误信息
     */
    public String routeReason;

    /**
     * 命中的路由配置（JSON）
     */
    public String downgrade;

    /**
     * Leaves every string null and both ints 0; RouteEventTracker fills the public fields directly
     * after construction.
     */
    public LogEvent() {
    }

    public LogEvent(Parcel source) {
        // When PatchProxy reports a redirect for this call, the dispatched code handles it and the
        // normal body is skipped; every method in this class opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 9758303)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 9758303);
            return;
        }
        // Reads must mirror writeToParcel exactly: nine values, eight strings plus the int
        // routeResult after targetFinalUri. Reordering either side shifts every later field.
        originActivity = source.readString();
        originUri = source.readString();

        targetSrcActivity = source.readString();
        targetSrcUri = source.readString();

        targetFinalActivity = source.readString();
        targetFinalUri = source.readString();

        routeResult = source.readInt();
        routeReason = source.readString();

        downgrade = source.readString();
    }

    /**
     * Zero because the parceled data is only strings and an int, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same nine values in the order the Parcel constructor reads them; errorCode is not
     * written, so a copy rebuilt from a Parcel has errorCode 0 until appendRouteReason sets it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 12502435)) {
            PatchProxy.accessDispatch(new Object[]{dest, flags}, this, changeQuickRedirect, 12502435);
            return;
        }
        dest.writeString(originActivity);
        dest.writeString(originUri);

        dest.writeString(targetSrcActivity);
        dest.writeString(targetSrcUri);

        dest.writeString(targetFinalActivity);
        dest.writeString(targetFinalUri);

        dest.writeInt(routeResult);
        dest.writeString(routeReason);

        dest.writeString(downgrade);
    }

    /**
     * errorCode is replaced even when the message is empty, while a non-empty message is appended
     * to routeReason with ';' between entries. Example: routeReason "timeout" plus error "no
     * activity" gives "timeout;no activity"; a null or empty error leaves routeReason unchanged.
     */
    public final void appendRouteReason(int errorCode, String error) {
        if (PatchProxy.isSupport(new Object[]{errorCode, error}, this, changeQuickRedirect, 9587856)) {
            PatchProxy.accessDispatch(new Object[]{errorCode, error}, this, changeQuickRedirect, 9587856);
            return;
        }
        this.errorCode = errorCode;
        if (TextUtils.isEmpty(error)) {
            return;
        }
        // An empty current reason is replaced rather than joined, so the result never starts with
        // a stray ';'.
        if (TextUtils.isEmpty(routeReason)) {
            routeReason = error;
        } else {
            routeReason = routeReason + ";" + error;
        }
    }

    /**
     * Optional string fields appear only when non-empty, while routeResult, errorCode and
     * downgrade are appended unconditionally, so a null downgrade prints as "downgrade:null".
     */
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10572507)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10572507);
        }
        StringBuilder builder = new StringBuilder();
        // Only this first entry lacks the ";\n" prefix, so when originActivity is empty the text
        // begins with ";\n" from the next present field.
        if (!TextUtils.isEmpty(originActivity)) {
            builder.append("originActivity:").append(originActivity);
        }
        if (!TextUtils.isEmpty(originUri)) {
            builder.append(";\noriginUri:").append(originUri);
        }
        if (!TextUtils.isEmpty(targetSrcActivity)) {
            builder.append(";\ntargetSrcActivity:").append(targetSrcActivity);
        }
        if (!TextUtils.isEmpty(targetSrcUri)) {
            builder.append(";\ntargetSrcUri:").append(targetSrcUri);
        }
        if (!TextUtils.isEmpty(targetFinalActivity)) {
            builder.append(";\ntargetFinalActivity:").append(targetFinalActivity);
        }
        if (!TextUtils.isEmpty(targetFinalUri)) {
            builder.append(";\ntargetFinalUri:").append(targetFinalUri);
        }
        builder.append(";\nrouteResult:").append(routeResult);
        if (!TextUtils.isEmpty(routeReason)) {
            builder.append(";\nrouteReason:").append(routeReason);
        }
        builder.append(";\nerrorCode:").append(errorCode);
        builder.append(";\ndowngrade:").append(downgrade);
        return builder.toString();
    }

}

/*
 * Collects per-session playback timing for a VOD player and sends it as QoS events through
 * MtLiveQos. reportVideoSet opens a session and closes any unfinished one first. pause/resume and
 * startSeek mark intervals, and reportPlayFinish turns the stored start times into play, seek and
 * frozen durations before resetState clears them. Reports are built and sent on the shared
 * reportExecutor, which also applies the trace id, encode type and CDN type updates, so those
 * values reach reports queued after them. Each event pairs a float map from buildMetrics with a
 * string map from buildStringParams, tagged by createReportData.
 */
package com.sankuai.meituan.player.vodlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.mtliveqos.MtLiveQos;
import com.sankuai.meituan.mtliveqos.common.QosEventReporter;
import com.sankuai.meituan.mtliveqos.model.QosEvent;
import com.sankuai.meituan.mtliveqos.monitor.CpuUsage;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * 点播播放统计信息
 */
public final class VodPlayStats {

    /**
     * Checked by the PatchProxy.isSupport guard at the top of every method; when it reports a
     * redirect for that method's id, accessDispatch runs instead and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by every instance, so report tasks and field updates from all players run
     * on this one thread, and fields written by its tasks change only when those tasks run.
     */
    public static final Executor reportExecutor = Jarvis.newSingleThreadExecutor("mtvod_stat");

    public Context appContext;
    public volatile String playerType;
    public volatile String videoForm;
    public volatile String videoUrl;
    public volatile String encodeType;
    public String cdnType;
    /**
     * Static, so each constructor overwrites it for all instances; buildSessionId reads whichever
     * value was set last.
     */
    public static String deviceUuid;
    public long createTime;
    /**
     * Copied into each string map last, so its entries replace any base key with the same name.
     */
    public Map<String, String> extraParams;
    public int videoWidth;
    public int videoHeight;
    public String businessPage;
    public volatile String traceId;
    public String pageName;
    public String abTestKey;
    public String abTestValue;
    /**
     * Wall-clock ms when the current session began. resetState does not clear it, so after the
     * first reportVideoSet it stays above zero.
     */
    public long playStartTime;
    public VodPlayer playerInfo;
    public long lastSeekDuration;
    public long bufferDuration;
    /**
     * Zero means no seek is open; reportPlayFinish closes an open seek at the session end time.
     */
    public long seekStartTime;
    /**
     * When above zero, reportPlayFinish uses it as the session end instead of the current time.
     */
    public long customEndTime;
    public long frozenStartTime;
    /**
     * Only with isFrozen and isPrepared set and isSeeking clear does reportPlayFinish report the
     * pending frozen interval.
     */
    public boolean isFrozen;
    public boolean isPrepared;
    public boolean isSeeking;
    public long totalSeekDuration;
    public long pauseStartTime;
    public long bufferStartTime;
    public long totalFrozenDuration;
    /**
     * -1 is the start value for these stream metrics, and resetState restores it on the executor.
     */
    public float fps;
    public float videoOutOfDiffTime;
    public float videoBitrate;
    public float audioBitrate;
    public float avSpeed;
    public float bufferRatio;
    public long loadDuration;
    public boolean isFinished;
    public int startCount;
    public int refreshCount;
    public int sessionCount;
    public boolean hasFirstFrame;
    public boolean isFirstPlay;
    public boolean isColdPlay;
    /**
     * Completed loops: reportPlayFinish multiplies it by the duration for the cumulative position
     * and reports playCount + 1 as the play count.
     */
    public int playCount;

    public VodPlayStats(final Context context, final VodPlayer player, String businessPage) {
        // Runs the PatchProxy redirect when one is registered and skips the setup below.
        if (PatchProxy.isSupport(new Object[]{context, player, businessPage}, this, changeQuickRedirect, 285444)) {
            PatchProxy.accessDispatch(new Object[]{context, player, businessPage}, this, changeQuickRedirect, 285444);
            return;
        }
        // isFinished starts true so the first reportVideoSet does not close a session that never
        // began, and isFirstPlay keeps that call from replacing the trace id queued at the end of
        // this constructor.
        this.isFirstPlay = true;
        this.isFinished = true;
        this.isColdPlay = false;
        this.hasFirstFrame = false;
        this.playCount = 0;
        this.startCount = 1;
        this.refreshCount = 1;
        this.videoOutOfDiffTime = -1.0f;
        this.sessionCount = 1;
        this.fps = -1.0f;
        this.videoBitrate = -1.0f;
        this.audioBitrate = -1.0f;
        this.avSpeed = -1.0f;
        this.bufferRatio = -1.0f;
        this.encodeType = "UNKNOWN";
        this.cdnType = CDN_TYPE_UNKNOWN;
        // Only the application context is kept; the passed context is used here just for the
        // device UUID and the page name.
        this.appContext = context.getApplicationContext();
        this.playerInfo = player;
        this.createTime = System.currentTimeMillis();
        this.businessPage = businessPage;
        deviceUuid = GetUUID.getInstance().getUUID(context);
        // findActivity unwraps at most one ContextWrapper level; if it finds no Activity, the page
        // name becomes "UNKNOWN".
        pageName = getPageName(findActivity(context));
        // The pair's first and second are sent as the AB test key and value in every string map.
        Pair<String, String> providerConfig = LiveProviderConfig.getProviderConfig();
        abTestKey = providerConfig.first;
        abTestValue = providerConfig.second;
        // traceId is assigned on the executor, so it is still null until that task runs; reports
        // queued later carry it.
        initTraceId();
    }

    public final void reportPlayerCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8629433)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8629433);
            return;
        }
        final Map<String, Object> info = new HashMap<>();
        // Must be Boolean true, or reportExtensionInfo sends nothing.
        info.put("MTLIVE_NEED_REPORT", true);
        info.put("MTLIVE_LOCAL_VOD_TIMESTAMP", System.currentTimeMillis());
        // Widths 6, 2, 2, 1 give eleven digits: with state 1 the text is "02000101014", parsed as
        // 2000101014. States 0 to 99 keep that length within int range; a three-digit state makes
        // twelve digits, above Integer.MAX_VALUE, and parseInt throws.
        info.put("MTLIVE_VOD_EVENT", Integer.parseInt(String.format(Locale.US, "%06d%02d%02d%01d",
                20001, 1, playerInfo.getState(), 4)));
        reportExtensionInfo(info);
    }

    public final void startSeek() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5461084)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5461084);
            return;
        }
        // isSeeking stays true until resetState, and only reportPlayFinish closes the interval. A
        // second call restarts seekStartTime, so only time since the latest startSeek is counted.
        isSeeking = true;
        seekStartTime = System.currentTimeMillis();
    }

    public final void reportVideoSet(String videoUrl) {
        if (PatchProxy.isSupport(new Object[]{videoUrl}, this, changeQuickRedirect, 5381503)) {
            PatchProxy.accessDispatch(new Object[]{videoUrl}, this, changeQuickRedirect, 5381503);
            return;
        }
        // The unfinished session is reported first, so its events go out with the old URL and
        // trace id before the new ones are queued.
        if (!isFinished) {
            reportPlayFinish();
        }
        // The first call keeps the constructor's trace id; later calls queue a fresh one ahead of
        // this session's reports.
        if (!isFirstPlay) {
            initTraceId();
        }
        isFirstPlay = false;
        // setVideoUrl queues the encode and CDN updates before reportPlayTotalCount is queued, so
        // that report carries the new values. The CDN reset queued by reportPlayFinish above runs
        // before the new detection.
        setVideoUrl(videoUrl);
        playStartTime = System.currentTimeMillis();
        isFinished = false;
        // Uses the field that setVideoUrl just assigned.
        reportPlayTotalCount(this.videoUrl);

        Map<String, Object> info = new HashMap<>();
        info.put("MTLIVE_NEED_REPORT", true);
        info.put("MTLIVE_LOCAL_VOD_TIMESTAMP", System.currentTimeMillis());
        // Same layout as in reportPlayerCreated, with event code 20002: state 1 gives 2000201014.
        info.put("MTLIVE_VOD_EVENT", Integer.parseInt(String.format(Locale.US, "%06d%02d%02d%01d",
                20002, 1, playerInfo.getState(), 4)));
        reportExtensionInfo(info);
    }

    public final synchronized void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15698226)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15698226);
            return;
        }

        // Paused time is added to bufferDuration, which reportPlayFinish subtracts from play time;
        // pausing at 5000 and resuming at 8000 adds 3000.
        if (pauseStartTime > 0) {
            bufferDuration += System.currentTimeMillis() - pauseStartTime;
            pauseStartTime = 0;
        }
        // playStartTime is zero only before the first reportVideoSet, so a resume at that point
        // starts the session with the current videoUrl.
        if (playStartTime <= 0) {
            reportVideoSet(videoUrl);
        }
    }

    public final synchronized void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10289775)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10289775);
            return;
        }
        // A second pause without a resume moves the start forward, so only time since the latest
        // pause is counted.
        pauseStartTime = System.currentTimeMillis();
    }

    public final void reportPlayFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5292333)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5292333);
            return;
        }

        long endTime = System.currentTimeMillis();
        // customEndTime, when set, fixes the end of the pause, seek and play intervals below; the
        // frozen interval still ends at the current time.
        if (customEndTime > 0) {
            endTime = customEndTime;
        }
        isFinished = true;
        // The frozen duration is reported and added to totalFrozenDuration only when the player is
        // prepared and not seeking.
        if (isFrozen && isPrepared && !isSeeking) {
            reportFrozenDuration(System.currentTimeMillis() - frozenStartTime, videoUrl);
            isFrozen = false;
            totalFrozenDuration += (System.currentTimeMillis() - frozenStartTime);
            new StringBuilder("lp_load: ").append(frozenStartTime).append(":").append(System.currentTimeMillis())
                    .append("==").append(totalFrozenDuration);
        }

        int playDuration = 0;
        // Cumulative position across loops: position 3000, playCount 2 and duration 5000 give
        // 13000.
        int totalPlayDuration = playerInfo.getCurrentPosition() + (playCount * playerInfo.getDuration());
        // A pause still open at the end is counted up to endTime.
        if (pauseStartTime > 0) {
            bufferDuration += endTime - pauseStartTime;
            pauseStartTime = 0;
        }
        // An open seek is closed here; lastSeekDuration keeps just this last interval.
        if (seekStartTime > 0) {
            totalSeekDuration += (endTime - seekStartTime);
            lastSeekDuration = endTime - seekStartTime;
            seekStartTime = 0;
        }
        if (playStartTime > 0) {
            // Play time is wall time minus paused and seek time: start 1000, end 11000, buffer
            // 2000 and seek 1000 give 7000.
            playDuration = (int) (endTime - playStartTime - bufferDuration - totalSeekDuration);
        }

        // Nothing is sent when both values are zero or below; the count below is sent either way.
        if (totalPlayDuration > 0 || playDuration > 0) {
            reportPlayDuration(playDuration, totalPlayDuration, videoUrl);
        }

        reportPlayCount(playCount + 1, videoUrl);

        // resetState leaves videoUrl, traceId, playStartTime and encodeType as they are.
        resetState();
    }

    public final void setVideoUrl(String videoUrl) {
        if (PatchProxy.isSupport(new Object[]{videoUrl}, this, changeQuickRedirect, 2823139)) {
            PatchProxy.accessDispatch(new Object[]{videoUrl}, this, changeQuickRedirect, 2823139);
            return;
        }
        this.videoUrl = videoUrl;
        // Only the "_h265" substring decides: any other URL is reported as H264. The update runs
        // on the executor, so encodeType keeps its old value until then.
        if (videoUrl.contains("_h265")) {
            updateEncodeType("H265");
        } else {
            updateEncodeType("H264");
        }
        // detectCdnType also runs on the executor and reads the URL passed here, not the field.
        detectCdnType(videoUrl);
    }

    private void reportFrozenDuration(final float duration, final String videoUrl) {
        if (PatchProxy.isSupport(new Object[]{duration, videoUrl}, this, changeQuickRedirect, 8882948)) {
            PatchProxy.accessDispatch(new Object[]{duration, videoUrl}, this, changeQuickRedirect, 8882948);
            return;
        }

        new StringBuilder("reportVideoFrozenDuration: ").append(duration);
        // The maps are built when the task runs, so they hold the field values of that moment, not
        // of the call.
        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PLAY_FROZEN_DURATION", duration);
                QosEvent insight = createReportData(videoUrl);
                MtLiveQos.reportEvent(appContext, insight, metrics, buildStringParams());
            }
        });

    }

    private void reportPlayTotalCount(final String videoUrl) {
        if (PatchProxy.isSupport(new Object[]{videoUrl}, this, changeQuickRedirect, 9354501)) {
            PatchProxy.accessDispatch(new Object[]{videoUrl}, this, changeQuickRedirect, 9354501);
            return;
        }

        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                // A count of 1 is sent for each session start; reportPlayCount sends the loop
                // count at the end.
                metrics.put("MTLIVE_VIDEO_PLAY_TOTAL_COUNT", 1.0f);
                QosEvent insight = createReportData(videoUrl);
                MtLiveQos.reportEvent(appContext, insight, metrics, buildStringParams());
            }
        });

    }

    private void reportPlayDuration(final int playDuration, final int totalPlayDuration, final String videoUrl) {
        if (PatchProxy.isSupport(new Object[]{playDuration, totalPlayDuration, videoUrl}, this, changeQuickRedirect, 13662523)) {
            PatchProxy.accessDispatch(new Object[]{playDuration, totalPlayDuration, videoUrl}, this, changeQuickRedirect, 13662523);
            return;
        }

        new StringBuilder("reportPlayDuration: ").append(playDuration);
        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                // Play time goes under the plain key and the cumulative position under the _OLD
                // key.
                metrics.put("MTLIVE_VIDEO_PLAY_DURATION", (float) playDuration);
                metrics.put("MTLIVE_VIDEO_PLAY_DURATION_OLD", (float) totalPlayDuration);
                QosEvent insight = createReportData(videoUrl);
                MtLiveQos.reportEvent(appContext, insight, metrics, buildStringParams());
            }
        });
    }

    private void reportPlayCount(final int count, final String videoUrl) {
        if (PatchProxy.isSupport(new Object[]{count, videoUrl}, this, changeQuickRedirect, 3583135)) {
            PatchProxy.accessDispatch(new Object[]{count, videoUrl}, this, changeQuickRedirect, 3583135);
            return;
        }

        new StringBuilder("reportPlayCount: ").append(count);
        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Float> metrics = buildMetrics();
                metrics.put("MTLIVE_VIDEO_PLAY_COUNT", (float) count);
                QosEvent insight = createReportData(videoUrl);
                MtLiveQos.reportEvent(appContext, insight, metrics, buildStringParams());
            }
        });
    }

    private void reportExtensionInfo(final Map<String, Object> extension) {
        if (PatchProxy.isSupport(new Object[]{extension}, this, changeQuickRedirect, 12228173)) {
            PatchProxy.accessDispatch(new Object[]{extension}, this, changeQuickRedirect, 12228173);
            return;
        }

        new StringBuilder("setExtensionInfo: ").append(extension.toString());
        // isColdPlay is updated on the calling thread before any reporting, whether or not the map
        // asks for a report.
        Object object = extension.get("isColdPlay");
        if (object instanceof Boolean) {
            isColdPlay = (boolean) object;
        }

        object = extension.get("MTLIVE_NEED_REPORT");
        // A missing key or a value that is not a Boolean means no report is sent.
        boolean needReport = object instanceof Boolean ? (boolean) object : false;
        if (needReport) {
            reportExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, Float> metrics = buildMetrics();
                    Map<String, String> stringParams = buildStringParams();

                    // The map is read on the executor after the caller has returned. Its entries
                    // are put after the base maps, so they override keys of the same name, as the
                    // Long MTLIVE_LOCAL_VOD_TIMESTAMP from reportVideoSet replaces the one
                    // buildMetrics wrote.
                    Set<Map.Entry<String, Object>> kvSet = extension.entrySet();
                    for (Map.Entry<String, Object> entry : kvSet) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (key == null || value == null) {
                            continue;
                        }
                        // Numbers go to both maps; the string form keeps digits that float loses,
                        // e.g. 2000101014 becomes 2000100992 as a float but stays "2000101014" as
                        // text.
                        if (isNumber(value)) {
                            metrics.put(key, toFloat(value, -1.0f));
                            stringParams.put(key, String.valueOf(value));
                        } else if (value instanceof String) {
                            try {
                                stringParams.put(entry.getKey(), (String) value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // With no argument of its own, the report uses the videoUrl field as it stands
                    // when the task runs.
                    QosEvent insight = createReportData(videoUrl);
                    MtLiveQos.reportEvent(appContext, insight, metrics, stringParams);
                }
            });
        }
    }

    private boolean isNumber(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, 12409469)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, 12409469);
        }

        // Only these four boxed types count; Short, Byte and other Number types fall to the String
        // check and are dropped.
        return object instanceof Long || object instanceof Integer || object instanceof Float || object instanceof Double;
    }

    private float toFloat(Object object, float defVal) {
        if (PatchProxy.isSupport(new Object[]{object, defVal}, this, changeQuickRedirect, 6613921)) {
            return (float) PatchProxy.accessDispatch(new Object[]{object, defVal}, this, changeQuickRedirect, 6613921);
        }

        // Widening a Long to float rounds large values, so millisecond timestamps lose their low
        // digits.
        if (object instanceof Long) {
            return (Long) object;
        }

        if (object instanceof Integer) {
            return (Integer) object;
        }

        if (object instanceof Float) {
            return ((Float) object);
        }

        if (object instanceof Double) {
            return ((Double) object).floatValue();
        }
        // Reached only for non-numeric input, which isNumber already excludes in
        // reportExtensionInfo.
        return defVal;
    }

    private Activity findActivity(Context ctx) {
        if (PatchProxy.isSupport(new Object[]{ctx}, this, changeQuickRedirect, 10299275)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{ctx}, this, changeQuickRedirect, 10299275);
        }

        if (ctx == null) {
            return null;
        }

        if (ctx instanceof Activity) {
            return (Activity) ctx;
        }

        // Only one wrapper level is checked; an Activity wrapped twice gives null.
        if (ctx instanceof ContextWrapper) {
            Context wrapperCtx = ((ContextWrapper) ctx).getBaseContext();
            if (wrapperCtx instanceof Activity) {
                return (Activity) wrapperCtx;
            }
        }

        return null;
    }

    private String getPageName(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 6594035)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 6594035);
        }

        // With a URI holding mrn_biz=a and mrn_entry=b, the result is "rn|a|b|null", since string
        // concatenation writes a missing parameter as "null".
        if (activity != null) {
            Uri uri = activity.getIntent().getData();
            if (uri != null) {
                String name = uri.getQueryParameter("mrn_biz");
                if (TextUtils.isEmpty(name)) {
                    return activity.getClass().getName();
                } else {
                    return "rn|"
                        + name + "|"
                        + uri.getQueryParameter("mrn_entry") + "|"
                        + uri.getQueryParameter("mrn_component");
                }
            } else {
                return activity.getClass().getName();
            }
        } else {
            return "UNKNOWN";
        }
    }

    private Map<String, Float> buildMetrics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1036450)) {
            return (Map<String, Float>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1036450);
        }

        Map<String, Float> metrics = new HashMap<>();
        // CPU usage is sampled when this runs, which for the report tasks is on the executor
        // thread.
        metrics.put("MTLIVE_CPU_APP", CpuUsage.getAppCpuUsage());
        metrics.put("MTLIVE_CPU_SYS", CpuUsage.getSysCpuUsage());
        metrics.put("MTLIVE_FPS", fps);
        metrics.put("MTLIVE_VIDEO_BITRATE", videoBitrate);
        metrics.put("MTLIVE_AUDIO_BITRATE", audioBitrate);
        metrics.put("MTLIVE_AV_SPEED", avSpeed);
        metrics.put("MTLIVE_VIDEO_OUT_OF_DIFF_TIME", videoOutOfDiffTime);
        // The timestamp is cast to float, so it keeps only about seven significant digits.
        metrics.put("MTLIVE_LOCAL_VOD_TIMESTAMP", (float) System.currentTimeMillis());
        metrics.put("MTLIVE_VIDEO_WIDTH", (float) videoWidth);
        metrics.put("MTLIVE_VIDEO_HEIGHT", (float) videoHeight);
        return metrics;
    }

    private QosEvent createReportData(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 13898657)) {
            return (QosEvent) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 13898657);
        }

        QosEvent insight = new QosEvent();
        insight.eventType = QosEventReporter.EventType2.VOD;
        insight.statusType = getPlayerType(playerInfo.getState());
        insight.timestamp = System.currentTimeMillis();
        // A null or empty argument falls back to the current field value.
        insight.videoUrl = TextUtils.isEmpty(url) ? this.videoUrl : url;
        // After resetState has run on the executor, this is "0x0" until new sizes are set.
        insight.resolution = videoWidth + "x" + videoHeight;
        return insight;
    }

    private Map<String, String> buildStringParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13092405)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13092405);
        }

        // Values may be null, as for playerType when never set or traceId before its task has run.
        Map<String, String> metrics = new HashMap<>();
        metrics.put("MTLIVE_BUSINESS_PAGE", businessPage);
        metrics.put("MTLIVE_VIDEO_PLAYER_TYPE", playerType);
        metrics.put("MTLIVE_VIDEO_FORM", videoForm);
        metrics.put("MTLIVE_VIDEO_ENCODE_TYPE", encodeType);
        metrics.put("MTLIVE_TRACE_ID", traceId);
        metrics.put("MTLIVE_PAGE_NAME", pageName);
        metrics.put("MTLIVE_ABTEST_KEY", abTestKey);
        metrics.put("MTLIVE_ABTEST_VALUE", abTestValue);
        metrics.put("MTLIVE_RESOLUTION", videoWidth + "x" + videoHeight);
        metrics.put("MTPLAYER_CDN_TYPE", cdnType);
        metrics.put("MTLIVE_LOCAL_VOD_TIMESTAMP", String.valueOf(System.currentTimeMillis()));

        // Applied last, so caller-supplied entries win over the base keys above.
        if (extraParams != null) {
            metrics.putAll(extraParams);
        }

        return metrics;
    }

    private QosEventReporter.StatusType getPlayerType(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 2736132)) {
            return (QosEventReporter.StatusType) PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 2736132);
        }

        QosEventReporter.StatusType statusType;
        // Maps the value returned by playerInfo.getState(): 1 to 4 pick a player status type, and
        // any other value gives UNKNOW.
        switch (state) {
            case 1:
                statusType = QosEventReporter.StatusType.MT_VOD_PLAYER;
                break;
            case 2:
                statusType = QosEventReporter.StatusType.TX_VOD_PLAYER;
                break;
            case 3:
                statusType = QosEventReporter.StatusType.ANDROID_VOD_PLAYER;
                break;
            case 4:
                statusType = QosEventReporter.StatusType.KS_VOD_PLAYER;
                break;
            default:
                statusType = QosEventReporter.StatusType.UNKNOW;
                break;
        }
        return statusType;
    }

    private String buildSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12013259)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12013259);
        }

        // Joins the prefix, device UUID, business page, current ms and a random number in 0 to
        // 9999 with underscores.
        return "vod" + "_" + deviceUuid + "_" + businessPage + "_" + System.currentTimeMillis() + "_" + new Random().nextInt(10000);
    }

    private void initTraceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15343807)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15343807);
            return;
        }

        // Queued rather than assigned, so the new id lands after reports already queued for the
        // previous session.
        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                traceId = buildSessionId();
            }
        });
    }

    private void updateEncodeType(final String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 242822)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 242822);
            return;
        }

        // Running on the executor keeps reports queued before the change on the old type and those
        // after on the new one.
        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                encodeType = type;
            }
        });
    }

    private void detectCdnType(final String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 10074820)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 10074820);
            return;
        }

        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // An empty URL, or one matching none of the hosts, leaves cdnType as it is, which
                // after resetState is UNKNOWN. The first matching host wins.
                if (TextUtils.isEmpty(url)) return;
                if (url.contains("video-tx.cdn.example") || url.contains("video.cdn.example")) {
                    cdnType = CDN_TYPE_TX;
                } else if (url.contains("video-ks.cdn.example")) {
                    cdnType = CDN_TYPE_KS;
                } else if (url.contains("video-kuai.cdn.example")) {
                    cdnType = CDN_TYPE_KUAI;
                } else if (url.contains("video-hw.cdn.example")) {
                    cdnType = CDN_TYPE_HW;
                }
            }
        });
    }

    /**
     * Uses none of the instance's playback state and reports through the passed context rather
     * than appContext; a null businessId is sent as "null".
     */
    public final void logPlayerCount(final Context context, final int count, final String businessId) {
        if (PatchProxy.isSupport(new Object[]{context, count, businessId}, this, changeQuickRedirect, 15014478)) {
            PatchProxy.accessDispatch(new Object[]{context, count, businessId}, this, changeQuickRedirect, 15014478);
            return;
        }

        VodPlayStats.reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> tags = new HashMap<>();
                new StringBuilder("logVideoPlayerCount: ").append(count);
                tags.put("MTVodPlayer-PlayerCount", String.valueOf(count));
                tags.put("BUSINESS_ID", String.valueOf(businessId));
                MtLiveQos.reportCustomEvent(context, tags, "MTVodPlayer-PlayerCount");
            }
        });
    }


    private void resetState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4102406)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4102406);
            return;
        }

        // These fields are cleared at once on the calling thread, because later calls read them
        // before anything on the executor could.
        this.isPrepared = false;
        this.isColdPlay = false;
        this.isFrozen = false;
        this.loadDuration = 0;
        this.bufferStartTime = 0;
        this.pauseStartTime = 0;
        this.bufferDuration = 0;
        this.customEndTime = 0;
        this.frozenStartTime = 0;
        this.totalFrozenDuration = 0;
        this.hasFirstFrame = false;
        this.isSeeking = false;
        this.totalSeekDuration = 0;
        this.lastSeekDuration = 0;
        this.seekStartTime = 0;

        // The loop count and session counters start over for the next session.
        this.playCount = 0;
        sessionCount = 1;
        startCount = 1;

        // Stream metrics are reset on the executor, after the reports already queued for this
        // session have read them.
        reportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                videoHeight = 0;
                videoWidth = 0;
                fps = -1.0f;
                videoBitrate = -1.0f;
                audioBitrate = -1.0f;
                avSpeed = -1.0f;
                bufferRatio = -1.0f;
                // This is reset on the executor. The next setVideoUrl sets it again through the
                // executor.
                cdnType = CDN_TYPE_UNKNOWN;
            }
        });
    }

    /**
     * Values sent under MTPLAYER_CDN_TYPE; detectCdnType sets them and resetState restores
     * UNKNOWN.
     */
    private static final String CDN_TYPE_UNKNOWN = "UNKNOWN";
    private static final String CDN_TYPE_TX = "TX-CLOUD";
    private static final String CDN_TYPE_KS = "KS-CLOUD";
    private static final String CDN_TYPE_KUAI = "KUAI-CLOUD";
    private static final String CDN_TYPE_HW = "HW-CLOUD";
}

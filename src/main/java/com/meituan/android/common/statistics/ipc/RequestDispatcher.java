/*
 * Routes a statistics request that arrives from another process to a handler chosen by the numeric
 * operation type in its JSON options, and turns each outcome into a DataResponse. dispatchRequest
 * parses the options into an OptionBean (channel name, page-info key, with-page-info flag, op
 * type) and the parameter string into a JSONObject, then picks one of five handlers by op-type
 * range. The handlers call into the channel, the two tag managers, the exposure cache, the
 * lifecycle delegate or the sync handler. Results come back with code 0, failures with codes 1, 2
 * or 4, and unknown types or operations with no result with code 3. Events written here get
 * "process" and "from_child_proc" added to their val_lab, and every call goes through one lazily
 * created instance that owns a single Gson.
 */
package com.meituan.android.common.statistics.ipc;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.statistics.Lx;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.exposure.AbstractExposureInfo;
import com.meituan.android.common.statistics.exposure.ExposureInfo;
import com.meituan.android.common.statistics.exposure.ExposureInfoCache;
import com.meituan.android.common.statistics.ipc.independent.SyncInfoHandler;
import com.meituan.android.common.statistics.session.SessionBean;
import com.meituan.android.common.statistics.tag.LocalTagManager;
import com.meituan.android.common.statistics.tag.TagManager;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.common.statistics.utils.LXAppUtils;
import com.meituan.android.common.statistics.utils.LXCollectionUtils;
import com.meituan.android.common.statistics.utils.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestDispatcher {

  /**
   * Used only by ops 10012, 10013 and 10014, which map the raw parameter string straight onto
   * AbstractExposureInfo instead of going through JSONObject.
   */
  public Gson mGson;
  private RequestDispatcher() {
    mGson = new Gson();
  }

  /**
   * The JVM initialises SingletonHolder on the first call, so exactly one dispatcher is created,
   * without explicit locking.
   */
  public static RequestDispatcher getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * A null request, or one whose options are null, yields code 2, and options that do not parse
   * yield code 1. paramJson may be null, and each handler checks it before reading. Example:
   * options {"OpType":30010,"pageInfoKey":"k"} reach handleLifecycleOperation, which answers with
   * the request id for page "k".
   */
  public DataResponse<?> dispatchRequest(Context context, DataRequest request) {
    LogUtil.log("RequestDispatcher dispatchRequest:" + request);
    String options = null;
    String param = null;
    if (request != null) {
      options = request.getOptions();
    }
    // 不允许为空;
    if (options == null) {
      return createErrorResponse("invalid param", 2);
    }
    // fromJson returns null only when the options text cannot be turned into a JSONObject; a
    // missing OpType becomes 10008 rather than failing.
    OptionBean optionBean = OptionBean.fromJson(options);
    if (optionBean == null) {
      return createErrorResponse("options invalid", 1);
    }

    param = request.getParameter();
    // The second argument is the fallback, so paramJson is null when there is nothing usable, and
    // each case below must guard against that.
    JSONObject paramJson = JsonUtil.parseToJSONObject(param, null);

    int opType = optionBean.mOpType;
    LogUtil.log("RequestDispatcher dispatchRequest: op type:" + opType);
    try {
      // op types are grouped by range: events below 30000, lifecycle below 40000,
      // page name at 40000, sync info at 60000, tag operations otherwise
      if (opType < 30000) {
        return handleStatisticsOperation(optionBean, opType, paramJson, param, request.getProcess());
      } else if (opType < 40000) {
        return handleLifecycleOperation(context, optionBean, opType, paramJson, param, request.getProcess());
      } else if (opType == 40000) {
        return handlePageInfoOperation(optionBean, opType, paramJson, request.getProcess());
      } else if (opType == 60000) {
        return handleSyncInfoOperation(opType, paramJson);
      } else {
        return handleTagV2Operation(optionBean, opType, paramJson, param);
      }
    } catch (Throwable e) {
      // Catches anything thrown outside the handlers' own try blocks; the message may be null when
      // the throwable carries none.
      return createErrorResponse(e.getMessage(), 1);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private DataResponse<?> handleStatisticsOperation(OptionBean optionBean, int opType, JSONObject paramJson, String param, String process) {
    try {
      Channel channel = Statistics.getChannel(optionBean.mChannelName);
      switch (opType) {
        case 10000: {
          if (paramJson != null) {
            // For 10000, each key of "tag" holds a JSON object. optString returns that object's
            // JSON text, which is reparsed into a map and written into the local tag container,
            // with "keepTag" as the lazy flag.
            String containerId = paramJson.optString("tagContainerId");
            boolean lazyModel = paramJson.optBoolean("keepTag");
            JSONObject tag = paramJson.optJSONObject("tag");
            if (tag != null) {
              Iterator<String> keys = tag.keys();
              while (keys.hasNext()) {
                String key = keys.next();
                Map value = null;
                try {
                  // The per-key try means one malformed entry is skipped while the remaining keys
                  // are still written.
                  value = JsonUtil.jsonObjectToMap(new JSONObject(tag.optString(key)));
                  LocalTagManager.getInstance().writeTag(containerId, key, value, lazyModel);
                } catch (Throwable e) {
                  // a malformed tag entry is skipped
                }
              }
            }
          }
          break;
        }
        case 10001: {
          if (paramJson != null) {
            // For 10001, the "tags" array is turned into a String array and registered on the
            // channel.
            channel.registerTag(JsonUtil.jsonArrToStringArr(paramJson.optJSONArray("tags")));
          }
          break;
        }
        case 10002: {
          Map tags = null;
          if (paramJson != null) {
            tags = channel.getTag(paramJson.optString("key"));
          }
          // For 10002, only a non-empty map is returned as success. A null or empty result falls
          // through to the final code 3.
          if (tags != null && !tags.isEmpty()) {
            return createSuccessResponse(JsonUtil.mapToJSONString(tags));
          }
          break;
        }
        case 10003: {
          if (paramJson != null) {
            JSONObject tagJson = paramJson.optJSONObject("tag");
            if (tagJson != null) {
              LocalTagManager.getInstance().removeTag(paramJson.optString("tagContainerId"), tagJson.optString("key"));
            }
          }
          break;
        }
        case 10004: {
          if (paramJson != null) {
            channel.updateEnvironment(paramJson.toString());
          }
          break;
        }
        case 10005: {
          // For 10005, optString gives "" for a missing property, so the no-argument
          // getEnvironment returns the whole environment in that case. Otherwise only the named
          // property is returned.
          String property = "";
          if (paramJson != null) {
            property = paramJson.optString("property");
          }
          return createSuccessResponse(TextUtils.isEmpty(property) ? channel.getEnvironment() : channel.getEnvironment(property));
        }
        case 10006: {
          Map<String, String> env = channel.getAllEnvironment();
          // For 10006, an empty environment is returned as success with "" rather than as "{}".
          return createSuccessResponse(env == null || env.isEmpty() ? "" : JsonUtil.mapToJSONString(env));
        }
        case 10007: {
          return createSuccessResponse(channel.getSeq());
        }
        case 10008: {
          // For 10008, which is also the default when OpType is absent, EventInfo is built from
          // the whole parameter. Its val_lab is copied into a HashMap, and putAll lets the process
          // keys override any caller value under the same names.
          EventInfo eventInfo = EventInfo.fromJson(paramJson);
          if (eventInfo != null) {
            HashMap<String, Object> valLab = LXCollectionUtils.convertToHashMap(eventInfo.val_lab);
            valLab.putAll(buildProcessInfoMap(process));
            eventInfo.val_lab = valLab;
            channel.writeEvent(optionBean.mPageInfoKey, eventInfo);
          }
          break;
        }
        case 10009:
        case 10016: {
          JSONObject evsJson = null;
          if (paramJson != null) {
            evsJson = paramJson.optJSONObject("evs");
          }
          // For 10009 and 10016, val_lab is edited in place inside evs. If evs has a val_lab that
          // is not an object, optJSONObject returns null and the process keys are skipped. put
          // declares JSONException, which the outer catch turns into code 4.
          if (evsJson != null) {
            JSONObject valLab = null;
            if (evsJson.has("val_lab")) {
              valLab = evsJson.optJSONObject("val_lab");
            } else {
              valLab = new JSONObject();
              evsJson.put("val_lab", valLab);
            }

            if (valLab != null) {
              valLab.put("process", process);
              valLab.put("from_child_proc", 1);
            }

            JSONObject optJson = paramJson.optJSONObject("options");
            // The op type alone selects the web path (10009) or the MMP path (10016). The
            // "options" object is passed along and may be null.
            if (opType == 10009) {
              channel.writeEventThroughWeb(evsJson, optJson);
            } else {
              channel.writeEventThroughMMP(evsJson, optJson);
            }
          }
          break;
        }
        case 10011: {
          // For 10011, the event comes from the "evs" string. An ExposureInfo stamped with
          // elapsedRealtime and keyed by "mreq_id" is cached, so later ops 10012 to 10015 with the
          // same id find it. "etype" defaults to 1, and a missing mreq_id becomes "".
          EventInfo eventInfo = null;
          if (paramJson != null) {
            eventInfo = EventInfo.fromJson(paramJson.optString("evs"));
          }
          if (eventInfo != null) {
            HashMap<String, Object> valLab = LXCollectionUtils.convertToHashMap(eventInfo.val_lab);
            valLab.putAll(buildProcessInfoMap(process));
            // paramJson is non-null here, because eventInfo can only be non-null when paramJson
            // was.
            String req_id = paramJson.optString("mreq_id");
            valLab.put("mreq_id", req_id);
            eventInfo.val_lab = valLab;
            ExposureInfo exposureInfo = new ExposureInfo(optionBean.mPageInfoKey, "4.115.1", eventInfo.category, "", "", "",
                eventInfo.val_bid, eventInfo.val_cid, eventInfo.val_lab, paramJson.optInt("etype", 1), req_id, SystemClock.elapsedRealtime(), EventName.MODEL_VIEW);
            ExposureInfoCache.getInstance().addExposureInfo(req_id, exposureInfo);
            channel.writeModelView(optionBean.mPageInfoKey, eventInfo.val_bid, eventInfo.val_lab, eventInfo.val_cid);
          }
          break;
        }
        case 10012: {
          if (param != null) {
            // For 10012, Gson errors on bad input surface as a throwable and give code 1. An
            // mreq_id with no cached entry is ignored.
            AbstractExposureInfo exposureInfo = mGson.fromJson(param, AbstractExposureInfo.class);
            if (exposureInfo != null) {
              final ExposureInfo reqExposureInfo = ExposureInfoCache.getInstance().getExposureInfo(exposureInfo.getMreqId());
              if (reqExposureInfo != null) {
                reqExposureInfo.mv();
              }
            }
          }
          break;
        }
        case 10013:
        case 10014: {
          if (param != null) {
            // For 10013 and 10014, the incoming info first takes the cached entry's req id,
            // session and cid, and only then is handed to md or modelDisappear. This ordering
            // means the disappear or duration data carries the identity of the original exposure.
            AbstractExposureInfo info = mGson.fromJson(param, AbstractExposureInfo.class);
            if (info != null) {
              final ExposureInfo reqInfo = ExposureInfoCache.getInstance().getExposureInfo(info.getMreqId());
              if (reqInfo != null) {
                info.updateReqId(reqInfo.getReqId());
                info.updateSession(reqInfo.getMsid());
                info.updateCid(reqInfo.getCid());
                if (opType == 10013) {
                  reqInfo.md(info);
                } else {
                  reqInfo.modelDisappear(info);
                }
              }
            }
          }
          break;
        }
        case 10015: {
          if (paramJson != null) {
            // For 10015, the cached exposure for "mreq_id" is committed; a missing id or a missing
            // entry does nothing.
            String mid = paramJson.optString("mreq_id");
            final ExposureInfo reqInfo = ExposureInfoCache.getInstance().getExposureInfo(mid);
            if (reqInfo != null) {
              reqInfo.commit();
            }
          }
          break;
        }
        case 10017: {
          // For 10017, only page view and page disappear events are acted on; any other name is
          // dropped and ends with code 3. When isAuto equals 6 (mmpPage), the auto variants are
          // used, which take val_lab instead of a cid.
          EventInfo eventInfo = EventInfo.fromJson(paramJson);
          if (eventInfo != null) {
            HashMap<String, Object> valLab = LXCollectionUtils.convertToHashMap(eventInfo.val_lab);
            valLab.putAll(buildProcessInfoMap(process));
            eventInfo.val_lab = valLab;
            if (EventName.PAGE_VIEW == eventInfo.nm || EventName.PAGE_DISAPPEAR == eventInfo.nm) {
              boolean mmpPage = eventInfo.isAuto == 6;
              if (eventInfo.nm == EventName.PAGE_VIEW) {
                if (mmpPage) {
                  channel.writeAutoPageView(optionBean.mPageInfoKey, eventInfo.val_lab);
                } else {
                  channel.writePageView(optionBean.mPageInfoKey, eventInfo.val_cid, eventInfo.val_lab);
                }
              } else {
                if (mmpPage) {
                  channel.writeAutoPageDisappear(optionBean.mPageInfoKey, eventInfo.val_lab);
                } else {
                  channel.writePageDisappear(optionBean.mPageInfoKey, eventInfo.val_cid);
                }
              }
            }
          }
          break;
        }
        case 10018: {
          // For 10018, the event name picks the channel writer. All of them except the system
          // check and the generic fallback also receive the withPageInfo flag from the options.
          EventInfo eventInfo = EventInfo.fromJson(paramJson);
          if (eventInfo != null) {
            HashMap<String, Object> valLab = LXCollectionUtils.convertToHashMap(eventInfo.val_lab);
            valLab.putAll(buildProcessInfoMap(process));
            eventInfo.val_lab = valLab;
            if (eventInfo.nm == EventName.MODEL_VIEW) {
              channel.writeModelView(optionBean.mPageInfoKey, eventInfo.val_bid, eventInfo.val_lab, eventInfo.val_cid, optionBean.mWithPageInfo);
            } else if (eventInfo.nm == EventName.CLICK) {
              channel.writeModelClick(optionBean.mPageInfoKey, eventInfo.val_bid, eventInfo.val_lab, eventInfo.val_cid, optionBean.mWithPageInfo);
            } else if (eventInfo.nm == EventName.EDIT) {
              channel.writeModelEdit(optionBean.mPageInfoKey, eventInfo.val_bid, eventInfo.val_lab, eventInfo.val_cid, optionBean.mWithPageInfo);
            } else if (eventInfo.nm == EventName.ORDER) {
              channel.writeBizOrder(optionBean.mPageInfoKey, eventInfo.val_bid, eventInfo.val_lab, eventInfo.val_cid, optionBean.mWithPageInfo);
            } else if (eventInfo.nm == EventName.PAY) {
              channel.writeBizPay(optionBean.mPageInfoKey, eventInfo.val_bid, eventInfo.val_lab, eventInfo.val_cid, optionBean.mWithPageInfo);
            } else if (eventInfo.nm == EventName.SC) {
              channel.writeSystemCheck(optionBean.mPageInfoKey, eventInfo.val_bid, eventInfo.val_lab, eventInfo.val_cid);
            } else {
              channel.writeEvent(optionBean.mPageInfoKey, eventInfo);
            }
          }
          break;
        }
        case 10019: {
          if (paramJson != null) {
            // For 10019, opt keeps any JSON type and toString turns it into text. For example, a
            // numeric 110 becomes "110", and a missing key changes nothing.
            Object cityIdObj = paramJson.opt("bu_city_id");
            if (cityIdObj != null) {
              channel.updateBuCityId(cityIdObj.toString());
            }
          }
          break;
        }
        default: {
          return createErrorResponse("not supported", 3);
        }
      }
    } catch (JSONException e) {
      return createErrorResponse("JSON exception", 4);
    } catch (Throwable t) {
      return createErrorResponse(t.getMessage(), 1);
    }
    // operations without a result also answer with code 3
    return createErrorResponse("not supported", 3);
  }

  /**
   * Handles only 40000, which records a page name under its parent page. "attachToParent" defaults
   * to false when absent.
   */
  private DataResponse<?> handlePageInfoOperation(OptionBean optionBean, int opType, JSONObject paramJson, String proc) {
    try {
      switch (opType) {
        case 40000: {
          if (paramJson != null) {
            LocalTagManager.getInstance().insertPageName(paramJson.optString("pageName"), paramJson.optString("parentPageName"), paramJson.optBoolean("attachToParent"));
          }
          break;
        }
        default: {
          return createErrorResponse("not supported", 3);
        }
      }
    } catch (Throwable t) {
      return createErrorResponse(t.getMessage(), 1);
    }
    return createErrorResponse("not supported", 3);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private DataResponse<?> handleLifecycleOperation(Context context, OptionBean optionBean, int opType, JSONObject paramJson, String param, String process) {
    try {
      String pageInfoKey = optionBean.mPageInfoKey;
      switch (opType) {
        case 30000: {
          if (paramJson != null) {
            // For 30000, every value is coerced to a string by optString. For example, {"city":1}
            // becomes city→"1" before being merged into the default environment.
            Map<String, String> env = new HashMap<>();
            Iterator<String> keys = paramJson.keys();
            while (keys.hasNext()) {
              String key = keys.next();

              env.put(key, paramJson.optString(key));
            }
            Lx.updateDefaultEnvironment(env);
          }
          break;
        }
        case 30005: {
          if (paramJson != null) {
            // For 30005, the session is parsed from the "sessionBean" string. Note that
            // LaunchParam takes isTop first and launchFromBg second.
            String sessionBean = paramJson.optString("sessionBean");
            boolean launchFromBg = paramJson.optBoolean("launchFromBg");
            boolean isTop = paramJson.optBoolean("isTop");
            boolean isMmpLaunch = paramJson.optBoolean("isMmpActivity");
            StatisticsDelegate.getInstance().handleAppLaunch(context, pageInfoKey, SessionBean.fromJsonStr(sessionBean), process, new StatisticsDelegate.LaunchParam(isTop, launchFromBg), isMmpLaunch);
          }
          break;
        }
        case 30006: {
          if (paramJson != null) {
            // For 30006, app quit is reported with the "launchFromFg" flag, which is false when
            // absent.
            StatisticsDelegate.getInstance().handleAppQuit(pageInfoKey, process, paramJson.optBoolean("launchFromFg"));
          }
          break;
        }
        case 30007: {
          if (paramJson != null) {
            // For 30007, an empty "valLab" passes a null map. Any failure, whether in parsing or
            // inside handleActivityResume, is swallowed, so the case still ends with code 3.
            String activityName = paramJson.optString("activityName");
            String valLab = paramJson.optString("valLab");
            try {
              Map pageValLab = null;
              if (!TextUtils.isEmpty(valLab)) {
                pageValLab = JsonUtil.jsonObjectToMap(new JSONObject(valLab));
              }
              StatisticsDelegate.getInstance().handleActivityResume(pageInfoKey, activityName, pageValLab, process);
            } catch (Throwable e) {
              // failures while resuming are ignored
            }
          }
          break;
        }
        case 30008: {
          if (paramJson != null) {
            // For 30008 and 30009, a parameter object is required even though its contents are not
            // read, and the activity name is passed as null.
            StatisticsDelegate.getInstance().handleActivityPause(pageInfoKey, null, process);
          }
          break;
        }
        case 30009: {
          if (paramJson != null) {
            StatisticsDelegate.getInstance().handleActivityDestroy(pageInfoKey, null);
          }
          break;
        }
        case 30010: {
          // Ops 30010 to 30014 are read-only queries of request ids and page names for
          // pageInfoKey.
          return createSuccessResponse(Lx.getRequestId(pageInfoKey));
        }
        case 30011: {
          return createSuccessResponse(Lx.getRequestIdForPage(pageInfoKey));
        }
        case 30012: {
          return createSuccessResponse(Lx.getRefRequestId(pageInfoKey));
        }
        case 30013: {
          return createSuccessResponse(Lx.getPageNameInner(pageInfoKey));
        }
        case 30014: {
          return createSuccessResponse(Lx.getRefPageNameInner(pageInfoKey));
        }
        case 30015: {
          if (paramJson != null) {
            Lx.resetPageIdentify(pageInfoKey, paramJson.optString("pageName"));
          }
          break;
        }
        case 30016: {
          if (paramJson != null) {
            Statistics.resetPageName(pageInfoKey, paramJson.optString("pageName"));
          }
          break;
        }
        case 30017: {
          if (paramJson != null) {
            // Ops 30017, 30018, 30025 and 30026 relay bridge messages into Statistics. Object
            // results are serialised to text, and a null result becomes "".
            return createSuccessResponse(Statistics.jsToNative(paramJson.optString("message")));
          }
          break;
        }
        case 30018: {
          if (paramJson != null) {
            JSONObject result = Statistics.mmpToNative(paramJson.optJSONObject("parameters"));
            return createSuccessResponse(result != null ? result.toString() : "");
          }
          break;
        }
        case 30019: {
          if (paramJson != null) {
            // For 30019, non-empty "data" must be a JSON object. Its map becomes the page's
            // val_lab, and malformed text is ignored without changing the page.
            String syncInfoStr = paramJson.optString("data");
            if (!TextUtils.isEmpty(syncInfoStr)) {
              try {
                Statistics.setValLab(pageInfoKey, JsonUtil.jsonObjectToMap(new JSONObject(syncInfoStr)));
              } catch (JSONException e) {
                // malformed data is ignored
              }
            }
          }
          break;
        }
        case 30022: {
          return createSuccessResponse(StatisticsDelegate.getInstance().getDefaultEnvironment());
        }
        case 30023: {
          return createSuccessResponse(Lx.getCid(pageInfoKey));
        }
        case 30024: {
          return createSuccessResponse(Lx.getCustomEnvironment());
        }
        case 30025: {
          if (paramJson != null) {
            JSONObject result = Statistics.commonContainerToNative(paramJson.optJSONObject("parameters"));
            return createSuccessResponse(result != null ? result.toString() : "");
          }
          break;
        }
        case 30026: {
          if (paramJson != null) {
            return createSuccessResponse(Statistics.jsToNativeForKnbMsi(paramJson.optString("parameters")));
          }
          break;
        }
        case 30003 : {
          if (paramJson != null) {
            // For 30003, "globalFlags" defaults to false, so without it only this page's default
            // channel name changes. With it set, the process-wide default changes.
            String defaultChannelName = paramJson.optString("defaultChannelName");
            boolean isGlobal = paramJson.optBoolean("globalFlags", false);
            if (isGlobal) {
              Lx.setDefaultChannelName(defaultChannelName);
            } else {
              Statistics.setDefaultChannelName(pageInfoKey, defaultChannelName);
            }
          }
          break;
        }
        case 30002: {
          String result = Lx.getDefaultChannelName();
          return createSuccessResponse(result);
        }
        case 30004: {
          if (paramJson != null) {
            // For 30004, the referrer is stored only when it is a String. App creation is then
            // reported before the session is created, in that order.
            Object pageReferrerObj = paramJson.opt("page_referrer");
            LogUtil.log("query pageReferrer is " + pageReferrerObj);
            if (pageReferrerObj instanceof String) {
              LXAppUtils.setPageReferrer((String) pageReferrerObj);
            }

            StatisticsDelegate.getInstance().handleAppCreate(pageInfoKey, paramJson.optString("pageName"));
            String sessionBean = paramJson.optString("sessionBean");
            StatisticsDelegate.getInstance().handleOnCreateSession(SessionBean.fromJsonStr(sessionBean));
          }
          break;
        }
        default: {
          return createErrorResponse("not supported", 3);
        }
      }
    } catch (Throwable t) {
      return createErrorResponse(t.getMessage(), 1);
    }
    return createErrorResponse("not supported", 3);
  }

  /**
   * Operates on TagManager, unlike op 10000, which writes through LocalTagManager. Every case
   * except 40005 and 40007 needs a parameter object.
   */
  private DataResponse<?> handleTagV2Operation(OptionBean optionBean, int opType, JSONObject paramJson, String param) {
    try {
      switch (opType) {
        case 40002: {
          if (paramJson != null) {
            // For 40002, a write happens only when "value" is a JSON object; otherwise nothing is
            // written and code 3 is returned.
            JSONObject valueJson = paramJson.optJSONObject("value");
            if (valueJson != null) {
              String identifier = paramJson.optString("containerId");
              String key = paramJson.optString("key");
              boolean lazy = paramJson.optBoolean("keepTag");
              TagManager.getInstance().writeTag(identifier, key, JsonUtil.jsonObjectToMap(valueJson), lazy);
            }
          }
          break;
        }
        case 40003: {
          if (paramJson != null) {
            String key = paramJson.optString("key");
            TagManager.getInstance().removeTag(key);
          }
          break;
        }
        case 40004: {
          if (paramJson != null) {
            // For 40004, the tag map for "key" is returned as a JSONObject.
            Map<String, Object> res = TagManager.getInstance().getTag(paramJson.optString("key"));
            return createSuccessResponse(JsonUtil.mapToJSONObject(res));
          }
          break;
        }
        case 40005: {
          // For 40005, all tags are cleared with no parameters needed, while 40006 clears only the
          // container named by "containerId".
          TagManager.getInstance().clear();
          break;
        }
        case 40006: {
          if (paramJson != null) {
            String identifier = paramJson.optString("containerId");
            TagManager.getInstance().clear(identifier);
          }
          break;
        }
        case 40007: {
          return createSuccessResponse(TagManager.getInstance().getCurrentTagNodePageName());
        }
        case 40008: {
          if (paramJson != null) {
            String mmpId = paramJson.optString("mmpId");
            // For 40008, every tag under the mmpId is cleared, whereas 40009 narrows the clear to
            // a single page within that mmpId.
            TagManager.getInstance().clearMmpTag(mmpId);
          }
          break;
        }
        case 40009: {
          if (paramJson != null) {
            String mmpId = paramJson.optString("mmpId");
            String pageId = paramJson.optString("pageId");
            TagManager.getInstance().clearMmpTag(mmpId, pageId);
          }
          break;
        }
        default: {
          return createErrorResponse("not supported", 3);
        }
      }
    } catch (Throwable t) {
      return createErrorResponse(t.getMessage(), 1);
    }
    return createErrorResponse("not supported", 3);
  }

  private DataResponse<?> handleSyncInfoOperation(int opType, JSONObject paramJson) {
    try {
      switch (opType) {
        case 60000: {
          if (paramJson != null) {
            // For 60000, the raw sync string is stored before it is handled, and empty "data" is
            // ignored.
            String syncInfoStr = paramJson.optString("data");
            if (!TextUtils.isEmpty(syncInfoStr)) {
              SyncInfoHandler.getInstance().setSyncInfoStr(syncInfoStr);
              SyncInfoHandler.getInstance().handleSyncInfoOnStart(syncInfoStr);
            }
          }
          break;
        }
        default: {
          return createErrorResponse("not supported", 3);
        }
      }
    } catch (Throwable t) {
      return createErrorResponse(t.getMessage(), 1);
    }
    return createErrorResponse("not supported", 3);
  }

  /**
   * A new map is built on every call, so callers may modify it. from_child_proc is the Integer 1,
   * matching what ops 10009 and 10016 put directly into their JSON.
   */
  private static Map<String, Object> buildProcessInfoMap(String process) {
    Map<String, Object> map = new HashMap<>();
    map.put("process", process);
    map.put("from_child_proc", 1);
    return map;
  }

  /**
   * Code 0 marks success, and the result may be any type, including null or "".
   */
  private static <T> DataResponse<T> createSuccessResponse(T result) {
    return new DataResponse.Builder<T>().result(result).code(0).build();
  }

  /**
   * The error text may be null when it comes from an exception with no message.
   */
  private static DataResponse<?> createErrorResponse(String error, int errorCode) {
    return new DataResponse.Builder<>().error(error).code(errorCode).build();
  }

  /**
   * Holds the routing fields parsed from the request's options JSON. The fields are public and
   * mutable, and they are read directly by the handlers.
   */
  static final class OptionBean {

    public String mChannelName;
    public String mPageInfoKey;
    public boolean mWithPageInfo;
    public int mOpType;

    public OptionBean(String channelName, String pageInfoKey, boolean withPageInfo, int opType) {
      this.mChannelName = channelName;
      this.mPageInfoKey = pageInfoKey;
      this.mWithPageInfo = withPageInfo;
      this.mOpType = opType;
    }

    /**
     * The keys are "channelName", "pageInfoKey", "withPageInfo" and "OpType", with a capital O.
     * Missing strings become "" and a missing flag becomes false. Example: {"channelName":"c"}
     * gives ("c", "", false, 10008).
     */
    public static OptionBean fromJson(String json) {
      JSONObject jsonObject = JsonUtil.parseToJSONObject(json, null);
      if (jsonObject == null) {
        return null;
      }

      String channelName = jsonObject.optString("channelName");
      String pageInfoKey = jsonObject.optString("pageInfoKey");
      boolean withPageInfo = jsonObject.optBoolean("withPageInfo");
      int opType = jsonObject.optInt("OpType", 10008);

      return new OptionBean(channelName, pageInfoKey, withPageInfo, opType);
    }
  }

  /**
   * Because the holder class is initialised on first access, INSTANCE is not created until
   * getInstance is called.
   */
  static class SingletonHolder {
    public static final RequestDispatcher INSTANCE = new RequestDispatcher();
  }
}

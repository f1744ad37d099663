/*
 * Picks one fused location point from an optional entry point and a list of candidates, and
 * records why it was chosen in a string-keyed log map. selectPoint runs the flow: it scores every
 * candidate through scorePoint, keeps the top scorer, scores the entry, and then calls
 * inflateBabelInfo. inflateBabelInfo must run after scoring because it reads the score and score
 * detail that scorePoint stores on each point. The final choice favours the entry whenever it is a
 * confident gears fix, has nothing to compare with, scores at least as well, or lies close to the
 * best candidate.
 */
package com.meituan.android.common.locate.fusionlocation;

import com.meituan.android.common.locate.fusionlocation.bean.FusionCandiPoint;
import com.meituan.android.common.locate.util.GeoUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 智能融合垫背算法挑点逻辑，包括
 * 1、对所有点的分数计算
 * 2、根据entryPoint、selection、其他候选点状态，筛选返回最终的选点结果
 */
public class FusionRankerManager {
    /**
     * Volatile so that the unsynchronised null check in getInstance sees a fully built instance
     * published by another thread.
     */
    public static volatile FusionRankerManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each creating one.
     */
    public static FusionRankerManager getInstance() {
        // When PatchProxy.isSupport reports support, the body is skipped and accessDispatch's
        // result is returned instead; every method here starts with the same check.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8635666)) {
            return (FusionRankerManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8635666);
        }
        if (instance == null) {
            synchronized (FusionRankerManager.class) {
                if (instance == null) {
                    instance = new FusionRankerManager();
                }
            }
        }

        return instance;
    }

    /**
     * 选点逻辑，主要负责走流程，真正的打分逻辑放在单点上面
     * 1、input：触发入点（可能为空）+ 候选点
     * 2、对所有点打分，综合时间分量、精度分量、pkind分量、ptype分量
     * 3、根据分数与两点距离挑一个最终点
     *
     * @param entryPoint entry点，可能为空
     * @param candidates 所有已经存在的点的情况
     * @return 最终选中的点，entry为空且没有候选点时返回null
     */
    public FusionCandiPoint selectPoint(FusionCandiPoint entryPoint, ArrayList<FusionCandiPoint> candidates, long now, ConcurrentHashMap<String, String> selectBabelLog) {
        if (PatchProxy.isSupport(new Object[]{entryPoint, candidates, now, selectBabelLog}, this, changeQuickRedirect, 14783687)) {
            return (FusionCandiPoint) PatchProxy.accessDispatch(new Object[]{entryPoint, candidates, now, selectBabelLog}, this, changeQuickRedirect, 14783687);
        }
        // A null log map is replaced by a local one so the puts below never fail; the caller then
        // cannot see what was written.
        if (selectBabelLog == null) {
            selectBabelLog = new ConcurrentHashMap<>();
        }

        if (entryPoint != null) {
            selectBabelLog.put("refreshInvokeInside", "true");
            // This removes the entry from the caller's own list, so the entry is not scored twice
            // or compared against itself; the caller's list is changed in place.
            candidates.remove(entryPoint);
        } else {
            selectBabelLog.put("refreshInvokeInside", "false");
        }

        // After the removal, a list that held only the entry still goes on, because entryPoint is
        // non-null.
        if (entryPoint == null && candidates.isEmpty()) {
            // 点空空如也，这个还是提前做一做
            selectBabelLog.put("rankMethod", "entry null candi empty");
            return null;
        }

        FusionCandiPoint selection = null;
        // Every score from scorePoint is at least -1, so the first candidate always beats this
        // start value, and selection is non-null whenever candidates is non-empty.
        int highScore = Integer.MIN_VALUE;
        // 计算每个点的分数
        for (FusionCandiPoint fusionCandiPoint : candidates) {
            int fusionCandiPointScore = scorePoint(fusionCandiPoint, now);
            // Strict comparison keeps the earlier point on ties: with scores 30, 45, 45 the second
            // candidate is selected.
            if (fusionCandiPointScore > highScore) {
                highScore = fusionCandiPointScore;
                selection = fusionCandiPoint;
            }
        }

        // 如果有有效entry点，算出它的分数
        int entryScore = (entryPoint!=null) ? scorePoint(entryPoint,now) : -2;

        // 候选点已有得分，先记录一份落库日志
        inflateBabelInfo(entryPoint, candidates, null, selectBabelLog, now);

        // 挑点分类讨论：entry存在且满足以下任意一条时返回entry，否则返回selection
        // 1、entry是gears点，并且精度不差于60米（高置信）；
        // 2、selection为空；
        // 3、entry分数不低于selection；
        // 4、entry和selection相距不到50米。
        if (entryPoint != null) {
            // gears高置信点直接返回entry
            if ("gears".equals(entryPoint.bLocation.getProvider()) && entryPoint.bLocation.getAccuracy() <= 60) {
                selectBabelLog.put("rankMethod", "gears high confidence");
                return entryPoint;
            }
            // 没有selection可比，返回entry
            if (selection == null) {
                // Only reached when candidates is empty after the entry was removed.
                selectBabelLog.put("rankMethod", "selection null");
                return entryPoint;
            }
            // 现在entry与selection都存在，判定selection是不是太差，别把entry比下去了
            if (entryScore >= highScore) {
                // An entry scored -1 for an invalid component still wins here if the best
                // candidate also scored -1.
                selectBabelLog.put("rankMethod", "entry higher score");
                return entryPoint;
            }
            // entry与selection似乎有可能要淘汰entry的级别，先加一个距离劝退。两个点太近也就表现不出来差距了
            double entryLat = selection.bLocation.getLatitude();
            double entryLon = selection.bLocation.getLongitude();
            double entryDist = GeoUtils.distance(entryPoint.bLocation.getLatitude(), entryPoint.bLocation.getLongitude(),
                    entryLat, entryLon);
            selectBabelLog.put("dist", String.valueOf(FusionCandiPoint.formatDistance(entryDist)));
            // Reached only when the entry scored strictly lower, so a nearby lower-scoring entry
            // is still kept.
            if (entryDist < 50) {
                selectBabelLog.put("rankMethod", "tiny dist");
                return entryPoint;
            }
        }

        // entry不存在或者以上条件都不满足，返回selection
        selectBabelLog.put("rankMethod", "final selection");
        // With no entry, this is the top candidate.
        return selection;
    }

    /**
     * 对单个点打分，综合pkind分量、ptype分量、精度分量与时间分量
     *
     * @param point 待打分的点
     * @return 得分，任一分量无效时为-1
     */
    private int scorePoint(FusionCandiPoint point, long now) {
        if (PatchProxy.isSupport(new Object[]{point, new Long(now)}, this, changeQuickRedirect, 410515)) {
            return (int) PatchProxy.accessDispatch(new Object[]{point, new Long(now)}, this, changeQuickRedirect, 410515);
        }
        // 计算时间间隔，单位为秒
        float timeOffset = (float) (now - point.bLocation.getTime()) / 1000;
        int accuracyScore = FusionCandiPoint.getAccuracyScore(point.getPtype(), point.bLocation.getAccuracy());
        int fixTimeScore = FusionCandiPoint.getFixTimeScore(point.getPtype(), timeOffset);
        Integer pkindScore = FusionCandiPoint.pkindScoreMap.get(point.getPkind());
        Integer ptypeScore = FusionCandiPoint.ptypeScoreMap.get(point.getPtype());

        // 查不到分数的分量记为-404
        int pkindValue = (pkindScore != null) ? pkindScore : -404;
        // A missing pkind or ptype mapping becomes -404, the same marker the accuracy and time
        // lookups are checked against below.
        int ptypeValue = (ptypeScore != null) ? ptypeScore : -404;

        // Stored in the order pkind, ptype, accuracy, fix time; inflateBabelInfo later logs this
        // array.
        point.setScoreDetail(new int[]{pkindValue, ptypeValue,
                accuracyScore, fixTimeScore});

        // 任一分量无效时记为-1，否则总分不小于0
        int finalScore;
        if (accuracyScore != -404 && fixTimeScore != -404 && pkindValue != -404 && ptypeValue != -404) {
            // A negative sum is clamped to zero, so valid points score 0 or more. For example, 20
            // + 10 + 5 - 50 = -15 gives 0.
            finalScore = Math.max(accuracyScore + fixTimeScore + pkindValue + ptypeValue, 0);
        } else {
            String msg = "SingleFusionRankerManager::scorePoint: SCORE NOT FOUND due to invalid ptype, "
                    + "score detail: " + point.getScoreDetail() + "; "
                    + "point info: " + point.getPkind() + "#" + point.getPtype() + "#" + point.bLocation.getAccuracy() + "#" + timeOffset;
            LogUtils.log(msg);
            // -1 ranks an invalid point below every valid one while still letting it be selected
            // when nothing better exists.
            finalScore = -1;
        }
        point.setScore(finalScore);
        return point.getScore();
    }

    /**
     * Writes JSON strings under "candidates" and "selection" into exJson; selectPoint passes null
     * for selection, so "selection" is then logged as an empty object.
     */
    private void inflateBabelInfo(FusionCandiPoint entry, ArrayList<FusionCandiPoint> candidates,
                                  FusionCandiPoint selection,
                                  ConcurrentHashMap<String, String> exJson, long now) {

        if (PatchProxy.isSupport(new Object[]{entry, candidates, selection, exJson, new Long(now)}, this, changeQuickRedirect, 8285809)) {
            PatchProxy.accessDispatch(new Object[]{entry, candidates, selection, exJson, new Long(now)}, this, changeQuickRedirect, 8285809);
            return;
        }
        JSONArray candis = new JSONArray();
        JSONObject selec = new JSONObject();
        try {
            JSONObject entryStatus = (entry != null) ? LogUtils.locationToJson(entry.bLocation, now)
                    : null;
            if (entryStatus != null) {
                entryStatus.put("pkind", entry.getPkind());
                entryStatus.put("score", entry.getScore());
                entryStatus.put("scoreDetail", entry.getScoreDetail());
                entryStatus.put("coord", entry.getCoord());
            }
            // The entry's slot is put first even when it is null, so the candidates always follow
            // it.
            candis.put(entryStatus);
            if (candidates != null) {
                for (FusionCandiPoint point : candidates) {
                    JSONObject cand = LogUtils.locationToJson(point.bLocation, now);
                    // Candidates whose location converts to null are left out of the array rather
                    // than logged as null.
                    if (cand != null) {
                        cand.put("pkind", point.getPkind());
                        cand.put("score", point.getScore());
                        cand.put("scoreDetail", point.getScoreDetail());
                        cand.put("coord", point.getCoord());
                        candis.put(cand);
                    }
                }
            }
            if (selection != null) {
                // The empty object created above is replaced here, so selec can become null, which
                // is why the put below is guarded.
                selec = LogUtils.locationToJson(selection.bLocation, now);
                if (selec != null) {
                    selec.put("pkind", selection.getPkind());
                    selec.put("score", selection.getScore());
                    selec.put("scoreDetail", selection.getScoreDetail());
                    selec.put("coord", selection.getCoord());
                }
            }
        } catch (Exception e) {
            LogUtils.log("SingleFusionRankerManager::inflateBabelInfo: " + e.getMessage());
        }

        // Runs even after an exception, so whatever was added to the arrays before the failure is
        // still logged.
        exJson.put("candidates", candis.toString());
        if (selec != null) {
            exJson.put("selection", selec.toString());
        }
    }
}

/*
 * Parses a type string into groups of integer ids, splitting groups on '|' and ids inside a group
 * on ','; for example "1,2|3" becomes [[1,2],[3]]. It then answers questions about those groups
 * and asks Types about single ids. A separate step, parseRiskInfo, fills a list of RiskLevelInfo
 * entries from a JSON object keyed by numeric id. getTypeDescription then joins the descriptions
 * of a group's ids with '+'. getTypeDescription reads infos directly, so parseRiskInfo must have
 * succeeded before it is called.
 */
package com.meituan.android.yoda.data;

import android.text.TextUtils;

import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

final public class TypeChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The '|' must be escaped because a bare | in a regex means alternation.
     */
    public static final Pattern PATTERN_GROUP = Pattern.compile("\\|");
    public static final Pattern PATTERN_LIST = Pattern.compile(",");

    /**
     * This list is empty when the constructor gets null or an empty string. Each inner list keeps
     * its ids in source order, with duplicates included.
     */
    public ArrayList<ArrayList<Integer>> originTypeGroupList;
    /**
     * This field stays null until parseRiskInfo succeeds, and it is replaced only as a whole.
     */
    public List<RiskLevelInfo> infos;

    public TypeChecker(String originType) {
        if (!PatchProxy.isSupport(new Object[]{originType}, this, changeQuickRedirect, 8817886)) {
            originTypeGroupList = new ArrayList<>(8);
            split2Group(originType, originTypeGroupList);
        } else {
            PatchProxy.accessDispatch(new Object[]{originType}, this, changeQuickRedirect, 8817886);
        }
    }

    @Override
    public final String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15961014)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15961014);
        } else {
            return "TypeChecker{" +
                    "originTypeList=" + originTypeGroupList +
                    "}" + super.toString();
        }
    }

    public static TypeChecker instance(String originType) {
        if (PatchProxy.isSupport(new Object[]{originType}, null, changeQuickRedirect, 4622545)) {
            return (TypeChecker) PatchProxy.accessDispatch(new Object[]{originType}, null, changeQuickRedirect, 4622545);
        } else {
            return new TypeChecker(originType);
        }
    }

    public final int originGroupSize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4458007)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4458007);
        } else {
            return originTypeGroupList.size();
        }
    }

    /**
     * The lookup uses ArrayList.equals, so any list with the same ids in the same order matches,
     * not only the stored instance. It returns -1 when there is no match.
     */
    public final int originGroupIndexOf(ArrayList<Integer> types) {
        if (PatchProxy.isSupport(new Object[]{types}, this, changeQuickRedirect, 14828100)) {
            return (int) PatchProxy.accessDispatch(new Object[]{types}, this, changeQuickRedirect, 14828100);
        } else {
            return originTypeGroupList.indexOf(types);
        }
    }

    public final ArrayList<Integer> originGroupList(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 8351355)) {
            return (ArrayList<Integer>) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 8351355);
        } else {
            // A position past the end gives null. Callers must pass a non-negative position,
            // because a negative one still reaches get.
            if (position > originGroupSize() - 1) {
                return null;
            }
            return originTypeGroupList.get(position);
        }
    }

    /**
     * Returns true for one group holding at most one id, for example "3", which becomes [[3]].
     * Callers need at least one parsed group, because originGroupList(0) returns null when there
     * are none.
     */
    public final boolean isSupportVerifyProtected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6332251)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6332251);
        } else {
            // 只有一组, 而且一组中只有一个
            return originGroupSize() <= 1 && originGroupList(0).size() <= 1;
        }
    }

    /**
     * Returns true only when the id appears in some group and Types does not report it as
     * supported. For "5|7" with 7 unsupported, the result is true for 7 and false for 9.
     */
    public final boolean isNeedJumpWebToSupportType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 1000495)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 1000495);
        } else {
            return isContainType(originTypeGroupList, type) && !Types.isSupportType(type);
        }
    }

    /**
     * The parsed groups play no part here; the answer comes from Types alone.
     */
    public final boolean isNeedYodaWebSupportType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 4683271)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 4683271);
        } else {
            return Types.isNeedYodaWebSupportType(type);
        }
    }

    private boolean isContainType(ArrayList<ArrayList<Integer>> groupList, int type) {
        if (PatchProxy.isSupport(new Object[]{groupList, type}, this, changeQuickRedirect, 7540821)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{groupList, type}, this, changeQuickRedirect, 7540821);
        } else {
            for (List<Integer> group : groupList) {
                for (Integer type1 : group) {
                    // type1 is unboxed against the int, so ids compare by value, not by identity.
                    if (type1 == type) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public final void parseRiskInfo(String json) {
        if (!PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, 1304594)) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                // First pass: each value, whether it is a nested object or a string holding JSON,
                // is re-parsed from its text and put back as a JSONObject, so the later
                // getJSONObject calls work for both shapes.
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys1 = jsonObject.keys();
                while (keys1.hasNext()) {
                    String key1 = keys1.next();
                    jsonObject.put(key1, new JSONObject(jsonObject.get(key1).toString()));
                }

                // Each key becomes the risk level, so keys must be decimal integers; for example
                // {"1":{"desc":"a","name":"b"}} gives riskLevel 1 with desc "a".
                List<RiskLevelInfo> infos = new ArrayList<>();
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    RiskLevelInfo info = new RiskLevelInfo();
                    info.riskLevel = Integer.parseInt(key);
                    // desc and name are both required. If either is missing, a JSONException is
                    // thrown before infos is assigned.
                    info.desc = jsonObject.getJSONObject(key).getString("desc");
                    info.name = jsonObject.getJSONObject(key).getString("name");
                    info.isNativeSupport = Types.isSupportType(info.riskLevel);
                    infos.add(info);
                }

                // infos is assigned only after every entry has parsed, so a failure partway leaves
                // the previous list, possibly null.
                this.infos = infos;
            } catch (JSONException e) {
                // Failures are only printed, and the caller gets no signal.
                e.printStackTrace();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, 1304594);
        }
    }

    /**
     * Descriptions are joined with '+' and no spaces. For ids [1,2] with descs "a" and "b" the
     * result is "a+b". An id with no matching info adds "", so [1,9] gives "a+", and an empty list
     * gives "".
     */
    public final String getTypeDescription(List<Integer> groupList) {
        if (PatchProxy.isSupport(new Object[]{groupList}, this, changeQuickRedirect, 496553)) {
            return (String) PatchProxy.accessDispatch(new Object[]{groupList}, this, changeQuickRedirect, 496553);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < groupList.size(); i++) {
                if (i == 0) {
                    sb.append(getDescriptionByRiskLevelId((int) groupList.get(i)));
                } else {
                    sb.append('+').append(getDescriptionByRiskLevelId((int) groupList.get(i)));
                }
            }
            return sb.toString();
        }
    }

    /**
     * A linear scan that returns the first matching desc, or "" when there is none. It needs infos
     * to be set already.
     */
    private String getDescriptionByRiskLevelId(int riskLevelId) {
        if (PatchProxy.isSupport(new Object[]{riskLevelId}, this, changeQuickRedirect, 1943993)) {
            return (String) PatchProxy.accessDispatch(new Object[]{riskLevelId}, this, changeQuickRedirect, 1943993);
        } else {
            for (RiskLevelInfo info : infos) {
                if (info.riskLevel == riskLevelId) {
                    return info.desc;
                }
            }
            return "";
        }
    }

    private void split2Group(String originType, ArrayList<ArrayList<Integer>> resultList) {
        if (!PatchProxy.isSupport(new Object[]{originType, resultList}, this, changeQuickRedirect, 15959102)) {
            // Null or empty input leaves the list empty, so originGroupSize returns 0.
            if (TextUtils.isEmpty(originType)) {
                return;
            }
            // Only the whole string is trimmed. Empty pieces such as the middle one in "1||2" are
            // skipped, and trailing empties are never produced because Pattern.split drops them.
            String[] group = PATTERN_GROUP.split(originType.trim());
            for (String typeGroup : group) {
                if (!TextUtils.isEmpty(typeGroup)) {
                    ArrayList<Integer> itemList = new ArrayList<>(4);
                    split2Item(typeGroup, itemList);
                    resultList.add(itemList);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{originType, resultList}, this, changeQuickRedirect, 15959102);
        }
    }

    private void split2Item(String content, ArrayList<Integer> resultList) {
        if (!PatchProxy.isSupport(new Object[]{content, resultList}, this, changeQuickRedirect, 13479916)) {
            // Unlike groups, empty items are not skipped, and inner items keep their spaces.
            // "1,,2" passes "" and "1, 2" passes " 2" to Utils.parseInt.
            String[] group = PATTERN_LIST.split(content.trim());
            for (String s : group) {
                resultList.add(Utils.parseInt(s));
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{content, resultList}, this, changeQuickRedirect, 13479916);
        }
    }

    /**
     * There is one entry per key of the risk JSON. isNativeSupport is fixed at parse time from
     * Types.isSupportType.
     */
    public static class RiskLevelInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int riskLevel;
        public String desc;
        public String name;
        public boolean isNativeSupport;
    }
}

/*
 * Defines the settings contract that storage code queries: ages, sizes, per-path quotas, rule
 * maps, feature switches and a generic keyed lookup, plus the value types those rules are built
 * from. StrategyBase is the built-in implementation. Each of its patchable getters first asks
 * PatchProxy and falls back to a local value, and several results follow the static
 * CIPSCore.enabled flag at call time, so a flag change shows on the next call without a new
 * instance. BaseStrategyConfig, FileRule and PredownloadConfig are holders with public mutable
 * fields. Their constructors also defer to PatchProxy, and when it takes the call they return
 * before assigning anything, leaving every field at its Java default.
 */
package com.meituan.android.cipstorage;

import com.meituan.android.cipstorage.CIPSStrategy.LruConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface CipsConfig {

    boolean isEnabled();

    long getMaxAge();

    boolean isAutoClean();

    List<String> getWhitelist();

    boolean isDebug();

    Map<String, FileRule> getFileRules();

    Map<String, BaseStrategyConfig> getDirRules();

    BaseStrategyConfig getDefaultDirRule();

    Map<String, BaseStrategyConfig> getDeleteRules();

    Map<String, PredownloadConfig> getAccessRules();

    long getMaxSize();

    double getRatio();

    Map<String, Integer> getPathQuotas();

    double getDefaultLimit();

    boolean isMigrationEnabled();

    boolean isEncryptionEnabled();

    boolean isStatsEnabled();

    boolean isLegacyMode();

    boolean isLruEnabled();

    CIPSStrategy.StorageConfig getLruStrategy();

    <T> T getValue(String businessKey, T defaultValue);

    /**
     * Default configuration. Each method first asks PatchProxy for a replacement result. Otherwise
     * it returns a fixed value, or one that follows CIPSCore.enabled as read on each call.
     */
    class StrategyBase implements CipsConfig {
        /**
         * Static, so one redirect serves every StrategyBase instance; the same field is passed to
         * each isSupport and accessDispatch pair below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * One shared immutable list from Collections.emptyList; getWhitelist hands out this same
         * instance, so a caller that tries to add to it gets UnsupportedOperationException.
         */
        public static final List<String> emptyList = Collections.emptyList();

        @Override
        public boolean isEnabled() {
            // Fixed true; unlike isDebug and the other switches below, it does not follow
            // CIPSCore.enabled.
            return true;
        }

        @Override
        public long getMaxAge() {
            // Every patchable getter uses this two-step shape: isSupport decides whether a
            // replacement exists, accessDispatch supplies its result, and the literal in the else
            // branch is only the fallback.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16293508)) {
                return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16293508);
            } else {
                return 604800;
            }
        }

        @Override
        public boolean isAutoClean() {
            return true;
        }

        @Override
        public List<String> getWhitelist() {
            return emptyList;
        }

        @Override
        public boolean isDebug() {
            // Debug, stats, encryption and migration all switch together with CIPSCore.enabled.
            return CIPSCore.enabled;
        }

        @Override
        public Map<String, FileRule> getFileRules() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14383649)) {
                return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14383649);
            } else {
                // Collections.emptyMap is immutable, so a caller that wants to add file rules must
                // copy it first.
                return Collections.emptyMap();
            }
        }

        @Override
        public Map<String, BaseStrategyConfig> getDirRules() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11607084)) {
                return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11607084);
            } else {
                return Collections.emptyMap();
            }
        }

        @Override
        public BaseStrategyConfig getDefaultDirRule() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13260937)) {
                return (BaseStrategyConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13260937);
            } else {
                // A new LruConfig is built on every call, and this one object is passed as both
                // readRule and writeRule, so those two fields refer to the same instance.
                LruConfig delDurationLru = new LruConfig(0, 1, null, "duration_lru");
                // The four-argument constructor leaves createRule, deleteRule and listRule null,
                // and exemptPaths is passed as null, so users of the default rule must null-check
                // all four.
                return new BaseStrategyConfig(true, delDurationLru, delDurationLru, null);
            }
        }

        @Override
        public Map<String, BaseStrategyConfig> getDeleteRules() {
            // Returns null rather than an empty map, unlike getFileRules, getDirRules and
            // getAccessRules, so a caller that iterates the result must check for null first.
            return null;
        }

        @Override
        public Map<String, PredownloadConfig> getAccessRules() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15156962)) {
                return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15156962);
            } else {
                return Collections.emptyMap();
            }
        }

        @Override
        public long getMaxSize() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4128683)) {
                return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4128683);
            } else {
                return 51200;
            }
        }

        @Override
        public double getRatio() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4068176)) {
                return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4068176);
            } else {
                return -1;
            }
        }

        @Override
        public Map<String, Integer> getPathQuotas() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3653766)) {
                return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3653766);
            } else {
                // While CIPSCore.enabled is true, a fresh HashMap is built on each call, so a
                // caller may modify it without affecting later results; when the flag is false,
                // the shared immutable empty map is returned.
                if (CIPSCore.enabled) {
                    Map<String, Integer> map = new HashMap<>();
                    // Fourteen paths are mapped: the two wm_mach template paths at the end get 2
                    // and the other twelve get 1.
                    map.put("/internal/files/cips/common/mrn_default/assets/mrn_dio", 1);
                    map.put("/internal/files/cips/common/mrn_default/assets/mrn_attachment", 1);
                    map.put("/internal/files/cips/common/mrn_cache/code_cache", 1);
                    map.put("/internal/files/cips/common/mtplatform_mmp/assets/hera/app", 1);
                    map.put("/internal/files/cips/common/mtplatform_mmp/assets/hera/framework/pkgsource", 1);
                    map.put("/internal/files/cips/common/mtplatform_msc/assets/PackageAttachment", 1);
                    map.put("/internal/files/cips/common/ddload/assets/msc", 1);
                    map.put("/internal/files/cips/common/ddload/assets/mscsdk", 1);
                    map.put("/internal/files/cips/common/ddload/assets/titansx", 1);
                    map.put("/internal/files/cips/common/ddload/assets/game", 1);
                    map.put("/internal/files/cips/common/mtplatform_mgc/assets/MtGame/gameCache", 1);
                    map.put("/internal/files/cips/common/mtplatform_mgc/assets/MtGame/images/capture", 1);
                    map.put("/internal/files/cips/common/wm_mach/assets/mach/template/prod", 2);
                    map.put("/internal/files/cips/common/wm_mach/assets/machpro/template/prod", 2);
                    return map;
                } else {
                    return Collections.emptyMap();
                }
            }
        }

        @Override
        public double getDefaultLimit() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 595787)) {
                return (Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 595787);
            } else {
                // Int literals widen to double, giving 1.0 while CIPSCore.enabled is true and 0.0
                // otherwise.
                return CIPSCore.enabled ? 1 : 0;
            }
        }

        @Override
        public <T> T getValue(String businessKey, T defaultValue) {
            // Returns the supplied defaultValue, so callers get their own default for every key.
            return defaultValue;
        }

        @Override
        public boolean isStatsEnabled() {
            return CIPSCore.enabled;
        }

        @Override
        public boolean isEncryptionEnabled() {
            return CIPSCore.enabled;
        }

        @Override
        public boolean isMigrationEnabled() {
            return CIPSCore.enabled;
        }

        @Override
        public boolean isLegacyMode() {
            return false;
        }

        @Override
        public boolean isLruEnabled() {
            return true;
        }

        @Override
        public CIPSStrategy.StorageConfig getLruStrategy() {
            // No storage strategy object is supplied by default; callers receive null and must
            // handle it.
            return null;
        }
    }

    /**
     * Groups an enabled switch, per-operation LruConfig rules and a list of exempt paths; all
     * fields stay public and can be reassigned after construction.
     */
    class BaseStrategyConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enabled;
        public LruConfig readRule;
        public LruConfig writeRule;
        public LruConfig createRule;
        public LruConfig deleteRule;
        public LruConfig listRule;
        public List<String> exemptPaths;

        public BaseStrategyConfig(boolean enabled, LruConfig readRule, LruConfig writeRule, List<String> exemptPaths) {
            // PatchProxy receives the boolean packed as a byte, 1 or 0; if it handles
            // construction, the early return leaves enabled false and every reference null.
            if (PatchProxy.isSupport(new Object[]{(byte) (enabled ? 1 : 0), readRule, writeRule, exemptPaths}, this, changeQuickRedirect, 3473314)) {
                PatchProxy.accessDispatch(new Object[]{(byte) (enabled ? 1 : 0), readRule, writeRule, exemptPaths}, this, changeQuickRedirect, 3473314);
                return;
            }
            this.enabled = enabled;
            this.readRule = readRule;
            this.writeRule = writeRule;
            // The list is stored by reference, not copied, so later changes the caller makes to it
            // are visible through this config.
            this.exemptPaths = exemptPaths;
        }

        /**
         * Full form that sets all five operation rules; the four-argument form above leaves
         * createRule, deleteRule and listRule null.
         */
        public BaseStrategyConfig(boolean enabled, LruConfig readRule, LruConfig writeRule, LruConfig createRule, LruConfig deleteRule, LruConfig listRule, List<String> exemptPaths) {
            if (PatchProxy.isSupport(new Object[]{(byte) (enabled ? 1 : 0), readRule, writeRule, createRule, deleteRule, listRule, exemptPaths}, this, changeQuickRedirect, 1407347)) {
                PatchProxy.accessDispatch(new Object[]{(byte) (enabled ? 1 : 0), readRule, writeRule, createRule, deleteRule, listRule, exemptPaths}, this, changeQuickRedirect, 1407347);
                return;
            }
            this.enabled = enabled;
            this.readRule = readRule;
            this.writeRule = writeRule;
            this.createRule = createRule;
            this.deleteRule = deleteRule;
            this.listRule = listRule;
            this.exemptPaths = exemptPaths;
        }
    }

    /**
     * Holds one file-matching rule; the constructor sets six fields, while allowedPaths,
     * deniedPaths and ignoredPaths stay null until assigned directly.
     */
    final class FileRule {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long maxAge;

        public boolean recursive;

        public boolean enabled;

        public String[] includePatterns;

        public String[] excludePatterns;

        public Map<String, Set<String>> allowedPaths;

        public Map<String, Set<String>> deniedPaths;

        public Map<String, Set<String>> ignoredPaths;

        public String[] extensions;

        public FileRule(long maxAge, String[] includePatterns, String[] excludePatterns, boolean recursive, String[] extensions, boolean enabled) {
            if (PatchProxy.isSupport(new Object[]{maxAge, includePatterns, excludePatterns, (byte) (recursive ? 1 : 0), extensions, (byte) (enabled ? 1 : 0)}, this, changeQuickRedirect, 12870867)) {
                PatchProxy.accessDispatch(new Object[]{maxAge, includePatterns, excludePatterns, (byte) (recursive ? 1 : 0), extensions, (byte) (enabled ? 1 : 0)}, this, changeQuickRedirect, 12870867);
                return;
            }
            this.maxAge = maxAge;
            // The pattern and extension arrays are kept as given, not copied, so the caller and
            // this rule share them.
            this.includePatterns = includePatterns;
            this.excludePatterns = excludePatterns;
            this.recursive = recursive;
            this.extensions = extensions;
            this.enabled = enabled;
        }
    }

    final class PredownloadConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enabled;
        public int level;
        public HashSet<String> paths;

        public PredownloadConfig() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6174380)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6174380);
                return;
            }
            // The level starts at -1 until setLevel is called, and enabled starts false by Java
            // default.
            this.level = -1;
            // On the unpatched path the set starts empty rather than null, so addPaths and
            // getPaths callers need no null check.
            this.paths = new HashSet<>();
        }

        public final void setEnabled(boolean value) {
            this.enabled = value;
        }

        public final void setLevel(int value) {
            this.level = value;
        }

        public final int getLevel() {
            return this.level;
        }

        public final void addPaths(String[] paths) {
            if (PatchProxy.isSupport(new Object[]{paths}, this, changeQuickRedirect, 4270117)) {
                PatchProxy.accessDispatch(new Object[]{paths}, this, changeQuickRedirect, 4270117);
            } else {
                // Duplicates collapse because the target is a HashSet, and a null element is kept
                // as one entry; a null array makes Arrays.asList throw NullPointerException.
                this.paths.addAll(Arrays.asList(paths));
            }
        }

        public final HashSet<String> getPaths() {
            // Returns the live set, so additions or removals by the caller change this config's
            // paths directly.
            return this.paths;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }
    }
}

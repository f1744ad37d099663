/*
 * Keeps one process-wide registry of ResponseBundle records and a set of grey names in static
 * fields. The fields are guarded by the BundleManager class monitor. setBundles replaces the list
 * and updateBundles merges into it by name; both then reparse every bundle's semicolon-separated
 * tags into tagList so the tag lookups can match exact tags. Queries filter the stored list by tag
 * or by name and skip bundles that GrayConfigManager reports as hitting its gray condition; two
 * methods also report which requested names are absent. Most methods first ask PatchProxy whether
 * a replacement is registered under their numeric id, and if so they forward the arguments and
 * skip their own body.
 */
package com.meituan.android.mrn.update;

import android.text.TextUtils;

import com.meituan.android.mrn.config.GrayConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class BundleManager {

    /**
     * Stored bundle list. It is null until setBundles or updateBundles assigns it, and that null
     * test is what hasBundles reports.
     */
    public static List<ResponseBundle> bundles;
    /**
     * Names gathered by updateBundles and consulted by selectMissing. The set is created lazily
     * and is cleared, not nulled, when setBundles receives a non-null list.
     */
    public static Set<String> greyNames;
    /**
     * Patch hook read by every PatchProxy check in this class; when a method id is routed
     * elsewhere, that method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Splits on ';' and drops empty pieces, so "a;;b;" yields [a, b], and null or empty input
     * yields an empty list. Whitespace is kept, so "a; b" gives [a, " b"].
     */
    private static List<String> splitTags(String tagString) {
        Object[] objArr = {tagString};
        if (!(PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4038699))) {
            List<String> tags = new ArrayList<>();
            if (TextUtils.isEmpty(tagString)) {
                return tags;
            }
            for (String tag : tagString.split(";")) {
                if (!TextUtils.isEmpty(tag)) {
                    tags.add(tag);
                }
            }
            return tags;
        }
        return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4038699);
    }

    /**
     * Fills tagList for each bundle whose tags string is non-empty; a bundle with empty tags keeps
     * whatever tagList it already had. A null list does nothing.
     */
    private static void parseTagLists(List<ResponseBundle> bundleList) {
        if (!(PatchProxy.isSupport(new Object[]{bundleList}, null, changeQuickRedirect, 13699509))) {
            if (bundleList != null) {
                for (ResponseBundle b : bundleList) {
                    if (!TextUtils.isEmpty(b.tags)) {
                        b.tagList = splitTags(b.tags);
                    }
                }
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundleList}, null, changeQuickRedirect, 13699509);
    }

    /**
     * Stores the caller's list object itself and clears the grey names. Because updateBundles
     * later calls set and add on that same object, it must be modifiable. A null argument leaves
     * both fields untouched but still reparses the current list's tags.
     */
    public static synchronized void setBundles(List<ResponseBundle> bundleList) {
        // Uses the same monitor as the synchronized modifier, so re-entry is immediate and no
        // other locked method here can interleave.
        synchronized (BundleManager.class) {
            if (!(PatchProxy.isSupport(new Object[]{bundleList}, null, changeQuickRedirect, 1916885))) {
                if (bundleList != null) {
                    bundles = bundleList;
                    if (greyNames != null) {
                        greyNames.clear();
                    }
                }
                parseTagLists(bundles);
            } else {
                PatchProxy.accessDispatch(new Object[]{bundleList}, null, changeQuickRedirect, 1916885);
            }
        }
    }

    /**
     * Adds the non-empty names, creating the set on first use; duplicates collapse because it is a
     * HashSet.
     */
    private static synchronized void addGreyNames(List<String> names) {
        synchronized (BundleManager.class) {
            Object[] objArr = {names};
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2966546)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2966546);
                return;
            }
            if (names != null && !names.isEmpty()) {
                if (greyNames == null) {
                    greyNames = new HashSet<>();
                }
                for (String name : names) {
                    if (!TextUtils.isEmpty(name)) {
                        greyNames.add(name);
                    }
                }
            }
        }
    }

    /**
     * Merges by name. Each new bundle with a non-empty name replaces the first stored bundle of
     * the same name in place, or is appended if none matches. For stored [a, b] and new [b2 named
     * b, c], the result is [a, b2, c]. Grey names are added only when newBundles is non-empty, and
     * a null or empty newBundles changes nothing at all.
     */
    public static synchronized void updateBundles(List<ResponseBundle> newBundles, List<String> newGreyNames) {
        synchronized (BundleManager.class) {
            if (!(PatchProxy.isSupport(new Object[]{newBundles, newGreyNames}, null, changeQuickRedirect, 11388398))) {
                if (newBundles != null && newBundles.size() > 0) {
                    if (bundles == null) {
                        bundles = new ArrayList();
                    }
                    for (ResponseBundle nb : newBundles) {
                        if (nb != null && !TextUtils.isEmpty(nb.name)) {
                            boolean replaced = false;
                            int i = 0;
                            while (true) {
                                // Linear scan that stops at the first match, so any later stored
                                // bundle sharing that name is left as it was.
                                if (i >= bundles.size()) {
                                    break;
                                }
                                ResponseBundle ob = bundles.get(i);
                                if (ob != null && TextUtils.equals(nb.name, ob.name)) {
                                    bundles.set(i, nb);
                                    replaced = true;
                                    break;
                                }
                                i++;
                            }
                            if (!replaced) {
                                bundles.add(nb);
                            }
                        }
                    }
                    if (newGreyNames != null && newGreyNames.size() > 0) {
                        addGreyNames(newGreyNames);
                    }
                    // Reparses after the merge so that newly added and replacing bundles get their
                    // tagList.
                    parseTagLists(bundles);
                }
            } else {
                PatchProxy.accessDispatch(new Object[]{newBundles, newGreyNames}, null, changeQuickRedirect, 11388398);
            }
        }
    }

    /**
     * Removes only the first bundle whose name matches and reports whether one was found. Null
     * list, empty list and empty name all return false.
     */
    public static synchronized boolean removeBundle(String bundleName) {
        synchronized (BundleManager.class) {
            if (!(PatchProxy.isSupport(new Object[]{bundleName}, null, changeQuickRedirect, 14802634))) {
                if (bundles == null || bundles.size() <= 0 || TextUtils.isEmpty(bundleName)) {
                    return false;
                }
                Iterator<ResponseBundle> i = bundles.iterator();
                while (i.hasNext()) {
                    ResponseBundle b = i.next();
                    if (b != null && TextUtils.equals(bundleName, b.name)) {
                        i.remove();
                        return true;
                    }
                }
                return false;
            }
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{bundleName}, null, changeQuickRedirect, 14802634)).booleanValue();
        }
    }

    /**
     * Returns the stored list itself, not a copy, and returns null before any list has been
     * assigned.
     */
    public static synchronized List<ResponseBundle> getBundles() {
        return bundles;
    }

    /**
     * Walks the tags in the given order and, for each tag, the stored bundles in stored order, so
     * results are grouped by the first requested tag each bundle matched. A bundle carrying
     * several requested tags is added once, because list.contains compares with equals. Bundles
     * hitting the gray condition are logged and left out; the check repeats for each matching tag,
     * so the same bundle can be logged more than once.
     */
    public static synchronized List<ResponseBundle> getBundlesByTags(List<String> tagList) {
        synchronized (BundleManager.class) {
            Object[] objArr = {tagList};
            if (!(PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14781059))) {
                List<ResponseBundle> list = new ArrayList<>();
                if (bundles != null && bundles.size() > 0 && tagList != null && tagList.size() > 0) {
                    for (String tag : tagList) {
                        Iterator<ResponseBundle> it = bundles.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            ResponseBundle b = it.next();
                            if (b != null && b.tagList != null && b.tagList.contains(tag) && !list.contains(b)) {
                                if (GrayConfigManager.getInstance().hitsGrayCondition(b.name)) {
                                    com.facebook.common.logging.FLog.d("MRNBundleConfigManager[getBundleListByTag]", "命中灰度条件: " + b.name);
                                    continue;
                                }
                                list.add(b);
                            }
                        }
                    }
                }
                return list;
            }
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14781059);
        }
    }

    /**
     * Uses the same tag matching and gray skipping as getBundlesByTags, but over the caller's
     * list, without taking the class lock, and skipping empty tags. Example: for tags [x, y] and
     * bundles A{x}, B{y, x}, tag x adds A then B, and tag y finds B already present, giving [A,
     * B].
     */
    public static List<ResponseBundle> filterByTags(List<ResponseBundle> bundleList, List<String> tagList) {
        Object[] objArr = {bundleList, tagList};
        boolean supported = PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10256716);
        if (!supported) {
            List<ResponseBundle> filteredBundles = new ArrayList<>();
            if (bundleList == null || bundleList.size() <= 0 || tagList == null || tagList.size() <= 0) {
                return filteredBundles;
            }
            for (String tag : tagList) {
                if (!TextUtils.isEmpty(tag)) {
                    Iterator<ResponseBundle> it = bundleList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ResponseBundle b = it.next();
                        if (b != null && b.tagList != null && b.tagList.contains(tag) && !filteredBundles.contains(b)) {
                            if (GrayConfigManager.getInstance().hitsGrayCondition(b.name)) {
                                com.facebook.common.logging.FLog.d("MRNBundleConfigManager[getBundleListByTag]", "命中灰度条件: " + b.name);
                                continue;
                            }
                            filteredBundles.add(b);
                        }
                    }
                }
            }
            return filteredBundles;
        }
        return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10256716);
    }

    /**
     * Keeps the input order and drops null or unnamed entries. Duplicate input bundles with a
     * listed name are all kept.
     */
    public static List<ResponseBundle> filterByNames(List<ResponseBundle> bundleList, List<String> bundleNames) {
        if (!(PatchProxy.isSupport(new Object[]{bundleList, bundleNames}, null, changeQuickRedirect, 10558778))) {
            List<ResponseBundle> filteredBundles = new ArrayList<>();
            if (bundleList != null && bundleList.size() > 0 && bundleNames != null && bundleNames.size() != 0) {
                for (ResponseBundle b : bundleList) {
                    if (b != null && !TextUtils.isEmpty(b.name) && bundleNames.contains(b.name)) {
                        filteredBundles.add(b);
                    }
                }
            }
            return filteredBundles;
        }
        return (List) PatchProxy.accessDispatch(new Object[]{bundleList, bundleNames}, null, changeQuickRedirect, 10558778);
    }

    /**
     * Single-tag form of getBundlesByTags; the nested call re-enters the same class lock, which
     * Java allows.
     */
    public static synchronized List<ResponseBundle> getBundlesByTag(String tag) {
        synchronized (BundleManager.class) {
            if (!PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, 8975576)) {
                return getBundlesByTags(Collections.singletonList(tag));
            }
            return (List) PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, 8975576);
        }
    }

    /**
     * Returns the first stored bundle whose name equals bundleName. It returns null when none
     * matches, when the list is null or empty, or when the name is empty.
     */
    public static synchronized ResponseBundle findBundle(String bundleName) {
        synchronized (BundleManager.class) {
            if (!(PatchProxy.isSupport(new Object[]{bundleName}, null, changeQuickRedirect, 1928517))) {
                if (bundles != null && bundles.size() > 0 && !TextUtils.isEmpty(bundleName)) {
                    for (ResponseBundle bundle : bundles) {
                        if (TextUtils.equals(bundleName, bundle.name)) {
                            return bundle;
                        }
                    }
                    return null;
                }
                return null;
            }
            return (ResponseBundle) PatchProxy.accessDispatch(new Object[]{bundleName}, null, changeQuickRedirect, 1928517);
        }
    }

    /**
     * Collects, in stored order, every stored bundle whose name appears in names, so several
     * bundles sharing one name are all returned.
     */
    public static synchronized List<ResponseBundle> getBundlesByNames(List<String> names) {
        synchronized (BundleManager.class) {
            if (!(PatchProxy.isSupport(new Object[]{names}, null, changeQuickRedirect, 3980251))) {
                List<ResponseBundle> certainBundles = new ArrayList<>();
                if (!(bundles == null || bundles.size() <= 0 || names == null || names.size() == 0)) {
                    for (ResponseBundle b : bundles) {
                        if (names.contains(b.name)) {
                            certainBundles.add(b);
                        }
                    }
                }
                return certainBundles;
            }
            return (List) PatchProxy.accessDispatch(new Object[]{names}, null, changeQuickRedirect, 3980251);
        }
    }

    /**
     * Appends to missingNames each non-null requested name not in greyNames, and returns the
     * stored bundles for all requested names. When greyNames is null or empty, every requested
     * name is appended as missing and an empty list is returned instead. Null or empty names
     * returns an empty list without touching missingNames; in every other case missingNames must
     * be non-null.
     */
    public static synchronized List<ResponseBundle> selectMissing(List<String> names, List<String> missingNames) {
        synchronized (BundleManager.class) {
            Object[] objArr = {names, missingNames};
            if (!(PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13470042))) {
                if (names == null || names.size() == 0) {
                    return new ArrayList<>();
                }
                if (greyNames == null || greyNames.size() <= 0) {
                    missingNames.addAll(names);
                } else {
                    for (String name : names) {
                        if (name != null && !greyNames.contains(name)) {
                            missingNames.add(name);
                        }
                    }
                    return getBundlesByNames(names);
                }
                return new ArrayList();
            }
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13470042);
        }
    }

    /**
     * Has the same contract as selectMissing, but tests names against the names of the stored
     * bundles. With stored names {a, b} and a request for [a, c], c is appended to missingNames
     * and the bundle named a is returned.
     */
    public static synchronized List<ResponseBundle> collectMissing(List<String> names, List<String> missingNames) {
        synchronized (BundleManager.class) {
            Object[] objArr = {names, missingNames};
            if (!(PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8249406))) {
                if (names == null || names.size() == 0) {
                    return new ArrayList<>();
                }
                if (bundles == null || bundles.size() <= 0) {
                    missingNames.addAll(names);
                } else {
                    // Building a set first makes each membership test a hash lookup instead of a
                    // rescan of the list for every requested name.
                    Set<String> bundleNames = new HashSet<>();
                    for (ResponseBundle bundle : bundles) {
                        if (bundle != null && !TextUtils.isEmpty(bundle.name)) {
                            bundleNames.add(bundle.name);
                        }
                    }
                    for (String name : names) {
                        if (!bundleNames.contains(name)) {
                            missingNames.add(name);
                        }
                    }
                    return getBundlesByNames(names);
                }
                return new ArrayList();
            }
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8249406);
        }
    }

    /**
     * True once a list has been assigned, even an empty one.
     */
    public static synchronized boolean hasBundles() {
        boolean result;
        synchronized (BundleManager.class) {
            if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3900852)) {
                result = bundles != null;
            } else {
                result = ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3900852)).booleanValue();
            }
        }
        return result;
    }
}

/*
 * Holds one process-wide HotShowState, created lazily and reached through getInstance, that
 * callers change in place so every reader sees the same flags. It keeps five per-position "shown"
 * flags and a set of filtered ids stored as decimal strings. It also keeps flags for the hot-show
 * floor's items, gif frame and border, plus a current project id. reset puts the five position
 * flags back to their starting pattern and empties the filtered set, leaving the other flags and
 * the project id as they were. Methods with a PatchProxy check hand the call to
 * PatchProxy.accessDispatch when isSupport reports a redirect, and then skip their own body.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;

/**
 * Process-wide state shared through getInstance: which positions have been shown, a set of
 * filtered ids, and the hot-show floor's data and gif-frame flags.
 */
public final class HotShowState {
    /**
     * Passed to every PatchProxy.isSupport check in this class, together with each method's own
     * numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean fifthShown;
    public boolean firstShown;
    /**
     * Ids are kept as String.valueOf of the int, so addFiltered(42) stores "42" and isFiltered(42)
     * then finds it. The set is created once in the constructor and never replaced, only cleared.
     */
    public HashSet<String> filteredIds;
    public boolean fourthShown;
    public boolean secondShown;
    public boolean thirdShown;
    public boolean hasItems;
    public boolean gifFrameVisible;
    public boolean gifFrameReady;
    public boolean gifFrameShowOnce;
    public boolean borderChanged;
    /**
     * Starts at 0, so isCurrentProject(0) is true until setCurrentProject is called with another
     * id.
     */
    public int currentProjectId;

    /**
     * INSTANCE is built when this nested class is first initialised, which the JVM does once, on
     * the first getInstance call that reaches it.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final HotShowState INSTANCE = new HotShowState();

        public static HotShowState getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private, so the holder's INSTANCE is the only instance. filteredIds must be created here
     * because isFiltered, addFiltered, clearFiltered and reset all use it without a null check.
     */
    private HotShowState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HotShowState.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 902317)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 902317);
            return;
        }
        this.filteredIds = new HashSet<>();
    }

    /**
     * Returns the redirect's result when one is reported, otherwise the single holder instance.
     */
    public static HotShowState getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HotShowState.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11466046) ? (HotShowState) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11466046) : SingletonHolder.getInstance();
    }

    public final boolean isFirstShown() {
        return this.firstShown;
    }

    // The flag can only be cleared here; the argument is ignored.
    public final void setFirstShown(boolean z) {
        this.firstShown = false;
    }

    public final boolean isThirdShown() {
        return this.thirdShown;
    }

    /**
     * Unlike the first and second flags, the third to fifth flags store the argument as given.
     */
    public final void setThirdShown(boolean z) {
        this.thirdShown = z;
    }

    public final boolean isSecondShown() {
        return this.secondShown;
    }

    // The flag can only be cleared here; the argument is ignored.
    public final void setSecondShown(boolean z) {
        this.secondShown = false;
    }

    public final boolean isFourthShown() {
        return this.fourthShown;
    }

    public final void setFourthShown(boolean z) {
        this.fourthShown = z;
    }

    public final boolean isFifthShown() {
        return this.fifthShown;
    }

    public final void setFifthShown(boolean z) {
        this.fifthShown = z;
    }

    /**
     * Set once the hot-show floor has shown data; never cleared.
     */
    public final boolean hasItems() {
        return this.hasItems;
    }

    public final void setHasItems(boolean hasItems) {
        this.hasItems = hasItems;
    }

    public final boolean isGifFrameVisible() {
        return this.gifFrameVisible;
    }

    public final void setGifFrameVisible(boolean visible) {
        this.gifFrameVisible = visible;
    }

    public final void setGifFrameReady(boolean ready) {
        this.gifFrameReady = ready;
    }

    public final void setGifFrameShowOnce(boolean showOnce) {
        this.gifFrameShowOnce = showOnce;
    }

    public final boolean isGifFrameShowOnce() {
        return this.gifFrameShowOnce;
    }

    public final boolean isBorderChanged() {
        return this.borderChanged;
    }

    public final void setBorderChanged(boolean changed) {
        this.borderChanged = changed;
    }

    public final boolean isCurrentProject(int projectId) {
        return this.currentProjectId == projectId;
    }

    public final void setCurrentProject(int projectId) {
        this.currentProjectId = projectId;
    }

    public final boolean isFiltered(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = HotShowState.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13859445) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13859445)).booleanValue() : this.filteredIds.contains(String.valueOf(i));
    }

    public final void addFiltered(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = HotShowState.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5117833)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5117833);
        } else {
            this.filteredIds.add(String.valueOf(i));
        }
    }

    public final void clearFiltered() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HotShowState.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 973126)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 973126);
        } else {
            this.filteredIds.clear();
        }
    }

    /**
     * Starting pattern: first and second true, third to fifth false. Because the setters for the
     * first two can only clear, calling reset is the way through these methods to make
     * isFirstShown or isSecondShown true again. hasItems, the gif flags, borderChanged and
     * currentProjectId are not touched.
     */
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HotShowState.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5639849)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5639849);
            return;
        }
        this.firstShown = true;
        this.secondShown = true;
        this.thirdShown = false;
        this.fourthShown = false;
        this.fifthShown = false;
        this.filteredIds.clear();
    }
}

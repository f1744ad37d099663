/*
 * Drives one androidx Loader under the fixed id 100 and feeds its result into an ItemListAdapter.
 * onActivityCreated starts the loader unless shouldAutoLoad returns false, and refresh restarts it
 * with a "refresh" flag that subclasses read back through isRefresh. When a load finishes,
 * onLoadFinished pulls any exception out of an ExceptionLoader and passes it to handleException.
 * It then runs applyResult, which builds the adapter, sets the converted data and shows the list,
 * and only after that runs handleError, so the empty state is decided once the data is in place.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import androidx.loader.app.LoaderManager;

import com.drarevel.data.loader.ExceptionLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class LoaderListFragment<D, I> extends DrareVelBaseListFragment implements LoaderManager.LoaderCallbacks<D> {

    public boolean refreshPending;

    /**
     * Subclasses address the same loader with the literal 100, so refresh here and initLoader
     * there act on one shared loader.
     */
    private static final int LOADER_ID = 100;

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Final and empty: nothing is cleared when the loader is reset, so the adapter keeps its last
     * items and subclasses cannot hook this callback.
     */
    @Override
    public final void onLoaderReset(androidx.loader.content.Loader<D> loader) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Every method here opens with this PatchProxy guard. When it reports support, the call
        // goes to patchRedirect and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "e90333bb19a72f294876c2a8a8738515", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "e90333bb19a72f294876c2a8a8738515");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        if (shouldAutoLoad()) {
            initLoader();
        }
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<D> loader, D data) {
        Exception error = null;
        if (PatchProxy.isSupport(new Object[]{loader, data}, this, patchRedirect, false, "6cb1e6ebcaf7421a922834ba8dbcb1bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, data}, this, patchRedirect, false, "6cb1e6ebcaf7421a922834ba8dbcb1bf");
            return;
        }
        // Only an ExceptionLoader can report a failure. For any other loader, error stays null and
        // handleError treats the load as a success.
        if (loader instanceof ExceptionLoader) {
            error = ((ExceptionLoader) loader).getException();
            if (error != null) {
                handleException(error, null);
            }
        }
        // applyResult runs even after a failure, so the adapter exists and the list is shown
        // either way.
        applyResult(loader, data);
        handleError(error);
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "012a17921ef4c11038b172e0bef19926", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "012a17921ef4c11038b172e0bef19926");
        } else if (canGetLoaderManagerAsynchronous()) {
            // restartLoader drops the current loader and builds a new one. The flag lets a
            // subclass's onCreateLoader tell a refresh apart from a first load.
            Bundle args = new Bundle();
            args.putBoolean("refresh", true);
            getLoaderManager().restartLoader(LOADER_ID, args, this);
        }
    }

    public void initLoader() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aee32c8a55c29bf5a8929242c2e66378", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aee32c8a55c29bf5a8929242c2e66378");
        } else {
            getLoaderManager().initLoader(LOADER_ID, null, this);
        }
    }

    public final boolean isRefresh(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, this, patchRedirect, false, "c26560624f271ad034e440b9f36033e3", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{args}, this, patchRedirect, false, "c26560624f271ad034e440b9f36033e3")).booleanValue();
        }
        // Null args, which initLoader passes, count as not a refresh.
        return args != null && args.getBoolean("refresh", false);
    }

    public abstract List<I> convertData(D data);

    public abstract ItemListAdapter<I> createAdapter();

    public void applyResult(androidx.loader.content.Loader<D> loader, D data) {
        if (PatchProxy.isSupport(new Object[]{loader, data}, this, patchRedirect, false, "a793ac3734dacb43b691cd5c48fabcd9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loader, data}, this, patchRedirect, false, "a793ac3734dacb43b691cd5c48fabcd9");
            return;
        }
        if (getListAdapter() == null) {
            setListAdapter(createAdapter());
        }
        // Null data leaves the adapter's current items untouched rather than clearing them.
        if (data != null) {
            ((ItemListAdapter) getListAdapter()).setData(convertData(data));
        }
        setListShown(true);
    }

    public void handleError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, patchRedirect, false, "546d9ce3a169649451fc91703b0b468a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, patchRedirect, false, "546d9ce3a169649451fc91703b0b468a");
        } else {
            // The empty state is flagged only when an error is present.
            setEmptyState(error != null);
        }
    }

    public boolean shouldAutoLoad() {
        return true;
    }
}

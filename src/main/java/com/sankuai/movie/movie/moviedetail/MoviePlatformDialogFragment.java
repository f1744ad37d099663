/*
 * Shows a bottom-anchored dialog listing a movie's platform items, with a close button and a list
 * whose item clicks also close it. Callers build it through newInstance, which stores the items
 * and movie id in fields. The lifecycle then keeps the context, loads the image loader, creates
 * the styled dialog, inflates the layout, builds the list adapter from those fields, and finally
 * sizes and animates the window. Each method first asks PatchProxy whether a redirect is
 * registered for it and, if so, dispatches there instead of running its own body.
 */
package com.sankuai.movie.movie.moviedetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.MovieDetailPlatformView;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public class MoviePlatformDialogFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public List<MovieDetailPlatformView.PlatformItem> platforms;

    public long movieId;

    public ImageLoader imageLoader;

    public MoviePlatformDialogFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11145644)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11145644);
        } else {
            // Starts with an empty list, so an instance made with this constructor alone still
            // gives the adapter a non-null list. It then shows no rows and uses movieId 0, because
            // the data lives only in fields and not in the fragment arguments.
            this.platforms = new ArrayList<>();
        }
    }

    public static MoviePlatformDialogFragment newInstance(List<MovieDetailPlatformView.PlatformItem> platforms2, long movieId2) {
        Object[] objArr = {platforms2, Long.valueOf(movieId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13148568)) {
            return (MoviePlatformDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13148568);
        }
        MoviePlatformDialogFragment moviePlatformDialogFragment = new MoviePlatformDialogFragment();
        // setData assigns the caller's list reference, so later changes the caller makes to that
        // list are seen by the adapter.
        moviePlatformDialogFragment.setData(platforms2, movieId2);
        return moviePlatformDialogFragment;
    }

    /**
     * The context stored here is what onCreateDialog later passes to the Dialog constructor, so
     * that method depends on attach having run first.
     */
    @Override
    public void onAttach(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15608975)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15608975);
            return;
        }
        super.onAttach(context2);
        this.context = context2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8397991)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8397991);
            return;
        }
        super.onCreate(savedInstanceState);
        // Loaded here because onViewCreated, which runs later, passes this loader into the
        // adapter.
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4328928)) {
            return (Dialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4328928);
        }
        // The returned Dialog replaces the default one, so its look comes from the
        // MoviePlatformDialog style.
        return new Dialog(this.context, R.style.MoviePlatformDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 803718)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 803718);
        }
        // The layout must contain the iv_close and recycler_view ids that onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_platform_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14470724)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14470724);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Report the close click before dismissing
                Analyse.sendMge(Analyse.obtainMge()
                        .setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId))).setAction("click")
                        .setLabel("c_g42lbw3k").setEventId("b_movie_hp133afw_mc"));
                // dismiss runs after the event is sent, so the report still goes out even though
                // the dialog closes at once.
                dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The adapter gets the same list and movie id set by newInstance, and a
        // DialogDismissListener so that clicking a row also closes this dialog.
        recyclerView.setAdapter(new PlatformAdapter(this.platforms, this.imageLoader, new DialogDismissListener(this), this.movieId));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The check is inverted here: the sizing body runs when no redirect is registered, and the
        // dispatch at the end runs otherwise.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10361860)) {
            super.onActivityCreated(savedInstanceState);
            Dialog dialog = getDialog();
            Window window = dialog == null ? null : dialog.getWindow();
            if (window != null) {
                // Clearing the decor view's padding lets the content reach the screen edges, so
                // MATCH_PARENT really fills the width.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // For a 1080-pixel-wide screen the height is 1080 / 375 × 260 = 748.8, cast
                    // down to 748 pixels, with the full width and the window pinned to the bottom
                    // centre.
                    attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Height scales with the screen width (260 on a 375-wide design)
                    attributes.height = (int) ((DimensionUtils.getScreenWidth() / 375.0f) * 260.0f);
                    attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    window.setAttributes(attributes);
                    window.setWindowAnimations(R.style.MoviePlatformDialogAnimation);
                    return;
                }
                return;
            }
            // When there is no dialog or window, the method returns without sizing or animating
            // anything.
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10361860);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Object[] objArr = {manager, tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7904142)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7904142);
            return;
        }
        try {
            // Removing this instance first keeps show from adding a fragment that the manager
            // already holds.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e2) {
            // Any exception from the remove or the show, such as a commit after state is saved, is
            // printed and swallowed, so the dialog just does not appear.
            e2.printStackTrace();
        }
    }

    private void setData(List<MovieDetailPlatformView.PlatformItem> data, long movieId2) {
        Object[] objArr = {data, Long.valueOf(movieId2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13821900)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13821900);
            return;
        }
        // Only newInstance calls this, and it does so before the fragment is shown, so the fields
        // are set before onViewCreated reads them.
        this.platforms = data;
        this.movieId = movieId2;
    }
}

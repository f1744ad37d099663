/*
 * Loads the list of overseas areas through a view model and turns it into a row of tabs above a
 * pager holding one OverseaFragment per area. createViewModel wires a repository call into the
 * view model, initParams supplies its request, and createViewFactory builds the empty tab row and
 * pager that initAreaViewLayout later fills. Data reaches the screen through the subscription made
 * in onViewCreated, which stores the areas and rebuilds tabs and pages on the main thread. Tab
 * clicks and the first selection both go through transPage, which highlights the matching tab and
 * moves the pager. Each method and lambda first offers its call to a Robust patch and returns
 * early when one handles it.
 */
package com.sankuai.movie.movie.oversea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.rest.model.movielib.OverSeaAreaVo;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.Area;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.CollectionUtils2;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.comment.view.UnSlidePager;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows one tab per overseas area in a fixed top bar, above a pager that holds one
 * OverseaFragment per area. Each new area list rebuilds both the tabs and the pages.
 */
public class MovieOverseaListFragmentNew extends QuickFragment<String, OverSeaAreaVo> {
    /**
     * Set by the Robust runtime when a patch is loaded; every PatchProxy.isSupport check in this
     * class reads it, and the normal bodies run when no patch claims the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tab row created in createViewFactory; initAreaViewLayout and transPage both read it, so the
     * view must exist before the first data arrives.
     */
    public LinearLayout mAreaLayout;
    /**
     * Latest area list received; the tabs built from it carry the same Area objects as their tags.
     */
    public List<Area> mAreas;
    /**
     * Created in onCreate and used to inflate every tab row.
     */
    public LayoutInflater layoutInflater;
    /**
     * Pager whose page i matches tab child i of mAreaLayout, because both are built in one loop.
     */
    public UnSlidePager viewPage;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a loaded patch supports this method, the call goes to the patch and the rest of the
        // body is skipped; the same guard opens each method and lambda below.
        if (PatchProxy.isSupport(args, this, redirect, false, "765060d924864934c31026daf15f2972", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "765060d924864934c31026daf15f2972");
            return;
        }
        super.onCreate(savedInstanceState);
        // initAreaViewLayout inflates every tab with this inflater, so it relies on onCreate
        // having run before any data arrives.
        this.layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] args = {view, savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b2331a565a22aa6e7bc62a58332d1939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b2331a565a22aa6e7bc62a58332d1939");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // bindToLifecycle ends the subscription with the fragment's lifecycle, and observeOn moves
        // delivery to the main thread because the handler rebuilds views; every emitted result
        // replaces mAreas and all tabs and pages.
        this.mBaseViewModel.observeData().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberWrapper.wrap(vo -> {
            Object[] lambdaArgs = {vo};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "a3de6654e2ec572fa689b8579382c378", 4611686018427387904L)) {
                PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "a3de6654e2ec572fa689b8579382c378");
                return;
            }
            this.mAreas = vo.getAreas();
            initAreaViewLayout(this.mAreas);
        }));
    }

    @Override
    public StateLayout.StateLayoutBuilder createViewBuilder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "917ed50c220710e0b58dd9214aa9ed6d", 4611686018427387904L)) {
            return (StateLayout.StateLayoutBuilder) PatchProxy.accessDispatch(args, this, redirect, false, "917ed50c220710e0b58dd9214aa9ed6d");
        }
        // This view is shown when the ResultChecker reports no areas.
        return super.createViewBuilder().setEmptyFactory((inflater, container) -> {
            Object[] lambdaArgs = {inflater, container};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "46912ae25d16554569aa360a8a4c2af4", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "46912ae25d16554569aa360a8a4c2af4");
            }
            // Reuses the shared empty-view layout and swaps in the film icon and the
            // overseas-specific message.
            View layout = CompactViewUtils.inflateStub(inflater, container, R.layout.drarevel_component_empty_view);
            ((ImageView) layout.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_no_film);
            ((TextView) layout.findViewById(R.id.no_info_text)).setText(getString(R.string.txt_page_oversea));
            return layout;
        });
    }

    @Override
    public ViewFactory createViewFactory() {
        return (inflater, container) -> {
            Object[] args = {inflater, container};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "0846647040dfd3bc33719da2c5131f72", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, redirect, false, "0846647040dfd3bc33719da2c5131f72");
            }
            // Root column: a 40 dp tab row on top and the pager below it, which takes the
            // remaining height.
            LinearLayout v = new LinearLayout(getActivity());
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            v.setOrientation(LinearLayout.VERTICAL);
            // Kept in a field so initAreaViewLayout and transPage can reach it; the row stays
            // empty until data arrives.
            this.mAreaLayout = new LinearLayout(getActivity());
            this.mAreaLayout.setOrientation(LinearLayout.HORIZONTAL);
            this.mAreaLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(40.0f)));
            v.addView(this.mAreaLayout);
            this.viewPage = new UnSlidePager(getActivity());
            // The pager gets a fixed view id because its pages are fragments placed through the
            // child FragmentManager by the adapter set in initAreaViewLayout.
            this.viewPage.setId(R.id.oversea_viewpager);
            this.viewPage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            v.addView(this.viewPage);
            return v;
        };
    }

    /**
     * Rebuilds the tab row and the pager from scratch for a new list, while a null list leaves the
     * current tabs untouched. Tabs and fragments are created in the same loop, so tab i always
     * opens page i; for areas [A, B, C] the row gets three tabs and the adapter three
     * OverseaFragments.
     */
    private void initAreaViewLayout(List<Area> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "aa7aed4c8489f932b9e3824374390fc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "aa7aed4c8489f932b9e3824374390fc1");
            return;
        }
        if (list == null) {
            return;
        }
        // Clearing first keeps old tabs from piling up when the view model emits again.
        this.mAreaLayout.removeAllViews();
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Area area = list.get(i);
            // attachToRoot is false so the tab gets layout params from mAreaLayout but is only
            // attached by the addView call below.
            LinearLayout title = (LinearLayout) this.layoutInflater.inflate(R.layout.oversea_area_title, this.mAreaLayout, false);
            ((TextView) title.findViewById(R.id.area_item_text)).setText(area.name);
            // The tag carries the Area so the click handler and transPage can compare tabs by the
            // area key.
            title.setTag(area);
            // Effectively final copy of i for the lambda; clicking the third tab captures 2.
            int position = i;
            title.setOnClickListener(view -> {
                Object[] lambdaArgs = {position, view};
                ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(lambdaArgs, this, lambdaRedirect, false, "8134e2390a5cec4151f31179ac50e93e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(lambdaArgs, this, lambdaRedirect, false, "8134e2390a5cec4151f31179ac50e93e");
                    return;
                }
                // transPage already moves the pager to a tab whose key matches, but the explicit
                // call then settles the page by position, which wins if two areas share a key;
                // with areas A, B, C a click on C ends on page 2.
                transPage((Area) view.getTag());
                this.viewPage.setCurrentItem(position, false);
            });
            this.mAreaLayout.addView(title);
            fragmentList.add(OverseaFragment.newInstance(area));
        }
        this.mAreaLayout.setVisibility(View.VISIBLE);
        // Highlights the first tab; its setCurrentItem runs before the new adapter exists, so page
        // 0 is selected again below once the adapter is set.
        transPage(list.get(0));
        // Using the child FragmentManager keeps the page fragments scoped to this fragment.
        OverseaPagerAdapter adapter = new OverseaPagerAdapter(getChildFragmentManager(), fragmentList);
        this.viewPage.setAdapter(adapter);
        this.viewPage.setCurrentItem(0, false);
    }

    /**
     * Walks every tab and selects the ones whose tagged Area has the same area key as the
     * argument: the text becomes selected, the divider shows and the pager jumps to that index.
     * Every other tab is deselected and its divider set INVISIBLE, which keeps its space in the
     * layout. If several tabs share the key, all are highlighted and the pager ends on the last.
     */
    private void transPage(Area area) {
        Object[] args = {area};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9810ee21a133b88df7086b80a272947e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9810ee21a133b88df7086b80a272947e");
            return;
        }
        for (int i = 0; i < this.mAreaLayout.getChildCount(); i++) {
            View item = this.mAreaLayout.getChildAt(i);
            TextView tv = (TextView) item.findViewById(R.id.area_item_text);
            // area.area is dereferenced, so the argument must carry a non-null area key.
            if (area.area.equals(((Area) item.getTag()).area)) {
                tv.setSelected(true);
                item.findViewById(R.id.area_divider_line).setVisibility(View.VISIBLE);
                this.viewPage.setCurrentItem(i, false);
            } else {
                tv.setSelected(false);
                item.findViewById(R.id.area_divider_line).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds a SimpleViewModel whose use case loads the areas and whose ResultChecker decides when
     * the empty view from createViewBuilder is used.
     */
    @Override
    public BaseViewModel2<String, ?, OverSeaAreaVo> createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ee211021e0c4ae5119be5f42c58debe4", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(args, this, redirect, false, "ee211021e0c4ae5119be5f42c58debe4");
        }
        return new SimpleViewModel<String, OverSeaAreaVo>(new UseCase<String, OverSeaAreaVo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Observable<? extends OverSeaAreaVo> createObservable(PageParams<String> pageRequest) {
                Object[] args = {pageRequest};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "21f910600f90644ca77ea9e339a1e730", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(args, this, redirect, false, "21f910600f90644ca77ea9e339a1e730");
                }
                // A new repository is created on each load with the fragment's current context,
                // and the request's extra is passed through unchanged.
                return new MovieDataRepository(MovieOverseaListFragmentNew.this.getContext()).loadOverseaAreas(pageRequest.extra);
            }
        }) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final ResultChecker getResultChecker() {
                Object[] args = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "ea3da86643eef39cc5085ecf9a588ab4", 4611686018427387904L)) {
                    return (ResultChecker) PatchProxy.accessDispatch(args, this, redirect, false, "ea3da86643eef39cc5085ecf9a588ab4");
                }
                // Treats a null result, or one whose area list CollectionUtils2 reports empty, as
                // empty.
                return new ResultChecker() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    private boolean isAreaListEmpty(OverSeaAreaVo t) {
                        Object[] args = {t};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(args, this, redirect, false, "d1ed8db05997b5ca00baa89e2689e36e", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "d1ed8db05997b5ca00baa89e2689e36e");
                        }
                        return t == null || CollectionUtils2.isEmpty(t.getAreas());
                    }

                    @Override
                    public final boolean isEmpty(Object t) {
                        return isAreaListEmpty((OverSeaAreaVo) t);
                    }

                    @Override
                    public final Throwable getError(Object t) {
                        // Always null, so this checker never turns a loaded payload into an error.
                        return null;
                    }
                };
            }
        };
    }

    @Override
    public PageRequest<String> initParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fdfd6fc07bd253aeaf4f359e89165af6", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(args, this, redirect, false, "fdfd6fc07bd253aeaf4f359e89165af6");
        }
        // Starts the load with a request built from null; createObservable forwards
        // pageRequest.extra to loadOverseaAreas.
        return new PageRequest<>(null);
    }
}

/*
 * Screen that loads the list of areas and shows one tab per area above a pager that holds one
 * OverseaFragment page per area. createDataSource and createViewModel define the request: a
 * SimpleViewModel whose use case asks MovieDataRepository for the areas, and whose checker treats
 * a null or area-less result as empty. The empty-state view comes from createEmptyView. Each value
 * on the data stream, subscribed in onViewCreated, reaches loadAreas, which keeps the list and
 * calls showAreas to rebuild the tabs and the pager. Tab clicks come back through
 * AreaClickListener to onAreaClicked, which highlights the tab through selectArea and switches the
 * page, and the static methods let those helper classes reach the private ones.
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
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.CompactViewUtils;
import com.drarevel.android.presentation.base.state.StateLayout.StateLayoutBuilder;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.rest.model.movielib.OverSeaAreaVo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.Area;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.comment.view.UnSlidePager;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class OverseaFragment2 extends BaseViewModelFragment<String, OverSeaAreaVo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last area list received. After showAreas, index i of this list matches tab i and page i.
     */
    public List<Area> areas;
    /**
     * Created in onCreate. showAreas uses it to inflate tabs, so onCreate must have run before any
     * data arrives.
     */
    public LayoutInflater inflater;
    /**
     * Created by createContentView and null until then. showAreas, onAreaClicked and selectArea
     * all move it.
     */
    public UnSlidePager pager;
    /**
     * Created by createContentView. Its children are the area tabs, each tagged with its Area.
     */
    public LinearLayout tabContainer;

    public OverseaFragment2() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 11878470)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11878470);
            return;
        }

        super.onCreate(savedInstanceState);
        this.inflater = LayoutInflater.from(this.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] args = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 13235504)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13235504);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // Bound to the fragment lifecycle so the subscription ends with it, and observed on the
        // main thread because loadAreas rebuilds views.
        this.viewModel.observeData().compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(new OverseaAreaCallback(this)));
    }

    public static void loadAreas(OverseaFragment2 fragment, OverSeaAreaVo vo) {
        fragment.loadAreas(vo);
    }

    /**
     * Private target of the static loadAreas that OverseaAreaCallback calls.
     */
    private void loadAreas(OverSeaAreaVo vo) {
        Object[] args = {vo};
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 8965987)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8965987);
            return;
        }

        // If getAreas returns null, showAreas returns early and the existing tabs and pages stay
        // in place.
        this.areas = vo.getAreas();
        this.showAreas(this.areas);
    }

    @Override
    public final StateLayoutBuilder getStateFactory() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 2421516)) {
            return (StateLayoutBuilder)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2421516);
        }

        // Keeps the base builder but replaces its empty-state factory, so the empty view comes
        // from createEmptyView.
        return super.getStateFactory().setEmptyFactory(new OverseaFragmentViewFactory(this));
    }

    public static View createEmptyView(OverseaFragment2 fragment, LayoutInflater inflater, ViewGroup parent) {
        return fragment.createEmptyView(inflater, parent);
    }

    private View createEmptyView(LayoutInflater inflater, ViewGroup parent) {
        Object[] args = {inflater, parent};
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 589959)) {
            return (View)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 589959);
        }

        // Inflates the shared empty layout, then sets the no-film image and this page's text on
        // it.
        View emptyView = CompactViewUtils.inflateStub(inflater, parent, R.layout.drarevel_component_empty_view);
        ((ImageView)emptyView.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_no_film);
        ((TextView)emptyView.findViewById(R.id.no_info_text)).setText(this.getString(R.string.txt_page_oversea));
        return emptyView;
    }

    @Override
    public final ViewFactory getViewFactory() {
        // A new factory on each call, so the main content view always comes from
        // createContentView.
        return new OverseaEmptyViewFactory(this);
    }

    public static View createContentView(OverseaFragment2 fragment, LayoutInflater inflater, ViewGroup parent) {
        return fragment.createContentView(inflater, parent);
    }

    private View createContentView(LayoutInflater inflater, ViewGroup parent) {
        Object[] args = {inflater, parent};
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 5204221)) {
            return (View)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5204221);
        }

        // Builds the layout in code: a vertical root holding a horizontal tab strip 40 dp high,
        // with the pager below it taking the rest of the space.
        LinearLayout root = new LinearLayout(this.getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        this.tabContainer = new LinearLayout(this.getActivity());
        this.tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        // dpToPx turns 40 dp into pixels for the screen density, for example 120 px at a density
        // of 3.
        this.tabContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(40f)));
        root.addView(this.tabContainer);
        this.pager = new UnSlidePager(this.getActivity());
        // FragmentPagerAdapter adds its page fragments to the container by the pager's id and uses
        // that id in their fragment tags, so the pager needs an id before an adapter is attached.
        this.pager.setId(R.id.oversea_viewpager);
        this.pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(this.pager);
        return root;
    }

    private void showAreas(List<Area> areas) {
        Object[] args = {areas};
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 1284463)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1284463);
            return;
        }

        // A null list leaves the current tabs and pages as they are.
        if(areas == null) {
            return;
        }

        // The old tabs are cleared first, so a repeated emission rebuilds the strip instead of
        // adding to it.
        this.tabContainer.removeAllViews();
        List<Fragment> fragments = new ArrayList<>();
        int index;
        // Each pass adds one tab and one page for the same area, so tab i and page i both belong
        // to areas.get(i). AreaClickListener later passes that same i back.
        for(index = 0; index < areas.size(); ++index) {
            Area area = areas.get(index);
            // Inflated with the strip as parent but not attached (false), so the layout's params
            // apply and addView below attaches the tab once.
            LinearLayout tab = (LinearLayout)this.inflater.inflate(R.layout.oversea_area_title, this.tabContainer, false);
            ((TextView)tab.findViewById(R.id.area_item_text)).setText(area.name);
            // The Area stored in the tag is what selectArea and onAreaClicked read back.
            tab.setTag(area);
            tab.setOnClickListener(new AreaClickListener(this, index));
            this.tabContainer.addView(tab);
            fragments.add(OverseaFragment.newInstance(area));
        }

        this.tabContainer.setVisibility(View.VISIBLE);
        // Highlights the first tab. This expects at least one area, because get(0) throws on an
        // empty list.
        this.selectArea(areas.get(0));
        // A new adapter over the fresh page list replaces any earlier one, using the child
        // fragment manager because the pages are nested in this fragment. The pager is then put on
        // page 0 to match the highlighted first tab.
        this.pager.setAdapter(new OverseaPagerAdapter(this.getChildFragmentManager(), fragments));
        this.pager.setCurrentItem(0, false);
    }

    private void onAreaClicked(int position, View view) {
        Object[] args = {Integer.valueOf(position), view};
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 7180346)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7180346);
            return;
        }

        // The tag holds the Area set in showAreas. For example, clicking the second of three tabs
        // gives position 1, so tab 1 is highlighted and page 1 is shown without animation.
        this.selectArea(((Area)view.getTag()));
        this.pager.setCurrentItem(position, false);
    }

    public static void onAreaClicked(OverseaFragment2 fragment, int position, View view) {
        fragment.onAreaClicked(position, view);
    }

    private void selectArea(Area area) {
        Object[] args = {area};
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 7280773)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7280773);
            return;
        }

        int index;
        // Tabs are matched by their Area's area field, not by object identity. Every tab with an
        // equal value is highlighted, and if several match, the pager ends on the last of them.
        for(index = 0; index < this.tabContainer.getChildCount(); ++index) {
            View tab = this.tabContainer.getChildAt(index);
            TextView title = (TextView)tab.findViewById(R.id.area_item_text);
            if(area.area.equals((((Area)tab.getTag())).area)) {
                title.setSelected(true);
                tab.findViewById(R.id.area_divider_line).setVisibility(View.VISIBLE);
                this.pager.setCurrentItem(index, false);
            }
            else {
                // A non-matching tab hides its divider with INVISIBLE rather than GONE, so the
                // divider keeps its space.
                title.setSelected(false);
                tab.findViewById(R.id.area_divider_line).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final ViewModel<String, OverSeaAreaVo> createViewModel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 16228175)) {
            return (ViewModel)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16228175);
        }

        return new SimpleViewModel<String, OverSeaAreaVo>(new UseCase<String, OverSeaAreaVo>() {
            @Override
            public final Observable<? extends OverSeaAreaVo> createObservable(PageParams<String> requestParams) {
                // The request's extra goes to loadOverseaAreas, and createDataSource sets it to
                // null. A new repository is built for each request.
                return new MovieDataRepository(MovieApplication.getInstance()).loadOverseaAreas(requestParams.extra);
            }
        }) {
            @Override
            public final ResultChecker getResultChecker() {
                return new ResultChecker() {
                    @Override
                    public final Throwable getError(Object object) {
                        // Always null, so this checker never turns a received value into an error.
                        return null;
                    }

                    @Override
                    public final boolean isEmpty(Object object) {
                        // Empty when the value is null or its area list is empty. For example, a
                        // response with zero areas counts as empty rather than as data.
                        return isEmptyVo(((OverSeaAreaVo)object));
                    }

                    private static boolean isEmptyVo(OverSeaAreaVo vo) {
                        return vo == null || CollectionUtils2.isEmpty(vo.getAreas());
                    }
                };
            }
        };
    }

    @Override
    public final PageParams<String> createDataSource() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OverseaFragment2.changeQuickRedirect;
        if(PatchProxy.isSupport(args, this, changeQuickRedirect, 5419610)) {
            return (PageParams)PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5419610);
        }

        // The params carry a null extra, which the use case passes to loadOverseaAreas.
        return new PageParams<>(null);
    }
}

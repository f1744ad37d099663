/*
 * Shows one celebrity's images for one tab in a four-column pull-to-refresh grid. newInstance
 * packs the tab type and description into the arguments, and onCreate reads them back with the id
 * and name. The host activity, through GalleryHost, supplies the view model, and createDataSource
 * keys the page request by celebrity and tab. Each list the view model emits refills the adapter
 * and rebuilds parallel lists of big-image URLs and ids. A click forwards the image to the host,
 * publishes the URL list to SyncDataRegistry and logs an analytics event.
 */
package com.drarevel.android.presentation.gallery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.drarevel.android.data.sync.data.SyncDataRegistry;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 某一类型下的图片网格
 */
public class GalleryGridFragment extends BaseViewModelFragment<GalleryTypeExtP, List<GalleryImageBean>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long celebrityId;
    public String name;
    public int tabType;
    public String description;
    public GridView gridView;
    public PullToRefreshViewFactory<GridView> refreshGrid;
    public int selectedIndex;
    public GalleryImageAdapter adapter;
    public GalleryHost callback;

    public ArrayList<String> bigImages;
    public ArrayList<Long> imageIds;

    public GalleryGridFragment() {
        // Each method first asks PatchProxy whether a replacement is installed for this id; if so,
        // the dispatched call runs instead and the original body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13114048)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13114048);
            return;
        }
        // -1 marks that no grid cell has been clicked yet; a click sets it to that cell's
        // position.
        selectedIndex = -1;
    }

    public static GalleryGridFragment newInstance(Bundle arguments, int type, String desc) {
        if (PatchProxy.isSupport(new Object[]{arguments, type, desc}, null, changeQuickRedirect, 9593883)) {
            return (GalleryGridFragment) PatchProxy.accessDispatch(new Object[]{arguments, type, desc}, null, changeQuickRedirect, 9593883);
        }
        // Builds a new bundle from the caller's, so adding type and desc leaves the caller's
        // bundle unchanged.
        Bundle bundle = new Bundle(arguments);
        bundle.putInt("type", type);
        bundle.putString("desc", desc);
        GalleryGridFragment instance = new GalleryGridFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7399924)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7399924);
            return;
        }
        // callback is assigned before super.onCreate runs, so anything the base class does during
        // onCreate can already reach the host; when the activity is not a GalleryHost it stays
        // null.
        if (getActivity() instanceof GalleryHost)
            callback = (GalleryHost) getActivity();

        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as newInstance does; getLong yields 0 when "id" is absent.
        celebrityId = getArguments().getLong("id");
        name = getArguments().getString("name");
        tabType = getArguments().getInt("type");
        description = getArguments().getString("desc");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 7969446)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 7969446);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // refreshGrid is assigned only in getViewFactory, so that must have run before this point
        // or this line throws.
        this.gridView = refreshGrid.getView();
        this.gridView.setGravity(Gravity.CENTER);
        this.gridView.setNumColumns(4);
        // 3dp is converted to pixels so the row gap stays the same physical size on every screen
        // density.
        this.gridView.setVerticalSpacing(DimensionUtils.dpToPx(3f));
        this.gridView.setOnItemClickListener((parent, view1, position, id) -> {
            selectedIndex = position;
            if (callback != null) {
                // The host receives the clicked view and position, which line up with the
                // adapter's image list.
                callback.onImageClick(celebrityId, tabType, view1, adapter.getImage(position), position);
                // Publishes the current URL list through a soft reference, so the collector may
                // reclaim it. Before the first load bigImages is still null.
                SyncDataRegistry.cachedKeys = new SoftReference<>(bigImages);
            }

            Map<String, Object> params = new HashMap<>();
            if (adapter != null) {
                params.put("pic_id", adapter.getImage(position).id);
            }
            params.put("index", position);
            params.put("celebrity_id", celebrityId);
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageName("c_movie_9ee9r4uk")
                    .setPageId("b_movie_p8p7ff23_mc")
                    .setParams(params)
                    .setLegacyEventName("click")
                    .build();
            // The analytics client is looked up again on every click rather than cached.
            IAnalyseClient client = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
            client.advancedLogMge(event);

        });

        // Created after the listener is attached, but clicks can only arrive once the grid is
        // showing items from this adapter.
        adapter = new GalleryImageAdapter(getContext(), celebrityId);
        this.gridView.setAdapter(this.adapter);

        // With no host there is no view model, so the grid never gets data. bindToLifecycle ends
        // the subscription with the fragment's lifecycle.
        if (viewModel != null) viewModel.observeData().compose(bindToLifecycle()).subscribe(RxObservers.ofNext(this::onImagesLoaded));
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12409579)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12409579);
        }
        this.refreshGrid = new PullToRefreshViewFactory<GridView>(R.layout.drarevel_component_pull_to_refresh_grid);
        return this.refreshGrid;
    }

    @Override
    public final ViewModel createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13472006)) {
            return (ViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13472006);
        }
        return this.callback != null ? this.callback.getImageViewModel() : null;
    }

    @Override
    public final PageParams<GalleryTypeExtP> createDataSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6922727)) {
            return (PageParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6922727);
        }
        // Page requests are keyed by celebrity and tab, so each tab fragment loads only its own
        // images.
        GalleryTypeExtP params = new GalleryTypeExtP(this.celebrityId, this.tabType);
        return new PageParams<>(params);
    }

    private void onImagesLoaded(List<GalleryImageBean> images) {
        // A null emission logs the tab event and still reaches the adapter as null.
        if (images == null) {
            reportTabClick();
        }
        this.adapter.setImages(images);

        // Both lists are rebuilt on every emission, so a null or empty result leaves them empty
        // rather than stale.
        bigImages = new ArrayList<>(); // 大图URL数组
        imageIds = new ArrayList<>(); // 图片ID数组
        if (images != null && images.size() > 0) {
            // Index i in both lists matches adapter position i. For example, with 3 images,
            // clicking position 2 refers to bigImages.get(2) and imageIds.get(2).
            for (int i = 0; i < images.size(); i++) {
                bigImages.add(images.get(i).getBigImage());
                imageIds.add(images.get(i).id);
            }
        }
    }

    public final void reportTabClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7624823)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7624823);
            return;
        }
        // Logs the tab's numeric type with its description text, so events from different tabs can
        // be told apart.
        Map<String, Object> params = new HashMap<>();
        params.put("tab_id", tabType);
        params.put("tab", description);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_movie_9ee9r4uk")
                .setPageId("b_movie_azbzgbkz_mc")
                .setParams(params)
                .setLegacyEventName("click")
                .build();
        IAnalyseClient client = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        client.advancedLogMge(event);
    }
}

/*
 * Shows the materials of one book as a vertical list inside a pull-to-refresh container. onCreate
 * reads the book id from the arguments. createViewFactory and createViewModel build the container
 * and a SimpleViewModel and store them in fields, and onViewCreated depends on both. The view
 * model's use case asks BookDetailRequest.loadBookMaterials for the list, choosing a cache mode
 * from the params. onViewCreated subscribes to the view model's data, and each emitted list
 * replaces the rows of the inline BookMaterialAdapter, which binds an optional image, a title and
 * a description per item.
 */
package com.sankuai.movie.movie.bookdetail.material;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.presentation.base.guide.PullToRefreshViewFactory;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.BaseViewModel2;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.rest.model.bookdetail.BookMaterial;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ui.recyclerview.DrareVelAdapter;
import com.sankuai.movie.base.ui.recyclerview.DrareVelViewHolder;
import com.sankuai.movie.request.BookDetailRequest;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Typed on a Long key and a List of BookMaterial result, matching the PageRequest and
 * SimpleViewModel built below.
 */
public class BookMaterialFragment extends QuickFragment<Long, List<BookMaterial>> {
    /**
     * Read by the PatchProxy guards of this class's own methods; each nested class declares its
     * own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 when there is no arguments bundle or no "bookId" entry; read by initParams and again
     * by the use case on every load.
     */
    public long bookId;
    /**
     * Assigned only in createViewModel; onViewCreated subscribes to it.
     */
    public SimpleViewModel<Long, List<BookMaterial>> viewModel;
    /**
     * Assigned only in createViewFactory; its getView() supplies the list that onViewCreated
     * configures.
     */
    public PullToRefreshViewFactory<HeaderFooterRcview> refreshContainer;

    /**
     * The bundle is attached unchanged; onCreate looks for a long under "bookId" in it, so callers
     * must put the id under that key.
     */
    public static BookMaterialFragment newInstance(Bundle bundle) {
        // When PatchProxy reports a redirect for this method, the dispatched result is returned
        // and the body below is skipped; most methods in this file open with the same guard.
        if (PatchProxy.isSupport(new Object[]{bundle}, null, changeQuickRedirect, true, "f413c93c25cfc02f6aced1a468984677", 4611686018427387904L)) {
            return (BookMaterialFragment) PatchProxy.accessDispatch(new Object[]{bundle}, null, changeQuickRedirect, true, "f413c93c25cfc02f6aced1a468984677");
        }
        BookMaterialFragment fragment = new BookMaterialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b66ea9ea8d58cc6d582b0b1068a75bf8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b66ea9ea8d58cc6d582b0b1068a75bf8");
            return;
        }
        super.onCreate(savedInstanceState);
        // getLong falls back to 0 when the key is absent, so a missing id produces requests for
        // book 0 rather than an error.
        if (getArguments() != null) {
            this.bookId = getArguments().getLong("bookId", 0L);
        }
    }

    @Override // com.drarevel.android.presentation.base.guide.QuickFragment
    public final ViewFactory createViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81f0d8516ec7034ec7d875b8a676e75c", 4611686018427387904L)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81f0d8516ec7034ec7d875b8a676e75c");
        }
        this.refreshContainer = new PullToRefreshViewFactory<>(R.layout.drarevel_component_pull_to_refresh_rc);
        return this.refreshContainer;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "34c7b439bd46f2b84a8cbd9b0873262c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "34c7b439bd46f2b84a8cbd9b0873262c");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // refreshContainer and viewModel are only assigned in createViewFactory and createViewModel,
        // so both must have run before this point or this throws.
        final HeaderFooterRcview listView = this.refreshContainer.getView();
        // A vertical LinearLayoutManager lays out one material per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        // The rows come only from setData calls made by the subscription below.
        listView.setAdapter(new BookMaterialAdapter(getActivity()));
        // compose applies the fragment's bindToLifecycle transformer to the data stream, and
        // SubscriberUtils.fromAction wraps the Action1 so that each emitted list reaches setList.
        this.viewModel.observeData().compose(bindToLifecycle()).subscribe(SubscriberUtils.fromAction(new Action1() { // from class: com.sankuai.movie.movie.bookdetail.material.BookMaterialFragment.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(Object obj) {
                // The raw Action1 receives an Object, so it is cast to List here; an emission that
                // is not a List throws ClassCastException.
                setList((List) obj);
            }

            private void setList(List<BookMaterial> list) {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "15676024fe5a075dff3a4e1f865ba76b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "15676024fe5a075dff3a4e1f865ba76b");
                } else {
                    ((BookMaterialAdapter) listView.getAdapter()).setData(list);
                }
            }
        }));
    }

    @Override // com.drarevel.android.presentation.base.guide.QuickFragment
    public final PageRequest<Long> initParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd14ad642311ccbf4ca45f0049832d73", 4611686018427387904L)) {
            return (PageRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd14ad642311ccbf4ca45f0049832d73");
        }
        return new PageRequest<>(Long.valueOf(this.bookId));
    }

    @Override // com.drarevel.android.presentation.base.guide.QuickFragment
    public final BaseViewModel2 createViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57126695dae6cb6dc38aad92990bdbba", 4611686018427387904L)) {
            return (BaseViewModel2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57126695dae6cb6dc38aad92990bdbba");
        }
        this.viewModel = new SimpleViewModel<>(new com.drarevel.android.domain.base.usecase.UseCase<Long, List<BookMaterial>>() { // from class: com.sankuai.movie.movie.bookdetail.material.BookMaterialFragment.2
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.drarevel.android.domain.base.usecase.UseCase
            public final Observable<? extends List<BookMaterial>> createObservable(PageParams<Long> params) {
                if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "de4d618e745c6d1faf73eec0d01cff08", 4611686018427387904L)) {
                    return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "de4d618e745c6d1faf73eec0d01cff08");
                }
                // Only CachePolicy2.ForceNetWork maps to "force_network". Every other policy,
                // including a null one, maps to "prefer_cache".
                return new BookDetailRequest(BookMaterialFragment.this.getContext()).loadBookMaterials(BookMaterialFragment.this.bookId, 0, params.schedulers == CachePolicy2.ForceNetWork ? "force_network" : "prefer_cache");
            }
        });
        return this.viewModel;
    }

    /**
     * Binds each BookMaterial to one list_item_book_material row: an image shown only when there
     * is a URL, the title, and the content as the description.
     */
    static final class BookMaterialAdapter extends DrareVelAdapter<BookMaterial> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * This guard has no early return, and nothing follows it after super(context), so both
         * paths end the same way.
         */
        public BookMaterialAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ff8927ba7f225005dc2a0d4a5efd634a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ff8927ba7f225005dc2a0d4a5efd634a");
            }
        }

        @Override
        public final View inflaterItemView(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "0e215a9666b71aab2a8f9e1ec0399f47", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "0e215a9666b71aab2a8f9e1ec0399f47");
            }
            return this.mInflater.inflate(R.layout.list_item_book_material, parent, false);
        }

        @Override
        public final void bindViewHolder(DrareVelViewHolder viewHolder, int position) {
            if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, "6238fd36d601a4ad69938b50bf1c4608", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, "6238fd36d601a4ad69938b50bf1c4608");
                return;
            }
            // The item is dereferenced without a null check, so the list given to setData must not
            // hold null entries.
            BookMaterial material = getItem(position);
            // The image view is made visible and loaded only for a non-empty URL. A null or empty
            // img hides the view.
            if (!TextUtils.isEmpty(material.img)) {
                viewHolder.getView(R.id.bookMaterial_img).setVisibility(View.VISIBLE);
                viewHolder.setImageUrl(R.id.bookMaterial_img, material.img);
            } else {
                viewHolder.getView(R.id.bookMaterial_img).setVisibility(View.GONE);
            }
            // Title and description are set on every bind, whether or not the image is shown, so a
            // recycled row always shows the current item's text.
            viewHolder.setText(R.id.bookMaterial_title, material.title);
            viewHolder.setText(R.id.bookMaterial_desc, material.content);
        }
    }
}

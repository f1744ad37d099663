/*
 * Shows one user's products as a paged three-column grid built on PagedListFragment, or that
 * user's favourites when type is 2. newInstance stores userId and type as arguments, and onCreate
 * reads them back before createAdapter and fetchPage use them. Without arguments both stay zero,
 * which fetchPage treats as the product list. Each loaded list passes through transform, which
 * keeps one placeholder item only while the list is empty, and showPage posts the paging total to
 * the profile display stream. Approve events from the bus update counts in place. On the signed-in
 * user's own type 1 tab, a long press can delete a video and then refresh the list.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.presentation.littlevideo.api.LittleVideoApi;
import com.drarevel.android.presentation.littlevideo.modle.SuccessBean;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ApproveModel;
import com.drarevel.events.adapter.model.UserCenterProfileDisplayModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.user.UserProduct;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.RecyclerViewUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.ActionCallback;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProductFragment extends PagedListFragment implements ActionCallback, UserProductAdapter.OnProductActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Whose products are listed; it is compared with the signed-in account before deletion is
     * offered.
     */
    public long userId;
    /**
     * 2 lists favourites and 1 is the tab where deletion is allowed. Any other value fetches the
     * product list, as 1 does.
     */
    public int type;
    /**
     * Created in onCreate; fetchPage calls it, so pages cannot load before onCreate has run.
     */
    public MovieSnsRepository repository;
    /**
     * Kept from createAdapter so click handling and approve updates can read and change its data.
     */
    public UserProductAdapter productAdapter;
    /**
     * Set by createProgressView and stretched to fill its container in onViewCreated.
     */
    public View progressView;

    /**
     * userId and type are stored in the argument bundle because arguments are restored when the
     * system recreates the fragment.
     */
    public static UserProductFragment newInstance(long userId, int type) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), Integer.valueOf(type)}, null, changeQuickRedirect, 13729245)) {
            return (UserProductFragment) PatchProxy.accessDispatch(new Object[]{new Long(userId), Integer.valueOf(type)}, null, changeQuickRedirect, 13729245);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putInt("type", type);
        UserProductFragment userProductFragment = new UserProductFragment();
        userProductFragment.setArguments(bundle);
        return userProductFragment;
    }

    /**
     * When there are no arguments, userId and type keep their default of zero.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 14899562)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 14899562);
            return;
        }
        super.onCreate(bundle);
        this.repository = new MovieSnsRepository(MovieApplication.getInstance());
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.userId = arguments.getLong("userId");
            this.type = arguments.getInt("type");
        }
    }

    /**
     * The cast needs progressView already set by createProgressView and holding FrameLayout
     * params. Approve events are observed here because the view lifecycle owner exists only once
     * the view has been created.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, 12625960)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, 12625960);
            return;
        }
        super.onViewCreated(view, bundle);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.progressView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.progressView.setLayoutParams(layoutParams);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                // request the next page when scrolled close to the end
                if (UserProductFragment.this.isTablet() && UserProductFragment.this.layoutManager.getChildCount() > 0
                        && UserProductFragment.this.layoutManager.getChildCount() <= UserProductFragment.this.layoutManager.getItemCount()
                        && UserProductFragment.this.layoutManager.findLastVisibleItemPosition() >= UserProductFragment.this.layoutManager.getItemCount() - 3
                        && !UserProductFragment.this.loadingMore) {
                    // Example: with 30 items loaded, the next page is requested once the last
                    // visible position reaches 27. The loadingMore check stops repeat requests
                    // while a page is still loading.
                    UserProductFragment.this.onAddRequested();
                }
            }
        });
        observeApproveEvents();
    }

    /**
     * Keeps the inflated view so that onViewCreated can later change its layout params.
     */
    @Override
    public final View createProgressView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 594246)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 594246);
        }
        View inflate = this.layoutInflater.inflate(R.layout.progress_layout, null);
        this.progressView = inflate;
        return inflate;
    }

    /**
     * Passes this fragment as the action listener, so grid taps land in onProductClick and
     * onProductLongClick. userId and type must already have been read in onCreate.
     */
    @Override
    public final RecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7351267)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7351267);
        }
        UserProductAdapter userProductAdapter = new UserProductAdapter(getActivity(), this, this.userId, this.type);
        this.productAdapter = userProductAdapter;
        return userProductAdapter;
    }

    /**
     * The return type can be LinearLayoutManager because GridLayoutManager extends it. The
     * adapter's padding rules and span lookup both rely on this span count of 3.
     */
    @Override
    public final LinearLayoutManager createLayoutManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3813630)) {
            return (LinearLayoutManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3813630);
        }
        return new GridLayoutManager((Context) getActivity(), 3);
    }

    /**
     * Type 2 requests the favourites list and any other type the user's own product list; both
     * calls receive the first two paging arguments.
     */
    @Override
    public final Observable<? extends PageBase<UserProduct>> fetchPage(int i, int i2, long j, String str) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), new Long(j), str}, this, changeQuickRedirect, 7075565)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), new Long(j), str}, this, changeQuickRedirect, 7075565);
        }
        if (2 == this.type) {
            return this.repository.getUserFavouriteProducts2(this.userId, i, i2);
        }
        return this.repository.getUserProductList2(this.userId, i, i2);
    }

    @Override
    public final int getRefreshViewType() {
        return 3;
    }

    /**
     * Fifteen items per page, which fills five rows of the three-column grid.
     */
    @Override
    public final int getPageSize() {
        return 15;
    }

    /**
     * Does nothing while a page is already loading, so a burst of scroll events cannot stack load
     * requests.
     */
    @Override
    public final void onAddRequested() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 582590)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 582590);
        } else if (this.loadingMore) {
        } else {
            super.onAddRequested();
        }
    }

    /**
     * Ignores taps while the adapter holds no data. Otherwise it reports the click and opens the
     * product's schema URI through an implicit intent. A product without a schema only shows the
     * video_delete_tx message.
     */
    @Override
    public final void onProductClick(int position, UserProduct userProduct) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), userProduct}, this, changeQuickRedirect, 9562885)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), userProduct}, this, changeQuickRedirect, 9562885);
        } else if (CollectionUtils2.isListEmpty(this.productAdapter.getData())) {
        } else {
            reportProductClick(position, userProduct.id);
            if (!TextUtils.isEmpty(userProduct.schema)) {
                Uri parse = Uri.parse(userProduct.schema);
                Intent intent = new Intent();
                intent.setData(parse);
                startActivity(intent);
                return;
            }
            // Falls back to the application context when the fragment is detached, so the message
            // still shows.
            Context context = getContext();
            if (context == null) {
                context = MovieApplication.getInstance();
            }
            SnackbarUtils.showResource(context, R.string.video_delete_tx);
        }
    }

    /**
     * Deletion is offered only when the listed user is the signed-in account and type is 1; any
     * other long press does nothing. The confirm dialog cannot be dismissed with back or an
     * outside touch, and its confirm action runs deleteProduct.
     */
    @Override
    public final void onProductLongClick(int position, final UserProduct userProduct) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), userProduct}, this, changeQuickRedirect, 6464102)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), userProduct}, this, changeQuickRedirect, 6464102);
        } else if (this.userId != AccountService.getInstance().getUserId() || this.type != 1) {
        } else {
            MovieUtils.showDrarevelDialog(getActivity(), getString(R.string.dialog_sure_del_video), "", 0, getString(R.string.button_accept), getString(R.string.button_cancel), new Runnable() {
                @Override
                public final void run() {
                    deleteProduct(userProduct);
                }
            }, null).setCancelable(false).show();
        }
    }

    /**
     * Runs the delete request on the io scheduler and handles the result on the main thread,
     * because the result touches views and the list. The subscription is handed to
     * addSubscription.
     */
    private void deleteProduct(final UserProduct userProduct) {
        if (PatchProxy.isSupport(new Object[]{userProduct}, this, changeQuickRedirect, 12967357)) {
            PatchProxy.accessDispatch(new Object[]{userProduct}, this, changeQuickRedirect, 12967357);
        } else {
            addSubscription(LittleVideoApi.INSTANCE.deleteVideo(getContext(), userProduct.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SuccessBean>() {
                @Override
                public final void onCompleted() {
                }

                // An error only reports fail and shows no message, unlike an unsuccessful
                // response.
                @Override
                public final void onError(Throwable th) {
                    UserProductFragment.this.reportDeleteStatus(userProduct, "fail");
                }

                // Reports the status before acting on it. A successful delete refreshes the whole
                // list instead of removing the cell locally; a failed one shows
                // video_delete_faile_tx, again falling back to the application context.
                private void handleDeleteResult(SuccessBean successBean) {
                    UserProductFragment.this.reportDeleteStatus(userProduct, successBean.success ? "success" : "fail");
                    if (successBean.success) {
                        UserProductFragment.this.refresh();
                        return;
                    }
                    Context context = UserProductFragment.this.getContext();
                    if (context == null) {
                        context = MovieApplication.getInstance();
                    }
                    SnackbarUtils.showResource(context, R.string.video_delete_faile_tx);
                }

                @Override
                public final void onNext(SuccessBean successBean) {
                    handleDeleteResult(successBean);
                }
            }));
        }
    }

    /**
     * status is success or fail and feed_id is the product id; both outcomes go under one fixed
     * view event id.
     */
    private void reportDeleteStatus(UserProduct item, String action) {
        if (PatchProxy.isSupport(new Object[]{item, action}, this, changeQuickRedirect, 11895224)) {
            PatchProxy.accessDispatch(new Object[]{item, action}, this, changeQuickRedirect, 11895224);
            return;
        }
        HashMap map = new HashMap(1);
        map.put("status", action);
        map.put("feed_id", Long.valueOf(item.id));
        Analyse.sendMge(Analyse.obtainMge().setAction("view").setEventId("b_movie_o5vaan1r_mv").setExtras(map));
    }

    /**
     * Type 1 picks one click event id and any other type the second. The channel label instead
     * splits on type 2, so type 1 and any other value share the second label.
     */
    private void reportProductClick(int i, long j) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, 7047826)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, 7047826);
            return;
        }
        Mge obtainMge = Analyse.obtainMge();
        obtainMge.setEventId(this.type == 1 ? "b_movie_kz5lobpv_mc" : "b_movie_tpnbdaw4_mc");
        HashMap hashMap = new HashMap(4);
        hashMap.put("channel", this.type == 2 ? "喜欢" : "作品");
        hashMap.put("ownerId", Long.valueOf(this.userId));
        hashMap.put("id", Long.valueOf(j));
        hashMap.put("index", Integer.valueOf(i));
        obtainMge.setExtras(hashMap);
        Analyse.sendMge(obtainMge);
    }

    /**
     * After the base class shows the page, posts the paging total with the tab type and user id,
     * so listeners of the profile display stream get this tab's count. A null page skips the post.
     */
    @Override
    public final void showPage(PageBase pageBase) {
        if (PatchProxy.isSupport(new Object[]{pageBase}, this, changeQuickRedirect, 3421250)) {
            PatchProxy.accessDispatch(new Object[]{pageBase}, this, changeQuickRedirect, 3421250);
            return;
        }
        super.showPage(pageBase);
        if (pageBase != null) {
            UserCenterProfileDisplayModel userCenterProfileDisplayModel = new UserCenterProfileDisplayModel();
            userCenterProfileDisplayModel.tabProductNum = pageBase.getPagingTotal();
            userCenterProfileDisplayModel.tabType = this.type;
            userCenterProfileDisplayModel.userId = this.userId;
            BusApiFactory.createProxy(EventStreams.class).observeUserCenterProfileDisplay().post(userCenterProfileDisplayModel);
        }
    }

    /**
     * Removing before adding keeps at most one placeholder in the list. Example: an empty page
     * gives [] and then a single placeholder. A page [a, b] with no placeholder stays [a, b]. A
     * list holding only a stale placeholder loses it and then gets a fresh one.
     */
    @Override
    public final List transform(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 12513928)) {
            return (List) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 12513928);
        }
        removeEmptyPlaceholder(list);
        addEmptyPlaceholder(list);
        return list;
    }

    /**
     * The placeholder is a new UserProduct with type set to 10086, which the adapter shows as the
     * full-width empty layout.
     */
    private void addEmptyPlaceholder(List<UserProduct> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 7718104)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 7718104);
        } else if (!CollectionUtils2.isListEmpty(list)) {
        } else {
            UserProduct userProduct = new UserProduct();
            userProduct.type = 10086;
            list.add(userProduct);
        }
    }

    /**
     * Removes only the first placeholder it finds. Returning straight after the removal stops the
     * for-each loop from advancing over a list that has just changed, which for lists such as
     * ArrayList throws ConcurrentModificationException.
     */
    private void removeEmptyPlaceholder(List<UserProduct> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 3527937)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 3527937);
        } else if (CollectionUtils2.isListEmpty(list)) {
        } else {
            for (UserProduct userProduct : list) {
                if (userProduct.type == 10086) {
                    list.remove(userProduct);
                    return;
                }
            }
        }
    }

    @Override
    public final void performAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7245100)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7245100);
        } else {
            refresh();
        }
    }

    /**
     * Enabled only while RecyclerViewUtils.isAtTop reports the grid at its top; performAction then
     * reloads the list.
     */
    @Override
    public final boolean isActionEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 232058)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 232058)).booleanValue();
        }
        return RecyclerViewUtils.isAtTop(this.recyclerView, false);
    }

    /**
     * Each delivered ApproveModel passes through ApproveObserver and onApproveChanged into
     * updateApproveCount. getViewLifecycleOwner throws if called before the view exists, so this
     * call must stay in onViewCreated or later.
     */
    private void observeApproveEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15946269)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15946269);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeApprove().observe(getViewLifecycleOwner(), new ApproveObserver(this));
    }

    /**
     * Finds the first product whose id equals the event's videoId, overwrites its assistNum with
     * the event's num, and rebinds only that cell, so the count changes without a reload. A null
     * event, no adapter, an empty list or no match leaves everything unchanged.
     */
    private void updateApproveCount(ApproveModel approveModel) {
        if (PatchProxy.isSupport(new Object[]{approveModel}, this, changeQuickRedirect, 1900979)) {
            PatchProxy.accessDispatch(new Object[]{approveModel}, this, changeQuickRedirect, 1900979);
        } else if (approveModel == null || this.productAdapter == null) {
        } else {
            List<UserProduct> products = this.productAdapter.getData();
            if (CollectionUtils2.isListEmpty(products)) {
                return;
            }
            for (int i = 0; i < products.size(); i++) {
                UserProduct product = products.get(i);
                if (product != null && product.id == approveModel.videoId) {
                    product.assistNum = approveModel.num;
                    this.productAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    /**
     * Static bridge that lets ApproveObserver, a separate class, reach the private
     * updateApproveCount.
     */
    public static void onApproveChanged(UserProductFragment fragment, ApproveModel approveModel) {
        fragment.updateApproveCount(approveModel);
    }
}

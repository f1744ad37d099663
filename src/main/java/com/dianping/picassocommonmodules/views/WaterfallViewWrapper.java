/*
 * Binds a RecyclerView-backed waterfall list to a Picasso model. updateView finds the
 * VCWaterfallHost by hostId, binds the view to it, and creates or reuses a PCSWaterfallAdapter. It
 * then pushes refresh, indicator and scroll state from model fields onto the view. bindAction maps
 * the event names onPullDown, onLoadMore, onScrollStart and onScrollEnd to listeners that reach
 * callAction through the static helpers; unbindActions removes these listeners. getSubModels
 * flattens footer, header and items into one array for the framework.
 */
package com.dianping.picassocommonmodules.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.dianping.jscore.model.DecodingFactory;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picassocommonmodules.widget.PCSWaterfallAdapter;
import com.dianping.picassocommonmodules.widget.WaterfallModel;
import com.dianping.picassocontroller.vc.VCHost;
import com.dianping.picassocontroller.vc.VCHostManager;
import com.dianping.picassocontroller.vc.VCWaterfallHost;
import com.dianping.picassocontroller.widget.PCSSwipeLayout;
import com.dianping.util.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterfallViewWrapper extends BaseViewWrapper<PicassoWaterfallView, WaterfallModel> {
    /**
     * Static redirect value shared by all instances and checked at the start of each overridden
     * method that has a PatchProxy check.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Like pullDownAction and scrollStartAction, this forwards to callAction with null data and
     * ignores the JSON argument.
     */
    public static void loadMoreAction(WaterfallViewWrapper waterfallViewWrapper, PicassoModel picassoModel, String str, JSONObject jSONObject) {
        waterfallViewWrapper.callAction(picassoModel, str, null);
    }

    public static void pullDownAction(WaterfallViewWrapper waterfallViewWrapper, PicassoModel picassoModel, String str, JSONObject jSONObject) {
        waterfallViewWrapper.callAction(picassoModel, str, null);
    }

    /**
     * The only helper that passes its JSON payload on to callAction; it carries the scroll-end
     * position data.
     */
    public static void scrollEndAction(WaterfallViewWrapper waterfallViewWrapper, PicassoModel picassoModel, String str, JSONObject jSONObject) {
        waterfallViewWrapper.callAction(picassoModel, str, jSONObject);
    }

    public static void scrollStartAction(WaterfallViewWrapper waterfallViewWrapper, PicassoModel picassoModel, String str, JSONObject jSONObject) {
        waterfallViewWrapper.callAction(picassoModel, str, null);
    }

    @Override
    public PicassoWaterfallView createView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b73cfdbee7f6dff7f92464deacfc344", 4611686018427387904L) ? (PicassoWaterfallView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b73cfdbee7f6dff7f92464deacfc344") : new PicassoWaterfallView(context);
    }

    @Override
    public void updateView(final PicassoWaterfallView picassoWaterfallView, PicassoView picassoView, final WaterfallModel waterfallModel, WaterfallModel waterfallModel2) {
        VCHost host;
        Object[] objArr = {picassoWaterfallView, picassoView, waterfallModel, waterfallModel2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e7b6a7c3fd209fc7e47e927eb8466d8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e7b6a7c3fd209fc7e47e927eb8466d8b");
        } else if ((host = VCHostManager.getHost(waterfallModel.hostId)) != null && (host instanceof VCWaterfallHost)) {
            // The view's cached items are emptied before the new model is bound.
            picassoWaterfallView.getCachedItems().clear();
            VCWaterfallHost vCWaterfallHost = (VCWaterfallHost) host;
            vCWaterfallHost.bindWaterfallView(picassoWaterfallView, waterfallModel.viewId);
            // Reuse the previous adapter when possible so only a notify is needed
            if (waterfallModel2 == null || waterfallModel2.adapter == null) {
                // First render, or an old model without an adapter: a new adapter is built from
                // the host and model and installed on the view.
                waterfallModel.adapter = new PCSWaterfallAdapter(vCWaterfallHost, waterfallModel);
                picassoWaterfallView.setAdapter(waterfallModel.adapter);
            } else {
                // The adapter is moved onto the new model so the next update can reuse it again;
                // updateModel receives both the new and the old model.
                waterfallModel.adapter = waterfallModel2.adapter;
                waterfallModel.adapter.updateModel(waterfallModel, waterfallModel2);
                // The notify flag is raised only for the reuse path and is lowered again after
                // applyModel, so applyModel must stay between these two calls.
                picassoWaterfallView.setNeedNotify(true);
            }
            picassoWaterfallView.applyModel(waterfallModel, waterfallModel2);
            picassoWaterfallView.reattachScrollListener();
            // Both flags are reset on every update; onRefresh and onLoadMore set them back to true
            // when the user triggers them.
            picassoWaterfallView.setPullDown(false);
            picassoWaterfallView.setLoadMore(false);
            picassoWaterfallView.setNeedNotify(false);
            // Must come after the adapter is assigned above, since the indicator is driven by that
            // adapter.
            picassoWaterfallView.setSectionIndicator(waterfallModel.adapter);
            // An empty or null label leaves the current indicator color unchanged.
            if (!TextUtils.isEmpty(waterfallModel.label)) {
                picassoWaterfallView.setIndicatorColor(waterfallModel.label);
            }
            // maxHeight is used as an item index here, scrolled to without animation; any negative
            // value skips the scroll.
            if (waterfallModel.maxHeight >= 0) {
                picassoWaterfallView.scrollToIndex(waterfallModel.maxHeight, false);
            }
            // The title "loading" starts a refresh unless one is running; any other title stops a
            // running refresh, unless a stop is already in progress, so stopRefresh is not issued
            // twice.
            if ("loading".equals(waterfallModel.title)) {
                if (!picassoWaterfallView.isRefreshing()) {
                    picassoWaterfallView.startRefresh();
                }
            } else if (picassoWaterfallView.isRefreshing() && !picassoWaterfallView.isStoppingRefresh()) {
                picassoWaterfallView.stopRefresh();
            }
            // A negative selectedIndex means no scroll; autoHeight is passed as scrollToIndex's
            // second flag.
            if (waterfallModel.selectedIndex >= 0) {
                picassoWaterfallView.scrollToIndex(waterfallModel.selectedIndex, waterfallModel.autoHeight);
            }
            // minWidth is unboxed together with maxWidth, so it must also be non-null whenever
            // maxWidth is set. Both values are converted from dip to px using the host's screen
            // scale. showAll selects scrollByOffset instead of scrollToOffset.
            if (waterfallModel.maxWidth != null) {
                if (waterfallModel.showAll) {
                    picassoWaterfallView.scrollByOffset(PicassoUtils.dip2px(picassoWaterfallView.getContext(), waterfallModel.minWidth.intValue(), picassoView.getVCHost().getScreenScale()), PicassoUtils.dip2px(picassoWaterfallView.getContext(), waterfallModel.maxWidth.intValue(), picassoView.getVCHost().getScreenScale()));
                } else {
                    picassoWaterfallView.scrollToOffset(PicassoUtils.dip2px(picassoWaterfallView.getContext(), waterfallModel.minWidth.intValue(), picassoView.getVCHost().getScreenScale()), PicassoUtils.dip2px(picassoWaterfallView.getContext(), waterfallModel.maxWidth.intValue(), picassoView.getVCHost().getScreenScale()));
                }
            }
        }
    }

    @Override
    public void unbindActions(PicassoWaterfallView picassoWaterfallView, WaterfallModel waterfallModel) {
        Object[] objArr = {picassoWaterfallView, waterfallModel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5e24232665fa6f219a365637da4d958", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5e24232665fa6f219a365637da4d958");
            return;
        }
        // Clearing the inner RecyclerView's scroll listeners also drops any onScrollStart and
        // onScrollEnd listeners added by bindAction. attachLoadMoreScroll runs after the clear so
        // that whatever it attaches is not wiped out.
        picassoWaterfallView.setOnLoadMoreListener(null);
        picassoWaterfallView.setRefreshEnable(false);
        picassoWaterfallView.getInnerView().clearOnScrollListeners();
        picassoWaterfallView.attachLoadMoreScroll();
    }

    @Override
    public DecodingFactory<WaterfallModel> getDecodingFactory() {
        return WaterfallModel.MODEL_DECODER;
    }

    @Override
    public boolean bindAction(final PicassoWaterfallView picassoWaterfallView, final WaterfallModel waterfallModel, final String str) {
        Object[] objArr = {picassoWaterfallView, waterfallModel, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb710536ae2fbd3002f98ee19c8eab2d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb710536ae2fbd3002f98ee19c8eab2d")).booleanValue();
        } else if ("onPullDown".equals(str)) {
            picassoWaterfallView.setOnRefreshListener(new PCSSwipeLayout.OnRefreshListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onPullingDown(float f, int i, float f2) {
                }

                @Override
                public final void onRefresh() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d4f3f34338a601d8f7a6409d1c1ef34", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d4f3f34338a601d8f7a6409d1c1ef34");
                        return;
                    }
                    picassoWaterfallView.setPullDown(true);
                    WaterfallViewWrapper.pullDownAction(WaterfallViewWrapper.this, waterfallModel, str, null);
                    picassoWaterfallView.notifyPullDown();
                }
            });
            // A header model is handed to the view only when the model has one; otherwise the view
            // keeps its current header.
            if (waterfallModel.header != null) {
                picassoWaterfallView.setHeaderViewModel(waterfallModel.header);
            }
            // Returning true marks the action as handled, so the base class never sees it.
            return true;
        } else if ("onLoadMore".equals(str)) {
            picassoWaterfallView.setOnLoadMoreListener(new PicassoWaterfallView.OnLoadMoreListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onLoadMore() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "069706bee97119fa2aa562e8cd6f9dc5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "069706bee97119fa2aa562e8cd6f9dc5");
                        return;
                    }
                    // The flag is set before the action fires and stays true until the next
                    // updateView resets it.
                    picassoWaterfallView.setLoadMore(true);
                    WaterfallViewWrapper.loadMoreAction(WaterfallViewWrapper.this, waterfallModel, str, null);
                }
            });
            return true;
        } else if ("getItems".equals(str)) {
            return true;
        } else {
            if ("onScrollStart".equals(str)) {
                // addOnScrollListener adds to the existing list, so binding again without
                // unbindActions makes the action fire once per listener.
                picassoWaterfallView.getInnerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                        Object[] objArr = new Object[]{recyclerView, Integer.valueOf(i)};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "54b3c2be2bce97f451594ffa6407e586", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "54b3c2be2bce97f451594ffa6407e586");
                        } else if (i == 1) {
                            WaterfallViewWrapper.scrollStartAction(WaterfallViewWrapper.this, waterfallModel, str, null);
                        }
                    }
                });
                return true;
            } else if ("onScrollEnd".equals(str)) {
                picassoWaterfallView.getInnerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
                        Object[] objArr = new Object[]{recyclerView, Integer.valueOf(i)};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97bc9ac8f2ea4de099ad3299ef09392c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97bc9ac8f2ea4de099ad3299ef09392c");
                        } else if (i == 0) {
                            JSONObject jSONObject = new JSONObject();
                            try {
                                // The top-level x and y are the view's total offsets converted to
                                // dip as numbers; the nested offset below uses the RecyclerView's
                                // own computed offsets, turned into strings.
                                jSONObject.put("x", DimensionUtils.px2dip(picassoWaterfallView.getContext(), picassoWaterfallView.getAllOffsetX()));
                                jSONObject.put("y", DimensionUtils.px2dip(picassoWaterfallView.getContext(), picassoWaterfallView.getAllOffsetY()));
                                JSONObject jSONObject2 = new JSONObject();
                                jSONObject2.put("x", PicassoUtils.px2dip(recyclerView.getContext(), recyclerView.computeHorizontalScrollOffset()) + "");
                                jSONObject2.put("y", PicassoUtils.px2dip(recyclerView.getContext(), recyclerView.computeVerticalScrollOffset()) + "");
                                jSONObject.put("offset", jSONObject2);
                                // Each array is read as first and last position: index 0 is the
                                // first and index 1 the last.
                                int[] visibleItems = picassoWaterfallView.getVisibleItems();
                                int[] completelyVisibleItems = picassoWaterfallView.getCompletelyVisibleItems();
                                // Positions are shifted down by one and clamped at zero
                                int max4 = Math.max(0, visibleItems[0] - 1);
                                int max5 = Math.max(0, visibleItems[1] - 1);
                                int max6 = Math.max(0, completelyVisibleItems[0] - 1);
                                int max7 = Math.max(0, completelyVisibleItems[1] - 1);
                                JSONArray jSONArray = new JSONArray();
                                JSONArray jSONArray2 = new JSONArray();
                                // Every index from first to last inclusive becomes one entry; for
                                // example visibleItems {3, 5} gives half entries 2, 3, 4, and {0,
                                // 0} gives a single entry 0.
                                while (max4 <= max5) {
                                    JSONObject jSONObject3 = new JSONObject();
                                    jSONObject3.put("itemIndex", max4);
                                    jSONArray2.put(jSONObject3);
                                    max4++;
                                }
                                // Completely visible items fill the full array the same way, using
                                // the same shift and clamp.
                                while (max6 <= max7) {
                                    JSONObject jSONObject4 = new JSONObject();
                                    jSONObject4.put("itemIndex", max6);
                                    jSONArray.put(jSONObject4);
                                    max6++;
                                }
                                JSONObject jSONObject5 = new JSONObject();
                                jSONObject5.put("half", jSONArray2);
                                jSONObject5.put("full", jSONArray);
                                jSONObject.put("visibleItems", jSONObject5);
                                // The return still runs the finally block, so scrollEndAction
                                // fires on success. After a JSONException it also fires, carrying
                                // whatever fields were put before the failure.
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            } finally {
                                WaterfallViewWrapper.scrollEndAction(WaterfallViewWrapper.this, waterfallModel, str, jSONObject);
                            }
                        }
                    }
                });
                return true;
            } else {
                // Any other action name attaches load-more scrolling before deferring to the base
                // class.
                picassoWaterfallView.attachLoadMoreScroll();
                return super.bindAction(picassoWaterfallView, waterfallModel, str);
            }
        }
    }

    @Override
    public PicassoModel[] getSubModels(WaterfallModel waterfallModel) {
        Object[] objArr = {waterfallModel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0af6d9816b09b65d4ef400f9b2573c1e", 4611686018427387904L)) {
            return (PicassoModel[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0af6d9816b09b65d4ef400f9b2573c1e");
        }
        // The order is footer, header, then items; for example footer F, header H and items [a, b]
        // give [F, H, a, b]. Footer and header are added unchecked, so the array may contain null
        // entries.
        List arrayList = new ArrayList();
        arrayList.add(waterfallModel.footer);
        arrayList.add(waterfallModel.header);
        Collections.addAll(arrayList, waterfallModel.items);
        return (PicassoModel[]) arrayList.toArray(new PicassoModel[arrayList.size()]);
    }
}

/*
 * Feeds a staggered-grid RecyclerView from a script-driven waterfall model, fetching item models
 * lazily in pages and exposing section titles for fast-scroll indexing. Flat adapter positions are
 * turned into (index, section) pairs by locateItem and back by toFlatPosition, and those pairs are
 * what the script's getItems method receives. Fetched models live in a SparseArray owned by the
 * PicassoWaterfallView found through the model's viewId, so the cache outlives the adapter; when
 * that view is absent, a throwaway array is used and every lookup fetches again. Fetches run
 * inline when already on the JS thread; otherwise they are posted there through ItemLoader and
 * awaited with a timeout. Binding picks span, height and content per view type and hands rendering
 * to the view wrapper for the item's type.
 */
package com.dianping.picassocommonmodules.widget;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import com.dianping.jscore.SimpleSettableFuture;
import com.dianping.jscore.Value;
import com.dianping.jscore.model.ArchiveException;
import com.dianping.jscore.model.JSONBuilder;
import com.dianping.picasso.PicassoEnvironment;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoViewMap;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.model.GroupModel;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.model.PicassoValue;
import com.dianping.picasso.view.PicassoGroupView;
import com.dianping.picassocommonmodules.views.PicassoWaterfallView;
import com.dianping.picassocontroller.executor.JsThread;
import com.dianping.picassocontroller.vc.VCWaterfallHost;

import java.util.ArrayList;

import org.json.JSONObject;

public class PCSWaterfallAdapter extends RecyclerView.Adapter<PCSWaterfallAdapter.WaterfallViewHolder> implements SectionIndexer {

    public VCWaterfallHost viewController;
    public WaterfallModel model;
    public static final String TAG = PCSWaterfallAdapter.class.getSimpleName();

    public PCSWaterfallAdapter(VCWaterfallHost viewController, WaterfallModel model) {
        this.viewController = viewController;
        this.model = model;
        // The initial items are cached at flat positions 0 onward, so the first page needs no
        // script call. model must be assigned first because the cache is found through
        // model.viewId.
        cacheItems(model.initialItems, 0);
        rebuildSections();
    }

    @Override
    public String[] getSections() {
        return sectionTitles.toArray(new String[sectionTitles.size()]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The address {-1, section} is the leading slot of a model section, so this returns the
        // flat position just before its first item. With sectionItemCounts {3, 2} and a title
        // mapped to section 1: 0 + (3+1) = 4.
        return toFlatPosition(new int[]{-1, sectionPositions.get(sectionIndex)});
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = locateItem(position)[1];
        // Maps the model section to the last non-empty title at or before it.
        int result = 0;
        // rebuildSections fills this in ascending order, so the last match wins. For example,
        // sectionPositions {0:0, 1:2} and model section 1 give title 0.
        for (int i = 0; i < sectionPositions.size(); i++) {
            if (sectionPositions.valueAt(i) <= section) {
                result = sectionPositions.keyAt(i);
            }
        }
        return result;
    }

    /**
     * Key is the index into sectionTitles and value is the model section it came from. The two
     * diverge once an empty title is skipped.
     */
    public SparseIntArray sectionPositions = new SparseIntArray();
    public ArrayList<String> sectionTitles = new ArrayList<>();

    private void rebuildSections() {
        sectionTitles.clear();
        sectionPositions.clear();
        if (model.sectionTitles != null) {
            for (int i = 0; i < model.sectionTitles.length; i++) {
                String title = model.sectionTitles[i];
                if (!TextUtils.isEmpty(title)) {
                    sectionTitles.add(title);
                    // Empty titles are dropped, so model titles {"A", "", "B"} yield sectionTitles
                    // [A, B] and sectionPositions {0:0, 1:2}.
                    sectionPositions.append(sectionTitles.size() - 1, i);
                }
            }
        }
    }

    /**
     * oldModel is used only for the previous row count. The notifications assume rows differ only
     * at the tail, so the shared prefix is reported changed and the difference is inserted or
     * removed at the end.
     */
    public final void updateModel(WaterfallModel newModel, WaterfallModel oldModel) {
        model = newModel;
        rebuildSections();
        cacheItems(newModel.initialItems, 0);

        int oldCount = countItems(oldModel);
        int newCount = countItems(newModel);

        if (oldCount == newCount) {
            // only update data.
            notifyItemRangeChanged(0, newCount);
        } else if (newCount > oldCount) {
            // insert new items at tail.
            notifyItemRangeChanged(0, oldCount);
            notifyItemRangeInserted(oldCount, newCount - oldCount);
        } else {
            // remove items at tail.
            notifyItemRangeChanged(0, newCount);
            notifyItemRangeRemoved(newCount, oldCount - newCount);
        }
    }

    @Override
    public WaterfallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same empty group container, so the 0 by 0 params are
        // placeholders. Width, height and span are set at bind time.
        FrameLayout container = new PicassoGroupView(parent.getContext());
        container.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(new ViewGroup.MarginLayoutParams(0, 0)));
        return new WaterfallViewHolder(container);
    }

    @Override
    public int getItemViewType(int position) {
        // When present, the top blank row always occupies position 0.
        if (model.topBlankHeight > 0 && position == 0) {
            // 滑动顶部空白区域
            return 0xFFFD;
        }

        final int itemsCount = model.itemCount;
        // The footer position counts the optional top blank row. getItemCount only includes this
        // position when footerModel is set.
        if (position == itemsCount + (model.topBlankHeight > 0 ? 1 : 0)) {
            // 底部提示?
            return 0xFFFF;
        } else if (position < itemsCount) {
            // An uncached position triggers a script fetch here, so resolving a view type may
            // block.
            PicassoModel itemModel = getItemModel(position);
            // Waterfall item models use their titleHash as view type, so RecyclerView recycles
            // holders only between rows with the same hash. Other non-null models fall through to
            // type 0.
            if (itemModel != null && itemModel instanceof WaterfallItemModel) {
                // 分类标题 or 瀑布流item
                return ((WaterfallItemModel) itemModel).titleHash;
            } else if (itemModel == null || itemModel.isNull()) {
                // NullView
                return 0xFFFE;
            }
        }

        // 瀑布流cell.
        return 0;
    }

    private boolean isHeaderModel(PicassoModel item) {
        if (model.initialItems == null) {
            return false;
        }
        // This is an identity comparison, so only the very instance stored at initialItems[0]
        // counts as the header. That instance is cached at position 0.
        return model.initialItems[0] == item;
    }

    @Override
    public void onBindViewHolder(WaterfallViewHolder holder, int position) {

        // The type is recomputed rather than read from the holder, and it decides which branch
        // sets span and size.
        int itemViewType = getItemViewType(position);
        PicassoModel itemModel = null;

        if (itemViewType == 0xFFFD) {
            // 滑动顶部空白区域
            View container = holder.getContainer();
            RecyclerView.LayoutParams params;
            if (container.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                params = (RecyclerView.LayoutParams) container.getLayoutParams();
            } else {
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = -1;
            // topBlankHeight goes through dip2px before becoming the row height. The early return
            // skips bindModel, so this row has no content.
            params.height = PicassoUtils.dip2px(PicassoEnvironment.globalContext, model.topBlankHeight);
            container.setLayoutParams(params);
            return;
        } else if (itemViewType == 0xFFFF) {
            itemModel = model.footerModel;
            if (holder.getContainer().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.getContainer().getLayoutParams()).setFullSpan(true);
            }
        } else if (itemViewType == 0xFFFE) {
            //NullView
            holder.getContainer().removeAllViews();
            // Clearing the children leaves an empty full-width row. itemModel stays null, so
            // bindModel renders nothing.
            if (holder.getContainer().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.getContainer().getLayoutParams()).setFullSpan(true);
            }
        } else if (position < model.itemCount) {
            itemModel = getItemModel(position);
            // Span is set both ways because a recycled holder keeps the layout params of the row
            // it showed before.
            if (holder.getContainer().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                if (isHeaderModel(itemModel)) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.getContainer().getLayoutParams()).setFullSpan(true);
                } else {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.getContainer().getLayoutParams()).setFullSpan(false);
                }
            }
        }

        bindModel(holder, itemModel, position);

        View container = holder.getContainer();

        if (itemViewType != 0xFFFF && itemViewType != 0xFFFE && itemModel != null && !itemModel.isNull()) {
            // 设置强制高度
            if (itemModel instanceof GroupModel) {
                // A positive model height overrides the content size. height plus heightOffset is
                // passed to dip2px, so height 100 and offset 10 pass 110.
                if (itemModel.height > 0 &&
                        container.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) container.getLayoutParams();
                    params.width = -1;
                    params.height = PicassoUtils.dip2px(PicassoEnvironment.globalContext, itemModel.height + model.heightOffset);
                    container.setLayoutParams(params);
                }
            }
        }

        // 头部隐藏.
        if (itemViewType != 0xFFFF && itemViewType != 0xFFFE && itemModel != null && !itemModel.isNull()) {
            if (itemModel instanceof GroupModel) {
                // A header whose height is 0 is collapsed to a single pixel instead of keeping its
                // content size.
                if (isHeaderModel(itemModel) && itemModel.height == 0 &&
                        container.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) container.getLayoutParams();
                    params.width = -1;
                    params.height = 1;
                    container.setLayoutParams(params);
                }
            }
        }
    }

    private void bindModel(WaterfallViewHolder holder, PicassoModel model, int position) {
        PicassoModel itemModel = model;
        // Only non-null group models are rendered; anything else leaves the container as it is.
        if (itemModel == null || itemModel.isNull() || !(itemModel instanceof GroupModel)) {
            new StringBuilder("Render NullView in position:").append(holder.getAdapterPosition());
            return;
        }

        // A child with no width inherits the waterfall's width.
        if (itemModel.getViewParams().width == 0) {
            itemModel.getViewParams().width = this.model.getViewParams().width;
        }

        // 将瀑布流hostId也同步到子项目.
        itemModel.hostId = this.model.hostId;

        // Rendering goes to the wrapper registered for the model's type. An unknown type leaves
        // the container untouched.
        BaseViewWrapper creator = PicassoViewMap.getViewWrapper(itemModel.type);
        if (creator != null) {
            creator.refreshView(holder.getContainer(), itemModel, viewController.getHostView());
        }
        if (viewController.getTouchHandler() != null) {
            holder.getContainer();
        }
    }

    @Override
    public int getItemCount() {
        // Rows are items plus an optional top blank row plus an optional footer. For example,
        // itemCount 10 with both present gives 12.
        int header = model.topBlankHeight > 0 ? 1 : 0;
        if (model.footerModel != null) {
            return model.itemCount + header + 1;
        }
        return model.itemCount + header;
    }

    /**
     * Uses the same formula as getItemCount but for any model, which lets updateModel compare the
     * old and new row counts.
     */
    private int countItems(WaterfallModel waterfall) {
        int header = waterfall.topBlankHeight > 0 ? 1 : 0;
        if (waterfall.footerModel != null) {
            return waterfall.itemCount + header + 1;
        }
        return waterfall.itemCount + header;
    }

    /**
     * Each section occupies its item count plus one leading slot, and that slot maps to index -1.
     * With counts {3, 2}, positions 0..3 are section 0 (0 → -1, 3 → 2). Position 4 gives offset
     * 4+3=7 and returns {2+4-7, 1} = {-1, 1}. Without counts the position is used as the index in
     * section 0.
     */
    private int[] locateItem(int position) {
        if (model.sectionItemCounts == null || model.sectionItemCounts.length == 0) {
            return new int[]{position, 0};
        }
        int remaining = position;
        int offset = model.sectionItemCounts[0] + 1;
        int section = 0;
        // offset is the exclusive end of the current section. The update step reads the section
        // number already advanced by the body.
        for (; remaining >= offset; offset += model.sectionItemCounts[section] + 1) {
            section++;
        }
        return new int[]{model.sectionItemCounts[section] + position - offset, section};
    }

    private int toFlatPosition(int[] address) {
        if (model.sectionItemCounts == null || model.sectionItemCounts.length == 0) {
            return address[0] + 1;
        }
        // Inverse of locateItem when counts exist: {0, 1} with counts {3, 2} gives 1 + 4 = 5.
        int result = address[0] + 1;
        for (int i = 0; i < address[1]; i++) {
            result += model.sectionItemCounts[i] + 1;
        }
        return result;
    }

    private PicassoModel getModelAt(int position, int size, boolean cache) {
        SparseArray<PicassoModel> items = getCachedItems2();
        PicassoModel item = items.get(position);
        // A miss loads a whole page of size models. If the next position is already cached
        // (scrolling backwards), the page ends at position instead of starting there: position 25
        // with size 10 requests from 16 and takes models[9].
        if (item == null) {
            // load items and cache
            int offset = 0;
            int start = position;
            if (items.get(position + 1) != null) {
                start = Math.max(0, position - size + 1);
                offset = position - start;
            }
            int[] address = locateItem(start);
            PicassoModel[] models = requestItems(address[0], address[1], size);
            // A failed or short fetch leaves item null. cacheItems ignores a null or empty array,
            // so the next lookup fetches again.
            if (models != null && models.length > offset) {
                item = models[offset];
            }
            cacheItems(models, start);
        }
        return item;
    }

    private PicassoModel getItemModel(int position) {
        return getModelAt(position, model.pageSize, false);
    }

    private PicassoModel[] requestItems(int start, int section, int size) {
        // The script receives the in-section start index, the page length and the section number.
        JSONObject params = new JSONBuilder().put("start", start).put("length", size).put("section", section).toJSONObject();
        PicassoModel[] result = null;
        ItemLoader loader = new ItemLoader("getItems", params);
        // On the JS thread the loader runs inline, because queuing it there and then waiting would
        // block the very thread that must run it.
        boolean isSync = JsThread.from(viewController.getHostContext()).isCurrentThread();
        if (isSync) {
            loader.future = null;
            result = loader.loadModels();
        } else {
            SimpleSettableFuture<PicassoModel[]> future = loader.future = new SimpleSettableFuture<>();
            viewController.postToJsThread(loader);
            try {
                // Any exception from get is printed and leaves result null, so the caller treats
                // it as a miss.
                result = future.get(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Stores items at consecutive keys starting at offset, overwriting existing entries.
     */
    private void cacheItems(PicassoModel[] items, int offset) {
        if (items == null || items.length == 0) {
            return;
        }
        SparseArray<PicassoModel> cache = getCachedItems2();
        for (int i = 0; i < items.length; i++) {
            cache.put(i + offset, items[i]);
        }
    }

    /**
     * Returns the view's live cache. If the view is not found, a fresh empty array that nothing
     * keeps is returned, so puts into it are lost.
     */
    private SparseArray<PicassoModel> getCachedItems2() {
        View view = viewController.getViewById(model.viewId);
        if (view == null || !(view instanceof PicassoWaterfallView)) {
            return new SparseArray<>();
        }
        PicassoWaterfallView waterfallView = (PicassoWaterfallView) view;
        return waterfallView.getCachedItems();
    }

    /**
     * Carries one script call. future is set only when another thread is waiting for the result.
     */
    final class ItemLoader implements Runnable {

        public SimpleSettableFuture<PicassoModel[]> future;

        public String methodName;
        public JSONObject params;

        public ItemLoader(String methodName, JSONObject params) {
            this.methodName = methodName;
            this.params = params;
        }

        @Override
        public final void run() {
            final PicassoModel[] models;
            try {
                models = loadModels();
            } catch (Throwable e) {
                // On failure the waiter is released with null instead of waiting out its timeout.
                // Clearing the field ensures it is set at most once before the error is rethrown.
                if (future != null) {
                    future.set(null);
                    future = null;
                }
                throw e;
            }
            if (future != null) {
                future.set(models);
                future = null;
            }
        }

        /**
         * Calls the named method on the waterfall view, decodes the result into models and passes
         * each to processModel. If processing flags a reload, the flag is reset and the same call
         * is repeated with the same params. A decoding failure yields an empty array rather than
         * null.
         */
        public final PicassoModel[] loadModels() {
            PicassoModel[] models = null;
            try {
                // call method
                Value value = viewController.callMethod(model.viewId, methodName, params);
                models = new PicassoValue(value).array(PicassoModel.PICASSO_DECODER);
                for (PicassoModel itemModel : models) {
                    viewController.processModel(itemModel);
                }
                if (viewController.needsReload()) {
                    viewController.resetReload();
                    models = loadModels();
                }
            } catch (ArchiveException e) {
                e.printStackTrace();
            }
            return models != null ? models : new PicassoModel[0];
        }
    }

    public final void refreshAll() {
        // Only item rows counted from position 0 are reported; the footer row is not.
        notifyItemRangeChanged(0, model.itemCount);
    }

    /**
     * ViewHolder for a single cell.
     */
    public static final class WaterfallViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;

        public FrameLayout getContainer() {
            return container;
        }

        /**
         * The constructor is private, so holders are created only by onCreateViewHolder.
         */
        private WaterfallViewHolder(FrameLayout container) {
            super(container);
            this.container = container;
        }
    }
}

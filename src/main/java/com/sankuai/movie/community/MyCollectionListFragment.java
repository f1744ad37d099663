package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.ugc.CollectVO;
import com.drarevel.rest.service.UGCLikeService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.request.CollectionPageRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import rx.Observable;
public class MyCollectionListFragment extends DrareVelPageRcFragment<CollectVO> {
    public static ChangeQuickRedirect patchRedirect;
    public int filterType;

    public MyCollectionListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.filterType = 0;
    }

    public final void changeFilter(boolean useDefault) {
        boolean z2 = false;
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(useDefault ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(useDefault ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "");
        } else if (isAdded()) {
            if (!useDefault) {
                z2 = true;
            }
            this.filterType = z2 ? 1 : 0;
            refresh();
        }
    }

    public static MyCollectionListFragment newInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "", 4611686018427387904L)) {
            return (MyCollectionListFragment) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "");
        }
        return new MyCollectionListFragment();
    }

    @Override
    public final Observable<? extends PageBase<CollectVO>> doLoadPage(int offset, int limit, long timestamp, String tag) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(timestamp), tag}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(limit), new Long(timestamp), tag}, this, patchRedirect, false, "");
        }
        return new CollectionPageRequest(getContext()).getCollections(offset, limit, this.filterType);
    }

    public final int getStartPage() {
        return 1;
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return new CollectionAdapter(getActivity());
    }

    @Override
    public final int getPagingLimit() {
        return 10;
    }

    @Override
    public final String getEmptyText() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
        }
        return getContext().getString(R.string.my_collection_empty_str);
    }

    @Override
    public final int getEmptyIconRes() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "")).intValue();
        }
        return R.drawable.ic_no_recieve_approve_or_comment;
    }

    public void onEventMainThread(UGCLikeService.CollectChangedEvent event) {
        this.needRefresh = true;
    }

    public static final class CollectionAdapter extends HeaderFooterAdapter<CollectVO> {
        public static ChangeQuickRedirect patchRedirect;

        public CollectionAdapter(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
            }
        }

        @Override
        public final View createDataItemView(ViewGroup group, int viewType) {
            if (PatchProxy.isSupport(new Object[]{group, Integer.valueOf(viewType)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{group, Integer.valueOf(viewType)}, this, patchRedirect, false, "");
            }
            if (viewType != 0) {
                return mInflater.inflate(R.layout.list_item_mine_collection_text_with_img, group, false);
            }
            return mInflater.inflate(R.layout.list_item_mine_collection_text, group, false);
        }

        @Override
        public final void bindDataItem(RecyclerViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, patchRedirect, false, "");
                return;
            }
            final CollectVO item = getItem(position);
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Analyse.sendEvent("", new Object[]{});
                    Intent intent = UgcIntentHelper.createDetailIntent(item.likeType, item.objectId);
                    if (intent != null) {
                        CollectionAdapter.this.mContext.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            int viewType = getDataViewType(position);
            if (viewType != 0) {
                if (viewType == 1) {
                    bindImageItem(holder, item);
                }
                return;
            }
            bindTextItem(holder, item);
        }

        private void bindTextItem(RecyclerViewHolder holder, CollectVO vo) {
            if (PatchProxy.isSupport(new Object[]{holder, vo}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, vo}, this, patchRedirect, false, "");
                return;
            }
            holder.setText(R.id.tv_type, mContext.getResources().getStringArray(R.array.ugc_type)[vo.likeType])
                    .setText(R.id.tv_time, RelativeTimeFormatter.getRelativeTime(vo.collectTime))
                    .setText(R.id.tv_title, vo.title);
        }

        private void bindImageItem(RecyclerViewHolder holder, CollectVO vo) {
            if (PatchProxy.isSupport(new Object[]{holder, vo}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, vo}, this, patchRedirect, false, "");
                return;
            }
            holder.setText(R.id.tv_type, mContext.getResources().getStringArray(R.array.ugc_type)[vo.likeType])
                    .setText(R.id.tv_time, RelativeTimeFormatter.getRelativeTime(vo.collectTime))
                    .setText(R.id.tv_title, vo.title);
            ServiceLoaderFacade.load(mContext, ImageLoader.class).loadWithPlaceHolder((ImageView) holder.getView(R.id.iv_avator), vo.img, R.drawable.bg_default_cat_gray);
        }

        // Items without an image use the text-only layout (type 0)
        @Override
        public final int getDataViewType(int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, "")).intValue();
            }
            if (TextUtils.isEmpty(getItem(position).img)) {
                return 0;
            }
            return 1;
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}

package com.sankuai.movie.movie.still;

import android.view.Gravity;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.photoview.PhotoBrowserImageView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseListAdapter;
import com.sankuai.movie.base.DrareVelRxPullToRefreshFragment;
import com.sankuai.movie.eventbus.events.StillPreviewEvent;
import com.sankuai.movie.data.MovieDataRepository;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;

public class StillTypesGrideFragment extends DrareVelRxPullToRefreshFragment<StillBeanListWrapper> implements AdapterView.OnItemClickListener {
    public static SoftReference<ArrayList<String>> DisplayUrlList;
    public static final String EXTRA_ENTRANCE = "extra_entrance";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_PHOTO_CATEGORY = "extra_photo_catetory";
    public static final String EXTRA_SUBJECTTYPE = "extra_subject_type";
    public static final String EXTRA_TITLE_DESC = "extra_title_desc";
    public static SoftReference<ArrayList<String>> SmallUrlList;
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean CLICKABLE_FLAG;
    public StillGridAdapter adapter;
    public String desc;
    public String entrance;
    public GridView gridView;
    public long id;
    public ArrayList<String> mDisplayUrlList;
    public int preViewIndex;
    public int subjectType;
    public int type;

    public final class StillGridAdapter extends BaseListAdapter<StillBean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int itemWidth;

        public StillGridAdapter(Context context) {
            super(context);
            Object[] objArr = {StillTypesGrideFragment.this, context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            } else {
                // four columns share the screen width minus the grid padding and spacing
                this.itemWidth = (DeviceInfo2.screenWidth - DimensionUtils.dpToPx(15.0f)) / 4;
            }
        }

        @Override
        public final View getView(int position, View view, ViewGroup viewGroup) {
            Object[] objArr = {new Integer(position), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
            ImageView photoBrowserImageView = view == null ? new PhotoBrowserImageView(this.context) : (PhotoBrowserImageView) view;
            if (view == null) {
                photoBrowserImageView.setLayoutParams(new AbsListView.LayoutParams(this.itemWidth, this.itemWidth));
                photoBrowserImageView.setAdjustViewBounds(false);
                photoBrowserImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            StillBean stillBean = getItem(position);
            if (stillBean.getTlink() == null || stillBean.getTlink().equals("")) {
                photoBrowserImageView.setImageResource(R.drawable.bg_default_cat_black);
            } else {
                ImageView imageView = photoBrowserImageView;
                imageLoader.advanceLoad(photoBrowserImageView, ImageUrlUtils.getResizedUrl(stillBean.getTlink(), 90), new RequestOptions.Builder().errorResId(R.drawable.bg_default_load_fail).placeholderResId(R.drawable.bg_default_cat_gray).bitmapCallback(new BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        Object[] objArr2 = {bitmap};
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
                        } else if (imageView.getGlobalVisibleRect(new Rect())) {
                            // only report items that are actually visible on screen
                            AnalyseEvent event = AnalyseManager.newEvent().setBid("").setEventType("view");
                            HashMap hashMap = new HashMap();
                            if ("actor".equals(StillTypesGrideFragment.this.entrance)) {
                                hashMap.put("actor_id", Long.valueOf(StillTypesGrideFragment.this.id));
                                event.setParams(hashMap);
                            } else if ("movie".equals(StillTypesGrideFragment.this.entrance)) {
                                hashMap.put("movie_id", Long.valueOf(StillTypesGrideFragment.this.id));
                                event.setParams(hashMap);
                            }
                            AnalyseManager.report(event);
                            StillTypesGrideFragment.this.pointMovie("", "view", stillBean.getId(), position, false, true);
                        }
                    }

                    @Override
                    public final void onError(Exception exc) {
                    }
                }).build());
                imageLoader.loadWithPlaceHoderAndError(photoBrowserImageView, ImageUrlUtils.getResizedUrl(stillBean.getTlink(), 90), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            }
            photoBrowserImageView.setTag(Integer.valueOf(position));
            return photoBrowserImageView;
        }
    }

    public StillTypesGrideFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.preViewIndex = -1;
        }
    }

    public static StillTypesGrideFragment newInstance(long id, String entrance, int type, String desc, int subjectType) {
        Object[] objArr = {new Long(id), entrance, new Integer(type), desc, new Integer(subjectType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return (StillTypesGrideFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
        }
        StillTypesGrideFragment stillTypesGrideFragment = new StillTypesGrideFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("extra_id", id);
        bundle.putString("extra_entrance", entrance);
        bundle.putInt("extra_photo_catetory", type);
        bundle.putString("extra_title_desc", desc);
        bundle.putInt("extra_subject_type", subjectType);
        stillTypesGrideFragment.setArguments(bundle);
        return stillTypesGrideFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.id = arguments.getLong("extra_id");
        this.entrance = arguments.getString("extra_entrance");
        this.type = arguments.getInt("extra_photo_catetory");
        this.desc = arguments.getString("extra_title_desc");
        this.subjectType = arguments.getInt("extra_subject_type");
        this.adapter = new StillGridAdapter(getActivity());
    }

    @Override
    public boolean autoLoad() {
        return false;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    @Override
    public View createRefreshableView() {
        return null;
    }

    @Override
    public PullToRefreshBase createPullToRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (PullToRefreshBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        PullToRefreshGridView pullToRefreshGridView = new PullToRefreshGridView(getActivity());
        pullToRefreshGridView.setBackgroundResource(R.color.hex_f5f5f5);
        pullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.gridView = pullToRefreshGridView.getRefreshableView();
        int spacing = DimensionUtils.dpToPx(3.0f);
        this.gridView.setPadding(spacing, spacing, spacing, spacing);
        this.gridView.setNumColumns(4);
        this.gridView.setVerticalSpacing(spacing);
        this.gridView.setGravity(Gravity.CENTER);
        this.gridView.setVerticalFadingEdgeEnabled(false);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(this);
        return pullToRefreshGridView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onViewCreated(view, bundle);
        setPageStatus(1);
        loadStart(getRequestLoadType());
    }

    public void onEventMainThread(StillPreviewEvent stillPreviewEvent) {
        Object[] objArr = {stillPreviewEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (stillPreviewEvent.position > 0 && stillPreviewEvent.position != this.preViewIndex && stillPreviewEvent.tabType == this.type) {
            this.preViewIndex = stillPreviewEvent.position;
            this.gridView.smoothScrollToPosition(stillPreviewEvent.position);
        }
    }

    @Override
    public Observable<StillBeanListWrapper> doLoad(String paging) {
        Object[] objArr = {paging};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : "actor".equals(this.entrance) ? new MovieDataRepository(getContext()).loadCelebrityPhotos(this.id, this.type, paging) : new MovieDataRepository(getContext()).loadMoviePhotosByType(this.id, this.type, this.subjectType, paging);
    }

    @Override
    public void onNext(StillBeanListWrapper stillBeanListWrapper) {
        Object[] objArr = {stillBeanListWrapper};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onNext(stillBeanListWrapper);
        this.mDisplayUrlList = new ArrayList<>();
        if (stillBeanListWrapper == null) {
            this.adapter.setData(new ArrayList());
            this.mDisplayUrlList = null;
            pointMovie("", "view", 0L, 0, true, false);
            return;
        }
        this.adapter.setData(stillBeanListWrapper.photos);
        for (StillBean stillBean : stillBeanListWrapper.photos) {
            this.mDisplayUrlList.add(stillBean.getOlink());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        Object[] objArr = {adapterView, view, new Integer(position), new Long(itemId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (!this.CLICKABLE_FLAG) {
        } else {
            this.preViewIndex = position;
            if ("actor".equals(this.entrance)) {
                Analyse.sendEvent("", new Object[0]);
            } else if ("movie".equals(this.entrance)) {
                Analyse.sendEvent("", new Object[0]);
            }
            StillBean stillBean = this.adapter.getItem(position);
            if (stillBean != null) {
                pointMovie("", "click", stillBean.getId(), position, false, true);
            }
            Intent intent = new Intent(getActivity(), StillGalleryActivity.class);
            intent.putExtra("_extra_entrance", this.entrance);
            intent.putExtra("_extra_id", this.id);
            intent.putExtra("_extra_index", position);
            intent.putExtra("_extra_type", this.type);
            intent.putExtra("_extra_subject_type", this.subjectType);
            StillPhotoFragment.sharedPhotoLinks = new SoftReference<>(this.mDisplayUrlList);
            StillGalleryActivity.startActivityWithTransition(intent, getActivity(), view);
            // blocks repeated clicks until the fragment is resumed again
            this.CLICKABLE_FLAG = false;
        }
    }

    @Override
    public int getRequestCacheTime() {
        return 1800;
    }

    public View getImageView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        if (this.gridView != null) {
            int childCount = this.gridView.getChildCount();
            int index = 0;
            for (int i = 0; i < childCount; i++) {
                if (((Integer) this.gridView.getChildAt(i).getTag()).intValue() == this.preViewIndex) {
                    index = i;
                }
            }
            return this.gridView.getChildAt(index);
        }
        return null;
    }

    public View getImageView(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        if (this.gridView != null) {
            int childCount = this.gridView.getChildCount();
            int index = 0;
            for (int i = 0; i < childCount; i++) {
                if (((Integer) this.gridView.getChildAt(i).getTag()).intValue() == position) {
                    index = i;
                }
            }
            return this.gridView.getChildAt(index);
        }
        return null;
    }

    public GridView getGridView() {
        return this.gridView != null ? this.gridView : null;
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        super.onResume();
        this.CLICKABLE_FLAG = true;
    }

    private void pointMovie(String category, String eventType, long stillId, int index, boolean withTab, boolean withItem) {
        Object[] objArr = {category, eventType, new Long(stillId), new Integer(index), new Byte(withTab ? (byte) 1 : (byte) 0), new Byte(withItem ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if ("movie".equals(this.entrance)) {
            HashMap hashMap = new HashMap();
            hashMap.put("movie_id", Long.valueOf(this.id));
            if (withTab) {
                hashMap.put("tab_id", Integer.valueOf(this.type));
                hashMap.put("tab", this.desc);
            }
            if (withItem) {
                hashMap.put("", Long.valueOf(stillId));
                hashMap.put("index", Integer.valueOf(index));
            }
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("").setPageName(category).setParams(hashMap).setEventName(eventType).build();
            ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(event);
        }
    }
}

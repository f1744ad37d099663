package com.sankuai.movie.movie.still;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ImagePreviewModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.views.photoview.AlphaLockedImageView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseListAdapter;
import com.sankuai.movie.base.DrareVelRxPullToRefreshFragment;
import com.sankuai.movie.data.MovieDataRepository;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class StillPhotoFragment extends DrareVelRxPullToRefreshFragment implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Original-size photo links handed over to the gallery screen
    public static SoftReference<ArrayList<String>> sharedPhotoLinks;
    public int category;
    public boolean clickEnabled;
    public int currentIndex;
    public String entrance;
    public long id;
    public GridView gridView;
    public StillPhotoAdapter photoAdapter;
    public ArrayList<String> photoLinks;
    public int subjectType;
    public String titleDesc;

    public StillPhotoFragment() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5778157)) {
            this.currentIndex = -1;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5778157);
    }

    public static String getEntrance(StillPhotoFragment stillPhotoFragment) {
        return stillPhotoFragment.entrance;
    }

    public static long getEntityId(StillPhotoFragment stillPhotoFragment) {
        return stillPhotoFragment.id;
    }

    public static void onImagePreview(StillPhotoFragment stillPhotoFragment, ImagePreviewModel imagePreviewModel) {
        stillPhotoFragment.scrollToIndex(imagePreviewModel);
    }

    public static void sendItemAnalytics(StillPhotoFragment stillPhotoFragment, String label, String eventType, long imgId, int index, boolean type, boolean isImg) {
        stillPhotoFragment.sendAnalytics(label, eventType, imgId, index, false, true);
    }

    @Override
    public final View createRefreshableView() {
        return null;
    }

    @Override
    public final int getRequestCacheTime() {
        return 1800;
    }

    public static StillPhotoFragment newInstance(long id, String entrance, int category, String titleDesc, int type) {
        Object[] objArr = {new Long(id), entrance, new Integer(category), titleDesc, new Integer(type)};
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16545991)) {
            Bundle bundle = new Bundle();
            bundle.putLong("extra_id", id);
            bundle.putString("extra_entrance", entrance);
            bundle.putInt("extra_photo_catetory", category);
            bundle.putString("extra_title_desc", titleDesc);
            bundle.putInt("extra_subject_type", type);
            StillPhotoFragment fragment = new StillPhotoFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
        return (StillPhotoFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16545991);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7449143)) {
            super.onCreate(savedInstanceState);
            Bundle args = getArguments();
            if (args != null) {
                this.id = args.getLong("extra_id");
                this.entrance = args.getString("extra_entrance");
                this.category = args.getInt("extra_photo_catetory");
                this.titleDesc = args.getString("extra_title_desc");
                this.subjectType = args.getInt("extra_subject_type");
                this.photoAdapter = new StillPhotoAdapter(getActivity());
            }
            // Scroll to the photo the gallery is currently previewing
            EventStreams eventStreams = BusApiFactory.createProxy(EventStreams.class);
            eventStreams.observeImagePreview().observe(this, new StillPreviewObserver(this));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7449143);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12207249)) {
            super.onViewCreated(view, savedInstanceState);
            setPageStatus(1);
            loadStart(getRequestLoadType());
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12207249);
    }

    private void scrollToIndex(ImagePreviewModel model) {
        Object[] objArr = {model};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10746012)) {
            if (gridView != null) {
                if (!(model.index <= 0 || model.index == this.currentIndex || model.type != this.category)) {
                    this.currentIndex = model.index;
                    this.gridView.smoothScrollToPosition(this.currentIndex);
                }
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10746012);
    }

    @Override
    public final PullToRefreshBase createPullToRefreshView() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11764856)) {
            PullToRefreshGridView pullToRefreshGridView = new PullToRefreshGridView(getActivity());
            pullToRefreshGridView.setBackgroundResource(R.color.hex_f5f5f5);
            pullToRefreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            this.gridView = pullToRefreshGridView.getRefreshableView();
            int pd = DimensionUtils.dpToPx(3.0f);
            this.gridView.setPadding(pd, pd, pd, pd);
            this.gridView.setNumColumns(4);
            this.gridView.setVerticalSpacing(pd);
            this.gridView.setGravity(Gravity.CENTER);
            this.gridView.setVerticalFadingEdgeEnabled(false);
            this.gridView.setAdapter(this.photoAdapter);
            this.gridView.setOnItemClickListener(this);
            return pullToRefreshGridView;
        }
        return (PullToRefreshBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11764856);
    }

    @Override
    public final Observable<StillBeanListWrapper> doLoad(String token) {
        Object[] objArr = {token};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6148997)) {
            MovieDataRepository repo = new MovieDataRepository(MovieApplication.getInstance());
            if ("actor".equals(this.entrance)) {
                return repo.loadCelebrityPhotos(this.id, this.category, token);
            }
            return repo.loadMoviePhotosByType(this.id, this.category, this.subjectType, token);
        }
        return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6148997);
    }

    @Override
    public final boolean autoLoad() {
        return false;
    }

    private void setPhotos(StillBeanListWrapper photos, boolean requestFromNetwork) {
        Object[] objArr = {photos};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11647186)) {
            super.transfer(photos, requestFromNetwork);
            this.photoLinks = new ArrayList<>();
            if (photos == null) {
                this.photoAdapter.setData(new ArrayList());
                this.photoLinks = null;
                sendAnalytics("", "view", 0, 0, true, false);
                return;
            }
            this.photoAdapter.setData(photos.photos);
            for (StillBean photo : photos.photos) {
                this.photoLinks.add(photo.getOlink());
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11647186);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Object[] objArr = {adapterView, view, new Integer(i), new Long(j)};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11929324)) {
            if (this.clickEnabled) {
                this.currentIndex = i;
                if ("actor".equals(this.entrance)) {
                    Analyse.sendEvent("", new Object[0]);
                } else if ("movie".equals(this.entrance)) {
                    Analyse.sendEvent("", new Object[0]);
                }
                StillBean photo = this.photoAdapter.getItem(i);
                if (photo != null) {
                    sendAnalytics("", "click", photo.getId(), i, false, true);
                }
                Intent intent = new Intent(getActivity(), StillGalleryActivity.class);
                intent.putExtra("_extra_entrance", this.entrance);
                intent.putExtra("_extra_id", this.id);
                intent.putExtra("_extra_index", i);
                intent.putExtra("_extra_type", this.category);
                intent.putExtra("_extra_subject_type", this.subjectType);
                FragmentActivity activity = getActivity();
                if (activity instanceof StillGridActivity) {
                    ActorInfo actorInfo = ((StillGridActivity) activity).getActorInfo();
                    if (actorInfo != null && "actor".equals(this.entrance)) {
                        intent.putExtra("_extra_actor_info", actorInfo);
                    }
                    sharedPhotoLinks = new SoftReference<>(this.photoLinks);
                    StillGalleryActivity.startActivityWithTransition(intent, activity, view);
                    // Blocks further clicks until the fragment resumes
                    this.clickEnabled = false;
                }
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11929324);
        }
    }

    public final View getCurrentItemView() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7297765)) {
            int index = 0;
            if (this.gridView == null) {
                return null;
            }
            int total = this.gridView.getChildCount();
            for (int i = 0; i < total; i++) {
                if (((Integer) this.gridView.getChildAt(i).getTag()).intValue() == this.currentIndex) {
                    index = i;
                }
            }
            return this.gridView.getChildAt(index);
        }
        return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7297765);
    }

    public final View getItemViewByIndex(int index) {
        Object[] objArr = {new Integer(index)};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15220993)) {
            int itemIndex = 0;
            if (this.gridView == null) {
                return null;
            }
            int total = this.gridView.getChildCount();
            for (int i = 0; i < total; i++) {
                if (((Integer) this.gridView.getChildAt(i).getTag()).intValue() == index) {
                    itemIndex = i;
                }
            }
            return this.gridView.getChildAt(itemIndex);
        }
        return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15220993);
    }

    public final GridView getGridView() {
        if (this.gridView != null) {
            return this.gridView;
        }
        return null;
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14444637)) {
            super.onResume();
            this.clickEnabled = true;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14444637);
    }

    private void sendAnalytics(String label, String eventType, long imgId, int index, boolean type, boolean isImg) {
        Object[] objArr = {label, eventType, new Long(imgId), new Integer(index), Byte.valueOf(type ? (byte) 1 : 0), Byte.valueOf(isImg ? (byte) 1 : 0)};
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16484605)) {
            if ("movie".equals(this.entrance)) {
                Map<String, Object> map = new HashMap<>();
                map.put("movie_id", Long.valueOf(this.id));
                if (type) {
                    map.put("tab_id", Integer.valueOf(this.category));
                    map.put("tab", this.titleDesc);
                }
                if (isImg) {
                    map.put("", Long.valueOf(imgId));
                    map.put("index", Integer.valueOf(index));
                }
                IAnalyseClient.AnalyseEvent sb = new IAnalyseClient.AnalyseEventBuilder().setPageId("").setPageName(label).setParams(map).setEventName(eventType).build();
                ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(sb);
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16484605);
    }

    public final class StillPhotoAdapter extends BaseListAdapter<StillBean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int itemSize;

        public StillPhotoAdapter(Context context) {
            super(context);
            Object[] objArr = {StillPhotoFragment.this, context};
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3333515)) {
                // Four square cells per row across the screen width
                this.itemSize = (DeviceInfo2.screenWidth - DimensionUtils.dpToPx(15.0f)) / 4;
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3333515);
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            ImageView convertView2;
            Object[] objArr = {new Integer(position), convertView, parent};
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7626561)) {
                if (convertView == null) {
                    AlphaLockedImageView imageView = new AlphaLockedImageView(this.context);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
                    imageView.setAdjustViewBounds(false);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    convertView2 = imageView;
                } else {
                    convertView2 = (AlphaLockedImageView) convertView;
                }
                final StillBean photo = getItem(position);
                if (photo.getTlink() == null || photo.getTlink().equals("")) {
                    convertView2.setImageResource(R.drawable.bg_default_cat_black);
                } else {
                    final ImageView view = convertView2;
                    imageLoader.advanceLoad(convertView2, ImageUrlUtils.getResizedUrl(photo.getTlink(), 90), new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_load_fail).errorResId(R.drawable.bg_default_cat_gray).bitmapCallback(new BitmapCallback() {
                        @Override
                        public void onError(Exception e) {
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // Only report items that are actually on screen
                            boolean visible = view.getGlobalVisibleRect(new Rect());
                            if (visible) {
                                Mge mge = Analyse.obtainMge().setEventId("").setAction("view_list");
                                Map<String, Object> lab = new HashMap<>();
                                if ("actor".equals(StillPhotoFragment.getEntrance(StillPhotoFragment.this))) {
                                    lab.put("actor_id", Long.valueOf(StillPhotoFragment.getEntityId(StillPhotoFragment.this)));
                                    mge.setExtras(lab);
                                } else if ("movie".equals(StillPhotoFragment.getEntrance(StillPhotoFragment.this))) {
                                    lab.put("movie_id", Long.valueOf(StillPhotoFragment.getEntityId(StillPhotoFragment.this)));
                                    mge.setExtras(lab);
                                }
                                Analyse.sendMge(mge);
                                StillPhotoFragment.sendItemAnalytics(StillPhotoFragment.this, "", "view", photo.getId(), position, false, true);
                            }
                        }
                    }).build());
                    imageLoader.loadWithPlaceHoderAndError(convertView2, ImageUrlUtils.getResizedUrl(photo.getTlink(), 90), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
                }
                convertView2.setTag(Integer.valueOf(position));
                return convertView2;
            }
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7626561);
        }
    }

    @Override
    public final void transfer(Object data, boolean requestFromNetwork) {
        setPhotos((StillBeanListWrapper) data, requestFromNetwork);
    }
}

/*
 * Shows a full-screen, swipeable gallery of large images in a ViewPager with a toolbar title, save
 * and share controls, and analytics events. onCreate reads the launch arguments and seeds
 * imageUrls, either from SyncDataRegistry's cached list or from one bean's big image.
 * onViewCreated builds the toolbar, the bottom save control and the GalleryPagerAdapter from that
 * list. onActivityCreated then either loads beans through the hosting activity's
 * GalleryImageProvider and rebuilds the pages, or, with cached URLs, jumps to the start index and
 * sets up the shared-element enter transition. The inner adapter reports the primary page back
 * through currentImageView and primaryIndex, which the save and share buttons read.
 */
package com.drarevel.android.presentation.gallery;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.SharedElementCallback;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.android.data.sync.data.SyncDataRegistry;
import com.drarevel.android.presentation.gallery.views.ImageGalleryView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GalleryImageFragment extends RxFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GalleryPagerAdapter pagerAdapter;
    /**
     * Backing list for the pager: getCount and instantiateItem read it directly, and bindImages
     * clears and refills it in place.
     */
    public List<String> imageUrls;
    /**
     * Non-null only when SyncDataRegistry supplied URLs; onActivityCreated uses this to choose
     * between loading beans and showing the cached list.
     */
    public List<String> cachedUrls;
    public GalleryImageProvider callback;
    public ViewPager viewPager;
    /**
     * Start position taken from the "index" argument; it is applied either right away on the
     * cached path or after the first bean list arrives.
     */
    public int index;
    public Toolbar toolbar;
    public long celebrityId;
    public boolean disableSave;
    public boolean disableShare;
    public GalleryImageBean imageBean;
    public GalleryErrorListener errorListener;
    public boolean disableToolBarSave;
    public ImageGalleryView.PhotoCloseListener photoCloseListener;
    public View.OnClickListener backClickListener;
    public long movieId;
    /**
     * The page the adapter last reported as primary; save and share do nothing while it is still
     * null.
     */
    public ImageGalleryView currentImageView;
    public View bottomLayout;
    public View saveView;
    public int type;
    /**
     * Set from onPageSelected and used for the swipe-direction event and the toolbar save event's
     * "index" parameter.
     */
    public int selectedIndex;
    /**
     * Set from setPrimaryItem; passed to the provider on save and share, and used by bindImages to
     * tell whether the pager has moved past the first page.
     */
    public int primaryIndex;

    public GalleryImageFragment() {
        // Each method first asks PatchProxy whether changeQuickRedirect handles it, and if so
        // hands the arguments over and returns without running the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11704762)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11704762);
            return;
        }
        // Given to every page in instantiateItem, so closing a photo acts like pressing back in
        // the host activity.
        this.photoCloseListener = new ImageGalleryView.PhotoCloseListener() {
            @Override
            public void onClose(View view) {
                getActivity().onBackPressed();
            }
        };
    }

    public static GalleryImageFragment newInstance(Bundle args) {
        if (PatchProxy.isSupport(new Object[]{args}, null, changeQuickRedirect, 899598)) {
            return (GalleryImageFragment) PatchProxy.accessDispatch(new Object[]{args}, null, changeQuickRedirect, 899598);
        }
        // The arguments are copied into a new Bundle, so later changes the caller makes to its own
        // Bundle object do not alter the fragment's arguments.
        Bundle arg = new Bundle(args);
        GalleryImageFragment fragment = new GalleryImageFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6374706)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6374706);
            return;
        }
        super.onCreate(savedInstanceState);
        // Missing keys fall back to 0 for index, id, movie_id and type, so a launch without
        // "index" opens on the first page.
        index = getArguments().getInt("index");
        celebrityId = getArguments().getLong("id");
        movieId = getArguments().getLong("movie_id", 0);
        type = getArguments().getInt("type");
        disableSave = getArguments().getBoolean("disable_save", false);
        // Share and the toolbar save button are off unless the caller passes false, while the
        // bottom save button is on unless "disable_save" is true.
        disableShare = getArguments().getBoolean("disable_share", true);
        disableToolBarSave = getArguments().getBoolean("disable_tool_bar_save", true);
        imageUrls = new ArrayList<>();
        // Turning on the toolbar save hides the bottom save button, so only one save control
        // shows. It also returns before the bean and cache are read, which leaves imageUrls empty
        // and cachedUrls null, so onActivityCreated takes the loading path.
        if (!disableToolBarSave) {
            disableSave = true;
            return;
        }
        imageBean = (GalleryImageBean) getArguments().getSerializable("data");

        // The registry's holder may be null, in which case there is no cached list and the code
        // behaves as if nothing was cached.
        cachedUrls = SyncDataRegistry.cachedKeys == null ? null : SyncDataRegistry.cachedKeys.get();
        if (cachedUrls == null) {
            // Without a cache the pager starts with exactly one page: the passed bean's big-image
            // URL, or an empty string when no "data" bean was given.
            imageUrls.add(imageBean != null ? imageBean.getBigImage() : "");
        } else {
            // imageUrls points at the list returned by the registry rather than a new list, so
            // later in-place edits to imageUrls also act on that list.
            imageUrls = cachedUrls;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 14762460)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 14762460);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Paints the status bar black to match the gallery background; this runs each time the
        // view is created.
        setStatusBarColor(getActivity(), R.color.drarevel_gallery_hex_000000);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        initToolbar();
        bottomLayout = view.findViewById(R.id.bottom_layout);
        // The save button is looked up inside bottom_layout, so that layout must exist in the
        // inflated view or this line throws.
        saveView = bottomLayout.findViewById(R.id.iv_save);
        if (saveView != null) {
            saveView.setVisibility(disableSave ? View.GONE : View.VISIBLE);
            if (!disableSave) {
                saveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentImageView != null && callback != null) {
                            // Hands the primary page's bitmap and position to the provider, then
                            // logs the bottom-save click without an index parameter.
                            callback.cacheBitmap(currentImageView.getBitmap(), primaryIndex);
                            logEvent("b_movie_ygkry4vc_mc", "click");
                        }
                    }
                });
            }
        }
        // The adapter builds its page views from imageUrls as it stands now, so on the loading
        // path it starts with the one page seeded in onCreate, or none. The second flag makes
        // pages wrap their content only when the toolbar save is enabled.
        pagerAdapter = new GalleryPagerAdapter(true, !disableToolBarSave);
        viewPager = (ViewPager) view.findViewById(R.id.vp_still);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Page that was selected when the user began dragging, compared against the page
            // selected once the pager settles.
            public int dragStartIndex;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedIndex = position;
                // The title counts from one, so selecting position 2 of 5 pages shows "3/5".
                setTitleText(String.format("%d/%d", selectedIndex + 1, pagerAdapter.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ViewPager reports 1 when a drag starts and 0 when scrolling is idle again; only
                // the settled result is logged.
                if (state == 1) {
                    dragStartIndex = selectedIndex;
                }
                if (state == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("index", selectedIndex);
                    // Going back a page logs "right" and going forward logs "left", so moving from
                    // page 3 to page 2 logs direction "right" with index 2. A drag that settles on
                    // the same page logs nothing.
                    if (selectedIndex < dragStartIndex) {
                        map.put("direction", "right");
                        logEventWithParams("b_movie_gwy722vw_mc", map, "click");
                    } else if (selectedIndex > dragStartIndex) {
                        map.put("direction", "left");
                        logEventWithParams("b_movie_gwy722vw_mc", map, "click");
                    }
                }
            }
        });
    }

    public final void setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    public final void setErrorListener(GalleryErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8508833)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8508833);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Images are loaded and the save and share callbacks work only when the host activity
        // implements GalleryImageProvider; otherwise callback stays null and those buttons do
        // nothing.
        if (getActivity() instanceof GalleryImageProvider) {
            callback = (GalleryImageProvider) getActivity();

            if (cachedUrls == null) {
                // The load is bound to the fragment lifecycle, so results that arrive after the
                // fragment is destroyed are not delivered to bindImages.
                callback.loadImages(celebrityId, type, movieId)
                        .compose(this.<List<GalleryImageBean>>bindToLifecycle())
                        .filter(new Func1<List<GalleryImageBean>, Boolean>() {
                            @Override
                            public Boolean call(List<GalleryImageBean> beans) {
                                // Lists that CollectionUtils2 reports as empty are dropped here,
                                // so an empty result leaves the seeded page in place instead of
                                // clearing the pager.
                                return !CollectionUtils2.isEmpty(beans);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<GalleryImageBean>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (errorListener != null) {
                                    // Load failures are passed to the listener set through
                                    // setErrorListener and are otherwise dropped.
                                    errorListener.onError(e);
                                }
                            }

                            @Override
                            public void onNext(List<GalleryImageBean> beans) {
                                bindImages(beans);
                            }

                            // Replaces the URL list with each bean's big image, rebuilds the pages
                            // when the count changed, refreshes the pager and title, and then
                            // moves to the start index.
                            private void bindImages(List<GalleryImageBean> beans) {
                                imageUrls.clear();
                                for (int i = 0; i < beans.size(); i++) {
                                    imageUrls.add(beans.get(i).getBigImage());
                                }
                                if (pagerAdapter != null) {
                                    if (pagerAdapter.pageViews.size() != imageUrls.size()) {
                                        // The adapter's views were built from the earlier list, so
                                        // they must be rebuilt before notifying the pager.
                                        pagerAdapter.createPageViews();
                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                    // The title is based on primaryIndex, the page already shown,
                                    // so it may still read "1/N" until the jump below selects the
                                    // start page.
                                    setTitleText(String.format("%d/%d", primaryIndex + 1, pagerAdapter.getCount()));
                                }
                                if (viewPager != null) {
                                    // The jump happens only for an index within the new list and
                                    // while the pager is still on its first page. For example,
                                    // with index 4 and 10 beans it moves to page 4, but if the
                                    // user has already moved to page 2 it stays there.
                                    if (index >= 0 && index < beans.size() && primaryIndex <= 0) {
                                        viewPager.setCurrentItem(index, false);
                                    }
                                }
                            }
                        });
            } else {
                // On the cached path the pages already exist, so the pager jumps to the start
                // index (with scrolling animation), sets the title and prepares the shared-element
                // entry. A negative index skips all three.
                if (index >= 0) {
                    viewPager.setCurrentItem(index);
                    setTitleText(String.format("%d/%d", index + 1, pagerAdapter.getCount()));
                    setupSharedElementTransition();
                }
            }
        }
    }

    private void setupSharedElementTransition() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3996588)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3996588);
            return;
        }
        // Shared-element transitions and the window transition APIs used here need API 21, so
        // older devices get no transition handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().setEnterSharedElementCallback(new SharedElementCallback() {

                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // Called by the framework when it maps transition names to views; without a
                    // pager or adapter the mapping is left unchanged.
                    if (viewPager == null || pagerAdapter == null) {
                        return;
                    }
                    //将ViewPager中当前的Item添加进入sharedElements中(只有sharedElements中的View才参与Transition)
                    ImageView imageView = pagerAdapter.getPageView(viewPager.getCurrentItem()).getImageView();
                    // Clearing first means only the current page's image takes part, under the
                    // transition name from resources, so the animation lands on the page the pager
                    // actually shows.
                    sharedElements.clear();
                    if (imageView != null) {
                        sharedElements.put(getString(R.string.drarevel_gallery_transitionname_image), imageView);
                    }
                }
            });

            getActivity().getWindow().getSharedElementEnterTransition().addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition arg0) {
                    if (viewPager == null || pagerAdapter == null) {
                        return;
                    }
                    // Makes the current page's image and cover visible as the enter animation
                    // begins.
                    ImageGalleryView view = pagerAdapter.getPageView(viewPager.getCurrentItem());
                    if (view != null) {
                        view.setImgAndCoverVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTransitionResume(Transition arg0) {

                }

                @Override
                public void onTransitionPause(Transition arg0) {

                }

                @Override
                public void onTransitionEnd(Transition arg0) {
                    if (viewPager != null && pagerAdapter != null) {
                        ImageGalleryView view = pagerAdapter.getPageView(viewPager.getCurrentItem());
                        if (view != null) {
                            // After the animation the current page's image and cover visibility is
                            // set to 2 through setImgAndCoverVisibility.
                            view.setImgAndCoverVisibility(2);
                        }
                    }
                    // The window and its enter transition are checked before use, because the
                    // activity may already be gone when the transition ends.
                    if (computeExitUnavailable()) {
                        return;
                    }
                    // The listener removes itself so it runs for this one entry only, and not
                    // again if the same enter transition plays later.
                    getActivity().getWindow().getSharedElementEnterTransition().removeListener(this);
                }

                @Override
                public void onTransitionCancel(Transition arg0) {
                    if (computeExitUnavailable()) {
                        return;
                    }
                    // A cancelled transition also detaches the listener, under the same guard as
                    // onTransitionEnd.
                    getActivity().getWindow().getSharedElementEnterTransition().removeListener(this);
                }
            });
        }
    }

    /**
     * Used by both transition callbacks so that removeListener is called only on an existing enter
     * transition.
     */
    private boolean computeExitUnavailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1962639)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1962639);
        }
        // Returns true below API 21, or when the activity, its window or the enter transition is
        // missing.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || getActivity() == null || getActivity().getWindow() == null || getActivity().getWindow().getSharedElementEnterTransition() == null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 7657669)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 7657669);
        }
        return inflater.inflate(R.layout.drarevel_gallery_image_fragment, container, false);
    }

    private void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6054887)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6054887);
            return;
        }
        if (toolbar == null) {
            return;
        }
        // The custom toolbar layout is inflated into the Toolbar itself, which is why back, share,
        // save and title are found through toolbar.findViewById.
        LayoutInflater.from(getContext()).inflate(R.layout.drarevel_gallery_image_toolbar, toolbar, true);

        View back = toolbar.findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        View share = toolbar.findViewById(R.id.share);
        if (share != null) {
            // Share is shown and wired only when "disable_share" is false. It passes the primary
            // page's bitmap, position and URL to the provider's saveBitmap and logs two click
            // events.
            share.setVisibility(disableShare ? View.GONE : View.VISIBLE);
            if (!disableShare) {
                share.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 if (currentImageView != null && callback != null) {
                                                     callback.saveBitmap(currentImageView.getBitmap(), primaryIndex, currentImageView.getUrl());
                                                     logEvent("b_movie_0mg8taqf_mc", "click");
                                                     logEvent("b_1ynhbq6e", "click");
                                                 }
                                             }
                                         }
                );
            }
        }

        View saveBtn = toolbar.findViewById(R.id.iv_toolbar_save);
        if (saveBtn != null) {
            // Shown only when "disable_tool_bar_save" is false, which onCreate pairs with hiding
            // the bottom save button.
            saveBtn.setVisibility(disableToolBarSave ? View.GONE : View.VISIBLE);
            if (!disableToolBarSave) {
                saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentImageView != null && callback != null) {
                            callback.cacheBitmap(currentImageView.getBitmap(), primaryIndex);
                            Map<String, Object> map = new HashMap<>();
                            map.put("index", selectedIndex);
                            // Unlike the bottom save button, this logs the same event id with the
                            // selected page's index as a parameter.
                            logEventWithParams("b_movie_ygkry4vc_mc", map, "click");
                        }
                    }
                });
            }
        }
    }

    private void setTitleText(CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 5166910)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 5166910);
            return;
        }
        // Does nothing until the toolbar and its title view exist, so calls made before
        // onViewCreated have no visible effect.
        if (toolbar != null && toolbar.findViewById(R.id.title) != null) {
            ((TextView) toolbar.findViewById(R.id.title)).setText(text);
        }
    }

    private void setStatusBarColor(Activity activity, int colorID) {
        if (PatchProxy.isSupport(new Object[]{activity, colorID}, this, changeQuickRedirect, 4686371)) {
            PatchProxy.accessDispatch(new Object[]{activity, colorID}, this, changeQuickRedirect, 4686371);
            return;
        }
        try {
            // Setting FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for Window.setStatusBarColor to
            // take effect. Any exception, such as a missing color resource, is printed and
            // swallowed so the gallery still opens.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ViewPager getViewPager() {
        return viewPager;
    }

    public final void logEvent(String eventId, String type) {
        if (PatchProxy.isSupport(new Object[]{eventId, type}, this, changeQuickRedirect, 12269102)) {
            PatchProxy.accessDispatch(new Object[]{eventId, type}, this, changeQuickRedirect, 12269102);
            return;
        }
        // Delegates with a null map, which logEventWithParams replaces with a new one.
        logEventWithParams(eventId, null, type);
    }

    public final void logEventWithParams(String eventId, Map<String, Object> map, String eventType) {
        if (PatchProxy.isSupport(new Object[]{eventId, map, eventType}, this, changeQuickRedirect, 2797195)) {
            PatchProxy.accessDispatch(new Object[]{eventId, map, eventType}, this, changeQuickRedirect, 2797195);
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        // Every event carries the celebrity and movie ids. A map passed in by the caller is
        // modified in place to add them.
        map.put("celebrity_id", celebrityId);
        map.put("movieId", movieId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageId(eventId)
                .setParams(map)
                .setEventName(eventType)
                .build();
        // The analytics client is looked up through ServiceLoaderFacade each time an event is
        // logged, using the fragment's current context.
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
    }

    /**
     * Keeps one ImageGalleryView per URL and reuses it for that position. getCount follows
     * imageUrls while getPageView follows pageViews, so the two must be rebuilt together whenever
     * the list size changes.
     */
    final class GalleryPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ArrayList<ImageGalleryView> pageViews;
        public boolean canDrag;
        public boolean wrapContentImage;

        public GalleryPagerAdapter(boolean canDrag, boolean wrapContentImage) {
            if (PatchProxy.isSupport(new Object[]{GalleryImageFragment.this, new Byte((byte) 1), new Byte((byte) (wrapContentImage ? 1 : 0))}, this, changeQuickRedirect, 12087989)) {
                PatchProxy.accessDispatch(new Object[]{GalleryImageFragment.this, new Byte((byte) 1), new Byte((byte) (wrapContentImage ? 1 : 0))}, this, changeQuickRedirect, 12087989);
                return;
            }
            // These defaults are overwritten by the next two assignments.
            this.canDrag = true;
            this.wrapContentImage = false;
            this.canDrag = canDrag;
            this.wrapContentImage = wrapContentImage;
            createPageViews();
        }

        private void createPageViews() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9700137)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9700137);
                return;
            }
            // Builds into a new list and swaps it in at the end, so getPageView never sees a
            // half-built list. Three URLs produce three views sharing the same drag and wrap
            // settings.
            ArrayList<ImageGalleryView> tmp = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageGalleryView pageView = new ImageGalleryView(getActivity(), celebrityId);
                pageView.setCanDrag(canDrag);
                pageView.setWrapContentImage(wrapContentImage);
                tmp.add(pageView);
            }
            pageViews = tmp;
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5458667)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5458667);
            }
            // A null imageUrls counts as zero pages.
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (PatchProxy.isSupport(new Object[]{view, object}, this, changeQuickRedirect, 3347803)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{view, object}, this, changeQuickRedirect, 3347803);
            }
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, 3506603)) {
                return PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect, 3506603);
            }

            //将ImageView加入ViewPager
            ImageGalleryView pageView = getPageView(position);
            // A position past pageViews yields no view, so nothing is added to the container. The
            // URL is set each time the page is attached, which reloads the current entry of
            // imageUrls.
            if (pageView != null) {
                if (backClickListener != null) {
                    pageView.setOnClickListener(backClickListener);
                }
                pageView.setIPhotoClose(photoCloseListener);
                if (position < imageUrls.size()) {
                    pageView.setUrl(imageUrls.get(position));
                }
                container.addView(pageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return pageView;
        }

        public ImageGalleryView getPageView(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 9007672)) {
                return (ImageGalleryView) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 9007672);
            }
            // Negative positions are not checked here; callers pass pager positions, which start
            // at 0.
            if (position < pageViews.size()) {
                return pageViews.get(position);
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect, 8843364)) {
                PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect, 8843364);
                return;
            }
            // The view is only detached; it stays in pageViews and is attached again if the user
            // returns to that position.
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, position, object}, this, changeQuickRedirect, 3002170)) {
                PatchProxy.accessDispatch(new Object[]{container, position, object}, this, changeQuickRedirect, 3002170);
                return;
            }
            super.setPrimaryItem(container, position, object);
            // Called by ViewPager for the page in focus; this is how the save and share buttons
            // know which bitmap and position to use.
            currentImageView = (ImageGalleryView) object;
            primaryIndex = position;
        }
    }
}

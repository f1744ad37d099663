/*
 * Runs the video publish screen: it reads the video chosen by the host PublishVideoActivity, lets
 * PublishTaskManager upload it and its cover, and collects a title with #topics plus an optional
 * related work and artist. Upload events arrive through the UploadListener callbacks (uploadState,
 * updateProgress, uploadCover, openAlbum) and set flags that getActionEnable combines with the
 * title and submit flags; flag changes are followed by notifyActionEnableChanged so the host can
 * refresh its action. Typing in VideoTopicEditText feeds a debounced suggestion stream that fills
 * a RecyclerView, and picking a suggestion rewrites the last topic in place. submit copies topics,
 * related products and title into one PublishRequestBody, shows a dialog while publish runs, and
 * on success waits two seconds before opening the user's profile and finishing the activity.
 */
package com.drarevel.android.vpublish;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.vpublish.search.SeekSearchHelper;
import com.drarevel.android.vpublish.search.view.SearchBottomSheet;
import com.drarevel.rest.model.sns.PublishRequestBody;
import com.drarevel.rest.model.sns.RelatedProduct;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.serviceimpl.SnsService;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.KeyboardUtils;
import com.trello.rxlifecycle.FragmentEvent;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener for the cover and topic button, the suggestion adapter's selection
 * listener, the topic editor's text listener, and the listener attached to PublishTaskManager, so
 * all of those callbacks land on this one instance and share its fields.
 */
public class PublishVideoFragment extends RxFragment implements View.OnClickListener, TopicSuggestionAdapter.OnTopicSelectedListener, VideoTopicEditText.TopicTextListener, PublishPage, PublishTaskManager.UploadListener {
    /**
     * Page name set on every analytics event built in this class and also returned by getCid.
     */
    public static final String CID_PUBLISH_PAGE = "c_movie_sfja5j7n";
    /**
     * Event ids for the topic button click, a suggestion tap and the suggestion list becoming
     * visible; the last is sent only when the list goes from hidden to shown.
     */
    public static final String BID_CLICK_TOPIC_BUTTON = "b_movie_jpzs3khj_mc";
    public static final String BID_CLICK_TOPIC_SUGGESTION_LIST_ITEM = "b_movie_a0ttqe7h_mc";
    public static final String BID_SHOW_TOPIC_SUGGESTION_LIST = "b_movie_fah81saj_mv";
    /**
     * Passed to every PatchProxy check in this class; the anonymous classes below each declare
     * their own field of the same name and pass that one instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView tv_uploadProgress;
    public ImageView iv_vpublish_videoCover;
    public View vUploadState;
    public TextView vUploadStateText;
    public TextView modify_cover;
    public VideoTopicEditText etVideoTopic;

    /**
     * Obtained in onCreate; attach in onViewCreated and detach in onDestroyView tie this listener
     * to the life of the fragment's view.
     */
    public PublishTaskManager uploadPresenter;
    public ImageLoader imageLoader;
    /**
     * Built in onCreate, given video size and duration in onViewCreated, and given topics, related
     * products and title in submit, so a second submit overwrites those three fields.
     */
    public PublishRequestBody publishRequestBody;
    /**
     * Keyed by RelatedProduct.relatedType, so each type holds at most one entry and a new pick or
     * a cancel replaces the earlier one rather than adding to it.
     */
    public SparseArray<RelatedProduct> relatedProducts;

    /**
     * These four flags feed getActionEnable: publishing is allowed only after an upload completed,
     * while nothing is uploading, with a non-blank title and with no submit running.
     */
    public boolean uploadComplete;
    public boolean isUploading;
    public boolean hasTitle;
    public boolean isSubmitting;
    public SnsService service;
    public HeaderFooterRcview rcTopicSuggestion;
    public TopicSuggestionAdapter suggestionAdapter;
    public PublishingDialogFragment publishingFragment;
    public SeekSearchHelper seekSearchHelper;

    public PublishVideoFragment() {
        // Each method here opens with this check: when PatchProxy.isSupport reports true the call
        // goes to accessDispatch, its value is returned where the method has one, and the rest of
        // the body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "157a8d57e3218c58ac6d48106b6c800c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "157a8d57e3218c58ac6d48106b6c800c");
            return;
        }
        // Initial capacity 2 fits the two keys ever written, works and artist.
        relatedProducts = new SparseArray<>(2);
        uploadComplete = false;
        isUploading = false;
        hasTitle = false;
        isSubmitting = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1376291eb3f00b285a3e4b34044655bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1376291eb3f00b285a3e4b34044655bb");
            return;
        }
        super.onCreate(savedInstanceState);
        // A fresh request body per fragment creation; the upload task is taken from
        // PublishTaskManager.getInstance and the image loader from ServiceLoaderFacade rather than
        // built here.
        publishRequestBody = new PublishRequestBody();
        uploadPresenter = PublishTaskManager.getInstance(getContext());
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c91cdc5ae36c7eb18233c4b7218928fc", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "c91cdc5ae36c7eb18233c4b7218928fc");
        }
        return inflater.inflate(R.layout.drarevel_vpublish_publish_video_fragment, container, false);
    }

    /**
     * Precondition: the host is a PublishVideoActivity with a selected video, because the cast and
     * the selectedVideo fields are used without checks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "0cb53cf7652015f5c43319d5709c6b95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "0cb53cf7652015f5c43319d5709c6b95");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        tv_uploadProgress = view.findViewById(R.id.tv_vpublish_uploadProgress);
        iv_vpublish_videoCover = view.findViewById(R.id.iv_vpublish_videoCover);
        vUploadState = view.findViewById(R.id.upload_state);
        vUploadStateText = view.findViewById(R.id.upload_state_text);
        modify_cover = view.findViewById(R.id.modify_cover);
        View cv_cover = view.findViewById(R.id.cv_cover);
        cv_cover.setOnClickListener(this);

        VideoCursorLoader.VideoItem selectedVideo = ((PublishVideoActivity) getActivity()).getSelectedVideo();
        uploadComplete = false;
        // The duration is divided by 1000.0 and truncated by the int cast, e.g. 12345 gives 12.345
        // and then 12.
        publishRequestBody.videoDuration = (int) (selectedVideo.duration / 1000.0);
        publishRequestBody.videoWidth = selectedVideo.width;
        publishRequestBody.videoHeight = selectedVideo.height;
        // Attaching hands this fragment over as the UploadListener; the request already holds the
        // video size at this point, and detach in onDestroyView undoes this step.
        uploadPresenter.attach(this, selectedVideo);

        // intTopicUI must run before initTopicSuggestion, which subscribes to etVideoTopic and
        // writes to rcTopicSuggestion and suggestionAdapter; initService supplies the service the
        // suggestion switchMap queries.
        intTopicUI(view);
        initService();
        initTopicSuggestion();
        initRelatedUI(view);
    }

    //作品&艺人
    private void initRelatedUI(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "b76ae1eb3042c23e9cf4c0d5be6aaf5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "b76ae1eb3042c23e9cf4c0d5be6aaf5d");
            return;
        }
        // Wires the related-work and related-artist rows: tapping a row opens the search bottom
        // sheet, a result updates the row's label and icon and stores a RelatedProduct, and the
        // row's icon acts as a clear button once something is picked.
        View lyRelatedMovies = view.findViewById(R.id.ly_vpublish_select_movies);
        TextView tvSelectMovies = view.findViewById(R.id.tv_vpublish_select_movies);
        View lyRelatedArtist = view.findViewById(R.id.ly_vpublish_select_artist);
        TextView tvSelectArtist = view.findViewById(R.id.tv_vpublish_select_artist);
        ImageView ivSelectMovies = view.findViewById(R.id.iv_vpublish_select_movies);
        ImageView ivSelectArtist = view.findViewById(R.id.iv_vpublish_select_artist);
        Activity activity = getActivity();
        // With no activity nothing is wired and seekSearchHelper stays null, which is why
        // onDestroy and onKeyDown check it before use.
        if (activity == null) {
            return;
        }
        SearchBottomSheet searchBottomSheet = activity.findViewById(R.id.searchBottomSheet);
        // The helper is given the activity's outside view and bottom sheet, so the search UI lives
        // in the activity layout rather than in this fragment's view.
        seekSearchHelper = new SeekSearchHelper(activity, activity.findViewById(com.drarevel.rest.R.id.outside), searchBottomSheet);
        // Opens the works search; the row-click analytics event below is logged as soon as show
        // returns, before any result arrives.
        lyRelatedMovies.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{tvSelectMovies, ivSelectMovies, activity, v}, this, changeQuickRedirect, false, "30a890650f1d2c937b2b4775de71a04e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tvSelectMovies, ivSelectMovies, activity, v}, this, changeQuickRedirect, false, "30a890650f1d2c937b2b4775de71a04e");
                return;
            }
            seekSearchHelper.show(100, seekSearchResult -> {
                if (PatchProxy.isSupport(new Object[]{tvSelectMovies, ivSelectMovies, activity, seekSearchResult}, this, changeQuickRedirect, false, "d43068f811e644f9b847dbe37c1a6d2a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tvSelectMovies, ivSelectMovies, activity, seekSearchResult}, this, changeQuickRedirect, false, "d43068f811e644f9b847dbe37c1a6d2a");
                    return;
                }
                tvSelectMovies.setText(seekSearchResult.seekSearch.name);
                // A result whose name equals the default works label counts as no selection (gray
                // text, arrow icon, icon not clickable); any other name turns the text red and
                // makes the icon a clickable cancel button.
                if (!getString(R.string.vpublish_related_works).equals(seekSearchResult.seekSearch.name)) {
                    tvSelectMovies.setTextColor(getResources().getColor(R.color.hex_f03D37));
                    ivSelectMovies.setImageResource(R.drawable.drarevel_vpublish_cancel);
                    ivSelectMovies.setClickable(true);
                } else {
                    tvSelectMovies.setTextColor(getResources().getColor(R.color.hex_333333));
                    ivSelectMovies.setImageResource(R.drawable.arrow_right_gray_press_white);
                    ivSelectMovies.setClickable(false);
                }
                RelatedProduct relatedProduct = new RelatedProduct();
                // The movie id is read with 0L as its fallback, and putting it under
                // RELATED_TYPE_WORKS replaces any earlier works choice.
                relatedProduct.relatedId = seekSearchResult.seekSearch.getMovieIdValue(0L);
                relatedProduct.relatedType = RelatedProduct.RELATED_TYPE_WORKS;
                relatedProducts.put(relatedProduct.relatedType, relatedProduct);
                Map<String, Object> valLab = new HashMap<>(1);
                // The analytics parameter carries the raw movieId field, while the stored entry
                // uses the value from getMovieIdValue.
                valLab.put("product", seekSearchResult.seekSearch.movieId);
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(CID_PUBLISH_PAGE).setPageId("b_movie_bkcd5vod_mc").setParams(valLab).setEventName("click").build();
                IAnalyseClient analyseClient = ServiceLoaderFacade.load(activity, IAnalyseClient.class);
                analyseClient.advancedLogMge(event);
            });
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(CID_PUBLISH_PAGE).setPageId("b_movie_jp18ty42_mc").setEventName("click").build();
            IAnalyseClient analyseClient = ServiceLoaderFacade.load(activity, IAnalyseClient.class);
            analyseClient.advancedLogMge(event);
        });
        lyRelatedArtist.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{tvSelectArtist, ivSelectArtist, activity, v}, this, changeQuickRedirect, false, "58a6f59044f1c88eccd04e00d02d532f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{tvSelectArtist, ivSelectArtist, activity, v}, this, changeQuickRedirect, false, "58a6f59044f1c88eccd04e00d02d532f");
                return;
            }
            // Same flow as the works row, using the artist label, getCelebrityIdValue and
            // RELATED_TYPE_ARTIST, and its own analytics event for the row click.
            seekSearchHelper.show(1, seekSearchResult -> {
                if (PatchProxy.isSupport(new Object[]{tvSelectArtist, ivSelectArtist, activity, seekSearchResult}, this, changeQuickRedirect, false, "403b496ce37b960a9fbe1d8afb4cfe70", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{tvSelectArtist, ivSelectArtist, activity, seekSearchResult}, this, changeQuickRedirect, false, "403b496ce37b960a9fbe1d8afb4cfe70");
                    return;
                }
                tvSelectArtist.setText(seekSearchResult.seekSearch.name);
                if (!getString(R.string.vpublish_search_artist).equals(seekSearchResult.seekSearch.name)) {
                    tvSelectArtist.setTextColor(getResources().getColor(R.color.hex_f03D37));
                    ivSelectArtist.setImageResource(R.drawable.drarevel_vpublish_cancel);
                    ivSelectArtist.setClickable(true);
                } else {
                    tvSelectArtist.setTextColor(getResources().getColor(R.color.hex_333333));
                    ivSelectArtist.setImageResource(R.drawable.arrow_right_gray_press_white);
                    ivSelectArtist.setClickable(false);
                }
                RelatedProduct relatedProduct = new RelatedProduct();
                relatedProduct.relatedId = seekSearchResult.seekSearch.getCelebrityIdValue(0L);
                relatedProduct.relatedType = RelatedProduct.RELATED_TYPE_ARTIST;
                relatedProducts.put(relatedProduct.relatedType, relatedProduct);
                Map<String, Object> valLab = new HashMap<>(1);
                valLab.put("product", seekSearchResult.seekSearch.celebrityId);
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(CID_PUBLISH_PAGE).setPageId("b_movie_bkcd5vod_mc").setParams(valLab).setEventName("click").build();
                IAnalyseClient analyseClient1 = ServiceLoaderFacade.load(activity, IAnalyseClient.class);
                analyseClient1.advancedLogMge(event);
            });
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(CID_PUBLISH_PAGE).setPageId("b_movie_23kjt3vg_mc").setEventName("click").build();
            IAnalyseClient analyseClient = ServiceLoaderFacade.load(activity, IAnalyseClient.class);
            analyseClient.advancedLogMge(event);
        });
        // The clear icon restores the row's default text, color and arrow, and stores an entry
        // with relatedId 0 instead of removing the key, so submit still sends a works entry after
        // a cancel.
        ivSelectMovies.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "c534b47838a6b56c9395f95ea85e0570", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "c534b47838a6b56c9395f95ea85e0570");
                    return;
                }
                // Making the icon unclickable first means a second tap on the arrow does nothing
                // until a new pick enables it again.
                ivSelectMovies.setClickable(false);
                ivSelectMovies.setImageResource(R.drawable.arrow_right_gray_press_white);
                tvSelectMovies.setText(getString(R.string.vpublish_related_works));
                tvSelectMovies.setTextColor(getResources().getColor(R.color.hex_333333));
                RelatedProduct relatedProduct = new RelatedProduct();
                relatedProduct.relatedId = 0L;
                relatedProduct.relatedType = RelatedProduct.RELATED_TYPE_WORKS;
                relatedProducts.put(relatedProduct.relatedType, relatedProduct);
            }
        });
        // Artist counterpart of the works clear icon, likewise leaving an artist entry with
        // relatedId 0 in relatedProducts.
        ivSelectArtist.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "959761984dc714a7030b4aacf3008ec3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "959761984dc714a7030b4aacf3008ec3");
                    return;
                }
                ivSelectArtist.setClickable(false);
                ivSelectArtist.setImageResource(R.drawable.arrow_right_gray_press_white);
                tvSelectArtist.setText(getString(R.string.vpublish_search_artist));
                tvSelectArtist.setTextColor(getResources().getColor(R.color.hex_333333));
                RelatedProduct relatedProduct = new RelatedProduct();
                relatedProduct.relatedId = 0L;
                relatedProduct.relatedType = RelatedProduct.RELATED_TYPE_ARTIST;
                relatedProducts.put(relatedProduct.relatedType, relatedProduct);
            }
        });
    }

    /**
     * Copies the values in index order, which for a SparseArray is ascending key order; an empty
     * array yields an empty list, which submit then turns into null.
     */
    private <T> List<T> toList(SparseArray<T> sparseArray) {
        if (PatchProxy.isSupport(new Object[]{sparseArray}, this, changeQuickRedirect, false, "ab5ba61869b8ea08089922de3e31ca8c", 4611686018427387904L)) {
            return (List<T>) PatchProxy.accessDispatch(new Object[]{sparseArray}, this, changeQuickRedirect, false, "ab5ba61869b8ea08089922de3e31ca8c");
        }
        ArrayList<T> ts = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            ts.add(sparseArray.valueAt(i));
        }
        return ts;
    }

    private void intTopicUI(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "669c04c01e52ae4f6f644da00c793336", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "669c04c01e52ae4f6f644da00c793336");
            return;
        }
        // The topic button routes to this fragment's onClick, which inserts a '#' at the cursor.
        TextView topic = view.findViewById(R.id.tv_topic);
        topic.setOnClickListener(this);
        etVideoTopic = view.findViewById(R.id.et_edit);
        // The editor is tied to this fragment's lifecycle and reports text changes to
        // onTextUpdated; setSaveFromParentEnabled(false) keeps it out of the parent's saved view
        // state, so it is not restored from there on recreation.
        etVideoTopic.observeLifecycle(this);
        etVideoTopic.setTextChangedListener(this);
        etVideoTopic.setSaveFromParentEnabled(false);
        rcTopicSuggestion = view.findViewById(com.drarevel.rest.R.id.rc_view);
        suggestionAdapter = new TopicSuggestionAdapter(getContext(), this);
        // The suggestion list is a vertical LinearLayoutManager list whose adapter reports taps
        // back to onSelectedClick.
        rcTopicSuggestion.setLayoutManager(new LinearLayoutManager(getContext()));
        rcTopicSuggestion.setAdapter(suggestionAdapter);
    }

    private void initService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc2af8ecfcb907be001abbe34586cd6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc2af8ecfcb907be001abbe34586cd6d");
            return;
        }
        service = new SnsService(getContext());
    }

    private void initTopicSuggestion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "41c2f176ae16e245625a8521de30fcfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "41c2f176ae16e245625a8521de30fcfa");
            return;
        }
        // Keywords from the editor wait 300 ms of quiet before a request, so fast typing sends
        // only the last keyword.
        etVideoTopic.getTopicSuggestionSubject()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .switchMap(new Func1<String, Observable<List<String>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final Observable<List<String>> call(String keyword) {
                        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, "adfd32af659d847832241392b51af9b4", 4611686018427387904L)) {
                            return (Observable<List<String>>) PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, "adfd32af659d847832241392b51af9b4");
                        }
                        // A null keyword yields an empty list, which the subscriber below turns
                        // into a hidden suggestion list.
                        if (keyword == null) {
                            return Observable.just(Collections.<String>emptyList());
                        }
                        // Asks for at most 20 topics on the io scheduler; onErrorResumeNext turns
                        // a failed request into an empty list so the outer stream keeps running,
                        // and switchMap drops a pending request when a newer keyword arrives.
                        return service.suggestTopics(keyword, 20).onErrorResumeNext(Observable.just(Collections.<String>emptyList())).subscribeOn(Schedulers.io());
                    }
                })
                .compose(this.<List<String>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberUtils.create(new Action1<List<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(List<String> list) {
                        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "8af7a667092232af5c57e2f10a3e3182", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "8af7a667092232af5c57e2f10a3e3182");
                            return;
                        }
                        // An empty or missing list hides the suggestions instead of showing an
                        // empty box.
                        if (CollectionUtils2.isEmpty(list)) {
                            rcTopicSuggestion.setVisibility(View.GONE);
                        } else {
                            // The view event is logged only on the hidden-to-visible transition,
                            // so several updates while the list stays open log it once.
                            if (rcTopicSuggestion.getVisibility() == View.GONE) {
                                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(CID_PUBLISH_PAGE).setPageId(BID_SHOW_TOPIC_SUGGESTION_LIST).setEventName("view").build();
                                IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
                                analyseClient.advancedLogMge(event);
                            }
                            rcTopicSuggestion.setVisibility(View.VISIBLE);
                            // The adapter receives the whole new list and is refreshed in full
                            // rather than item by item.
                            suggestionAdapter.setData(list);
                            suggestionAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30f09f611382c603ab7277db61feae7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30f09f611382c603ab7277db61feae7e");
            return;
        }
        // Detaching before super pairs with attach in onViewCreated, so the upload task stops
        // holding this listener once the views it updates are gone.
        uploadPresenter.detach(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "412b59253edd6df646733ef72972ecd6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "412b59253edd6df646733ef72972ecd6");
            return;
        }
        // The upload task sees every result first, which includes the album picker started through
        // openAlbum; only results it does not consume reach the default handling.
        if (uploadPresenter.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void submit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef448c89a343961bbdf63c6b07b03d18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef448c89a343961bbdf63c6b07b03d18");
            return;
        }
        // Topics and related products are sent as null rather than empty lists when there are
        // none.
        List<String> topics = etVideoTopic.getTopics();
        publishRequestBody.topics = CollectionUtils2.isEmpty(topics) ? null : topics;
        // Works and artist entries come out in key order, and an entry left by a clear icon is
        // sent with relatedId 0.
        List<RelatedProduct> relateProducts = toList(relatedProducts);
        publishRequestBody.relatedProducts = CollectionUtils2.isEmpty(relateProducts) ? null : relateProducts;
        Editable text = etVideoTopic.getText();
        // The title is the editor's full text, trimmed, including any #topic text it contains.
        publishRequestBody.title = (text != null) ? text.toString().trim() : null;
        // The publish stream is dropped when the view is destroyed, and its callbacks run on the
        // main thread.
        uploadPresenter.publish(publishRequestBody)
                .compose(this.<Boolean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d5212ce2a11154bed3e5e3ce9a22bf17", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d5212ce2a11154bed3e5e3ce9a22bf17");
                            return;
                        }
                        // Runs as the subscription starts, before any result: marking a submit in
                        // progress disables the action and the dialog blocks the screen while
                        // publish runs.
                        isSubmitting = true;
                        notifyActionEnableChanged();
                        showPublishDialog();
                    }
                })
                .subscribe(new Observer<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onNext(Boolean succees) {
                        if (PatchProxy.isSupport(new Object[]{succees}, this, changeQuickRedirect, false, "410ca3de1b2ac410c88c9a2bb5904940", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{succees}, this, changeQuickRedirect, false, "410ca3de1b2ac410c88c9a2bb5904940");
                            return;
                        }
                        // A true result moves on to the success path; false shows a failure toast
                        // and re-enables the action so the user can try again.
                        if (succees) {
                            onSubmitSuccess();
                        } else {
                            ToastUtils.show(getContext(), "视频发布失败，请重新选择视频发布");
                            isSubmitting = false;
                            notifyActionEnableChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ca685229c286f25b83172c17df66c3c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ca685229c286f25b83172c17df66c3c");
                            return;
                        }
                        // Clears the submit flag and closes the dialog.
                        isSubmitting = false;
                        hidePublishDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "4f9ac7018925c804c61fec1ea36ccee8", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "4f9ac7018925c804c61fec1ea36ccee8");
                            return;
                        }
                        // Resets the same state as a false result, re-enables the action and
                        // closes the dialog, with no toast.
                        isSubmitting = false;
                        notifyActionEnableChanged();
                        hidePublishDialog();
                    }
                });
    }

    private void hidePublishDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a515e5b3ec493cec1f537b68329f72f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a515e5b3ec493cec1f537b68329f72f7");
            return;
        }
        // The null check covers a call made before any dialog was shown; dismissAllowingStateLoss
        // still closes it after the fragment's state is saved, where a plain dismiss could throw.
        if (publishingFragment != null) {
            publishingFragment.dismissAllowingStateLoss();
        }
    }

    private void showPublishDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "305641dab7e25a5c648b444ee622ec19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "305641dab7e25a5c648b444ee622ec19");
            return;
        }
        // A new dialog each time, shown in the child fragment manager under its class name as tag,
        // and remembered so hidePublishDialog can close it.
        publishingFragment = new PublishingDialogFragment();
        publishingFragment.show(getChildFragmentManager(), PublishingDialogFragment.class.getName());
    }

    private void onSubmitSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e992efe097050707346943082caaacce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e992efe097050707346943082caaacce");
            return;
        }
        // Shows the review notice, then waits 2 seconds before leaving; the timer is bound until
        // DESTROY, so leaving is skipped if the fragment is destroyed first.
        ToastUtils.show(getContext(), "发布成功，审核处理中，请稍候刷新个人主页");
        Observable.timer(2L, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(SubscriberUtils.create(new Action1<Long>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void call(Long aLong) {
                        if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, false, "91edb0a158290d23b2e8bb1acde9b0bc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{aLong}, this, changeQuickRedirect, false, "91edb0a158290d23b2e8bb1acde9b0bc");
                            return;
                        }
                        toUserCenter();
                    }
                }));
    }

    private void toUserCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1996ce2a9f5c765a08bb90bb08e50d01", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1996ce2a9f5c765a08bb90bb08e50d01");
            return;
        }
        // Builds the in-app profile route with the logged-in user's id as the userid parameter.
        ILoginSession iLoginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        Intent intent = ServiceLoaderFacade.load(getContext(), MediumRouter.class).createInnerIntent("forum/personalprofile", "userid", String.valueOf(iLoginSession.getUserId()));
        // startActivitySafely launches the profile, and finishAfterTransition then closes the
        // publish screen behind it.
        ActivityLauncher.startActivitySafely(getContext(), intent);
        getActivity().finishAfterTransition();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "700fd5ef5f3c31a52568890713d45161", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "700fd5ef5f3c31a52568890713d45161");
            return;
        }
        //修改封面
        if (v.getId() == R.id.cv_cover) {
            uploadPresenter.onCoverClick();
        } else if (v.getId() == R.id.tv_topic) {
            addTopicTag();
        }
    }

    private void addTopicTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5479e0c3b6261d9532be9590f9883160", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5479e0c3b6261d9532be9590f9883160");
            return;
        }
        // Inserts '#' at the cursor, or appends it when the cursor is at or past the end or
        // absent: with "abc", a cursor at 1 gives "a#bc", while 3 or -1 gives "abc#".
        Editable text = etVideoTopic.getEditableText();
        if (text == null) {
            return;
        }
        int selection = etVideoTopic.getSelectionStart();
        if (selection < 0 || selection >= text.length()) {
            text.append("#");
        } else {
            text.insert(selection, "#");
        }
        // The keyboard is raised so the user can type the topic right after the '#'.
        KeyboardUtils.showKeyboard(etVideoTopic);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(CID_PUBLISH_PAGE).setEventName("click").setPageId(BID_CLICK_TOPIC_BUTTON).build();
        IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        analyseClient.advancedLogMge(event);
    }

    @Override
    public boolean getActionEnable() {
        return uploadComplete && !isUploading && hasTitle && !isSubmitting;
    }

    @Override
    public void uploadState(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "9615ade586d7ab48bdc185d4dd9227d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "9615ade586d7ab48bdc185d4dd9227d6");
            return;
        }
        // State 4 only shows a cover failure toast and leaves uploadComplete as it was; 3 clears
        // uploadComplete and shows a retry prompt; 2 sets uploadComplete; 1 shows the uploading
        // text and clears the progress text.
        if (state == 4) {
            ToastUtils.show(getContext(), "封面修改失败，请重新上传");
        } else if (state == 3) {
            uploadComplete = false;
            vUploadStateText.setText("上传失败");
            tv_uploadProgress.setText("点击重试");
        } else if (state == 2) {
            uploadComplete = true;
        } else if (state == 1) {
            vUploadStateText.setText("正在上传");
            tv_uploadProgress.setText("");
        }
        // isUploading is true only for state 1, so any other state ends an upload in progress.
        isUploading = state == 1;
        // The overlay hides and the modify-cover label shows only when uploadComplete is set and
        // nothing is uploading; e.g. after state 2 the overlay is gone, modify_cover is visible
        // and the progress text turns INVISIBLE, keeping its layout space.
        vUploadState.setVisibility(uploadComplete && !isUploading ? View.GONE : View.VISIBLE);
        modify_cover.setVisibility(uploadComplete && !isUploading ? View.VISIBLE : View.GONE);

        tv_uploadProgress.setVisibility((isUploading || !uploadComplete) ? View.VISIBLE : View.INVISIBLE);
        // Every state change re-evaluates the publish action, since uploadComplete and isUploading
        // both feed getActionEnable.
        notifyActionEnableChanged();
    }

    @Override
    public void updateProgress(double progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, "98a66bdcc61eecb6e73e38031a769e5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, false, "98a66bdcc61eecb6e73e38031a769e5b");
            return;
        }
        // The fraction is scaled to a whole percent by truncation: 0.456 becomes 45 and is shown
        // as "45%".
        tv_uploadProgress.setText(String.format("%d%%", (int) (progress * 100)));
    }

    @Override
    public void uploadCover(String remoteVideoCoverUrl) {
        if (PatchProxy.isSupport(new Object[]{remoteVideoCoverUrl}, this, changeQuickRedirect, false, "856cbfc20f312cbf432516e0e92d6ee7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{remoteVideoCoverUrl}, this, changeQuickRedirect, false, "856cbfc20f312cbf432516e0e92d6ee7");
            return;
        }
        // Loads the remote cover address into the cover image through the ImageLoader obtained in
        // onCreate.
        imageLoader.load(iv_vpublish_videoCover, remoteVideoCoverUrl);
    }

    @Override
    public void openAlbum(Intent intent, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{intent, requestCode}, this, changeQuickRedirect, false, "c7777b79981f383642b81c66838634cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent, requestCode}, this, changeQuickRedirect, false, "c7777b79981f383642b81c66838634cb");
            return;
        }
        // A missing handler for the intent is ignored, so nothing opens; otherwise the result
        // comes back through onActivityResult to the upload task.
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onSelectedClick(String selected) {
        if (PatchProxy.isSupport(new Object[]{selected}, this, changeQuickRedirect, false, "fa4c05c9af85e0f5aa56e9cacd6c0251", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selected}, this, changeQuickRedirect, false, "fa4c05c9af85e0f5aa56e9cacd6c0251");
            return;
        }
        // Nothing happens if the editor has no editable text.
        Editable text = etVideoTopic.getEditableText();
        if (text == null) {
            return;
        }
        // Replaces the range between the editor's last-topic start and end positions with "#" plus
        // the choice and a space; if that range covers "#mov" in "hi #mov", picking "movie" gives
        // "hi #movie ".
        text.replace(etVideoTopic.getLastTopicFirstPosition(), etVideoTopic.getLastTopicLastPosition(), String.format("#%s ", selected));
        // The chosen topic is logged under the "keywords" parameter of the suggestion-tap event.
        Map<String, Object> product = new HashMap<>();
        product.put("keywords", selected);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(CID_PUBLISH_PAGE)
                .setPageId(BID_CLICK_TOPIC_SUGGESTION_LIST_ITEM)
                .setEventName("click")
                .setParams(product)
                .build();
        IAnalyseClient analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        analyseClient.advancedLogMge(event);
    }

    private void notifyActionEnableChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dd1ae6977ae1452c2c0de0ff638d1d80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dd1ae6977ae1452c2c0de0ff638d1d80");
            return;
        }
        // Only a PublishVideoActivity host is told to refresh its title; any other host is left as
        // it is.
        if (getActivity() instanceof PublishVideoActivity) {
            ((PublishVideoActivity) getActivity()).refreshTitle();
        }
    }

    @Override
    public void onTextUpdated(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "1a6fcd76b11ab157230d69196d7ae603", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "1a6fcd76b11ab157230d69196d7ae603");
            return;
        }
        // Blank text counts as no title: "   " trims to empty and gives false, while " a " gives
        // true.
        boolean t = !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.trim());
        // The host is told only when hasTitle actually flips, not on every keystroke.
        if (hasTitle != t) {
            hasTitle = t;
            notifyActionEnableChanged();
        }
    }

    @Override
    public CharSequence getActionName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "821011efdf0e2def7f24caf5ec814bdf", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "821011efdf0e2def7f24caf5ec814bdf");
        }
        // Same label as getTitle, used for the host's action.
        return "发布";
    }

    @Override
    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "73f965276bf33bcad51564265cb6e25f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "73f965276bf33bcad51564265cb6e25f");
        }
        // Identifies this page with the same id used for its analytics events.
        return CID_PUBLISH_PAGE;
    }


    @Override
    public Map<String, Object> getValLab() {
        // Supplies no parameter map for the PublishPage contract.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "beab2d1156ac0b3773107888026ee790", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "beab2d1156ac0b3773107888026ee790");
        }
        return "发布";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "67b2f8805a1c1de2b8d810c071a097ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "67b2f8805a1c1de2b8d810c071a097ff");
            return;
        }
        // Releases the search helper only if initRelatedUI created it.
        super.onDestroy();
        if (seekSearchHelper != null) {
            seekSearchHelper.release();
        }
    }

    /**
     * Returns true only for the back key when the search helper exists and its hide call reports
     * true; every other key and case returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, "02689289376da7474211d445ba5eb588", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, "02689289376da7474211d445ba5eb588");
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (seekSearchHelper != null && seekSearchHelper.hide()) {
                return true;
            }
        }
        return false;
    }
}

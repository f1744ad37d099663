/*
 * Movie-detail section showing a horizontal strip of hot short videos, a title and an "all N"
 * link. bind hides the whole section when there is no item or its videos list is empty. Otherwise
 * it logs a view event, sets the title and link text, and installs a fresh HotVideoSectionHelper
 * adapter on the inflated RecyclerView. Tapping the link goes to handleItemClick, which logs a
 * click and then opens either the item's schema URI or MovieAllHotLittleVideoActivity. The
 * constructors only inflate and configure the views; nothing is shown until bind runs.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

public class MovieHotLittleVideoView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created anew on every successful bind and null before the first one.
     */
    public HotVideoSectionHelper adapter;
    public TextView allVideoView;
    public TextView titleView;
    public RecyclerView videoList;

    public MovieHotLittleVideoView(Context context) {
        this(context, null);
        // This guard runs after the chained constructor, so the three-argument constructor has
        // already inflated the layout by this point.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14152955)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14152955);
        }
    }

    public MovieHotLittleVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 77086)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 77086);
        }
    }

    public MovieHotLittleVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 15491789)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, 15491789);
        } else {
            // The layout is inflated only when the call is not dispatched through the patch.
            initView(context);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8928887)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8928887);
            return;
        }
        // Inflates straight into this view, so the children found below belong to it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_movie_hot_little_video_view, this);
        this.titleView = (TextView) view.findViewById(R.id.tv_little_video_title);
        this.allVideoView = (TextView) view.findViewById(R.id.tv_all_little_video);
        this.videoList = (RecyclerView) view.findViewById(R.id.recycler_videos);
        this.videoList.setHasFixedSize(true);
        // Horizontal, non-reversed layout; setHasFixedSize tells RecyclerView that item changes do
        // not alter its own size.
        this.videoList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public final void bind(HotLittleVideoPageVO.HotLittleVideoItem hotLittleVideoItem, long movieId, String source) {
        if (PatchProxy.isSupport(new Object[]{hotLittleVideoItem, new Long(movieId), source}, this, changeQuickRedirect, 15334377)) {
            PatchProxy.accessDispatch(new Object[]{hotLittleVideoItem, new Long(movieId), source}, this, changeQuickRedirect, 15334377);
        } else if (hotLittleVideoItem == null || CollectionUtils2.isEmpty(hotLittleVideoItem.videos)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId("b_movie_3k1az62x_mv").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId))).setEventName("view").build());
            if (TextUtils.isEmpty(hotLittleVideoItem.name)) {
                this.titleView.setText("热门短视频");
            } else {
                this.titleView.setText(hotLittleVideoItem.name);
            }
            this.allVideoView.setVisibility(View.VISIBLE);
            // The count comes from hotVideos, not videos: eight hot videos put 8 into the label.
            this.allVideoView.setText("全部" + hotLittleVideoItem.hotVideos.size() + "个");
            // movieId, item and source are captured by the lambda, so each bind installs a
            // listener carrying its own values.
            this.allVideoView.setOnClickListener(view -> handleItemClick(movieId, hotLittleVideoItem, source, view));
            this.adapter = new HotVideoSectionHelper();
            // The flag is true only above six hot videos: seven gives true, six gives false.
            this.adapter.setData(hotLittleVideoItem, hotLittleVideoItem.hotVideos.size() > 6, movieId, source);
            this.videoList.setAdapter(this.adapter);
        }
    }

    /**
     * Static, so the lambda keeps no reference to this view. The click is logged before either
     * navigation path is taken.
     */
    static void handleItemClick(long movieId, HotLittleVideoPageVO.HotLittleVideoItem videoItem, String source, View view) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), videoItem, source, view}, null, changeQuickRedirect, 11564122)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), videoItem, source, view}, null, changeQuickRedirect, 11564122);
            return;
        }
        Context context = view.getContext();
        if (context != null) {
            ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId("b_movie_3gyys3cf_mc").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movieId))).setEventName("click").build());
            // A non-empty schema is opened as a URI and ends the method; only without one does the
            // list activity start.
            if (!TextUtils.isEmpty(videoItem.schema)) {
                MovieIntents.openUri(context, videoItem.schema);
                return;
            }
            // source is passed in the movieName slot, so it becomes that screen's action-bar title
            // unless it is empty.
            MovieAllHotLittleVideoActivity.start(context, movieId, source);
        }
    }
}

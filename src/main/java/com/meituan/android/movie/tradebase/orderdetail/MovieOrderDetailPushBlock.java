/*
 * Shows a bar that offers to turn on push notifications, with a close icon and a button that opens
 * push settings. initView inflates the layout, resets the shared closed flag and routes both
 * buttons to this class's onClick. A close tap hides the bar, sets closed and reports a close
 * event. A chose tap opens push settings and reports an open event. Each report sends a group
 * event when EventTracker.shouldReportGroup allows it, and always sends a second event labelled
 * through MovieStatistics.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.EventTracker;
import com.meituan.android.movie.tradebase.util.ActivityNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderDetailPushBlock extends RelativeLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one value is shared by every instance of the bar.
     */
    public static boolean closed;
    public ImageView closeButton;
    public TextView choseButton;

    public MovieOrderDetailPushBlock(Context context) {
        // Chains through the two-argument constructor into the three-argument one, which does the
        // inflating, so the PatchProxy check below runs only after the view is built.
        this(context, null);
        
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0be6b3dc35a8d1ce735e5f62228c764d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0be6b3dc35a8d1ce735e5f62228c764d");
        }
    }

    public MovieOrderDetailPushBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a956f6ba74de2640301cd321cddf8a6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a956f6ba74de2640301cd321cddf8a6e");
        }
    }

    public MovieOrderDetailPushBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        // When PatchProxy.isSupport reports a dispatch, accessDispatch replaces initView, so the
        // buttons stay null and no click listener is set.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "66b195c95e48cefff143739f6b45b0e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "66b195c95e48cefff143739f6b45b0e8");
        } else {
            initView();
        }
    }


    private void initView() {
        
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9283be2e0827585f7ab9d3c6cc84d0e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9283be2e0827585f7ab9d3c6cc84d0e1");
            return;
        }
        // Reset before inflating, so a new bar starts as not closed even if another instance was
        // closed earlier.
        closed = false;
        inflate(getContext(), R.layout.movie_order_detail_top_push, this);
        closeButton = (ImageView) findViewById(R.id.movie_order_detail_push_close);
        choseButton = (TextView) findViewById(R.id.movie_order_detail_push_chose);
        // Both buttons share this listener, and onClick tells them apart by view id.
        closeButton.setOnClickListener(this);
        choseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        
       if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "99abc2eec643ada3e80daf5b1253a339", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "99abc2eec643ada3e80daf5b1253a339");
            return;
        }
        // The ids are checked in order and the close case returns, so a view matching neither id
        // does nothing.
        if (R.id.movie_order_detail_push_close == view.getId()) {
            closed = true;
            // GONE also takes the bar out of layout, and nothing in this class shows it again.
            setVisibility(GONE);
            trackClose();
            return;
        }
        if (R.id.movie_order_detail_push_chose == view.getId()) {
            // The cast requires the view to have been built with an Activity context. Any other
            // context throws ClassCastException here. 10002 is passed to ActivityNavigator unchanged.
            ActivityNavigator.openPushSettings((Activity) getContext(), 10002);
            // Tracking runs after openPushSettings returns, so when the cast above throws, no open
            // event is sent.
            trackOpen();
        }
    }

    private void trackClose() {
        
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2febdefa24417535b1fc65af7912c958", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2febdefa24417535b1fc65af7912c958");
            return;
        }
        // The group event uses fixed page and button ids and is sent only when
        // EventTracker.shouldReportGroup returns true for this context.
        if(EventTracker.shouldReportGroup(getContext())){
            EventTracker.track(getContext()
                    , "click", "c_group_nu5y45s5", "b_group_a6d2himb_mc", "title", getResources().getString(R.string.movie_order_detail_push_mv_title));
        }
        // This second event is sent every time, with page and button ids read through
        // MovieStatistics.getLabel from string resources. Both events carry the bar's title string
        // under the key "title".
        EventTracker.track(getContext(),
                "click", MovieStatistics.getLabel(getContext(), R.string.movie_order_detail_cid)
                , MovieStatistics.getLabel(getContext(), R.string.movie_seat_order_open_push_close_click)
                , "title", MovieOrderDetailPushBlock.this.getResources().getString(R.string.movie_order_detail_push_mv_title));

    }

    private void trackOpen() {
        
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "89e96a22d36b52d39d251937de614e8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "89e96a22d36b52d39d251937de614e8d");
            return;
        }
        // Mirrors trackClose but uses the open button's ids, so an open tap is also reported as a
        // group event and as a labelled event.
        if(EventTracker.shouldReportGroup(getContext())){
            EventTracker.track(getContext()
                    , "click", "c_group_nu5y45s5", "b_group_69bzg5kq_mc", "title", getResources().getString(R.string.movie_order_detail_push_mv_title));
        }
        EventTracker.track(getContext(),
                "click", MovieStatistics.getLabel(getContext(), R.string.movie_order_detail_cid)
                , MovieStatistics.getLabel(getContext(), R.string.movie_seat_order_open_push_open_click)
                , "title", MovieOrderDetailPushBlock.this.getResources().getString(R.string.movie_order_detail_push_mv_title));
    }


}

/*
 * Shows one cinema promotion row and turns taps on the row into a stream of the bound promotion
 * model. setData hides the row for a null model. Otherwise promotionType picks one of two looks:
 * type 1 shows an image loaded from divineActivityUrl with one text color, and any other type
 * shows the optional leftCellDesc label with another color. Both paths then fill the main and
 * right texts, show the row and log a view event whose "label" value is the promotionType. The
 * click stream's filter and map stages receive this block and read the stored model through
 * checkHasActivity and getCurrentActivity. Most methods first let PatchProxy divert the call to a
 * patch.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.model.CinemaActivityModel;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.common.view.DataSetter;
import com.meituan.android.movie.tradebase.show.contract.CinemaActivityProvider;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MovieShowActivityInfoBlock extends LinearLayout implements DataSetter<CinemaActivityModel>, CinemaActivityProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The context given to the constructor; it is used for colors, strings and logging.
     */
    public Context context;
    public ImageView activityImage;
    public TextView activityLabel;
    public TextView activityText;
    public TextView activitySum;
    public CinemaActivityModel activityModel;
    /**
     * Resolved once in initViews through ServiceLoaderFacade and used only by the type 1 branch.
     */
    public ImageLoader imageLoader;

    public MovieShowActivityInfoBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 346610)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 346610);
        } else {
            initViews(context);
        }

    }

    public MovieShowActivityInfoBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7298860)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7298860);
        } else {
            initViews(context);
        }

    }

    public MovieShowActivityInfoBlock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 14395830)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 14395830);
        } else {
            initViews(context);
        }

    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12891240)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12891240);
        } else {
            // Kept before inflation so setData can read resources from it later.
            this.context = context;
            inflate(getContext(), R.layout.movie_activity_info_block, this);
            activityImage = (ImageView) super.findViewById(R.id.movie_activity_image);
            activityLabel = (TextView) super.findViewById(R.id.movie_activity_label);
            activityText = (TextView) super.findViewById(R.id.movie_activity_text);
            activitySum = (TextView) super.findViewById(R.id.movie_activity_sum);
            // Looked up after the views so it is ready before any setData call.
            imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        }
    }


    @Override
    public void setData(CinemaActivityModel activityModel) {
        if (PatchProxy.isSupport(new Object[]{activityModel}, this, changeQuickRedirect, 8558316)) {
            PatchProxy.accessDispatch(new Object[]{activityModel}, this, changeQuickRedirect, 8558316);
        } else {
            // Stored before the null check, so setData(null) clears the model and hasActivity then
            // returns false.
            this.activityModel = activityModel;
            if (activityModel == null) {
                setVisibility(View.GONE);
            } else {
                // Type 1 swaps the text label for the image; for example, promotionType 1 with a
                // URL shows the image, hides the label and colors the text with
                // movie_color_ff364f.
                if (this.activityModel.promotionType == 1) {
                    activityImage.setVisibility(View.VISIBLE);
                    activityLabel.setVisibility(View.GONE);
                    // The URL goes through ImageUrlUtils.getResizedUrl with the arguments 50 and
                    // 30 before it is loaded into the image view.
                    imageLoader.load(activityImage, ImageUrlUtils.getResizedUrl(this.activityModel.divineActivityUrl, 50, 30));
                    activityText.setTextColor(this.context.getResources().getColor(R.color.movie_color_ff364f));
                } else {
                    activityImage.setVisibility(View.GONE);
                    // An empty description makes the label INVISIBLE rather than GONE, so it keeps
                    // its space in the layout; the type 1 branch uses GONE instead.
                    if (TextUtils.isEmpty(this.activityModel.leftCellDesc)) {
                        activityLabel.setVisibility(View.INVISIBLE);
                    } else {
                        activityLabel.setVisibility(View.VISIBLE);
                        activityLabel.setText(this.activityModel.leftCellDesc);
                    }
                    activityText.setTextColor(this.context.getResources().getColor(R.color.movie_color_fe7246));
                }
                // Set after the branch, so both looks overwrite the texts from any earlier bind.
                activityText.setText(this.activityModel.cellDesc);
                activitySum.setText(activityModel.rightCellDesc);
                setVisibility(VISIBLE);
                // The map holds a single "label" entry whose value is the boxed promotionType,
                // such as 1 for the image look.
                if (this.context != null) {
                    Map<String, Object> valLab = new HashMap<>();
                    valLab.put("label", this.activityModel.promotionType);
                    MovieStatistics.logView(this.context, "b_movie_pva275na_mv", valLab, this.context.getString(R.string
                            .movie_poi_cinema_show_view_merchant_cid));
                }
            }
        }
    }

    @Override
    public final Observable<CinemaActivityModel> cinemaActivities() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9082266)) {
            return (Observable<CinemaActivityModel>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9082266);
        }
        // The whole block is the tap target. throttleFirst keeps the first tap in each 400 ms
        // window, and the filter and map then run on the main thread, where setData writes the
        // model.
        return RxViews.clicks(this)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new ActivityInfoFirstFunc(this))
                .map(new ActivityInfoSecondFunc(this));
    }


    private Boolean hasActivity(Void nel) {
        if (PatchProxy.isSupport(new Object[]{nel}, this, changeQuickRedirect, 7940568)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{nel}, this, changeQuickRedirect, 7940568);
        }
        // False before any bind and after setData(null), because setData stores the argument
        // before checking it.
        return !(activityModel == null);
    }


    private CinemaActivityModel currentActivity(Void nel) {
        if (PatchProxy.isSupport(new Object[]{nel}, this, changeQuickRedirect, 2399899)) {
            return (CinemaActivityModel) PatchProxy.accessDispatch(new Object[]{nel}, this, changeQuickRedirect, 2399899);
        }
        return activityModel;
    }

    // Accessors used by the click filter and map functions
    public static Boolean checkHasActivity(MovieShowActivityInfoBlock block, Void nel) {
        // Static bridge that lets the separate filter class call the private hasActivity.
        return block.hasActivity(nel);
    }

    public static CinemaActivityModel getCurrentActivity(MovieShowActivityInfoBlock block, Void nel) {
        return block.currentActivity(nel);
    }
}

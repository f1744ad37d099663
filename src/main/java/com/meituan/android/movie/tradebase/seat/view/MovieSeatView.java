/*
 * Draws one region of a cinema seat map and turns taps and requested seat lists into selection
 * changes. bindSeatInfo picks the region, stores the buy limit in scrollFlag and the current
 * selected count in animationFrame, parses the preselected seat keys into seatTypeNames, and then
 * marks those seats through applySelectedSeats. A tap goes through isSeatAt, which finds the seat
 * under the point and toggles it with toggleSeat or toggleLoverSeats. The changed seats are
 * emitted on seatSelectSubject, each toggle's outcome on selectResultSubject, and, after a short
 * delay, a popup position on seatTapSubject or viewingStatusTapSubject. animationFrame is shared
 * by all of these: the toggles change it, and the bitmap getters clear stale selections once it
 * drops to zero.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.seat.SeatBitmapCache2;
import com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.SeatGifParams;
import com.meituan.android.movie.tradebase.seat.SeatSelectPresenter.SeatNotifyParams;
import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.SeatLayoutUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class MovieSeatView extends BaseSeatMapView {
    /**
     * Passed to every PatchProxy call in this class; whenever PatchProxy.isSupport reports true,
     * the call is routed through accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Viewing-status entries from the bound seat info, matched to seats by seatNo in
     * findViewingStatus; a tap posts a viewing-status event only while this list is non-empty.
     */
    public List<MovieSeatInfo.SeatsViewingStatusVO> viewingStatusList;
    /**
     * Seats handed to bindSeatInfo; when non-empty, the regionId of its first entry is the only
     * region in which toggleSeat and toggleLoverSeats will select new seats.
     */
    public List<MovieSeat> preSelectedSeats;
    /**
     * Updated only when the seat info has exactly one region; while true, a tap that only shows a
     * viewing status does not trigger scrollToSeat.
     */
    public boolean hasRecommendation;
    /**
     * Set by toggleSeat to whether its last change selected a seat; lover-seat toggles leave it
     * untouched.
     */
    public boolean singleSeatSelected;
    /**
     * Read without a null check by both bitmap getters and by isSeatAt, so it must be set through
     * setMovieSeatResourceHelper before seats are drawn or tapped.
     */
    public SeatBitmapCache2 seatResourceHelper;
    /**
     * Copy of viewHeight taken at each onLayout before super.onLayout runs; scrollToSeat subtracts
     * the later getHeight() from it to find how far the view shrank.
     */
    public int lastViewHeight;
    public ImageLoader imageLoader;
    /**
     * Window coordinates refreshed by getLocationInWindow on each layout; getLocation returns this
     * same array, so callers see later updates.
     */
    public int[] location;
    /**
     * Number of sections in the bound seat info, or -1 when it has none; getSeatBitmap tries
     * section-specific bitmaps only when this is above 1.
     */
    public int sectionCount;
    /**
     * The buy limit of the bound seat info; selections stop once animationFrame reaches it.
     */
    public int scrollFlag;
    /**
     * Receives a SeatGifParams from postSeatTap after a tap changed a selection; exposed through
     * computeLayout.
     */
    public PublishSubject<SeatGifParams> seatTapSubject;
    /**
     * Receives each seat whose selection a tap changed, with a lover pair sent as two events;
     * exposed through getSeatSelectEvents.
     */
    public PublishSubject<MovieSeat> seatSelectSubject;
    /**
     * Receives one SeatNotifyParams per toggle attempt, even a refused one, carrying the buy limit
     * and a state code that is -1 when the selection changed.
     */
    public PublishSubject<SeatNotifyParams> selectResultSubject;
    /**
     * Receives viewing-status popup positions from postViewingStatusTap; exposed through
     * getSoldSeatTapEvents.
     */
    public PublishSubject<SeatGifParams> viewingStatusTapSubject;

    /**
     * Public entry point; it delegates to the private constructor, which sets up all selection
     * state and subjects.
     */
    public MovieSeatView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 305136)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 305136);
        }
    }

    /**
     * Starts with no recommendation, sectionCount at -1 and fresh subjects; the ImageLoader
     * fetched here is used later only for the watermark image.
     */
    private MovieSeatView(Context context, AttributeSet attributeSet) {
        super(context, null);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 2471594)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 2471594);
            return;
        }
        this.hasRecommendation = false;
        this.location = new int[2];
        this.sectionCount = -1;
        this.seatTapSubject = PublishSubject.create();
        this.seatSelectSubject = PublishSubject.create();
        this.selectResultSubject = PublishSubject.create();
        this.viewingStatusTapSubject = PublishSubject.create();
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    /**
     * Marks the seats listed as selected in the seat info and emits them.
     * Returns true when the region has neither an available nor a preselected seat.
     */
    private boolean applySelectedSeats(MovieRegion movieRegion, PublishSubject<MovieSeat> publishSubject) {
        if (PatchProxy.isSupport(new Object[]{movieRegion, publishSubject}, this, changeQuickRedirect, 10223232)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{movieRegion, publishSubject}, this, changeQuickRedirect, 10223232)).booleanValue();
        }
        // A null region returns false before the subject is completed, so in that case the subject
        // never receives onCompleted.
        if (movieRegion == null) {
            return false;
        }
        // Turns false at the first seat whose status is 1, or at the first seat that matches a
        // preselected key.
        boolean noneAvailable = true;
        for (MovieRow movieRow : movieRegion.rows) {
            List<MovieSeat> columns = movieRow.getColumns();
            if (columns != null && !columns.isEmpty()) {
                for (MovieSeat movieSeat : columns) {
                    if (noneAvailable && movieSeat != null && movieSeat.seatStatus == 1) {
                        noneAvailable = false;
                    }
                    // The key joins rowId and columnId with a colon, the same form as the entries
                    // that bindSeatInfo splits from getSelectedSeats; for example, row "3" and
                    // column "12" give "3:12".
                    String key = movieRow.rowId + ":" + movieSeat.columnId;
                    // seatTypeNames is null when bindSeatInfo failed to parse the keys, and then
                    // no seat is marked here.
                    if (this.seatTypeNames != null && this.seatTypeNames.containsKey(key)) {
                        movieSeat.selected = true;
                        movieSeat.needRequestPrice = true;
                        movieSeat.priceFailed = false;
                        movieSeat.regionId = movieRegion.regionId;
                        movieSeat.autoSelected = false;
                        movieSeat.orderRegionName = movieRegion.regionName;
                        // animationFrame already holds the region's own selected count from
                        // bindSeatInfo, so each seat matched here adds one on top of it.
                        this.animationFrame++;
                        publishSubject.onNext(movieSeat);
                        noneAvailable = false;
                    }
                }
            }
        }
        // The subject is completed after all rows have been scanned, so it can take no further
        // seats afterwards.
        publishSubject.onCompleted();
        return noneAvailable;
    }

    /**
     * Toggles both halves of a lover pair together, reading the current state from the first seat.
     * A selected pair is released and the count drops by two. A free pair is selected only if two
     * slots remain under the limit (state 2 otherwise) and the region agrees with the preselected
     * seats; a region mismatch leaves the default state 1 and changes nothing. Returns true only
     * when the pair changed.
     */
    private boolean toggleLoverSeats(MovieSeat movieSeat, MovieSeat movieSeat2, MovieRegion movieRegion) {
        if (PatchProxy.isSupport(new Object[]{movieSeat, movieSeat2, movieRegion}, this, changeQuickRedirect, 9344759)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{movieSeat, movieSeat2, movieRegion}, this, changeQuickRedirect, 9344759)).booleanValue();
        }
        boolean changed = false;
        // State 1 survives only when a free pair lies in a different region from the preselected
        // seats.
        int state = 1;
        if (movieSeat.isSelected()) {
            movieSeat.setSelected(false);
            movieSeat.seatStatus = 1;
            movieSeat.setRandomIndex(-1);
            movieSeat2.setSelected(false);
            movieSeat2.seatStatus = 1;
            movieSeat2.setRandomIndex(-1);
            // Once the count reaches zero, the recorded section is cleared, so the next selection
            // can set a new one.
            this.animationFrame -= 2;
            if (this.animationFrame == 0) {
                this.selectedSectionId = "";
            }
            invalidate();
            changed = true;
            state = -1;
        } else {
            boolean otherRegion = this.preSelectedSeats != null && !this.preSelectedSeats.isEmpty()
                    ? !this.preSelectedSeats.get(0).regionId.equals(movieRegion.regionId) : false;
            // A pair needs two free slots. With a limit of 4 and 3 seats selected, 3 >= 3 refuses
            // it with state 2; with 2 selected, 2 < 3 lets it through and the count becomes 4.
            if (this.animationFrame >= this.scrollFlag - 1) {
                state = 2;
            } else if (!otherRegion) {
                // The first seat's section becomes the selected section.
                this.selectedSectionId = movieSeat.sectionId;
                movieSeat.setSelected(true);
                movieSeat2.setSelected(true);
                this.animationFrame += 2;
                invalidate();
                changed = true;
                state = -1;
            }
        }
        // Emitted on every path, so listeners also learn why a selection was refused.
        SeatNotifyParams seatNotifyParams = new SeatNotifyParams();
        seatNotifyParams.limitNum = this.scrollFlag;
        seatNotifyParams.state = state;
        this.selectResultSubject.onNext(seatNotifyParams);
        return changed;
    }

    /**
     * Single-seat counterpart of toggleLoverSeats. A selected seat is freed and the count drops by
     * one. A free seat is selected while the count is below the limit and its region matches the
     * preselected seats. The state code sent is -1 for a change, 1 for a region mismatch and 2 for
     * a reached limit. Returns true only when the seat changed.
     */
    private boolean toggleSeat(MovieSeat movieSeat, MovieRegion movieRegion) {
        if (PatchProxy.isSupport(new Object[]{movieSeat, movieRegion}, this, changeQuickRedirect, 1884801)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{movieSeat, movieRegion}, this, changeQuickRedirect, 1884801)).booleanValue();
        }
        // Stays 2 when the limit is already reached; for example, with a limit of 4 and 4
        // selected, the test 4 < 4 fails.
        int state = 2;
        boolean changed = false;
        if (movieSeat.selected) {
            movieSeat.selected = false;
            this.singleSeatSelected = false;
            movieSeat.seatStatus = 1;
            movieSeat.setRandomIndex(-1);
            // When the count reaches zero, selectedSectionId is reset to empty, as in the
            // lover-seat path.
            this.animationFrame--;
            if (this.animationFrame == 0) {
                this.selectedSectionId = "";
            }
            invalidate();
            changed = true;
            state = -1;
        } else {
            boolean otherRegion = this.preSelectedSeats != null && !this.preSelectedSeats.isEmpty()
                    ? !this.preSelectedSeats.get(0).regionId.equals(movieRegion.regionId) : false;
            if (this.animationFrame < this.scrollFlag) {
                if (otherRegion) {
                    state = 1;
                } else {
                    movieSeat.selected = true;
                    this.singleSeatSelected = true;
                    this.animationFrame++;
                    invalidate();
                    changed = true;
                    state = -1;
                }
            }
        }
        SeatNotifyParams seatNotifyParams = new SeatNotifyParams();
        seatNotifyParams.limitNum = this.scrollFlag;
        seatNotifyParams.state = state;
        this.selectResultSubject.onNext(seatNotifyParams);
        return changed;
    }

    /**
     * A null seat counts as unselectable, so positions past either end of a row act as walls in
     * the gap checks.
     */
    private boolean isUnselectable(MovieSeat movieSeat) {
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 14459026)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 14459026)).booleanValue();
        }
        return movieSeat == null || movieSeat.isCannotSelect();
    }

    /**
     * True when the first seat is free (selectable and not selected) and the seat one step further
     * out is unselectable or missing, meaning a lone free seat is left against a wall.
     */
    private boolean isIsolatedSeat(MovieSeat movieSeat, MovieSeat movieSeat2) {
        if (PatchProxy.isSupport(new Object[]{movieSeat, movieSeat2}, this, changeQuickRedirect, 11328387)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{movieSeat, movieSeat2}, this, changeQuickRedirect, 11328387)).booleanValue();
        }
        return !isUnselectable(movieSeat) && !movieSeat.isSelected() && isUnselectable(movieSeat2);
    }

    /**
     * Selectable and not yet selected; a null seat gives false.
     */
    private boolean isFreeSeat(MovieSeat movieSeat) {
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 7359669)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 7359669)).booleanValue();
        }
        return !isUnselectable(movieSeat) && !movieSeat.isSelected();
    }

    public final void setMovieSeatResourceHelper(SeatBitmapCache2 seatBitmapCache2) {
        this.seatResourceHelper = seatBitmapCache2;
    }

    /**
     * Restores the section that the toggles record on selection and clear when the count drops to
     * zero.
     */
    public final void setLastSelectedSectionId(String str) {
        this.selectedSectionId = str;
    }

    /**
     * Checks every run of selected normal seats for single free seats left beside it.
     */
    public final int loadBitmaps() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7378184)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7378184)).intValue();
        }
        // Without a bound region, the result is 0.
        if (this.region == null) {
            return 0;
        }
        int result = 0;
        for (MovieRow movieRow : this.region.rows) {
            List<MovieSeat> columns = movieRow.getColumns();
            if (columns != null && !columns.isEmpty()) {
                // Collects consecutive selected seats of type "N" and stores each one's column
                // index in indexInRows for checkSeatGap.
                List<MovieSeat> selectedRun = new ArrayList<>();
                int size = columns.size();
                for (int index = 0; index < size; index++) {
                    MovieSeat movieSeat = columns.get(index);
                    if (movieSeat.selected && "N".equals(movieSeat.seatType)) {
                        movieSeat.indexInRows = index;
                        selectedRun.add(movieSeat);
                    } else if (selectedRun.size() > 0) {
                        int gapResult = checkSeatGap(selectedRun, columns);
                        if (gapResult != 0) {
                            result = gapResult;
                            // break ends only this row's scan; later rows are still checked, and a
                            // non-zero result from a later row replaces this one.
                            break;
                        }
                        selectedRun.clear();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns 1 when a single free seat is left between the run and another selected seat,
     * 2 when a single free seat is left next to an unselectable one, otherwise 0.
     */
    private int checkSeatGap(List<MovieSeat> list, List<MovieSeat> list2) {
        if (PatchProxy.isSupport(new Object[]{list, list2}, this, changeQuickRedirect, 3839367)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{list, list2}, this, changeQuickRedirect, 3839367)).intValue();
        }
        // The indices come from indexInRows, which loadBitmaps set for this same row list.
        int firstIndex = list.get(0).indexInRows;
        int lastIndex = list.get(list.size() - 1).indexInRows;
        int size = list2.size();
        MovieSeat leftSeat = null;
        MovieSeat leftSeat2 = null;
        MovieSeat rightSeat = null;
        MovieSeat rightSeat2 = null;
        // Up to two neighbours are taken on each side, and those past the row ends stay null. In a
        // row of 10 with a run at 3..4, the left neighbours are 2 and 1 and the right ones are 5
        // and 6; a run starting at 1 has only 0 on its left.
        if (firstIndex >= 2) {
            leftSeat = list2.get(firstIndex - 1);
            leftSeat2 = list2.get(firstIndex - 2);
        } else if (firstIndex == 1) {
            leftSeat = list2.get(0);
        }
        if (lastIndex <= size - 3) {
            rightSeat = list2.get(lastIndex + 1);
            rightSeat2 = list2.get(lastIndex + 2);
        } else if (lastIndex == size - 2) {
            rightSeat = list2.get(lastIndex + 1);
        }
        // A free left neighbour followed by a selected seat means a one-seat gap between two
        // selections; for example, 2 is free, 1 is selected and the run is 3..4.
        if (!isUnselectable(leftSeat) && !leftSeat.isSelected() && isSelectedSeat(leftSeat2)) {
            return 1;
        }
        // The right side gets the mirrored test. If it finds no gap, the result is 2 only when one
        // side has a lone free seat against a wall or the row end while the seat on the other side
        // is also free.
        if (isUnselectable(rightSeat) || rightSeat.isSelected() || !isSelectedSeat(rightSeat2)) {
            return (isIsolatedSeat(leftSeat, leftSeat2) && isFreeSeat(rightSeat)) ? 2 : (isIsolatedSeat(rightSeat, rightSeat2) && isFreeSeat(leftSeat)) ? 2 : 0;
        }
        return 1;
    }

    /**
     * A null seat counts as not selected.
     */
    private boolean isSelectedSeat(MovieSeat movieSeat) {
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 10053462)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 10053462)).booleanValue();
        }
        return movieSeat != null && movieSeat.selected;
    }

    /**
     * Zooms back to minScale. With no animation running, it starts a 500 ms zoom from the current
     * scale, whose pivot is derived from the scroll offset: with scrollX 100, minScale 1 and
     * currentScale 2, the x pivot is mapOffsetX + 100*1/(2-1) = mapOffsetX + 100. With an
     * animation running, it retargets that animation to end at minScale from its recorded touch
     * point and start scale.
     */
    public final void shouldShowWaterMark() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7746775)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7746775);
        } else if (this.seatAnimator.isFinished()) {
            // The 1e-7 tolerance both replaces a float equality test and keeps the pivot formula
            // from dividing by a zero scale difference.
            if (Math.abs(this.currentScale - this.minScale) > 1.0E-7d) {
                prepareZoom((int) (this.mapOffsetX + ((getScrollX() * this.minScale) / (this.currentScale - this.minScale))), (int) (this.topPadding + ((getScrollY() * this.minScale) / (this.currentScale - this.minScale))), this.currentScale, this.minScale);
                this.seatAnimator.setDuration(500.0d);
                this.seatAnimator.start();
            }
        } else {
            prepareZoom(this.zoomState.touchX, this.zoomState.touchY, this.zoomState.startScale, this.minScale);
        }
    }

    /**
     * Binds seat info to the view and returns 1 when there is no info or no region, 2 when the
     * chosen region has neither an available nor a preselected seat, and 0 otherwise. Index -1 or
     * an index past the region count falls back to the first region. applySelectedSeats runs last,
     * so it adds to a count that already holds the region's own selected seats, and it emits and
     * completes publishSubject.
     */
    public final int bindSeatInfo(MovieSeatInfo movieSeatInfo, int i, PublishSubject<MovieSeat> publishSubject, List<MovieSeat> list) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo, new Integer(i), publishSubject, list}, this, changeQuickRedirect, 10888259)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{movieSeatInfo, new Integer(i), publishSubject, list}, this, changeQuickRedirect, 10888259)).intValue();
        } else if (movieSeatInfo == null || movieSeatInfo.getRegion() == null || movieSeatInfo.getRegion().isEmpty()) {
            return 1;
        } else {
            // Any missing link in seat, image or displayAd leaves advertising off.
            boolean z = (movieSeatInfo.seat == null || movieSeatInfo.seat.image == null || !movieSeatInfo.seat.image.displayAd) ? false : true;
            this.showAdvertising = z;
            this.regionCount = movieSeatInfo.getRegionNum();
            this.preSelectedSeats = list;
            this.viewingStatusList = movieSeatInfo.viewingStatus;
            // With several regions, hasRecommendation keeps whatever value it had before.
            if (movieSeatInfo.getRegionNum() == 1) {
                this.hasRecommendation = movieSeatInfo.hasRecommendation();
            }
            if (i == -1 || i >= movieSeatInfo.getRegionNum()) {
                this.region = movieSeatInfo.getRegion().get(0);
            } else {
                this.region = movieSeatInfo.getRegion().get(i);
            }
            setMaxClos(movieSeatInfo);
            this.animationFrame = this.region.getSelectedSeatNum();
            // bestArea is taken only when index 0 is requested explicitly; -1 or an out-of-range
            // index, which also show the first region, leave it unchanged.
            if (i == 0) {
                this.bestArea = movieSeatInfo.getBestArea();
            }
            this.sectionCount = movieSeatInfo.getSections() != null ? movieSeatInfo.getSections().size() : -1;
            try {
                // Keys and type names are paired by position after splitting on "|": "1:2|1:3"
                // with "A|B" gives 1:2→A and 1:3→B. Any failure, such as null strings or fewer
                // types than keys, sets the map to null, and then applySelectedSeats marks
                // nothing.
                List<String> asList = Arrays.asList(movieSeatInfo.getSelectedSeats().split("\\|"));
                List<String> asList2 = Arrays.asList(movieSeatInfo.getSelectedSeatTypes().split("\\|"));
                this.seatTypeNames = new HashMap<>();
                int size = asList.size();
                for (int index = 0; index < size; index++) {
                    this.seatTypeNames.put(asList.get(index), asList2.get(index));
                }
            } catch (Exception e) {
                this.seatTypeNames = null;
            }
            this.scrollFlag = movieSeatInfo.getBuyNumLimit();
            // Only a show with a non-empty watermark URL loads the image, at a resized 175 by 40,
            // and sends the view report. setWaterMark is called when the load succeeds, and a
            // failed load is ignored.
            if (!(movieSeatInfo.show == null || TextUtils.isEmpty(movieSeatInfo.show.watermark))) {
                this.imageLoader.loadTarget(ImageUrlUtils.getResizedUrl(movieSeatInfo.show.watermark, 175, 40, 3), new BitmapCallback() {
                    @Override
                    public final void onSuccess(Bitmap bitmap) {
                        MovieSeatView.this.setWaterMark(bitmap);
                    }

                    @Override
                    public final void onError(Exception exception) {
                    }
                });
                if (movieSeatInfo.show.adReport != null) {
                    reportAd("view", movieSeatInfo.show.adReport.cid, movieSeatInfo.show.adReport.viewBid, movieSeatInfo.show.adReport);
                }
            }
            // The area title is the hall name inserted into the movie_seat_screen string.
            this.areaName = CopyWriterHelper.getInstance(getContext()).getFormattedString(R.string.movie_seat_screen, new Object[]{movieSeatInfo.getHallName()});
            return applySelectedSeats(this.region, publishSubject) ? 2 : 0;
        }
    }

    /**
     * Takes the widest columnSize across all regions of the info, not only the one shown.
     */
    private void setMaxClos(MovieSeatInfo movieSeatInfo) {
        if (PatchProxy.isSupport(new Object[]{movieSeatInfo}, this, changeQuickRedirect, 14016810)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatInfo}, this, changeQuickRedirect, 14016810);
            return;
        }
        Iterator<MovieRegion> iterator = movieSeatInfo.getRegion().iterator();
        while (iterator.hasNext()) {
            // This method only raises maxColumnCount, so a smaller seat info bound later keeps the
            // earlier maximum.
            this.maxColumnCount = Math.max(iterator.next().columnSize, this.maxColumnCount);
        }
    }

    /**
     * Sends one analytics event named by str, with str2 as page name and str3 as page id. valLab
     * entries become the params, which are attached only when there is at least one entry.
     * IAnalyseClient is loaded again on each call.
     */
    private void reportAd(String str, String str2, String str3, MovieSeatInfo.AdReport adReport) {
        if (PatchProxy.isSupport(new Object[]{str, str2, str3, adReport}, this, changeQuickRedirect, 1516216)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, str3, adReport}, this, changeQuickRedirect, 1516216);
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        if (adReport.valLab != null) {
            hashMap.putAll(adReport.valLab);
        }
        IAnalyseClient.AnalyseEventBuilder analyseEventBuilder = new IAnalyseClient.AnalyseEventBuilder();
        analyseEventBuilder.setLegacyEventName(str);
        analyseEventBuilder.setPageName(str2);
        analyseEventBuilder.setPageId(str3);
        if (hashMap.size() > 0) {
            analyseEventBuilder.setParams(hashMap);
        }
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEventBuilder.build());
    }

    public final Observable<MovieSeat> getSeatSelectEvents() {
        return this.seatSelectSubject;
    }

    public final Observable<SeatNotifyParams> getSelectResultEvents() {
        return this.selectResultSubject;
    }

    /**
     * Plain pass-through to the base measurement unless PatchProxy takes the call.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        if (!(PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 5600186))) {
            super.onMeasure(i, i2);
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, 5600186);
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, 12918426)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, 12918426);
            return;
        }
        // viewHeight is copied before super.onLayout runs, and scrollToSeat later compares this
        // copy with the new height.
        this.lastViewHeight = this.viewHeight;
        getLocationInWindow(this.location);
        super.onLayout(z, i, i2, i3, i4);
    }

    /**
     * Exposes seatTapSubject, which carries the delayed popup positions posted by postSeatTap.
     */
    public final Observable<SeatGifParams> computeLayout() {
        return this.seatTapSubject;
    }

    public final int[] getLocation() {
        return this.location;
    }

    /**
     * Returns an empty string when there is no region or the region has no rows.
     */
    public final String getCurrentRegionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6335632)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6335632);
        } else if (this.region == null || this.region.rows == null || this.region.rows.isEmpty()) {
            return "";
        } else {
            return this.region.regionId;
        }
    }

    /**
     * Returns the y of a point at maxScale; when the current scale already equals maxScale within
     * 1e-7, y is returned unchanged.
     */
    private float transformY(float f, float f2) {
        if (PatchProxy.isSupport(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, 9072707)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, 9072707)).floatValue();
        } else if (Math.abs(this.currentScale - this.maxScale) > 1.0E-7d) {
            return transformPoint(f, f2)[1];
        } else {
            return f2;
        }
    }

    /**
     * Maps a point at the current scale to its position at the maximum scale.
     */
    private float[] transformPoint(float f, float f2) {
        if (PatchProxy.isSupport(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, 8709401)) {
            return (float[]) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, 8709401);
        }
        // Each coordinate is measured from its origin, rescaled and shifted back. With mapOffsetX
        // 20, currentScale 1, maxScale 2 and f 70, x becomes (70-20)/1*2 + 20 = 120.
        return new float[]{((f - this.mapOffsetX) / this.currentScale * this.maxScale) + (this.mapOffsetX * 1.0f), ((f2 - this.topPadding) / this.currentScale * this.maxScale) + (this.topPadding * 1.0f)};
    }

    /**
     * Applies a list of requested seats to the bound region by toggling each matching seat, and
     * returns true if any toggle changed a seat. z is stored as priceFailed on the seats it
     * touches. Each requested seat receives seatNo, seatStatus and seatType copied from the
     * matched seat. If the view is enabled and a region is bound, publishSubject is completed at
     * the end.
     */
    public final boolean selectSeats(List<MovieSeat> list, PublishSubject<MovieSeat> publishSubject, boolean z) {
        if (PatchProxy.isSupport(new Object[]{list, publishSubject, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3764766)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, publishSubject, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 3764766)).booleanValue();
        } else if (!isEnabled() || this.region == null) {
            return false;
        } else {
            boolean anySelected = false;
            for (MovieSeat movieSeat : list) {
                if (!(movieSeat == null || this.region == null || movieSeat.rowNum < 1 || movieSeat.rowNum > this.region.rows.size())) {
                    // rowNum is 1-based. The row found by position is only used when its rowId and
                    // rowNum both match the requested seat; a rowNum past the rows is dropped.
                    MovieRow movieRow = this.region.rows.get(movieSeat.rowNum - 1);
                    // The row must hold a seat list whose first entry is non-null before a column
                    // lookup is tried.
                    if (movieRow.rowId.equals(movieSeat.rowId) && movieRow.rowNum == movieSeat.rowNum && movieRow.seats != null && movieRow.seats.get(0) != null) {
                        // For lover seats, the returned list holds the partner seat as its second
                        // entry, which the lover cases below use.
                        List<MovieSeat> seatFromKey = movieRow.getSeatFromKey(movieSeat.columnId);
                        if (!ListUtils.isListEmpty(seatFromKey)) {
                            MovieSeat matchedSeat = seatFromKey.get(0);
                            movieSeat.seatNo = matchedSeat.seatNo;
                            movieSeat.seatStatus = matchedSeat.seatStatus;
                            movieSeat.seatType = matchedSeat.seatType;
                            matchedSeat.priceFailed = z;
                            matchedSeat.regionId = this.region.regionId;
                            matchedSeat.orderRegionName = this.region.regionName;
                            String seatCanClickAndCancleType = matchedSeat.getSeatCanClickAndCancleType();
                            int type = -1;
                            // Java's string switch pattern: the hash picks a case and equals
                            // confirms it, so an unknown value leaves type at -1 and falls to
                            // default.
                            switch (seatCanClickAndCancleType.hashCode()) {
                                case -1255366536:
                                    if (seatCanClickAndCancleType.equals("normal_can")) {
                                        type = 0;
                                    }
                                    break;
                                case 856237495:
                                    if (seatCanClickAndCancleType.equals("lover_left_can")) {
                                        type = 1;
                                    }
                                    break;
                                case 1758270702:
                                    if (seatCanClickAndCancleType.equals("lover_right_can")) {
                                        type = 2;
                                    }
                                    break;
                            }
                            switch (type) {
                                case 0:
                                    // continue skips anySelected when the toggle was refused.
                                    if (!toggleSeat(matchedSeat, this.region)) {
                                        continue;
                                    }
                                    matchedSeat.needRequestPrice = true;
                                    publishSubject.onNext(matchedSeat);
                                    break;
                                case 1:
                                    if (seatFromKey.size() <= 1 || !toggleLoverSeats(matchedSeat, seatFromKey.get(1), this.region)) {
                                        continue;
                                    }
                                    // Only the partner carries needRequestPrice, so a pair asks
                                    // for its price through one seat.
                                    matchedSeat.needRequestPrice = false;
                                    seatFromKey.get(1).regionId = this.region.regionId;
                                    seatFromKey.get(1).needRequestPrice = true;
                                    seatFromKey.get(1).priceFailed = z;
                                    seatFromKey.get(1).orderRegionName = this.region.regionName;
                                    publishSubject.onNext(matchedSeat);
                                    publishSubject.onNext(seatFromKey.get(1));
                                    break;
                                case 2:
                                    // For a right half the order is swapped, so toggleLoverSeats
                                    // reads the selected state and section from the partner seat.
                                    if (seatFromKey.size() <= 1 || !toggleLoverSeats(seatFromKey.get(1), matchedSeat, this.region)) {
                                        continue;
                                    }
                                    matchedSeat.needRequestPrice = false;
                                    seatFromKey.get(1).regionId = this.region.regionId;
                                    seatFromKey.get(1).needRequestPrice = true;
                                    seatFromKey.get(1).priceFailed = z;
                                    seatFromKey.get(1).orderRegionName = this.region.regionName;
                                    publishSubject.onNext(matchedSeat);
                                    publishSubject.onNext(seatFromKey.get(1));
                                    break;
                                default:
                                    continue;
                            }
                            anySelected = true;
                        }
                    }
                }
            }
            publishSubject.onCompleted();
            return anySelected;
        }
    }

    @Override
    public final Bitmap getSeatBitmap(MovieSeat movieSeat) {
        Bitmap bitmap = null;
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 10869255)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 10869255);
        } else if (movieSeat == null) {
            return null;
        } else {
            // When the count is zero, a seat still flagged as selected is cleared during drawing,
            // so it is drawn unselected.
            if (this.animationFrame == 0 && movieSeat.isSelected()) {
                movieSeat.selected = false;
            }
            // A selected "L" seat skips this branch and is drawn by the status checks below.
            if (movieSeat.selected && !movieSeat.seatType.equals("L")) {
                Bitmap bitmapByType = this.seatResourceHelper.getSelectedBitmap(movieSeat);
                if (bitmapByType == null) {
                    bitmapByType = selectedBitmap;
                }
                return bitmapByType;
            } else if (movieSeat.seatStatus == 0) {
                return null;
            } else {
                if (movieSeat.isSold() && !movieSeat.seatType.equals("L")) {
                    if (this.seatResourceHelper.tertiaryBitmapMap != null) {
                        bitmap = this.seatResourceHelper.tertiaryBitmapMap.get(movieSeat.seatNo);
                    }
                    if (bitmap == null) {
                        bitmap = this.seatResourceHelper.getSoldBitmap(movieSeat);
                    }
                    if (bitmap == null) {
                        return seatBitmaps.get("LK");
                    }
                    return bitmap;
                } else if (movieSeat.isForbidden()) {
                    bitmap = this.seatResourceHelper.getLockedBitmap(movieSeat);
                    if (bitmap == null) {
                        bitmap = seatBitmaps.get("F");
                    }
                    return bitmap;
                } else if (movieSeat.isForbiddenLover()) {
                    bitmap = this.seatResourceHelper.getSelectedBitmap(movieSeat);
                    if (bitmap == null) {
                        bitmap = seatBitmaps.get("LF");
                    }
                    return bitmap;
                } else if (this.sectionCount > 1) {
                    bitmap = this.seatResourceHelper.getBitmapByType(movieSeat.getSeatShowType(), movieSeat.sectionId);
                    if (bitmap == null) {
                        bitmap = seatBitmaps.get(movieSeat.getSeatShowType());
                    }
                    return bitmap;
                } else {
                    return seatBitmaps.get(movieSeat.getSeatShowType());
                }
            }
        }
    }

    @Override
    public final Bitmap getCustomSeatBitmap(MovieSeat movieSeat) {
        Bitmap bitmap = null;
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 1371437)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 1371437);
        } else if (movieSeat == null) {
            return null;
        } else {
            if (this.animationFrame == 0 && movieSeat.isSelected()) {
                movieSeat.selected = false;
            }
            if (movieSeat.selected) {
                bitmap = this.seatResourceHelper.getOrderedBitmap(movieSeat);
            } else if (movieSeat.isSold()) {
                if (this.seatResourceHelper.tertiaryBitmapMap != null) {
                    bitmap = this.seatResourceHelper.tertiaryBitmapMap.get(movieSeat.seatNo);
                }
                if (bitmap != null) {
                    return bitmap;
                }
                bitmap = this.seatResourceHelper.getAvailableBitmap(movieSeat);
                return bitmap;
            }
            return bitmap;
        }
    }

    /**
     * Exposes viewingStatusTapSubject, which carries the positions posted by postViewingStatusTap.
     */
    public final Observable<SeatGifParams> getSoldSeatTapEvents() {
        return this.viewingStatusTapSubject;
    }

    @Override
    public final boolean isSeatAt(float f, float f2) {
        if (PatchProxy.isSupport(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, 10134483)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, 10134483)).booleanValue();
        } else if (!isEnabled() || this.region == null || ListUtils.isListEmpty(this.region.rows)) {
            return false;
        }
        // Adding the scroll offset turns view coordinates into content coordinates for the seat
        // search over rows 0 to size-1.
        float scrollX = f + ((float) getScrollX());
        float scrollY = f2 + ((float) getScrollY());
        List<MovieSeat> findSeatsAtPoint = SeatLayoutUtils.findSeatsAtPoint(scrollX, scrollY, 0, this.region.rows.size() - 1, this.region);
        boolean viewingStatusShown;
        boolean selected;
        if (findSeatsAtPoint != null && !ListUtils.isListEmpty(findSeatsAtPoint)) {
            MovieSeat movieSeat = findSeatsAtPoint.get(0);
            String seatCanClickType = movieSeat.getSeatCanClickType();
            int clickType = -1;
            switch (seatCanClickType.hashCode()) {
                case -1255366536:
                    if (seatCanClickType.equals("normal_can")) {
                        clickType = 0;
                    }
                    break;
                case 856237495:
                    if (seatCanClickType.equals("lover_left_can")) {
                        clickType = 1;
                    }
                    break;
                case 1758270702:
                    if (seatCanClickType.equals("lover_right_can")) {
                        clickType = 2;
                    }
                    break;
            }
            if (clickType != 0) {
                // The tapped half is passed first, so its state decides whether the pair is
                // selected or released.
                if ((clickType == 1 || clickType == 2) && findSeatsAtPoint.size() > 1 && toggleLoverSeats(movieSeat, findSeatsAtPoint.get(1), this.region)) {
                    movieSeat.regionId = this.region.regionId;
                    movieSeat.needRequestPrice = false;
                    movieSeat.priceFailed = false;
                    // regionName is filled only when the seat info has more than one region;
                    // orderRegionName is always set.
                    movieSeat.regionName = this.regionCount > 1 ? this.region.regionName : "";
                    movieSeat.orderRegionName = this.region.regionName;
                    findSeatsAtPoint.get(1).regionId = this.region.regionId;
                    findSeatsAtPoint.get(1).needRequestPrice = true;
                    findSeatsAtPoint.get(1).priceFailed = false;
                    findSeatsAtPoint.get(1).regionName = this.regionCount > 1 ? this.region.regionName : "";
                    findSeatsAtPoint.get(1).orderRegionName = this.region.regionName;
                    this.seatSelectSubject.onNext(movieSeat);
                    this.seatSelectSubject.onNext(findSeatsAtPoint.get(1));
                    // Only a newly selected pair gets an index, and the partner copies the tapped
                    // seat's orderIndex.
                    if (movieSeat.selected) {
                        this.seatResourceHelper.assignRowIndex(movieSeat);
                        findSeatsAtPoint.get(1).orderIndex = movieSeat.orderIndex;
                    }
                    // An "L" seat anchors the popup at its own centre; otherwise the popup is
                    // anchored at the partner's centre.
                    if (movieSeat.seatType.equals("L")) {
                        postSeatTap(movieSeat.width / 2.0f + movieSeat.x, movieSeat.y, movieSeat.orderIndex, movieSeat.selected, true);
                    } else {
                        postSeatTap(findSeatsAtPoint.get(1).width / 2.0f + findSeatsAtPoint.get(1).x, movieSeat.y, movieSeat.orderIndex, movieSeat.selected, true);
                    }
                }
            } else if (toggleSeat(findSeatsAtPoint.get(0), this.region)) {
                movieSeat.regionId = this.region.regionId;
                movieSeat.needRequestPrice = true;
                movieSeat.priceFailed = false;
                movieSeat.regionName = this.regionCount > 1 ? this.region.regionName : "";
                movieSeat.orderRegionName = this.region.regionName;
                this.seatSelectSubject.onNext(movieSeat);
                if (movieSeat.selected) {
                    // Normal seats take their index from assignSeatIndex, while lover pairs use
                    // assignRowIndex.
                    this.seatResourceHelper.assignSeatIndex(movieSeat);
                }
                postSeatTap(movieSeat.width / 2.0f + movieSeat.x, movieSeat.y, movieSeat.orderIndex, movieSeat.selected, false);
            }
            // The viewing-status check runs regardless of whether the tap changed a selection.
            if (!ListUtils.isListEmpty(this.viewingStatusList)) {
                String seatSoldType = movieSeat.getSeatSoldType();
                int soldType = -1;
                switch (seatSoldType.hashCode()) {
                    case -1327692938:
                        if (seatSoldType.equals("lover_right_sold")) {
                            soldType = 2;
                        }
                        break;
                    case -261166804:
                        if (seatSoldType.equals("normal_sold")) {
                            soldType = 0;
                        }
                        break;
                    case 774048717:
                        if (seatSoldType.equals("lover_left_sold")) {
                            soldType = 1;
                        }
                        break;
                }
                if (soldType != 0) {
                    // For a sold lover pair, the status is looked up by the partner seat, and the
                    // popup x is the partner's x plus the seat width minus half the scaled
                    // seatHeight.
                    if ((soldType != 1 && soldType != 2) || findSeatsAtPoint.size() <= 1 || findViewingStatus(findSeatsAtPoint.get(1)) == null) {
                        viewingStatusShown = false;
                    } else {
                        postViewingStatusTap(findSeatsAtPoint.get(1).x + movieSeat.width - this.seatHeight * this.currentScale / 2.0f, movieSeat.y, movieSeat.orderIndex, findViewingStatus(findSeatsAtPoint.get(1)), true);
                        viewingStatusShown = true;
                    }
                } else if (findViewingStatus(findSeatsAtPoint.get(0)) == null) {
                    viewingStatusShown = false;
                } else {
                    postViewingStatusTap(movieSeat.width / 2.0f + movieSeat.x, movieSeat.y, movieSeat.orderIndex, findViewingStatus(findSeatsAtPoint.get(0)), false);
                    viewingStatusShown = true;
                }
            } else {
                viewingStatusShown = false;
            }
            // Read after the toggle, so this is the seat's state after the tap.
            selected = findSeatsAtPoint.get(0).selected;
        } else {
            viewingStatusShown = false;
            selected = false;
        }
        // A viewing-status-only tap scrolls only when hasRecommendation is false.
        if (selected || (viewingStatusShown && !this.hasRecommendation)) {
            scrollToSeat(scrollX, scrollY);
        }
        return selected || viewingStatusShown;
    }

    /**
     * Registers a one-shot layout listener. After the next layout, if the height changed and the
     * tapped y at maxScale lies in the last heightChange pixels of content, the view shifts by
     * that amount. For example, height going from 1000 to 700 gives a change of 300; with
     * contentHeight 1500, y 1300 > 1200, so the view moves down by 300.
     */
    private void scrollToSeat(float f, float f2) {
        if (PatchProxy.isSupport(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, 4627199)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2)}, this, changeQuickRedirect, 4627199);
            return;
        }
        // The y is taken from the scale at tap time, before the layout that the listener waits
        // for.
        final float transformY = transformY(f, f2);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                int heightChange = MovieSeatView.this.lastViewHeight - MovieSeatView.this.getHeight();
                if (heightChange != 0 && transformY > MovieSeatView.this.contentHeight - heightChange) {
                    if (!MovieSeatView.this.seatAnimator.isFinished()) {
                        MovieSeatView.this.prepareZoom(MovieSeatView.this.zoomState.touchX, MovieSeatView.this.zoomState.touchY + heightChange, MovieSeatView.this.zoomState.startScale, MovieSeatView.this.zoomState.endScale);
                    } else {
                        MovieSeatView.this.scrollTo(MovieSeatView.this.getScrollX(), MovieSeatView.this.getScrollY() + heightChange);
                    }
                }
                // The listener removes itself, so it acts on one layout only.
                MovieSeatView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Linear search by seatNo that returns the first match, or null when the list is empty or has
     * no match.
     */
    private MovieSeatInfo.SeatsViewingStatusVO findViewingStatus(MovieSeat movieSeat) {
        if (PatchProxy.isSupport(new Object[]{movieSeat}, this, changeQuickRedirect, 8023160)) {
            return (MovieSeatInfo.SeatsViewingStatusVO) PatchProxy.accessDispatch(new Object[]{movieSeat}, this, changeQuickRedirect, 8023160);
        }
        if (!ListUtils.isListEmpty(this.viewingStatusList)) {
            for (MovieSeatInfo.SeatsViewingStatusVO seatsViewingStatusVO : this.viewingStatusList) {
                if (movieSeat.seatNo.equals(seatsViewingStatusVO.seatNo)) {
                    return seatsViewingStatusVO;
                }
            }
        }
        return null;
    }

    /**
     * Converts the point to maxScale coordinates now and posts a SeatGifParams on seatTapSubject.
     * The scroll offsets are subtracted when the runnable runs, not when it is posted. The delay
     * is 520 ms while currentScale is below maxScale and 20 ms otherwise.
     */
    private void postSeatTap(final float f, final float f2, final int i, final boolean z, final boolean z2) {
        if (PatchProxy.isSupport(new Object[]{new Float(f), new Float(f2), new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14977718)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), new Integer(i), new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14977718);
            return;
        }
        final float[] transformPoint = transformPoint(f * 1.0f, f2 * 1.0f);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                SeatGifParams seatGifParams = new SeatGifParams();
                seatGifParams.pointX = ((int) transformPoint[0]) - MovieSeatView.this.getScrollX();
                seatGifParams.pointY = ((int) transformPoint[1]) - MovieSeatView.this.getScrollY();
                seatGifParams.index = i;
                seatGifParams.isSelect = z;
                seatGifParams.showViewingStatus = z2;
                MovieSeatView.this.seatTapSubject.onNext(seatGifParams);
            }
        }, this.currentScale < this.maxScale ? 520L : 20L);
    }

    /**
     * Same timing and coordinate handling as postSeatTap, but it sends the viewing-status entry on
     * viewingStatusTapSubject.
     */
    private void postViewingStatusTap(final float f, final float f2, final int i, final MovieSeatInfo.SeatsViewingStatusVO seatsViewingStatusVO, final boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Float(f), new Float(f2), new Integer(i), seatsViewingStatusVO, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2716424)) {
            PatchProxy.accessDispatch(new Object[]{new Float(f), new Float(f2), new Integer(i), seatsViewingStatusVO, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2716424);
            return;
        }
        final float[] transformPoint = transformPoint(f * 1.0f, f2 * 1.0f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                SeatGifParams seatGifParams = new SeatGifParams();
                seatGifParams.pointX = ((int) transformPoint[0]) - MovieSeatView.this.getScrollX();
                seatGifParams.pointY = ((int) transformPoint[1]) - MovieSeatView.this.getScrollY();
                seatGifParams.index = i;
                seatGifParams.seatsViewingStatus = seatsViewingStatusVO;
                seatGifParams.showViewingStatus = z;
                MovieSeatView.this.viewingStatusTapSubject.onNext(seatGifParams);
            }
        }, this.currentScale < this.maxScale ? 520L : 20L);
    }
}

/*
 * Holds the arithmetic and hit-testing behind a seat map. It sizes seats and rows from a shared
 * seat-to-gap ratio, maps positions piecewise-linearly around an edge, finds the seat or seat pair
 * under a point, and trims leading empty rows and columns from seat data. findSeatsAtPoint
 * binary-searches the rows and hands the matching row to findSeatsInRow, which binary-searches its
 * seats. Most methods can be diverted through PatchProxy as described at changeQuickRedirect.
 */
package com.meituan.android.movie.tradebase.util;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.meituan.android.movie.tradebase.seat.model.MovieRegion;
import com.meituan.android.movie.tradebase.seat.model.MovieRow;
import com.meituan.android.movie.tradebase.seat.model.MovieSeat;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SeatLayoutUtils {
    /**
     * Read by computeSeatSpan, computeSeatXPosition and toSeatUnits. It is public and mutable, so
     * reassigning it changes every later result of those three methods.
     */
    public static float seatRatio;
    /**
     * Passed with each method's arguments and id to PatchProxy.isSupport; when that returns true,
     * the method returns PatchProxy.accessDispatch's result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        SeatLayoutUtils.seatRatio = 3.1666667f;
    }

    /**
     * Adds one group gap per group, but only when there are at least two groups, plus index+1
     * seat-plus-gap steps. Example: seatWidth 10, gap 2, groupCount 3, index 4, groupGap 5 gives
     * 15 + 12*5 = 75; with groupCount 1 the group term is 0 and the result is 60.
     */
    public static float computeRowWidth(float seatWidth, float gap, int groupCount, int index, int groupGap) {
        Object[] args = new Object[]{seatWidth, gap, groupCount, index, groupGap};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16169184)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16169184);
        }
        return (groupCount > 1 ? groupGap * groupCount : 0.0f) + (seatWidth + gap) * (index + 1);
    }

    /**
     * Example: first 10, second 4 gives 3; a negative result means second is larger.
     */
    public static float halfDifference(float first, float second) {
        return (first - second) / 2.0f;
    }

    /**
     * Splits length into a part below end, a part beyond total minus end, and the middle. The
     * outer parts are multiplied by scale over start (useStart) or over end, and the middle is
     * divided by unit. Example: position 5, start 10, end 10, total 100, length 20, scale 4, unit
     * 2, useStart false gives ratio 0.4; overflow 5 adds 2, remaining 15 adds 7.5, result 9.5.
     */
    public static float computeClampedPosition(float position, int start, int end, int total, int length, float scale, float unit, boolean useStart) {
        Object[] args = new Object[]{position, start, end, total, length, scale, unit, useStart ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4149687)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4149687);
        }
        // A zero start or end gives an infinite or NaN ratio under float division rather than an
        // exception.
        float ratio = scale / ((useStart ? (float) start : end) * 1.0f);
        float edge = end;
        float result = 0.0f;
        int remaining;
        if (position < edge) {
            float overflow = edge - position;
            result = 0.0f + overflow * ratio;
            // The int cast drops any fraction of the middle part before it is divided by unit.
            remaining = (int) (length - overflow);
        } else {
            remaining = length;
        }
        float far = position + length;
        float limit = total - end;
        if (far > limit) {
            float overflow = far - limit;
            result += ratio * overflow;
            remaining = (int) (remaining - overflow);
        }
        return result + remaining / unit;
    }

    /**
     * Rows must be ordered by increasing y. Returns null for an inverted or out-of-range row
     * range, a null region, no rows, an empty first or last row, or a y outside the span.
     * Otherwise it recurses on half of the range until the middle row contains y.
     */
    @SuppressWarnings("unchecked")
    public static List<MovieSeat> findSeatsAtPoint(float x, float y, int startRow, int endRow, MovieRegion movieRegion) {
        Object[] args = new Object[]{x, y, startRow, endRow, movieRegion};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15461736)) {
            return (List<MovieSeat>) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15461736);
        }
        if (startRow > endRow || movieRegion == null || ListUtils.isListEmpty(movieRegion.rows) || movieRegion.rows.size() <= startRow || movieRegion.rows.size() <= endRow) {
            return null;
        }
        List<MovieSeat> list = movieRegion.rows.get(startRow).getColumns();
        List<MovieSeat> lastList = movieRegion.rows.get(endRow).getColumns();
        if (ListUtils.isListEmpty(list) || ListUtils.isListEmpty(lastList)) {
            return null;
        }
        MovieSeat movieSeat = list.get(0);
        MovieSeat lastSeat = lastList.get(0);
        // Both bounds are exclusive. A y in the gap between two rows is sent to a sub-range whose
        // top lies below it, and that call returns null here.
        if (!(y > movieSeat.y) || !(y < lastSeat.y + lastSeat.height)) return null;
        // binary search over the rows
        int middle = (startRow + endRow) / 2;
        MovieRow movieRow = movieRegion.rows.get(middle);
        list = movieRow.getColumns();
        if (ListUtils.isListEmpty(list)) {
            return null;
        }
        movieSeat = list.get(0);
        // The row's hit band runs from the first seat's y down to getRowBottom, so a strip of
        // seatSizePY at the bottom of the seat does not count as a hit.
        float rowBottom = SeatLayoutUtils.getRowBottom(movieSeat, list);
        if (y >= movieSeat.getY() && y < rowBottom) {
            // Searches the whole row, from index 0 to the last index of getColumns().
            return SeatLayoutUtils.findSeatsInRow(x, 0, list.size() - 1, movieRow);
        }
        if (y < movieSeat.getY()) {
            return SeatLayoutUtils.findSeatsAtPoint(x, y, startRow, middle, movieRegion);
        }
        return SeatLayoutUtils.findSeatsAtPoint(x, y, middle + 1, endRow, movieRegion);
    }

    /**
     * Computes the bottom as seat y plus height minus seatSizePY, borrowing the first positive
     * seatSizePY in the row when this seat's is 0. Example: y 100, height 40, own seatSizePY 0 and
     * a later seat with 8 gives 132; with no positive value in the row the result is 140.
     */
    private static float getRowBottom(MovieSeat movieSeat, List<MovieSeat> list) {
        Object[] args = new Object[]{movieSeat, list};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12406598)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12406598);
        }
        float seatSizePY = movieSeat.seatSizePY;
        // fall back to the first seat of the row that has a size set
        if (seatSizePY == 0.0f && !ListUtils.isListEmpty(list)) {
            Iterator<MovieSeat> iterator = list.iterator();
            while (iterator.hasNext()) {
                MovieSeat other = iterator.next();
                if (!(other.seatSizePY > 0.0f)) continue;
                seatSizePY = other.seatSizePY;
                break;
            }
        }
        return movieSeat.getY() + movieSeat.getHeight() - seatSizePY;
    }

    /**
     * Returns null for a null seat list or an invalid index range. It returns an empty list when x
     * is not strictly between the first seat's left edge and the last seat's right edge, and
     * otherwise the hit seat or pair. Callers have to handle both null and empty results.
     */
    @SuppressWarnings("unchecked")
    private static List<MovieSeat> findSeatsInRow(float x, int start, int end, MovieRow movieRow) {
        Object[] args = new Object[]{x, start, end, movieRow};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4087432)) {
            return (List<MovieSeat>) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4087432);
        }
        List<MovieSeat> seats = movieRow.seats;
        if (seats == null || start > end || seats.size() <= start || seats.size() <= end) {
            return null;
        }
        MovieSeat firstSeat = seats.get(start);
        MovieSeat lastSeat = seats.get(end);
        List<MovieSeat> result = new ArrayList<>();
        if (!(x > firstSeat.x) || !(x < lastSeat.x + lastSeat.width)) {
            return result;
        }
        int middle = (start + end) / 2;
        if (seats == null || seats.isEmpty()) {
            return null;
        }
        MovieSeat middleSeat = seats.get(middle);
        // Any seatType other than L or R is searched as a single seat.
        switch (middleSeat.seatType) {
            case "L": {
                // left half of a pair, the partner is the next seat
                int next = middle + 1;
                if (next >= seats.size()) {
                    return null;
                }
                // Only the L seat's own bounds are tested; the result lists the L seat first, then
                // its partner.
                if (x >= middleSeat.getX() && x < middleSeat.getX() + middleSeat.getWidth()) {
                    result.add(middleSeat);
                    result.add(seats.get(next));
                    return result;
                }
                if (x < middleSeat.getX()) {
                    return SeatLayoutUtils.findSeatsInRow(x, start, middle, movieRow);
                }
                // Starts at middle+2 so the partner at middle+1 is skipped.
                return SeatLayoutUtils.findSeatsInRow(x, middle + 2, end, movieRow);
            }
            case "R": {
                // right half of a pair, the partner is the previous seat
                if (middle <= 0) {
                    return null;
                }
                int previous = middle - 1;
                MovieSeat previousSeat = seats.get(previous);
                // The test uses the partner's bounds rather than the middle seat's, and the result
                // lists the R seat first.
                if (x >= previousSeat.getX() && x < previousSeat.getX() + previousSeat.getWidth()) {
                    result.add(middleSeat);
                    result.add(previousSeat);
                    return result;
                }
                if (x < previousSeat.getX()) {
                    return SeatLayoutUtils.findSeatsInRow(x, start, previous, movieRow);
                }
                return SeatLayoutUtils.findSeatsInRow(x, middle + 1, end, movieRow);
            }
            default: {
                // Plain binary search: the left half keeps middle as its end and the right half
                // starts after it. A range that no seat covers ends in the outer x check, which
                // returns an empty list.
                if (x < middleSeat.getX()) {
                    return SeatLayoutUtils.findSeatsInRow(x, start, middle, movieRow);
                }
                if (x >= middleSeat.getX() + middleSeat.getWidth()) {
                    return SeatLayoutUtils.findSeatsInRow(x, middle + 1, end, movieRow);
                }
                if (x >= middleSeat.getX() && x < middleSeat.getX() + middleSeat.getWidth()) {
                    result.add(middleSeat);
                    return result;
                }
                return null;
            }
        }
    }

    /**
     * Mutates the given info in place and returns it. In each region it removes leading rows with
     * no seats, then drops the leading columns whose seats have status 0 in every non-empty row,
     * from each row and from columnSize. Any row left without seats then gets one status-0 seat,
     * so every remaining row has at least one.
     */
    public static MovieSeatInfo removeEmptySeats(MovieSeatInfo movieSeatInfo) {
        Object[] args = new Object[]{movieSeatInfo};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6118625)) {
            return (MovieSeatInfo) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6118625);
        }
        List<MovieRegion> list = movieSeatInfo.seat.regions;
        if (list == null) return movieSeatInfo;
        Iterator<MovieRegion> iterator = list.iterator();
        while (iterator.hasNext()) {
            MovieRegion movieRegion = iterator.next();
            boolean leadingRows = true;
            // smallest index of the last leading empty seat over all rows, -1 if some row has none
            int minLeadingEmpty = Integer.MAX_VALUE;
            Iterator<MovieRow> rowIterator = movieRegion.rows.iterator();
            while (rowIterator.hasNext()) {
                List<MovieSeat> columns = rowIterator.next().getColumns();
                if (columns == null || columns.isEmpty()) {
                    // Only rows before the first non-empty row are removed; empty rows further
                    // down are kept and filled below.
                    if (!leadingRows) continue;
                    rowIterator.remove();
                    continue;
                }
                leadingRows = false;
                int size = columns.size();
                int lastEmpty = -1;
                // lastEmpty ends as the index of the last seat in the unbroken run of status-0
                // seats at the start of the row.
                for (int i = 0; i < size && columns.get(i).seatStatus == 0; i++) {
                    lastEmpty = i;
                }
                // A row whose first seat has a nonzero status means no column can be trimmed, so
                // the scan of this region's rows stops.
                if (lastEmpty == -1) {
                    minLeadingEmpty = -1;
                    break;
                }
                if (lastEmpty >= 0 && lastEmpty < minLeadingEmpty) {
                    minLeadingEmpty = lastEmpty;
                }
            }
            // drop the leading columns that are empty in every row
            if (minLeadingEmpty >= 0 && minLeadingEmpty != Integer.MAX_VALUE) {
                // Example: rows whose leading status-0 runs end at indices 2 and 3 give
                // minLeadingEmpty 2, so columnSize drops by 3 and the first 3 seats of each
                // non-empty row are removed.
                movieRegion.columnSize -= minLeadingEmpty + 1;
                int rowCount = movieRegion.rows.size();
                for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                    List<MovieSeat> columns = movieRegion.rows.get(rowIndex).getColumns();
                    if (columns == null || columns.isEmpty()) continue;
                    Iterator<MovieSeat> seatIterator = columns.iterator();
                    int removed = 0;
                    while (seatIterator.hasNext()) {
                        seatIterator.next();
                        // removed counts seats already deleted, so the loop deletes exactly
                        // minLeadingEmpty + 1 seats per row.
                        if (removed > minLeadingEmpty) break;
                        seatIterator.remove();
                        ++removed;
                    }
                }
            }
            // rows left without seats get one empty placeholder seat
            int rowCount = movieRegion.rows.size();
            int rowIndex = 0;
            while (rowIndex < rowCount) {
                MovieRow movieRow = movieRegion.rows.get(rowIndex);
                // This also catches a row whose seats were all status 0 and were trimmed away, and
                // empty rows after the first non-empty one.
                if (ListUtils.isListEmpty(movieRow.getColumns())) {
                    List<MovieSeat> placeholder = new ArrayList<>();
                    MovieSeat movieSeat = new MovieSeat();
                    movieSeat.seatStatus = 0;
                    placeholder.add(movieSeat);
                    movieRow.setColumns(placeholder);
                }
                ++rowIndex;
            }
        }
        return movieSeatInfo;
    }

    /**
     * Replaces the part of distance below edge with that part times edgeValue over edge, then
     * divides the rest by scale. Example: offset 2, scale 2, distance 10, edge 4, edgeValue 1:
     * overflow 2 adds 0.5, distance becomes 8 and adds 4, result 4.5.
     */
    public static float computeOffsetWithInsets(float offset, float scale, int distance, float edge, float edgeValue) {
        Object[] args = new Object[]{offset, scale, distance, edge, edgeValue};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2987532)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2987532);
        }
        float ratio = edgeValue / edge;
        float result = 0.0f;
        if (offset < edge) {
            float overflow = edge - offset;
            result = 0.0f + ratio * overflow;
            // The int cast drops the fraction of the reduced distance.
            distance = (int) (distance - overflow);
        }
        return result + distance / scale;
    }

    /**
     * A piecewise-linear map that is continuous at edge. Below edge, offset is multiplied by
     * edgeValue over edge; from edge on, the excess is divided by scale and added to edgeValue.
     * Example: edge 4, edgeValue 1, scale 2: offset 2 gives 0.5, offset 4 gives 1, offset 10 gives
     * 4.
     */
    public static float computeScaledOffset(float offset, float scale, float edge, float edgeValue) {
        Object[] args = new Object[]{offset, scale, edge, edgeValue};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 906817)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 906817);
        }
        float ratio = edgeValue / edge;
        if (offset < edge) {
            return offset * ratio;
        }
        return (offset - edge) / scale + ratio * edge;
    }

    /**
     * Below end, position maps linearly so that end lands on scale; with useStart it is first
     * shifted by end minus start and divided by start. From end on, the excess is divided by unit
     * and added to scale, so both branches agree at end. Example: start 6, end 10, scale 3, unit
     * 2, useStart true: position 8 gives 4 * 0.5 = 2, and position 14 gives 2 + 3 = 5.
     */
    public static float computeScaledPosition(float position, int start, int end, float scale, float unit, boolean useStart) {
        Object[] args = new Object[]{position, start, end, scale, unit, useStart ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5244619)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5244619);
        }
        float edge = end;
        if (position < edge) {
            float shifted = useStart ? position - (end - start) : position;
            return shifted * (scale / ((useStart ? (float) start : end) * 1.0f));
        }
        return (position - edge) / unit + scale;
    }

    /**
     * Example: 3 becomes 4 and 6 becomes 8.
     */
    public static float scaleTo43(float value) {
        Object[] args = new Object[]{value};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12932825)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12932825);
        }
        return value * 4.0f / 3.0f;
    }

    /**
     * Mutates and returns the same rect. For a non-square bitmap it keeps the rect's left, right
     * and vertical center and sets its height to its width times the bitmap's height over width. A
     * square bitmap leaves the rect unchanged even if the rect is not square.
     */
    public static Rect fitRectToBitmap(Rect rect, Bitmap bitmap) {
        Object[] args = new Object[]{rect, bitmap};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11108670)) {
            return (Rect) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11108670);
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (Float.compare(width, height) != 0) {
            // keep the rect's width and vertical center, match the bitmap's aspect ratio
            float scaledHeight = (rect.right - rect.left) * (height / width);
            int centerY = (rect.top + rect.bottom) / 2;
            // The cast applies before the division, so the half height is an integer. Example:
            // rect 0,0,100,100 and a 200x100 bitmap give scaledHeight 50, centerY 50, top 25,
            // bottom 75.
            int halfHeight = (int) scaledHeight / 2;
            rect.top = centerY - halfHeight;
            rect.bottom = (int) (rect.top + scaledHeight);
        }
        return rect;
    }

    /**
     * Inverse of computeSeatXPosition: it solves for the seat size that fits count seats into
     * length. In the plain case, count seats of size s plus count-1 gaps of s divided by seatRatio
     * add up to length. With doubled false and count 1, the result equals length.
     */
    public static float computeSeatSpan(float length, float count, boolean doubled) {
        Object[] args = new Object[]{length, count, doubled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16754335)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16754335);
        }
        float ratio = SeatLayoutUtils.seatRatio;
        if (doubled) {
            return ratio * 2.0f * length / (ratio * 2.0f * count + count * 2.0f - 1.0f + ratio);
        }
        return length * ratio / (ratio * count + count - 1.0f);
    }

    /**
     * The right edge of seat index including its trailing gap, with no group gaps. Example:
     * seatWidth 10, gap 2 gives 12 at index 0 and 48 at index 3.
     */
    public static float computeSeatPosition(float seatWidth, float gap, int index) {
        Object[] args = new Object[]{seatWidth, gap, index};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13032928)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13032928);
        }
        return SeatLayoutUtils.computeRowWidth(seatWidth, gap, 0, index, 0);
    }

    /**
     * Multiplies a seat size back into a total length using the same denominators as
     * computeSeatSpan. Passing one method's result into the other with the same count and flag
     * returns the original value.
     */
    public static float computeSeatXPosition(float length, float count, boolean doubled) {
        Object[] args = new Object[]{length, count, doubled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1925501)) {
            return (Float) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1925501);
        }
        if (doubled) {
            return (SeatLayoutUtils.seatRatio * 2.0f * count + count * 2.0f - 1.0f + SeatLayoutUtils.seatRatio) * length / (SeatLayoutUtils.seatRatio * 2.0f);
        }
        return (SeatLayoutUtils.seatRatio * count + count - 1.0f) * length / SeatLayoutUtils.seatRatio;
    }

    /**
     * Sets the paint's text size as a side effect. It then subtracts four times the int-truncated
     * density from the int-truncated text height. Example: ascent -24, descent 6.6 and density
     * 2.75 give 30 - 2*4 = 22.
     */
    public static int computeTextPadding(DisplayMetrics displayMetrics, float textSize, Paint paint) {
        Object[] args = new Object[]{displayMetrics, textSize, paint};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15585205)) {
            return (Integer) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15585205);
        }
        Paint.FontMetrics fontMetrics = SeatLayoutUtils.measureFontMetrics(textSize, paint);
        return (int) (fontMetrics.descent - fontMetrics.ascent) - (int) displayMetrics.density * 4;
    }

    /**
     * Divides by seatRatio, so reassigning that field changes this result.
     */
    public static float toSeatUnits(float value) {
        return value / SeatLayoutUtils.seatRatio;
    }

    /**
     * Changes the caller's paint, which keeps textSize after the call.
     */
    public static Paint.FontMetrics measureFontMetrics(float textSize, Paint paint) {
        Object[] args = new Object[]{textSize, paint};
        ChangeQuickRedirect changeQuickRedirect = SeatLayoutUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2010538)) {
            return (Paint.FontMetrics) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2010538);
        }
        paint.setTextSize(textSize);
        return paint.getFontMetrics();
    }
}

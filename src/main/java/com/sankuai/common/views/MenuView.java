/*
 * Lays out and draws a menu as a vertical list of text rows: comment rows, priced item rows with
 * wrapped detail lines, and fixed-height separator rows. During measuring, measureWidth fixes
 * contentWidth. If no rows exist yet, buildRows then turns each menu item into a MenuRow whose
 * text is wrapped to that width. computeHeight sums the row heights and caches the total, and
 * onDraw walks the same rows with the same spacing rules. setMenu alone neither rebuilds rows nor
 * resets the cached height, so the menu must be set before rows are first built. Most methods
 * first ask PatchProxy and skip their body when it dispatches.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.movie.model.datarequest.order.bean.MenuBean;
import com.meituan.movie.model.datarequest.order.bean.MenuItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.TextSplitUtils;

import java.util.ArrayList;

/**
 * Draws the items of a {@link MenuBean} as rows of wrapped text.
 */
public class MenuView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuBean menu;
    /**
     * Null until buildRows runs with a non-null menu; computeHeight returns 0 and onDraw draws
     * nothing while it is null.
     */
    public RowList rowList;
    /**
     * These sizes start as values for a density of 1.5 and are rescaled once in initPaints.
     */
    public int itemHeight;
    public int topPadding;
    public int bottomPadding;
    public int sectionGap;
    public int priceOffset;
    public int separatorHeight;
    public int itemSpacing;

    public float titleTextSize;
    public float priceTextSize;
    public Paint titlePaint;
    public Paint pricePaint;

    /**
     * Width used for line wrapping, set by measureWidth before rows are built.
     */
    public int contentWidth;

    // computed.
    public int cachedHeight;

    public MenuView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "48ee043bcfc52d6541e3b220f2f2113b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "48ee043bcfc52d6541e3b220f2f2113b");
        }
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9f3c63f5e3ef4f5038d5ce7ac1de40f0", 4611686018427387904L)) {
            itemHeight = 30;
            topPadding = 2;
            bottomPadding = 2;
            sectionGap = 4;
            titleTextSize = 23;
            priceTextSize = 21;
            priceOffset = 0;
            separatorHeight = 25;
            itemSpacing = 6;

            contentWidth = 0;
            cachedHeight = 0;

            initPaints();
        } else {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "9f3c63f5e3ef4f5038d5ce7ac1de40f0");
        }
    }

    private void initPaints() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e14ab715004efb86fe543f59fa0a85cb", 4611686018427387904L)) {
            // Scales every size by density/1.5: at density 3 the factor is 2, so itemHeight goes
            // from 30 to 60 and titleTextSize from 23 to 46. The int fields truncate, so at
            // density 2 topPadding becomes 2.67, cut to 2.
            float dpi = DeviceInfo2.density / 1.5f;

            titleTextSize *= dpi;
            priceTextSize *= dpi;
            itemHeight *= dpi;
            topPadding *= dpi;
            bottomPadding *= dpi;
            sectionGap *= dpi;
            priceOffset *= dpi;
            separatorHeight *= dpi;
            itemSpacing *= dpi;

            titlePaint = new Paint();
            titlePaint.setAntiAlias(true);
            titlePaint.setTextSize(titleTextSize);
            titlePaint.setColor(0xff222222);
            titlePaint.setTypeface(Typeface.DEFAULT);
            titlePaint.setTextAlign(Paint.Align.LEFT);

            // Copying titlePaint carries over anti-aliasing, typeface and left alignment; only the
            // size and color differ.
            pricePaint = new Paint(titlePaint);
            pricePaint.setTextSize(priceTextSize);
            pricePaint.setColor(0xff666666);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e14ab715004efb86fe543f59fa0a85cb");
        }
    }

    public void setMenu(MenuBean menu) {
        this.menu = menu;
    }

    private void buildRows() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "700f87d008e5a0363746b9b22ac08305", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "700f87d008e5a0363746b9b22ac08305");
            return;
        }
        // With no menu, rowList stays null, so measureWidth will try again on the next measure.
        if (menu == null) {
            return;
        }

        // A new RowList replaces any earlier rows, with one MenuRow per menu item in menu order.
        rowList = new RowList();
        int menuItemNr = menu.getMenuItemCount();
        for (int i = 0; i < menuItemNr; ++i) {
            MenuItemBean menuItem = menu.getMenuItem(i);
            MenuRow row = createRow(menuItem);
            rowList.rows.add(row);
        }
    }

    private int computeHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9734d0cd346f9efd618fef23f87a9d2d", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9734d0cd346f9efd618fef23f87a9d2d");
        } else {
            if (rowList == null) {
                return 0;
            }
            // A positive cached total is returned as is, even if rows are rebuilt later.
            if (cachedHeight > 0) {
                return cachedHeight;
            }

            int height = 0;
            int size = rowList.rows.size();
            for (int i = 0; i < size; ++i) {
                MenuRow row = rowList.rows.get(i);

                // Example with itemHeight 30, sectionGap 4, separatorHeight 25 and itemSpacing 6:
                // a two-line comment first (2*30+4=64), a one-line item (30+4=34) and a separator
                // (25) give 123.
                if (row.separator) {
                    height += separatorHeight;
                } else if (row.type == TYPE_COMMENT) {
                    // Spacing goes before every comment row except the first in the list, matching
                    // drawMenu.
                    if(i != 0){
                        height += itemSpacing;
                    }
                    height += row.titleLines.size() * itemHeight + sectionGap;
                } else {
                    height += row.detailLines.size() * itemHeight + sectionGap;
                }
            }
            cachedHeight = height;

            return height;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "ed9bd22934b959eea36151a55308df93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "ed9bd22934b959eea36151a55308df93");
            return;
        }
        // Width must be measured first, because measureWidth builds the rows at that width and
        // computeHeight then counts those rows.
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, "ffd7b459d0916098abc156f3eff08880", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, "ffd7b459d0916098abc156f3eff08880");
        }
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // With no exact size, the width is the screen width minus 20 density-scaled units on
            // each side: screenWidth 1080 at density 3 gives 1080-60-60=960, and an AT_MOST limit
            // of 800 lowers it to 800.
            float screenWidth = DeviceInfo2.screenWidth;
            float margin = DeviceInfo2.density * 20.0f;
            result = (int) (screenWidth - margin - margin);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }
        // Assigned before buildRows because createRow wraps text to contentWidth.
        contentWidth = result;
        if(contentWidth <=0 || rowList == null)
            buildRows();
        return result;
    }

    private int measureHeight(int measureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, "6f63567e4e8db8eeed9a876cb01d187e", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(measureSpec)}, this, changeQuickRedirect, false, "6f63567e4e8db8eeed9a876cb01d187e");
        } else {
            // The height spec is ignored; the height comes only from the rows, and is 0 when there
            // are none.
            return computeHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "05c82c51160f5f0ee0f895560d948e28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "05c82c51160f5f0ee0f895560d948e28");
            return;
        }
        super.onDraw(canvas);
        if (rowList == null)
            return;
        canvas.drawColor(0xFFFFFF);
        drawMenu(canvas);

    }

    private void drawMenu(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "cfa198559a78e5bb25053b73c20b7334", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "cfa198559a78e5bb25053b73c20b7334");
            return;
        }
        // drawText's y is the text baseline, so the first line's baseline sits one itemHeight
        // below the top.
        float offset = itemHeight;
        Paint tPaint = titlePaint;
        Paint pPaint = pricePaint;

        int size = rowList.rows.size();
        for (int i = 0; i < size; ++i) {
            MenuRow row = rowList.rows.get(i);

            // A separator adds only vertical space and draws nothing.
            if (row.separator) {
                offset += separatorHeight;
                continue;
            }

            if (row.type == TYPE_COMMENT) {
                if(i != 0)
                    offset += itemSpacing;

                int nr = row.titleLines.size();
                for (int j = 0; j < nr; ++j) {
                    String line = row.titleLines.get(j);
                    canvas.drawText(line, 0, offset + itemHeight * j, tPaint);
                }

                offset += nr * itemHeight + sectionGap;

            } else {
                String priceStr = row.priceText;
                // The price is right-aligned to the view's width and shares the baseline of the
                // first detail line.
                float pWidth = pPaint.measureText(priceStr);
                canvas.drawText(priceStr, getWidth() - pWidth, offset, pPaint);

                int nr = row.detailLines.size();
                for (int j = 0; j < nr; ++j) {
                    // The bullet is prepended only when drawing; the stored lines do not contain
                    // it.
                    String line = "• " + row.detailLines.get(j);
                    canvas.drawText(line, 0, offset + itemHeight * j, pPaint);
                }

                offset += nr * itemHeight + sectionGap;
            }
        }
    }

    /**
     * Comment text wraps to the full contentWidth with titlePaint. Item text wraps to the width
     * left beside the price: contentWidth 960, a price 80 wide and priceOffset 0 leave 880.
     */
    private MenuRow createRow(MenuItemBean item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "6922b5b8b3700bdb862e1fb24938a894", 4611686018427387904L)) {
            return (MenuRow) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "6922b5b8b3700bdb862e1fb24938a894");
        } else {
            MenuRow row = new MenuRow();
            // Separator rows keep the default type 0, which equals TYPE_COMMENT, so the separator
            // flag must be tested before the type, as computeHeight and drawMenu do.
            if (item.isSep()) {
                row.separator = true;
            } else {
                row.type = item.getType();
                if (row.type == TYPE_COMMENT) {
                    String comment = item.getContent();
                    row.titleLines = TextSplitUtils.splitToLines(titlePaint, contentWidth, comment);

                } else {
                    // The price is the total followed by "元", and the detail text is the content
                    // followed by the specification in full-width parentheses.
                    row.priceText = item.getTotal() + "元";
                    String content = item.getContent() + "（" + item.getSpecification() + "）";
                    float pWidth = pricePaint.measureText(row.priceText);
                    row.detailLines = TextSplitUtils.splitToLines(pricePaint, contentWidth - pWidth - priceOffset, content);
                }

            }
            return row;
        }

    }

    /**
     * Type 0 marks a comment row; any other type is drawn as a priced item.
     */
    final static int TYPE_COMMENT = 0;

    /**
     * The lists start empty and the price as "", so size() and measureText work on rows that never
     * filled them.
     */
    static final class MenuRow {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int type;
        public boolean separator;
        public ArrayList<String> titleLines;
        public String priceText;
        public ArrayList<String> detailLines;

        public MenuRow() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7f23ba4cfc726ed6c0560498ac8b86ca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7f23ba4cfc726ed6c0560498ac8b86ca");
            } else {
                separator = false;
                titleLines = new ArrayList<String>();
                priceText = "";
                detailLines = new ArrayList<String>();
            }
        }
    }

    /**
     * Inner class that owns the ordered list of rows built by buildRows and read by computeHeight
     * and drawMenu.
     */
    final class RowList {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ArrayList<MenuRow> rows;

        public RowList() {
            if (PatchProxy.isSupport(new Object[]{MenuView.this}, this, changeQuickRedirect, false, "6e4330f7a4ab5b1aaee0930b26309019", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MenuView.this}, this, changeQuickRedirect, false, "6e4330f7a4ab5b1aaee0930b26309019");
            } else {
                rows = new ArrayList<MenuRow>();
            }
        }
    }
}

// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Setters return this for chaining, and getters hand back the stored objects themselves, so the
 * list from getPoints is the same one that add appends to.
 */
public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width;
    private int color;
    private int[][] colors;
    private int borderColor;
    private int[] borderColors;
    private float borderWidth;
    private int zIndex;
    private int level;
    private boolean visible = true;
    private boolean clickable;
    private float alpha = 1.0f;
    private boolean arrow;
    private BitmapDescriptor arrowTexture;
    private int arrowSpacing;
    private boolean lineCap;
    private int lineType;
    private ColorType colorType = ColorType.LINE_COLOR_NONE;
    private String textureName;
    private BitmapDescriptor colorTexture;
    private List<Integer> pattern;
    private Text text;

    /**
     * The first point goes in before the rest, in their order; a null varargs array adds only the
     * first point.
     */
    public PolylineOptions add(LatLng point, LatLng... more) {
        points.add(point);
        if (more != null) {
            points.addAll(Arrays.asList(more));
        }
        return this;
    }

    /**
     * Unlike the varargs form, a null array here throws NullPointerException from Arrays.asList.
     */
    public PolylineOptions add(LatLng[] more) {
        points.addAll(Arrays.asList(more));
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** Colours each from the point of its start index on. */
    public PolylineOptions colors(int[] colors, int[] startIndexes) {
        // Both arrays are kept as given, with row 0 the colours and row 1 their start indexes, so
        // colors({red, blue}, {0, 3}) makes getColors return {{red, blue}, {0, 3}}.
        this.colors = new int[][]{colors, startIndexes};
        return this;
    }

    public PolylineOptions borderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public PolylineOptions borderColors(int[] borderColors) {
        this.borderColors = borderColors;
        return this;
    }

    public PolylineOptions borderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions level(int level) {
        this.level = level;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public PolylineOptions arrow(boolean arrow) {
        this.arrow = arrow;
        return this;
    }

    public PolylineOptions arrowTexture(BitmapDescriptor arrowTexture) {
        this.arrowTexture = arrowTexture;
        return this;
    }

    public PolylineOptions arrowSpacing(int arrowSpacing) {
        this.arrowSpacing = arrowSpacing;
        return this;
    }

    public PolylineOptions lineCap(boolean lineCap) {
        this.lineCap = lineCap;
        return this;
    }

    public PolylineOptions lineType(int lineType) {
        this.lineType = lineType;
        return this;
    }

    public PolylineOptions colorType(ColorType colorType) {
        this.colorType = colorType;
        return this;
    }

    public PolylineOptions setColorTexture(String textureName) {
        this.textureName = textureName;
        return this;
    }

    public PolylineOptions colorTexture(BitmapDescriptor colorTexture) {
        this.colorTexture = colorTexture;
        return this;
    }

    /** Dash lengths, alternately drawn and skipped. */
    public PolylineOptions pattern(List<Integer> pattern) {
        this.pattern = pattern;
        return this;
    }

    public PolylineOptions text(Text text) {
        this.text = text;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public int[][] getColors() {
        return colors;
    }

    public int[] getBorderColors() {
        return borderColors;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getZIndex() {
        return zIndex;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isArrow() {
        return arrow;
    }

    public BitmapDescriptor getArrowTexture() {
        return arrowTexture;
    }

    public int getArrowSpacing() {
        return arrowSpacing;
    }

    public boolean getLineCap() {
        return lineCap;
    }

    public int getLineType() {
        return lineType;
    }

    public ColorType getColorType() {
        return colorType;
    }

    public List<Integer> getPattern() {
        return pattern;
    }

    public enum ColorType {
        LINE_COLOR_NONE,
        LINE_COLOR_ARGB,
        LINE_COLOR_TEXTURE
    }

    public enum TextPriority {
        NORMAL,
        HIGH
    }

    /** A text over the points from a start to an end index. */
    public static final class SegmentText {
        private final int startIndex;
        private final int endIndex;
        private final String text;

        public SegmentText(int startIndex, int endIndex, String text) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.text = text;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public String getText() {
            return text;
        }
    }

    /** Texts along a polyline with their colours, size and priority. */
    public static final class Text {
        private final List<SegmentText> segmentTexts;
        private int textColor;
        private int strokeColor;
        private int textSize;
        private TextPriority priority = TextPriority.NORMAL;

        Text(List<SegmentText> segmentTexts) {
            this.segmentTexts = segmentTexts;
        }

        public List<SegmentText> getSegmentTexts() {
            return segmentTexts;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setPriority(TextPriority priority) {
            this.priority = priority;
        }

        public static final class Builder {
            private final List<SegmentText> segmentTexts;

            public Builder(List<SegmentText> segmentTexts) {
                // The list is copied, so later changes to the caller's list do not reach the built
                // Text.
                this.segmentTexts = new ArrayList<>(segmentTexts);
            }

            public Text build() {
                return new Text(segmentTexts);
            }
        }
    }
}

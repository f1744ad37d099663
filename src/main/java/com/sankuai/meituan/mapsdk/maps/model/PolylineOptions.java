package com.sankuai.meituan.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a polyline on the map: its points, width, colour (or colours, border, custom texture and arrow spacing, the older settings that a pattern replaces), the pattern it is drawn with, dotted or not, text along it, standard style, clickability, whether labels avoid it, opacity, the caller's tag and global id, visibility, stacking order and display level. Builder-style setters return this.
 */
public class PolylineOptions {
    public List<LatLng> points = new ArrayList<>();
    public float width;
    public int color;
    public List<Integer> colorValues;
    public int borderColor;
    public List<Integer> borderColors;
    public float borderWidth;
    public BitmapDescriptor customTexture;
    public int arrowSpacing;
    public PatternItem pattern;
    public boolean dottedLine;
    public Text text;
    public String standardStyleJSON;
    public PolylineStyleOptions standardStyleOptions;
    public boolean mixable3D;
    public boolean clickable;
    public boolean avoidable;
    public float alpha = 1.0f;
    public Object tag;
    public String globalId;
    public boolean visible = true;
    public float zIndex;
    public int level;
    public boolean useTexture;
    public int lineType;
    public boolean lineCap;
    public ColorType colorType = ColorType.LINE_COLOR_NONE;
    public String strColorTextureName;
    public BitmapDescriptor colorTexture;

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public PolylineOptions colorValues(List<Integer> colorValues) {
        this.colorValues = colorValues;
        return this;
    }

    public List<Integer> getColorValues() {
        return colorValues;
    }

    public PolylineOptions borderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public PolylineOptions borderColors(List<Integer> borderColors) {
        this.borderColors = borderColors;
        return this;
    }

    public List<Integer> getBorderColors() {
        return borderColors;
    }

    public PolylineOptions borderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public PolylineOptions customTexture(BitmapDescriptor customTexture) {
        this.customTexture = customTexture;
        return this;
    }

    public BitmapDescriptor getCustomTexture() {
        return customTexture;
    }

    public PolylineOptions arrowSpacing(int arrowSpacing) {
        this.arrowSpacing = arrowSpacing;
        return this;
    }

    public int getArrowSpacing() {
        return arrowSpacing;
    }

    public PolylineOptions pattern(PatternItem pattern) {
        this.pattern = pattern;
        return this;
    }

    public PatternItem getPattern() {
        return pattern;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public PolylineOptions text(Text text) {
        this.text = text;
        return this;
    }

    public Text getText() {
        return text;
    }

    public PolylineOptions standardStyleJSON(String standardStyleJSON) {
        this.standardStyleJSON = standardStyleJSON;
        return this;
    }

    public PolylineOptions standardStyleOptions(PolylineStyleOptions standardStyleOptions) {
        this.standardStyleOptions = standardStyleOptions;
        return this;
    }

    public PolylineOptions mixable3D(boolean mixable3D) {
        this.mixable3D = mixable3D;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public PolylineOptions avoidable(boolean avoidable) {
        this.avoidable = avoidable;
        return this;
    }

    public boolean isAvoidable() {
        return avoidable;
    }

    public PolylineOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public PolylineOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public PolylineOptions globalId(String globalId) {
        this.globalId = globalId;
        return this;
    }

    public String getGlobalId() {
        return globalId;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public PolylineOptions level(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public PolylineOptions addAll(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }

    public PolylineOptions add(LatLng point) {
        this.points.add(point);
        return this;
    }

    public PolylineOptions setLevel(int level) {
        return level(level);
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor customTexture) {
        return customTexture(customTexture);
    }

    /**
     * Which settings the options are drawn by: 1 the older ones (colours, border, custom texture,
     * dotted), 2 a pattern, once one is set.
     */
    public int getVersion() {
        return pattern != null ? 2 : 1;
    }

    /** Whether the older settings draw the custom texture along the line. */
    public PolylineOptions setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public boolean isUseTexture() {
        return useTexture;
    }

    /** 0 a solid line, 1 a dotted one. */
    public PolylineOptions setLineType(int lineType) {
        this.lineType = lineType;
        return this;
    }

    public int getLineType() {
        return lineType;
    }

    /** Whether the line's ends are rounded. */
    public PolylineOptions lineCap(boolean lineCap) {
        this.lineCap = lineCap;
        return this;
    }

    public boolean getLineCap() {
        return lineCap;
    }

    public PolylineOptions colorType(ColorType colorType) {
        this.colorType = colorType;
        return this;
    }

    public ColorType getColorType() {
        return colorType;
    }

    /** The name of the colour texture the line is drawn with, where it is one of the map's own. */
    public String getStrColorTextureName() {
        return strColorTextureName;
    }

    public BitmapDescriptor getColorTexture() {
        return colorTexture;
    }

    /**
     * Text drawn along a polyline: texts over runs of its points, their colours, size and priority.
     */
    public static class Text {
        public List<SegmentText> segmentTexts;
        public TextPriority priority = TextPriority.NORMAL;
        public int strokeColor;
        public int textColor;
        public int textSize;

        public List<SegmentText> getSegmentTexts() {
            return segmentTexts;
        }

        public TextPriority getPriority() {
            return priority;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getTextSize() {
            return textSize;
        }
    }

    /**
     * A text over the points from a start to an end index.
     */
    public static class SegmentText {
        public int startIndex;
        public int endIndex;
        public String text;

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

    /** Whether a polyline's text gives way to other labels. */
    public enum TextPriority {
        HIGH,
        NORMAL
    }

    /** How a polyline is coloured: not at all, by ARGB colours, or by a colour texture. */
    public enum ColorType {
        LINE_COLOR_NONE,
        LINE_COLOR_ARGB,
        LINE_COLOR_TEXTURE
    }

    /**
     * How a polyline is drawn: one of the patterns below.
     */
    public abstract static class PatternItem {
    }

    /**
     * One colour with a border, arrows drawn at a spacing, optionally with an arrow texture.
     */
    public static class SingleColorPattern extends PatternItem {
        public int color;
        public int borderColor;
        public int borderWidth;
        public int arrowSpacing;
        public BitmapDescriptor arrowTexture;

        public SingleColorPattern color(int color) {
            this.color = color;
            return this;
        }

        public SingleColorPattern borderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public SingleColorPattern borderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public SingleColorPattern arrowSpacing(int arrowSpacing) {
            this.arrowSpacing = arrowSpacing;
            return this;
        }

        public SingleColorPattern arrowTexture(BitmapDescriptor arrowTexture) {
            this.arrowTexture = arrowTexture;
            return this;
        }

        public int getColor() {
            return color;
        }

        public int getBorderColor() {
            return borderColor;
        }

        public int getBorderWidth() {
            return borderWidth;
        }

        public int getArrowSpacing() {
            return arrowSpacing;
        }

        public BitmapDescriptor getArrowTexture() {
            return arrowTexture;
        }
    }

    /**
     * Several colours, each from the point of its index on, with border colours and width, arrows
     * drawn at a spacing, optionally with an arrow texture.
     */
    public static class MultiColorPattern extends PatternItem {
        public int[] colors;
        public int[] indices;
        public int borderColor;
        public int[] borderColors;
        public float borderWidth;
        public int arrowSpacing;
        public BitmapDescriptor arrowTexture;

        public MultiColorPattern colors(int[] colors, int[] indices) {
            this.colors = colors;
            this.indices = indices;
            return this;
        }

        public MultiColorPattern borderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public int getBorderColor() {
            return borderColor;
        }

        public MultiColorPattern borderColors(int[] borderColors) {
            this.borderColors = borderColors;
            return this;
        }

        public MultiColorPattern borderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public MultiColorPattern arrowSpacing(int arrowSpacing) {
            this.arrowSpacing = arrowSpacing;
            return this;
        }

        public MultiColorPattern arrowTexture(BitmapDescriptor arrowTexture) {
            this.arrowTexture = arrowTexture;
            return this;
        }

        public int[] getColors() {
            return colors;
        }

        public int[] getIndexes() {
            return indices;
        }

        public int[] getBorderColors() {
            return borderColors;
        }

        public float getBorderWidth() {
            return borderWidth;
        }

        public int getArrowSpacing() {
            return arrowSpacing;
        }

        public BitmapDescriptor getArrowTexture() {
            return arrowTexture;
        }
    }

    /**
     * A dotted line of a texture repeated at a spacing.
     */
    public static class DotLinePattern extends PatternItem {
        public BitmapDescriptor texture;
        public int spacing;

        public DotLinePattern texture(BitmapDescriptor texture) {
            this.texture = texture;
            return this;
        }

        public DotLinePattern spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public BitmapDescriptor getTexture() {
            return texture;
        }

        public int getSpacing() {
            return spacing;
        }
    }

    /**
     * A dotted line of one colour.
     */
    public static class DotColorLinePattern extends PatternItem {
        public int color;
        public int[] dashPattern = {30, 15};

        public DotColorLinePattern color(int color) {
            this.color = color;
            return this;
        }

        public int getColor() {
            return color;
        }

        /** The dash and gap lengths: 30 and 15, as a dotted line of the older settings is drawn. */
        public int[] getDashPattern() {
            return dashPattern;
        }
    }
}

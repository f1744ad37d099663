/*
 * Holds the string keys that name layer types and their style properties, so code that reads or
 * writes layer styles can refer to one shared spelling. Most property keys are a layer type name,
 * then the DIVISION hyphen, then a suffix. The four unprefixed constants at the top are suffixes
 * shared by several layer types. The class holds only constants, and its constructor rejects
 * instantiation unless a PatchProxy patch intercepts it.
 */
package com.meituan.mtmap.rendersdk.style.layer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图层样式条目中的公用属性
 */
public class PropertyConstant {
    /**
     * Read by the constructor's PatchProxy check; it is the only non-constant field in the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared suffix: LINE + DIVISION + OPACITY gives "line-opacity", the same value as
     * LINE_OPACITY, and fill, circle, icon and text keys follow the same pattern.
     */
    public static final String OPACITY = "opacity";

    /**
     * Shared suffix for colour keys such as FILL_COLOR and CIRCLE_COLOR; HEAT_MAP_COLOR follows
     * the same pattern.
     */
    public static final String COLOR = "color";

    /**
     * Shared suffix for offset keys; each layer type that has one also has a matching anchor key
     * built from TRANSLATE_ANCHOR.
     */
    public static final String TRANSLATE = "translate";

    /**
     * The suffix itself contains a hyphen: "fill" + DIVISION + TRANSLATE_ANCHOR yields
     * "fill-translate-anchor".
     */
    public static final String TRANSLATE_ANCHOR = "translate-anchor";

    //line
    public static final String LINE = "line";
    /**
     * Line layer keys, each prefixed with the LINE value. LINE_GRADIENT and LINE_GRADIENT_TYPE are
     * separate keys, and LINE_HEIGHT differs from TEXT_LINE_HEIGHT, which belongs to text.
     */
    public static final String LINE_BLUR = "line-blur";
    public static final String LINE_COLOR = "line-color";
    public static final String LINE_DASHARRAY = "line-dasharray";
    public static final String LINE_GAP_WIDTH = "line-gap-width";
    public static final String LINE_GRADIENT = "line-gradient";
    public static final String LINE_OFFSET = "line-offset";
    public static final String LINE_OPACITY = "line-opacity";
    public static final String LINE_PATTERN = "line-pattern";
    public static final String LINE_WIDTH = "line-width";
    public static final String LINE_CAP = "line-cap";
    public static final String LINE_JOIN = "line-join";
    public static final String LINE_MITER_LIMIT = "line-miter-limit";
    public static final String LINE_ROUND_LIMIT = "line-round-limit";
    public static final String LINE_GRADIENT_TYPE = "line-gradient-type";
    public static final String LINE_TRANSLATE = "line-translate";
    public static final String LINE_TRANSLATE_ANCHOR = "line-translate-anchor";
    public static final String LINE_DISPLAY_PART = "line-display-part";
    public static final String LINE_HEIGHT = "line-height";
    public static final String LINE_PATTERN_SPACING = "line-pattern-spacing";

    //background
    public static final String BACKGROUND = "background";

    //fill
    public static final String FILL = "fill";
    /**
     * Fill layer keys use the FILL prefix. FILL_OUTLINE_COLOR is distinct from
     * FILL_EXTRUSION_OUTLINE_COLOR, whose prefix also starts with "fill".
     */
    public static final String FILL_ANTIALIAS = "fill-antialias";
    public static final String FILL_COLOR = "fill-color";
    public static final String FILL_OPACITY = "fill-opacity";
    public static final String FILL_OUTLINE_COLOR = "fill-outline-color";
    public static final String FILL_PATTERN = "fill-pattern";
    public static final String FILL_TRANSLATE = "fill-translate";
    public static final String FILL_TRANSLATE_ANCHOR = "fill-translate-anchor";

    //fill-extrusion 3D fill extrusion in map
    public static final String FILL_EXTRUSION = "fill-extrusion";
    /**
     * Extrusion keys begin with the FILL_EXTRUSION value, so a prefix test on "fill-" alone also
     * matches every key in this group.
     */
    public static final String FILL_EXTRUSION_COLOR = "fill-extrusion-color";
    public static final String FILL_EXTRUSION_HEIGHT = "fill-extrusion-height";
    public static final String FILL_EXTRUSION_HEIGHT_UNIT = "fill-extrusion-height-unit";
    public static final String FILL_EXTRUSION_OPACITY = "fill-extrusion-opacity";
    public static final String FILL_EXTRUSION_OUTLINE_COLOR = "fill-extrusion-outline-color";
    public static final String FILL_EXTRUSION_TOP_SURFACE_COLOR = "fill-extrusion-top-surface-color";
    public static final String FILL_EXTRUSION_MIN_PITCH = "fill-extrusion-min-pitch";

    //raster
    public static final String RASTER_OPACITY = "raster-opacity";

    //marker
    public static final String MARKER = "marker";
    /**
     * Marker keys share the MARKER value as prefix; this group has no colour or opacity key.
     */
    public static final String MARKER_PLACEMENT = "marker-placement";
    public static final String MARKER_SPACING = "marker-spacing";
    public static final String MARKER_AVOID_EDGES = "marker-avoid-edges";
    public static final String MARKER_AVOID_SCREEN = "marker-avoid-screen";
    public static final String MARKER_SORT_KEY = "marker-sort-key";

    //circle
    public static final String CIRCLE = "circle";
    /**
     * Circle keys. CIRCLE_STROKE_OPACITY and CIRCLE_OPACITY are separate keys, as are
     * CIRCLE_RADIUS and CIRCLE_RADIUS_SCALE.
     */
    public static final String CIRCLE_BLUR = "circle-blur";
    public static final String CIRCLE_RADIUS = "circle-radius";
    public static final String CIRCLE_COLOR = "circle-color";
    public static final String CIRCLE_DASH_STROKE = "circle-dash-stroke";
    public static final String CIRCLE_OPACITY = "circle-opacity";
    public static final String CIRCLE_STROKE_COLOR = "circle-stroke-color";
    public static final String CIRCLE_STROKE_WIDTH = "circle-stroke-width";
    public static final String CIRCLE_STROKE_OPACITY = "circle-stroke-opacity";
    public static final String CIRCLE_TRANSLATE = "circle-translate";
    public static final String CIRCLE_TRANSLATE_ANCHOR = "circle-translate-anchor";
    public static final String CIRCLE_PITCH_ALIGNMENT = "circle-pitch-alignment";
    public static final String CIRCLE_ARC = "circle-arc";
    public static final String CIRCLE_RADIUS_SCALE = "circle-radius-scale";

    //icon
    public static final String ICON = "icon";
    /**
     * Icon keys; many have a text counterpart that differs only in prefix, for example
     * ICON_HALO_WIDTH and TEXT_HALO_WIDTH.
     */
    public static final String ICON_ALLOW_OVERLAP = "icon-allow-overlap";
    public static final String ICON_ANCHOR = "icon-anchor";
    public static final String ICON_ANCHOR_XY = "icon-anchor-xy";
    public static final String ICON_COLOR = "icon-color";
    public static final String ICON_HALO_BLUR = "icon-halo-blur";
    public static final String ICON_HALO_COLOR = "icon-halo-color";
    public static final String ICON_HALO_WIDTH = "icon-halo-width";
    public static final String ICON_IGNORE_PLACEMENT = "icon-ignore-placement";
    public static final String ICON_IMAGE = "icon-image";
    public static final String ICON_KEEP_UPRIGHT = "icon-keep-upright";
    public static final String ICON_OFFSET = "icon-offset";
    public static final String ICON_OPACITY = "icon-opacity";
    public static final String ICON_OPTIONAL = "icon-optional";
    public static final String ICON_PADDING = "icon-padding";
    public static final String ICON_PITCH_ALIGNMENT  = "icon-pitch-alignment";
    public static final String ICON_ROTATE = "icon-rotate";
    public static final String ICON_ROTATION_ALIGNMENT = "icon-rotation-alignment";
    public static final String ICON_SIZE = "icon-size";
    public static final String ICON_TEXT_FIT = "icon-text-fit";
    public static final String ICON_TEXT_FIT_PADDING = "icon-text-fit-padding";
    public static final String ICON_TRANSLATE = "icon-translate";
    public static final String ICON_TRANSLATE_ANCHOR = "icon-translate-anchor";

    //text
    public static final String TEXT = "text";
    /**
     * Text keys, prefixed with the TEXT value; TEXT_COLOR, TEXT_OPACITY and TEXT_TRANSLATE follow
     * the shared suffixes at the top.
     */
    public static final String TEXT_ALLOW_OVERLAP = "text-allow-overlap";
    public static final String TEXT_ANCHOR = "text-anchor";
    public static final String TEXT_ANCHOR_XY = "text-anchor-xy";
    public static final String TEXT_FIELD = "text-field";
    public static final String TEXT_FONT = "text-font";
    public static final String TEXT_HALO_BLUR = "text-halo-blur";
    public static final String TEXT_HALO_COLOR = "text-halo-color";
    public static final String TEXT_HALO_WIDTH = "text-halo-width";
    public static final String TEXT_IGNORE_PLACEMENT = "text-ignore-placement";
    public static final String TEXT_JUSTIFY = "text-justify";
    public static final String TEXT_KEEP_UPRIGHT = "text-keep-upright";
    public static final String TEXT_LETTER_SPACING = "text-letter-spacing";
    public static final String TEXT_MAX_ANGLE = "text-max-angle";
    public static final String TEXT_MAX_WIDTH = "text-max-width";
    public static final String TEXT_OFFSET = "text-offset";
    public static final String TEXT_OPACITY = "text-opacity";
    public static final String TEXT_COLOR = "text-color";
    public static final String TEXT_OPTIONAL = "text-optional";
    public static final String TEXT_PADDING = "text-padding";
    public static final String TEXT_PITCH_ALIGNMENT = "text-pitch-alignment";
    public static final String TEXT_ROTATE = "text-rotate";
    public static final String TEXT_ROTATION_ALIGNMENT = "text-rotation-alignment";
    public static final String TEXT_SIZE = "text-size";
    public static final String TEXT_TRANSFORM = "text-transform";
    public static final String TEXT_TRANSLATE = "text-translate";
    public static final String TEXT_TRANSLATE_ANCHOR = "text-translate-anchor";
    public static final String TEXT_UNIQUE = "text-unique";
    public static final String TEXT_LINE_HEIGHT = "text-line-height";
    /**
     * These three background keys use camel case after the hyphen, and Java strings compare
     * case-sensitively, so an all-lowercase spelling is a different key.
     */
    public static final String TEXT_BGNAME = "text-bgName";
    public static final String TEXT_BGCOLOR = "text-bgColor";
    public static final String TEXT_BGPADDING = "text-bgPadding";

    //heat map
    public static final String HEAT_MAP_COLOR = "heatmap-color";
    /**
     * Heatmap keys use HEAT_MAP ("heatmap", with no inner hyphen) as prefix, so HEAT_MAP +
     * DIVISION + "intensity" equals HEAT_MAP_INTENSITY.
     */
    public static final String HEAT_MAP_INTENSITY = "heatmap-intensity";
    public static final String HEAT_MAP_OPACITY = "heatmap-opacity";
    public static final String HEAT_MAP_RADIUS = "heatmap-radius";
    public static final String HEAT_MAP_WEIGHT = "heatmap-weight";
    public static final String HEAT_MAP_TYPE = "heatmap-type";
    /**
     * GRADIENT_TYPE, GRADIENT and PATTERN carry no layer prefix. Joined to a prefix with DIVISION,
     * they give keys such as LINE_GRADIENT_TYPE, LINE_GRADIENT and FILL_PATTERN.
     */
    public static final String GRADIENT_TYPE = "gradient-type";
    public static final String GRADIENT = "gradient";
    /**
     * HEAT_MAP serves both as the heatmap layer type name and as the prefix of the heatmap keys
     * above.
     */
    public static final String HEAT_MAP = "heatmap";
    public static final String PATTERN = "pattern";
    /**
     * Separator between a layer prefix and a property suffix in every composite key above.
     */
    public static final String DIVISION = "-";


    /**
     * Rejects construction: with no patch it always throws, and a patched constructor returns
     * right after dispatch.
     */
    public PropertyConstant() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b62dc3c2373618a9faa686d25980d616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b62dc3c2373618a9faa686d25980d616");
            return;
        }
        throw new UnsupportedOperationException("Utility classes should not be constructed.");
    }
}

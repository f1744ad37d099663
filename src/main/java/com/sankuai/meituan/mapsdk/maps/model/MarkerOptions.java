/*
 * Gathers a marker's settings in private fields; most setters write one field and return this so
 * that calls chain, and getters read the field back as given. A few setters differ: anchor and
 * offset set two values at once, setInfoWindowOffset and its X and Y variants return nothing and
 * so end a chain, and markerName(String) edits the name object in place.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Typeface;

import java.util.List;

/**
 * What a marker is made of: its point, icon, anchor and title, and how the engine draws, places
 * and labels it.
 */
public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    /**
     * The anchor starts at 0.5 and 1.0 (U and V), and only anchor(float, float) changes it, both
     * values at once.
     */
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private String title;
    /**
     * Apart from the anchor, the only defaults that are not zero are visible, clickable and
     * infoWindowEnable, which start true, and alpha and scale, which start at 1.0; every other
     * flag starts false and every other number at 0.
     */
    private boolean draggable;
    private boolean select;
    private boolean visible = true;
    private float alpha = 1.0f;
    private boolean clickable = true;
    /**
     * Any object the caller wants to carry with the marker; the reference itself is kept, so the
     * object is shared rather than copied.
     */
    private Object tag;
    private String snippet;
    private float rotateAngle;
    private float scale = 1.0f;
    private int level;
    private boolean infoWindowEnable = true;
    private boolean allowOverlap;
    private boolean ignorePlacement;
    private boolean nameAroundIcon;
    private float iconPadding;
    private BitmapDescriptor smallIcon;
    private boolean smallIconAllowOverlap;
    private boolean smallIconIgnorePlacement;
    private float infoWindowZIndex;
    private boolean infoWindowAllowOverlap;
    private boolean infoWindowIgnorePlacement;
    private float zIndex;
    /**
     * Null until collisionType() is called, as no default type is given.
     */
    private MarkerCollisionType collisionType;
    private String standardStyleJSON;
    private int offsetX;
    private int offsetY;
    private int infoWindowOffsetX;
    private int infoWindowOffsetY;
    private List<BitmapDescriptor> icons;
    private int period;
    private boolean viewInfoWindow;
    /**
     * Null until one of the markerName setters runs; the String setter creates it when it is
     * missing.
     */
    private MarkerName markerName;
    private int infoWindowLevel;
    private String iconRichTextExtra;
    private List<BitmapDescriptor> iconRichTextIcons;
    private boolean infoWindowAlwaysShow;
    private String globalId;
    private boolean fastLoad;
    private String contentDescription;

    /**
     * The point is stored as given, and LatLng.isValid() is not checked, so an out-of-range point
     * passes through.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Replaces both anchor values in one call; anchor(0.5f, 0.5f) moves V from its default of 1.0
     * to 0.5 and leaves U at 0.5.
     */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /**
     * Marker.getPosition and Marker.getTitle return these values when the Marker was made from a
     * map and options rather than from an engine element.
     */
    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDraggable() {
        return draggable;
    }

    /** Whether the marker is drawn selected. */
    public MarkerOptions select(boolean select) {
        this.select = select;
        return this;
    }

    public boolean isSelect() {
        return select;
    }

    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    public MarkerOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public MarkerOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public String getSnippet() {
        return snippet;
    }

    public MarkerOptions rotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public MarkerOptions scale(float scale) {
        this.scale = scale;
        return this;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The marker's own display level; the info window's level is set apart through
     * infoWindowLevel().
     */
    public MarkerOptions level(int level) {
        this.level = level;
        return this;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Starts true, and it is a separate flag from viewInfoWindow and infoWindowAlwaysShow, so
     * setting one does not change the others.
     */
    public MarkerOptions infoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
        return this;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public MarkerOptions allowOverlap(boolean allowOverlap) {
        this.allowOverlap = allowOverlap;
        return this;
    }

    public boolean isAllowOverlap() {
        return allowOverlap;
    }

    public MarkerOptions ignorePlacement(boolean ignorePlacement) {
        this.ignorePlacement = ignorePlacement;
        return this;
    }

    public boolean isIgnorePlacement() {
        return ignorePlacement;
    }

    public MarkerOptions nameAroundIcon(boolean nameAroundIcon) {
        this.nameAroundIcon = nameAroundIcon;
        return this;
    }

    public boolean isNameAroundIcon() {
        return nameAroundIcon;
    }

    public MarkerOptions iconPadding(float iconPadding) {
        this.iconPadding = iconPadding;
        return this;
    }

    public float getIconPadding() {
        return iconPadding;
    }

    /**
     * The small icon has its own overlap and placement flags, set by the two setters below, apart
     * from the marker's allowOverlap and ignorePlacement.
     */
    public MarkerOptions smallIcon(BitmapDescriptor smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public BitmapDescriptor getSmallIcon() {
        return smallIcon;
    }

    public MarkerOptions smallIconAllowOverlap(boolean smallIconAllowOverlap) {
        this.smallIconAllowOverlap = smallIconAllowOverlap;
        return this;
    }

    public boolean isSmallIconAllowOverlap() {
        return smallIconAllowOverlap;
    }

    public MarkerOptions smallIconIgnorePlacement(boolean smallIconIgnorePlacement) {
        this.smallIconIgnorePlacement = smallIconIgnorePlacement;
        return this;
    }

    public boolean isSmallIconIgnorePlacement() {
        return smallIconIgnorePlacement;
    }

    /**
     * The info window likewise has its own z-index, overlap and placement settings, held apart
     * from the marker's zIndex, allowOverlap and ignorePlacement.
     */
    public MarkerOptions infoWindowZIndex(float infoWindowZIndex) {
        this.infoWindowZIndex = infoWindowZIndex;
        return this;
    }

    public float getInfoWindowZIndex() {
        return infoWindowZIndex;
    }

    public MarkerOptions infoWindowAllowOverlap(boolean infoWindowAllowOverlap) {
        this.infoWindowAllowOverlap = infoWindowAllowOverlap;
        return this;
    }

    public boolean isInfoWindowAllowOverlap() {
        return infoWindowAllowOverlap;
    }

    public MarkerOptions infoWindowIgnorePlacement(boolean infoWindowIgnorePlacement) {
        this.infoWindowIgnorePlacement = infoWindowIgnorePlacement;
        return this;
    }

    public boolean isInfoWindowIgnorePlacement() {
        return infoWindowIgnorePlacement;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public MarkerOptions collisionType(MarkerCollisionType collisionType) {
        this.collisionType = collisionType;
        return this;
    }

    public MarkerCollisionType getCollisionType() {
        return collisionType;
    }

    /**
     * The JSON text is kept as a plain string; nothing here parses or checks it.
     */
    public MarkerOptions standardStyleJSON(String standardStyleJSON) {
        this.standardStyleJSON = standardStyleJSON;
        return this;
    }

    public String getStandardStyleJSON() {
        return standardStyleJSON;
    }

    /** The icon's offset from its anchor, in pixels. */
    public MarkerOptions offset(int offsetX, int offsetY) {
        // Both offsets are replaced together; the info window's offsets are separate and are set
        // through setInfoWindowOffset.
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /** The info window's offset from the marker, in pixels. */
    public void setInfoWindowOffset(int infoWindowOffsetX, int infoWindowOffsetY) {
        // Returns void, unlike the chained setters, so it must be called as a statement of its
        // own; setInfoWindowOffset(0, -20) sets X to 0 and Y to -20.
        this.infoWindowOffsetX = infoWindowOffsetX;
        this.infoWindowOffsetY = infoWindowOffsetY;
    }

    /**
     * Changes X only and leaves Y as it was; setInfoWindowOffsetY does the same for Y.
     */
    public void setInfoWindowOffsetX(int infoWindowOffsetX) {
        this.infoWindowOffsetX = infoWindowOffsetX;
    }

    public void setInfoWindowOffsetY(int infoWindowOffsetY) {
        this.infoWindowOffsetY = infoWindowOffsetY;
    }

    public int getInfoWindowOffsetX() {
        return infoWindowOffsetX;
    }

    public int getInfoWindowOffsetY() {
        return infoWindowOffsetY;
    }

    /** The icons shown in turn, one frame after the other. */
    public List<BitmapDescriptor> getIcons() {
        return icons;
    }

    /** How many frames of a 60 fps display each of the icons stays. */
    public int getPeriod() {
        return period;
    }

    /** Whether the info window is the host's own view rather than an image the engine draws. */
    /** Whether the info window is a view laid over the map rather than an image the engine draws. */
    public MarkerOptions viewInfoWindow(boolean viewInfoWindow) {
        this.viewInfoWindow = viewInfoWindow;
        return this;
    }

    public boolean isViewInfoWindow() {
        return viewInfoWindow;
    }

    /**
     * Keeps the caller's MarkerName object itself, so a later markerName(String) writes its text
     * into that same object.
     */
    public MarkerOptions markerName(MarkerName markerName) {
        this.markerName = markerName;
        return this;
    }

    /** The name's text; the rest of its style stays. */
    public MarkerOptions markerName(String name) {
        // Made on first use, so a name given only as text gets size 0, colour 0 and a null
        // typeface.
        if (this.markerName == null) {
            this.markerName = new MarkerName();
        }
        this.markerName.name = name;
        return this;
    }

    public MarkerName getMarkerName() {
        return markerName;
    }

    /** The name label drawn with a marker: its text, size, colour and typeface. */
    public static class MarkerName {
        /**
         * Public fields: name and typeface have no setters, so they are written directly or, for
         * name, through MarkerOptions.markerName(String).
         */
        public String name;
        public int size;
        public int color;
        public Typeface typeface;

        /**
         * Chains by returning this MarkerName, not the MarkerOptions, so a marker's chain cannot
         * continue through it.
         */
        public MarkerName size(int size) {
            this.size = size;
            return this;
        }

        public MarkerName color(int color) {
            this.color = color;
            return this;
        }

        public Typeface getTypeface() {
            return typeface;
        }
    }
    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public MarkerOptions infoWindowLevel(int infoWindowLevel) {
        this.infoWindowLevel = infoWindowLevel;
        return this;
    }

    public int getInfoWindowLevel() {
        return infoWindowLevel;
    }

    /** An icon drawn from rich text: its description and the images it places. */
    public MarkerOptions iconRichText(String extra, List<BitmapDescriptor> icons) {
        // Both values are kept by reference and replaced together on each call.
        this.iconRichTextExtra = extra;
        this.iconRichTextIcons = icons;
        return this;
    }

    /** The rich text's description of the icon, null when the icon is no rich text. */
    public String getIconRichText() {
        return iconRichTextExtra;
    }

    /** Whether the marker's info window stays shown, also while another marker's is shown. */
    public MarkerOptions infoWindowAlwaysShow(boolean infoWindowAlwaysShow) {
        this.infoWindowAlwaysShow = infoWindowAlwaysShow;
        return this;
    }

    public boolean isInfoWindowAlwaysShow() {
        return infoWindowAlwaysShow;
    }

    /** The caller's id of the marker: adding a marker under an id that names one returns that one. */
    public MarkerOptions globalId(String globalId) {
        // Stored as given; nothing here checks that the id is unique or not null.
        this.globalId = globalId;
        return this;
    }

    public String getGlobalId() {
        return globalId;
    }

    /** Whether the marker's icon is loaded ahead of its drawing. */
    public MarkerOptions fastLoad(boolean fastLoad) {
        // Starts false, so the icon is loaded ahead only when asked for.
        this.fastLoad = fastLoad;
        return this;
    }

    public boolean isFastLoad() {
        return fastLoad;
    }

    /** What accessibility services read out for the marker. */
    public MarkerOptions contentDescription(String contentDescription) {
        // Null until set; the text is stored as given.
        this.contentDescription = contentDescription;
        return this;
    }

    public String getContentDescription() {
        return contentDescription;
    }
}

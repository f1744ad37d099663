/*
 * Converts map model objects between the MT types of the com.sankuai mapsdk package and the TX
 * types of the tencentmap SDK, in both directions, as stateless static helpers. A typical
 * converter rejects a null source, builds a new target object, copies fields one by one, and
 * returns it; many wrap this in a try/catch that prints or logs the exception and then returns
 * null instead of throwing. Composite converters reuse the leaf ones, such as toTencentLatLng,
 * toTencentText, toTencentLatLngBounds, convertBearing and getColorList. No state is kept between
 * calls, except that toTencentHeatWeightedLatLngList rewrites the intensity fields of the caller's
 * input objects. Polylines are routed by their version to one of two conversion paths that read
 * styling in different ways.
 */
package com.sankuai.meituan.mapsdk.tencentadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.interfaces.IIndoorBuilding;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.IndoorBuilding;
import com.sankuai.meituan.mapsdk.maps.model.IndoorBuildingStatus;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.tencent.map.sdk.utilities.heatmap.Gradient;
import com.tencent.map.sdk.utilities.heatmap.HeatMapTileProvider;
import com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng;
import com.tencent.map.sdk.utilities.visualization.heatmap.GradientVectorOverlayProvider;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.ArcOptions;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.EmergeAnimation;
import com.tencent.tencentmap.mapsdk.maps.model.GroundOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.IndoorLevel;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.maps.model.RestrictBoundsFitMode;
import com.tencent.tencentmap.mapsdk.maps.model.TileOverlayOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TrafficStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * All members are static and the class holds no instance state, so callers use it without creating
 * an instance.
 */
public class ConvertUtils {

    public static final int POINTS = 50;

    /**
     * 动画更新
     */
    public static Animation toTencentAnimation(com.sankuai.meituan.mapsdk.maps.model.animation.Animation animation, LatLng position) {

        // The emerge animation is anchored at a coordinate, so a missing position is rejected just
        // like a missing animation.
        if (nullCheck(animation) || nullCheck(position)) {
            return null;
        }

        try {

            // Only EMERGE has a TX counterpart; any other type reaches the default branch and the
            // method ends up returning null.
            switch (animation.getType()) {

                case EMERGE:
                    // Duration and interpolator are passed through unchanged, so their units and
                    // curve are whatever the MT animation holds.
                    EmergeAnimation emergeAnimation = new EmergeAnimation(toTencentLatLng(position));
                    emergeAnimation.setDuration(animation.getDuration());
                    emergeAnimation.setInterpolator(animation.getInterpolator());
                    return emergeAnimation;
                default:
                    break;
            }
        } catch (Exception e) {

            // Any failure while building the animation is only printed, and control falls through
            // to the null return below.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 地图操作限定到地址矩形的模式
     */
    public static RestrictBoundsFitMode toTencentRestrictBoundsFitMode(com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode mode) {

        if (nullCheck(mode)) {
            return null;
        }

        try {

            // One-to-one mapping of the two fit modes; any other constant falls through to a null
            // result.
            switch (mode) {

                case FIT_HEIGHT:
                    return RestrictBoundsFitMode.FIT_HEIGHT;
                case FIT_WIDTH:
                    return RestrictBoundsFitMode.FIT_WIDTH;
                default:
                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

/**
 * 腾讯地图 Text -> 转换道路上交替延伸文字段
 */
    public static PolylineOptions.Text toTencentText(com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.Text text) {

        // A null Text maps to null, and callers such as the polyline converters then pass that
        // null on to the TX options.
        if (nullCheck(text)) {
            return null;
        }

      List<PolylineOptions.SegmentText> segmentTexts = new ArrayList<>();

        try {

            PolylineOptions.Text text_t = null;

            // When the source has no segment list, text_t stays null, so the method returns null
            // even though the Text itself was present.
            if (text.getSegmentTexts() != null) {
                for (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SegmentText segmentText : text.getSegmentTexts()) {

                    // Null segments are skipped; start and end indexes and the text are copied as
                    // given, with no range checks here.
                    if (segmentText != null) {

                        segmentTexts.add(new PolylineOptions.SegmentText(segmentText.getStartIndex(), segmentText.getEndIndex(), segmentText.getText()));
                    }
                }

                // An empty segment list still goes to the builder, so a Text with zero segments
                // can be produced.
                text_t = new PolylineOptions.Text.Builder(segmentTexts).build();
            }

            if (text_t != null) {

                // Priority goes through toTencentTextPriority, so a missing priority is handed to
                // the TX text as null.
                text_t.setPriority(toTencentTextPriority(text.getPriority()));
                text_t.setStrokeColor(text.getStrokeColor());
                text_t.setTextColor(text.getTextColor());
                text_t.setTextSize(text.getTextSize());
            }

         return text_t;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }


    /**
     * 腾讯地图 紧急程度High or Normal
     */
    public static PolylineOptions.TextPriority toTencentTextPriority(com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.TextPriority priority) {

        // A null priority maps to null instead of to a default level.
        if (nullCheck(priority)) {
            return null;
        }

        try {

            // HIGH and NORMAL map by name; any other constant falls through to null.
            switch (priority) {

                case HIGH:
                    return PolylineOptions.TextPriority.HIGH;
                case NORMAL:
                    return PolylineOptions.TextPriority.NORMAL;
                default:
                    break;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

/**
 * 经纬度集合 MT -> TX
 */
    public static Collection<com.tencent.tencentmap.mapsdk.maps.model.LatLng> toTencentLatlngCollection(Collection<com.sankuai.meituan.mapsdk.maps.model.LatLng> latLngList) {

        // A null collection yields null, not an empty list.
        if (nullCheck(latLngList)) {
            return null;
        }

        try {
            // The result is an ArrayList, which is what lets toTencentVectorOverlayOptions cast it
            // to a List.
            Collection<com.tencent.tencentmap.mapsdk.maps.model.LatLng> latLngs = new ArrayList<>();

            for (com.sankuai.meituan.mapsdk.maps.model.LatLng latLng : latLngList) {

                // A null element produces a null entry because toTencentLatLng returns null for
                // it, so the output always has the same size as the input.
                latLngs.add(toTencentLatLng(latLng));
            }

            return latLngs;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }


    /**
     * 带权重经纬度 MT -> TX
     */
    public static com.tencent.map.sdk.utilities.heatmap.WeightedLatLng toTencentWeightedLatLng(com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng latLng) {

      if (latLng == null) {
          return null;
      }

      try {

       // The intensity is copied unchanged; no scaling is applied on this path.
       return new com.tencent.map.sdk.utilities.heatmap.WeightedLatLng(toTencentLatLng(latLng.latLng), latLng.intensity);
      } catch (Exception e) {

          e.printStackTrace();
      }

      return null;
    }


    /**
     * 带权重经纬度集合
     */
    public static Collection<com.tencent.map.sdk.utilities.heatmap.WeightedLatLng> toTencentWeightedLatlngCollection(Collection<com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng> weightedLatLngList) {

        // Unlike the LatLng collection converter, this one tests for null directly, with the same
        // null-in, null-out result.
        if (weightedLatLngList == null) {
            return null;
        }

        try {

            Collection<com.tencent.map.sdk.utilities.heatmap.WeightedLatLng> weightedLatLngs = new ArrayList<>();

            for (com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng weightedLatLng : weightedLatLngList) {

                // Null elements come back as null entries, since toTencentWeightedLatLng returns
                // null for them.
                weightedLatLngs.add(toTencentWeightedLatLng(weightedLatLng));
            }

            return weightedLatLngs;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * 经纬度边框 MT -> TX
     */
    public static LatLngBounds toTencentLatLngBounds(com.sankuai.meituan.mapsdk.maps.model.LatLngBounds latLngBounds) {

        // A missing bounds or corner yields degenerate bounds with both corners at (0, 0) instead
        // of null, so callers such as toTencentGroundOverlayOptions always get an object.
        if (latLngBounds == null || latLngBounds.northeast == null || latLngBounds.southwest == null) {
            return new LatLngBounds(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(0, 0), new com.tencent.tencentmap.mapsdk.maps.model.LatLng(0, 0));
        }

        com.tencent.tencentmap.mapsdk.maps.model.LatLng southwest = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude);
        com.tencent.tencentmap.mapsdk.maps.model.LatLng northeast = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude);

        // The TX constructor is given northeast first and southwest second, whereas
        // fromTencentLatLngBounds passes southwest first to the MT constructor.
        return new LatLngBounds(northeast, southwest);
    }

    /**
     * 照相机位置 MT -> TX
     */
    public static CameraPosition toTencentCameraPosition(com.sankuai.meituan.mapsdk.maps.model.CameraPosition cameraPosition) {

      // Only the position object is null-checked; its target is read directly and there is no
      // try/catch here, so a null target makes this method throw to the caller.
      if (nullCheck(cameraPosition)) {
          return null;
      }

      com.tencent.tencentmap.mapsdk.maps.model.LatLng target = new com.tencent.tencentmap.mapsdk.maps.model.LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);

      // Zoom and tilt are copied as is, while the bearing is mirrored through convertBearing; for
      // example 90 becomes 270.
      return new CameraPosition(target, cameraPosition.zoom, cameraPosition.tilt, convertBearing(cameraPosition.bearing));
    }

    public static com.sankuai.meituan.mapsdk.maps.model.CameraPosition fromTencentCameraPosition(com.tencent.tencentmap.mapsdk.maps.model.CameraPosition cameraPosition) {

        if (nullCheck(cameraPosition)) {
            return null;
        }

        try {
            com.sankuai.meituan.mapsdk.maps.model.LatLng latLng = new com.sankuai.meituan.mapsdk.maps.model.LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
            // The same mirroring is applied in this direction, and since 360 - (360 - b) = b a
            // round trip restores the bearing: 90 goes to 270 and back to 90.
            return new com.sankuai.meituan.mapsdk.maps.model.CameraPosition(latLng, cameraPosition.zoom, cameraPosition.tilt, convertBearing(cameraPosition.bearing));
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * 转向角转换（0 保持不变，其余取 360 的补角）
     */
    private static float convertBearing(float bearing) {

        // The tolerance of 1e-6 treats values that are almost zero as zero and returns them as
        // they are, so a bearing of 0 stays 0 instead of becoming 360.
        if (Math.abs(bearing - 0) < 0.000001) {
            return bearing;
        }

        // Mirrors the angle with no normalization: 30 gives 330, 360 gives 0, and a negative input
        // such as -30 gives 390.
        return 360 - bearing;
    }

    /**
     * 经纬度 MT -> TX
     */
    public static com.tencent.tencentmap.mapsdk.maps.model.LatLng toTencentLatLng(com.sankuai.meituan.mapsdk.maps.model.LatLng latLng) {

        // Null in, null out; collection converters depend on this to produce null entries rather
        // than fail.
        if (latLng == null) {
           return null;
        }

        try {
            return new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }


    /**
     * Marker 参数类 MT -> TX （标记参数类）
     */
    public static MarkerOptions toTencentMarkerOptions(com.sankuai.meituan.mapsdk.maps.model.MarkerOptions markerOptions) {

        if (nullCheck(markerOptions)) {
            return null;
        }

        try {
            MarkerOptions mkOps = new MarkerOptions();
            // The icon is moved across by taking its Bitmap and wrapping it again with the TX
            // factory, so only the bitmap content crosses over.
            if (markerOptions.getIcon() != null) {
                mkOps.icon(BitmapDescriptorFactory.fromBitmap(markerOptions.getIcon().getBitmap()));
            }

            if (markerOptions.getPosition() != null) {
                mkOps.position(toTencentLatLng(markerOptions.getPosition()));
            }

            // -1 marks an unset anchor component; the anchor is applied only when both U and V are
            // set, otherwise the TX default anchor is kept.
            if ((markerOptions.getAnchorU() != -1) && (markerOptions.getAnchorV() != -1)) {
                mkOps.anchor(markerOptions.getAnchorU(), markerOptions.getAnchorV());
            }

            // Alpha, drag, visibility, level, z-index and info-window settings are copied
            // unchanged, with no range checks.
            mkOps.alpha(markerOptions.getAlpha());
            mkOps.draggable(markerOptions.isDraggable());
            mkOps.visible(markerOptions.isVisible());
            mkOps.level(markerOptions.getLevel());
            mkOps.zIndex(markerOptions.getZIndex());
            mkOps.infoWindowEnable(markerOptions.isInfoWindowEnable());
            mkOps.infoWindowOffset(markerOptions.getInfoWindowOffsetX(), markerOptions.getInfoWindowOffsetY());

            // viewInfoWindow is set only when true, so a false value leaves the TX default
            // untouched.
            if (markerOptions.isViewInfoWindow()) {
                mkOps.viewInfoWindow(markerOptions.isViewInfoWindow());
            }

            mkOps.fastLoad(markerOptions.isFastLoad());
            // The MT rotate angle is passed straight through as the TX rotation, without the
            // mirroring that camera bearings get.
            mkOps.rotation(markerOptions.getRotateAngle());
            // The tag object is passed by reference.
            mkOps.tag(markerOptions.getTag());
            String contentDescription = markerOptions.getContentDescription();
            // A null or empty description is skipped so the TX options keep their own default.
            if (!TextUtils.isEmpty(contentDescription)) {
                mkOps.contentDescription(contentDescription);
            }

            return mkOps;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Marker 参数类 TX -> MT （标记参数类）
     */
    public static com.sankuai.meituan.mapsdk.maps.model.MarkerOptions fromTencentMarkerOptions(Context context, MarkerOptions markerOptions) {

        // The Context is needed because the TX icon descriptor turns into a Bitmap only through
        // getBitmap(context).
        if (nullCheck(markerOptions)) {
            return null;
        }

        // This direction has no try/catch, so any exception from the getters or factories reaches
        // the caller.
        com.sankuai.meituan.mapsdk.maps.model.MarkerOptions mtMarkerOptions = new com.sankuai.meituan.mapsdk.maps.model.MarkerOptions();

            if (markerOptions.getIcon() != null) {
                mtMarkerOptions.icon(com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(markerOptions.getIcon().getBitmap(context)));
            }

            if (markerOptions.getPosition() != null) {
                mtMarkerOptions.position(fromTencentLatLng(markerOptions.getPosition()));
            }

            // Same -1 convention as the forward converter: the anchor is copied only when both
            // components are set.
            if ((markerOptions.getAnchorU() != -1) && (markerOptions.getAnchorV() != -1)) {
                mtMarkerOptions.anchor(markerOptions.getAnchorU(), markerOptions.getAnchorV());
            }

            mtMarkerOptions.draggable(markerOptions.isDraggable());
            mtMarkerOptions.visible(markerOptions.isVisible());
            mtMarkerOptions.level(markerOptions.getLevel());
            mtMarkerOptions.zIndex(markerOptions.getZIndex());
            mtMarkerOptions.infoWindowEnable(markerOptions.isInfoWindowEnable());
            // The X and Y offsets are written through separate setters; the TX getter name for Y
            // is spelled getInfowindowOffsetY.
            mtMarkerOptions.setInfoWindowOffsetY(markerOptions.getInfowindowOffsetY());
            mtMarkerOptions.setInfoWindowOffsetX(markerOptions.getInfoWindowOffsetX());
            // The TX rotation becomes the MT rotate angle unchanged.
            mtMarkerOptions.rotateAngle(markerOptions.getRotation());
            mtMarkerOptions.fastLoad(markerOptions.isFastLoad());
            String contentDescription = markerOptions.getContentDescription();
            // Null or empty descriptions are skipped, matching toTencentMarkerOptions.
            if (!TextUtils.isEmpty(contentDescription)) {
                mtMarkerOptions.contentDescription(contentDescription);
            }

            return mtMarkerOptions;


    }


    /**
     * Circle 参数类 MT -> TX
     * @return 圆
     */
    public static CircleOptions toTencentCircleOptions(com.sankuai.meituan.mapsdk.maps.model.CircleOptions circleOptions) {

        if (nullCheck(circleOptions)) {
            return null;
        }

        try {

            CircleOptions cl = new CircleOptions();

            // A null center is skipped, leaving the TX default center; otherwise latitude and
            // longitude are copied into a new TX LatLng.
            if (circleOptions.getCenter() != null) {
                cl.center(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(circleOptions.getCenter().latitude, circleOptions.getCenter().longitude));
            }

            // Radius and stroke width are copied as given, with no unit conversion.
            cl.radius(circleOptions.getRadius());
            cl.strokeWidth(circleOptions.getStrokeWidth());
            cl.strokeColor(circleOptions.getStrokeColor());
            cl.level(circleOptions.getLevel());
            // The MT z-index is a float and is cut down to an int, so 2.9 becomes 2 and -1.5
            // becomes -1.
            cl.zIndex((int) circleOptions.getZIndex());
            cl.fillColor(circleOptions.getFillColor());
            cl.visible(circleOptions.isVisible());

            return cl;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }


    /**
     * Polyline 参数类 MT -> TX
     */
    public static PolylineOptions toTencentPolylineOptions(com.sankuai.meituan.mapsdk.maps.model.PolylineOptions polylineOptions) {

        if (nullCheck(polylineOptions)) {
            return null;
        }

        // Only version 1 takes the V1 path; any other value, including 0, goes to V2.
        if (polylineOptions.getVersion() == 1) {
            return toTencentPolylineOptionsV1(polylineOptions);
        } else {
            return toTencentPolylineOptionsV2(polylineOptions);
        }

    }


    /**
     * The V1 path copies the flat polyline fields (points, texture, dotted flag, per-point color
     * list) directly onto the TX options.
     */
    public static PolylineOptions toTencentPolylineOptionsV1(com.sankuai.meituan.mapsdk.maps.model.PolylineOptions polylineOptions) {

        if (nullCheck(polylineOptions)) {
            return null;
        }

        try {

            PolylineOptions pl = new PolylineOptions();

            // The float z-index is truncated to an int, as in the other shape converters.
            pl.zIndex((int) polylineOptions.getZIndex());

            pl.visible(polylineOptions.isVisible());

            if (polylineOptions.getPoints() != null) {
                // Each point is read without a null check; a null element throws, and the catch
                // below then makes the whole result null.
                for (com.sankuai.meituan.mapsdk.maps.model.LatLng latLng : polylineOptions.getPoints()) {
                    pl.add(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                }
            }

            // A custom texture is applied only when useTexture is set and a texture exists; in
            // that case the dotted-line pattern below is not considered.
            if (polylineOptions.isUseTexture() && polylineOptions.getCustomTexture() != null) {

                pl.arrow(true);
                pl.arrowTexture(BitmapDescriptorFactory.fromBitmap(polylineOptions.getCustomTexture().getBitmap()));
                pl.arrowSpacing(polylineOptions.getArrowSpacing());
            } else {

                // Line type 1 or the dotted flag selects a fixed dash pattern made of the two
                // values 30 and 15.
                if (polylineOptions.getLineType() == 1 || polylineOptions.isDottedLine()) {

                    List<Integer> stylePoints = new ArrayList<>();
                    stylePoints.add(30);
                    stylePoints.add(15);
                    pl.pattern(stylePoints);
                }
            }

            // Line cap, line type, width, color and border settings are copied whether or not a
            // texture or dash pattern was chosen above.
            pl.lineCap(polylineOptions.getLineCap());

            pl.lineType(polylineOptions.getLineType());

            pl.width(polylineOptions.getWidth());

            pl.color(polylineOptions.getColor());

            pl.borderColor(polylineOptions.getBorderColor());

            pl.borderWidth(polylineOptions.getBorderWidth());

            // Per-point coloring: the i-th color starts at point index i, so for colors [A, B, C]
            // the TX line gets colors [A, B, C] with start points [0, 1, 2].
            if (polylineOptions.getColorValues() != null) {

                // The boxed list is unboxed one element at a time; a null Integer in the list
                // would throw during unboxing and make the method return null.
                Integer[] colorValues = polylineOptions.getColorValues().toArray(new Integer[polylineOptions.getColorValues().size()]);

                int[] startPoints = new int[colorValues.length];

                for (int i = 0; i < colorValues.length; i++) {
                    startPoints[i] = i;
                }

                int[] colors = new int[colorValues.length];

                for (int i = 0; i < colorValues.length; i++) {
                    colors[i] = colorValues[i];
                }

                pl.colors(colors, startPoints);

                // Border colors are used only when there is exactly one per fill color; a list of
                // any other length is ignored.
                if (polylineOptions.getBorderColors() != null && (polylineOptions.getBorderColors().size() == polylineOptions.getColorValues().size())) {

                    Integer[] borderColorValues = polylineOptions.getBorderColors().toArray(new Integer[polylineOptions.getBorderColors().size()]);

                    int[] borderColors = new int[borderColorValues.length];

                    for (int i = 0; i < borderColorValues.length; i++) {
                        borderColors[i] = borderColorValues[i];
                    }

                    pl.borderColors(borderColors);
                }
            }


            if (polylineOptions.getText() != null) {
                // A Text that cannot be converted reaches the TX options as null.
                pl.text(toTencentText(polylineOptions.getText()));
            }

            pl.level(polylineOptions.getLevel());
            pl.alpha(polylineOptions.getAlpha());
            pl.clickable(polylineOptions.isClickable());
            // Arrow spacing is written here again for every line, so it is set even when no
            // texture branch was taken above.
            pl.arrowSpacing(polylineOptions.getArrowSpacing());

            // A null MT color type makes the switch in toTencentColorType throw, which this
            // method's catch turns into a null result.
            pl.colorType(toTencentColorType(polylineOptions.getColorType()));


            // Both a named texture and a bitmap texture may be set; the bitmap texture is applied
            // last.
            String strColorTextureName = polylineOptions.getStrColorTextureName();
            if (!TextUtils.isEmpty(strColorTextureName)) {
                pl.setColorTexture(strColorTextureName);
            }

            if (polylineOptions.getColorTexture() != null) {
                pl.colorTexture(BitmapDescriptorFactory.fromBitmap(polylineOptions.getColorTexture().getBitmap()));
            }
            return pl;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }




    /**
     * 转换颜色类型
     */
    private static PolylineOptions.ColorType toTencentColorType(com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.ColorType colorType) {

        // Starts from LINE_COLOR_NONE so that any unmatched constant maps to NONE.
        PolylineOptions.ColorType tencentColorType = PolylineOptions.ColorType.LINE_COLOR_NONE;

        // Switching on a null enum throws a NullPointerException; there is no try here, so the
        // caller's handler deals with it.
        switch (colorType) {

            case LINE_COLOR_NONE:
                tencentColorType = PolylineOptions.ColorType.LINE_COLOR_NONE;
                break;
            case LINE_COLOR_ARGB:
                tencentColorType = PolylineOptions.ColorType.LINE_COLOR_ARGB;
                break;
            case LINE_COLOR_TEXTURE:
                tencentColorType= PolylineOptions.ColorType.LINE_COLOR_TEXTURE;
                break;
            default:
                break;
        }

        return tencentColorType;
    }

    /**
     * Polyline 参数类 MT -> TX_V2
     */
    public static PolylineOptions toTencentPolylineOptionsV2(com.sankuai.meituan.mapsdk.maps.model.PolylineOptions polylineOptions) {

        // The V2 path reads styling from a PatternItem rather than from flat fields, and has no
        // try/catch, so exceptions reach the caller.
        if (nullCheck(polylineOptions)) {
            return null;
        }

        PolylineOptions pl = new PolylineOptions();

        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.PatternItem pattern =  polylineOptions.getPattern();

        // A missing pattern is treated as a default SingleColorPattern, so it takes the final else
        // branch below.
        if (pattern == null) {
            pattern = new com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPattern();
        }

        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPattern singleColorPattern;
        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.MultiColorPattern multiColorPattern;
        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotLinePattern dotLinePattern;
        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotColorLinePattern dotColorLinePattern;

        int[] colors;
        int[] indexes;
        int[] borderColors;

        // 点集合为空时，直接返回默认属性Options
        if (polylineOptions.getPoints() == null) {
            // This early return skips every later setter too, including width, alpha, visibility
            // and z-index.
            return pl;
        }

        // 多颜色样式
        if (pattern instanceof com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.MultiColorPattern) {

            multiColorPattern = (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.MultiColorPattern) pattern;

            // Plain multi-color case with no border and no arrow texture: only fill colors are
            // expanded per point.
            if (multiColorPattern.getBorderWidth() == 0 && multiColorPattern.getArrowTexture() == null) {

                colors = multiColorPattern.getColors();
                indexes = multiColorPattern.getIndexes();

                // Missing colors fall back to one fixed default color, and missing indexes to a
                // single start index of 0, so getColorList always has input to work with.
                if (colors == null || colors.length <= 0) {
                    colors = new int[]{-9518320};

                }

                if (indexes == null || indexes.length <= 0) {
                    indexes = new int[]{0};
                }

                // Every V2 branch that sets colors uses the ARGB color type and line type 0.
                pl.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                pl.lineType(0);

                // getColorList expands the sparse index-to-color pairs into one color per point;
                // with 4 points, indexes [0, 2] and colors [A, B], the result is [A, A, B, B].
                List<Integer> resultColorList = getColorList(indexes, colors, polylineOptions.getPoints());

                if (resultColorList != null && resultColorList.size() > 0) {

                    int size_color = resultColorList.size();
                    int[] resultsColors = new int[size_color];

                    int c = 0;

                    for (Integer integer : resultColorList) {
                        resultsColors[c] = integer;
                        c++;
                    }

                    // Because the list already holds one color per point, the start index of color
                    // i is simply i: [0, 1, 2, 3] in the example above.
                    int[] indexes2 = new int[size_color];

                    for (int i = 0; i < resultsColors.length; i++) {
                        indexes2[i] = i;
                    }

                    pl.colors(resultsColors, indexes2);
                }
            } else {

                // A border, an arrow texture or both are present: fill colors are expanded as
                // above, and border and arrow are handled after that.
                pl.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                pl.lineType(0);

                colors = multiColorPattern.getColors();
                indexes = multiColorPattern.getIndexes();
                borderColors = multiColorPattern.getBorderColors();

                if (colors == null || colors.length <= 0) {
                    colors = new int[]{-9518320};
                }

                if (indexes == null || indexes.length <= 0) {
                    indexes = new int[]{0};
                }

                // Missing border colors fall back to one fixed default value.
                if (borderColors == null || borderColors.length <= 0) {
                    borderColors = new int[]{-1289424};
                }

                List<Integer> resultColorList = getColorList(indexes, colors, polylineOptions.getPoints());

                if (resultColorList != null && resultColorList.size() > 0) {

                    int size_color = resultColorList.size();

                    int[] resultColors = new int[size_color];

                    int c = 0;

                    for (Integer integer : resultColorList) {
                        resultColors[c] = integer;
                        c++;
                    }

                    int[] indexes2 = new int[size_color];

                    for (int i = 0; i < resultColors.length; i++) {
                        indexes2[i] = i;
                    }

                    pl.colors(resultColors, indexes2);
                }
                //Polyline外部边框宽度
                    if (multiColorPattern.getBorderWidth() > 0) {

                        // Border colors are expanded with the same indexes as the fill colors, so
                        // each point's border color changes at the same index as its fill color.
                        List<Integer> resultBorderColorList = getColorList(indexes, borderColors, polylineOptions.getPoints());
                        if (resultBorderColorList != null && resultBorderColorList.size() > 0) {

                            int size_color = resultBorderColorList.size();

                            int[] resultColors = new int[size_color];

                            int c = 0;

                            for (Integer integer : resultBorderColorList) {
                                resultColors[c] = integer;
                                c++;
                            }

                            pl.borderColors(resultColors);
                            // The border width is set only when the expansion produced colors, so
                            // the width and its colors are always set together.
                            pl.borderWidth(multiColorPattern.getBorderWidth());
                        }
                    }

                if (multiColorPattern.getArrowTexture() != null) {

                    pl.arrow(true);
                    pl.arrowTexture(BitmapDescriptorFactory.fromBitmap(multiColorPattern.getArrowTexture().getBitmap()));
                    // The arrow spacing is the pattern's value plus 8; for example 20 becomes 28.
                    pl.arrowSpacing(multiColorPattern.getArrowSpacing() + 8);
                }
            }
        } else if (pattern instanceof com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotLinePattern) {

            dotLinePattern = (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotLinePattern) pattern;

            pl.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
            pl.lineType(0);

            // The line color is forced to 0, and the only other thing drawn for this pattern is
            // the optional arrow texture.
            pl.color(0);

            if (dotLinePattern.getTexture() != null) {

                pl.arrow(true);
                pl.arrowTexture(BitmapDescriptorFactory.fromBitmap(dotLinePattern.getTexture().getBitmap()));
                // Spacing here is the pattern's value plus 32, e.g. 10 becomes 42, unlike the +8
                // used by the other patterns.
                pl.arrowSpacing(dotLinePattern.getSpacing() + 32);
            }

        } else if (pattern instanceof com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotColorLinePattern) {

            dotColorLinePattern = (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.DotColorLinePattern) pattern;

            // Only the color and dash array come from this pattern; no color type or line type is
            // set in this branch.
            pl.color(dotColorLinePattern.getColor());

            // getDashPattern must not return null: the loop reads its length, and this method has
            // no try/catch.
            int[] mStyle = dotColorLinePattern.getDashPattern();
            List<Integer> stylePoints = new ArrayList<>(4);
            // The dash values are copied in order, with no check on their count or sign.
            for (int i = 0; i < mStyle.length; i++) {
                stylePoints.add(mStyle[i]);
            }
            pl.pattern(stylePoints);

        } else { // 其余样式按 SingleColorPattern 处理

            // A pattern of any other type is not read at all; a new default SingleColorPattern
            // replaces it.
            singleColorPattern = pattern instanceof com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPattern ? (com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPattern) pattern : new com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.SingleColorPattern();

            // With no border and no arrow texture only the solid color is applied; the else branch
            // sets the same color and then adds border and arrow.
            if (singleColorPattern.getBorderWidth() == 0 && singleColorPattern.getArrowTexture() == null) {

                pl.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                pl.lineType(0);
                pl.color(singleColorPattern.getColor());

            } else {

                pl.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                pl.lineType(0);
                pl.color(singleColorPattern.getColor());

                if (singleColorPattern.getBorderWidth() > 0) {

                    // The single border color is wrapped in a one-element array because the TX
                    // setter takes an array.
                    pl.borderColors(new int[]{singleColorPattern.getBorderColor()});
                    pl.borderWidth(singleColorPattern.getBorderWidth());
                }

                if (singleColorPattern.getArrowTexture() != null) {

                    pl.arrow(true);
                    pl.arrowTexture(BitmapDescriptorFactory.fromBitmap(singleColorPattern.getArrowTexture().getBitmap()));
                    // Same +8 spacing offset as the multi-color arrow, so 20 becomes 28.
                    pl.arrowSpacing(singleColorPattern.getArrowSpacing() + 8);
                }
            }
        }

        List<com.sankuai.meituan.mapsdk.maps.model.LatLng> points = polylineOptions.getPoints();
        // Points are converted into an array and added in one call; null elements become null
        // entries through toTencentLatLng.
        if (points != null && points.size() > 0) {

            int size = points.size();
            com.tencent.tencentmap.mapsdk.maps.model.LatLng[] latLngs = new com.tencent.tencentmap.mapsdk.maps.model.LatLng[size];
            for (int i = 0; i < size; i++) {
                latLngs[i] = toTencentLatLng(points.get(i));
            }

            pl.add(latLngs);
        }

        // These common properties are applied after the pattern branches, so whatever the pattern
        // branch chose, these values are still set.
        pl.alpha(polylineOptions.getAlpha());
        pl.width(polylineOptions.getWidth());
        pl.zIndex((int) polylineOptions.getZIndex());
        pl.visible(polylineOptions.isVisible());
        pl.clickable(polylineOptions.isClickable());
        pl.lineCap(polylineOptions.getLineCap());

        if (polylineOptions.getText() != null) {
            pl.text(toTencentText(polylineOptions.getText()));
        }

        pl.level(polylineOptions.getLevel());

        return pl;
    }

    //获取颜色列表
    private static List<Integer> getColorList(int[] keys, int[] values, List<com.sankuai.meituan.mapsdk.maps.model.LatLng> points) {

        // Always returns a list, never null; it stays empty when keys, values or points are empty.
        // points must not be null, which V2 ensures by returning early before calling this.
        List<Integer> resultColorList = new ArrayList<>();

        if (keys != null && keys.length > 0
                && values != null && values.length > 0
                && points.size() > 0) {

            // With fewer colors than keys, the last color is repeated; keys of length 3 with
            // colors [A, B] give lastColorIndex 1 and the padded list [A, B, B].
            if (values.length < keys.length) {
                int[] lastColors = new int[keys.length];
                int lastColorIndex = values.length - 1;

                for (int i = 0; i < keys.length; i++) {
                    if (i >= lastColorIndex) {
                        lastColors[i] = values[lastColorIndex];
                    } else {
                        lastColors[i] = values[i];
                    }
                }

                values = lastColors;
            }

            int size_tmp = points.size();
            // Points before the first key take values[0]; with keys [1, 3], colors [A, B] and 5
            // points the result is [A, A, A, B, B].
            int fillColor = values[0];
            int index = 0;

            for (int i = 0; i < size_tmp; i++) {

                // The pointer advances only on an exact match, so keys must be ascending and
                // unique: with keys [2, 1] the key 1 is never reached, and with duplicate keys [1,
                // 1] the second color is never used.
                if ((index < keys.length) && (keys[index] == i)) {
                    fillColor = values[index];
                    index++;
                }

                resultColorList.add(fillColor);
            }
        }

        return resultColorList;
    }



    /**
     * Polyline 参数类 TX -> MT
     */
    public static com.sankuai.meituan.mapsdk.maps.model.PolylineOptions fromTencentPolylineOptions(Context context, PolylineOptions polylineOptions) {
        // Reverse polyline conversion; the Context is needed to pull the arrow texture's Bitmap
        // out of the TX descriptor.
        if (nullCheck(polylineOptions)) {
            return null;
        }

        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions plOptions = new com.sankuai.meituan.mapsdk.maps.model.PolylineOptions();
        try {

            plOptions.setLevel(polylineOptions.getLevel());
            plOptions.zIndex(polylineOptions.getZIndex());
            plOptions.visible(polylineOptions.isVisible());
            if (polylineOptions.getPoints() != null) {
                for (com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng : polylineOptions.getPoints()) {
                    plOptions.add(new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                }
            }

            // An arrow with a texture becomes the MT custom texture; otherwise a TX dash pattern
            // with more than one entry, or line type 1, is recorded only as the dotted flag, and
            // the dash values themselves are not kept.
            if (polylineOptions.isArrow() && polylineOptions.getArrowTexture() != null) {
                plOptions.setUseTexture(true);
                plOptions.setCustomTexture(com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory.fromBitmap(polylineOptions.getArrowTexture().getBitmap(context)));
            } else {
                if (polylineOptions.getLineType() == 1 || (polylineOptions.getPattern() != null && polylineOptions.getPattern().size() > 1)) {
                    plOptions.setDottedLine(true);
                }
            }

            plOptions.setLineType(polylineOptions.getLineType());
            plOptions.width(polylineOptions.getWidth());
            plOptions.color(polylineOptions.getColor());

            // A single TX border color becomes the MT border color; arrays of another length are
            // handled with the per-point colors below.
            if (polylineOptions.getBorderColors() != null && polylineOptions.getBorderColors().length == 1) {
                plOptions.borderColor(polylineOptions.getBorderColors()[0]);
            }

            plOptions.lineCap(polylineOptions.getLineCap());
            plOptions.borderWidth(polylineOptions.getBorderWidth());
            if (polylineOptions.getColors() != null) {

                // Only row 0 of the two-dimensional color array is copied as the color list; an
                // array with no rows throws inside the try, so the result is null.
                int[][] colors_array = polylineOptions.getColors();

                List<Integer> arrayList = new ArrayList<>();

                for (int i = 0; i < colors_array[0].length; i++) {
                    arrayList.add(colors_array[0][i]);

                }

                plOptions.colorValues(arrayList);

                // Border colors are copied only when their count equals the number of colors
                // copied above.
                if (polylineOptions.getBorderColors() != null && polylineOptions.getBorderColors().length == arrayList.size()) {

                    int[] borderColorList = polylineOptions.getBorderColors();
                    List<Integer> borderArray = new ArrayList<>();

                    for (int i = 0; i < borderColorList.length; i++) {
                        borderArray.add(borderColorList[i]);
                    }

                    plOptions.borderColors(borderArray);

                }
            }



            // A null TX color type makes toMtColorType throw, and the catch below turns that into
            // a null result.
            plOptions.alpha(polylineOptions.getAlpha());
            plOptions.clickable(polylineOptions.isClickable());
            plOptions.arrowSpacing(polylineOptions.getArrowSpacing());
            plOptions.colorType(toMtColorType(polylineOptions.getColorType()));

            return plOptions;

        } catch (Exception e) {

            e.printStackTrace();
        }


        return null;
    }

    private static com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.ColorType toMtColorType(PolylineOptions.ColorType colorType) {

        // Starts from LINE_COLOR_NONE so that an unmatched constant maps to NONE; a null input
        // throws in the switch.
        com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.ColorType mtColorType = com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.ColorType.LINE_COLOR_NONE;

        switch (colorType) {

            case LINE_COLOR_NONE:
                mtColorType = com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.ColorType.LINE_COLOR_NONE;
                break;
            case LINE_COLOR_ARGB:
                mtColorType = com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.ColorType.LINE_COLOR_ARGB;
                break;
            case LINE_COLOR_TEXTURE:
                mtColorType = com.sankuai.meituan.mapsdk.maps.model.PolylineOptions.ColorType.LINE_COLOR_TEXTURE;
                break;
            default:
                break;
        }

        return mtColorType;
    }

    /**
     * Polygon 参数类 MT -> TX
     */
    public static PolygonOptions toTencentPolygonOptions(com.sankuai.meituan.mapsdk.maps.model.PolygonOptions mtPolygonOptions) {
        if (nullCheck(mtPolygonOptions)) {
            return null;
        }

        try {

            PolygonOptions polygonOptions = new PolygonOptions();

            if (mtPolygonOptions.getPoints() != null) {
                // A null point element throws inside the try, making the whole result null.
                for (com.sankuai.meituan.mapsdk.maps.model.LatLng latLng : mtPolygonOptions.getPoints()) {
                    polygonOptions.add(new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude));
                }
            }
            polygonOptions.strokeWidth(mtPolygonOptions.getStrokeWidth());
            polygonOptions.visible(mtPolygonOptions.isVisible());
            // The float z-index is truncated to an int.
            polygonOptions.zIndex((int) mtPolygonOptions.getZIndex());
            polygonOptions.fillColor(mtPolygonOptions.getFillColor());
            polygonOptions.strokeColor(mtPolygonOptions.getStrokeColor());
            polygonOptions.level(mtPolygonOptions.getLevel());

            List<Integer> stylePoints = new ArrayList<>();
            int[] mStyle = mtPolygonOptions.getDashArray();

            // Only the first two dash values are used, and only when they are not both zero: [10,
            // 5, 3] gives the pattern [10, 5], while [0, 0] or a one-element array leaves the
            // polygon solid.
            if (mStyle != null && mStyle.length >= 2 && (mStyle[0] != 0 || mStyle[1] != 0)) {
                stylePoints.add(mStyle[0]);
                stylePoints.add(mStyle[1]);
                polygonOptions.pattern(stylePoints);
            }


        return polygonOptions;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * 经纬度边框 TX -> MT
     */
    public static com.sankuai.meituan.mapsdk.maps.model.LatLngBounds fromTencentLatLngBounds(LatLngBounds latLngBounds) {
        // The bounds object itself is checked first because the arguments to nullCheck are
        // evaluated before the call, and reading northeast from a null bounds would throw.
        if (latLngBounds == null || nullCheck(latLngBounds, latLngBounds.northeast, latLngBounds.southwest)) {
            return null;
        }

        try {
            LatLng southwest = new LatLng(latLngBounds.southwest.latitude, latLngBounds.southwest.longitude);
            LatLng northeast = new LatLng(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude);
            // The MT constructor receives southwest first, then northeast.
            return new com.sankuai.meituan.mapsdk.maps.model.LatLngBounds(southwest, northeast);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * 经纬度 TX -> MT
     */
    public static LatLng fromTencentLatLng(com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        // Null in, null out; no try is needed since only two doubles are copied.
        return new LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * 用户自定义位置类型 MT -> TX
     */
    public static MyLocationStyle toTencentMyLocationStyle(com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle mtMyLocationStyle) {
        if (mtMyLocationStyle == null) {
            return null;
        }

        try {

            MyLocationStyle tMyLocationStyle = new MyLocationStyle();
            // The icon is set only when both the descriptor and its Bitmap exist, so a descriptor
            // without a bitmap keeps the TX default icon.
            if (mtMyLocationStyle.getMyLocationIcon() != null && mtMyLocationStyle.getMyLocationIcon().getBitmap() != null) {
                tMyLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(mtMyLocationStyle.getMyLocationIcon().getBitmap()));
            }

            // Anchor, radius fill color, stroke color, stroke width and location type are set in
            // one chain; the float stroke width is truncated to an int, so 2.7 becomes 2.
            tMyLocationStyle.anchor(mtMyLocationStyle.getAnchorU(), mtMyLocationStyle.getAnchorV()).fillColor(mtMyLocationStyle.getRadiusFillColor()).strokeColor(mtMyLocationStyle.getStrokeColor()).strokeWidth((int) mtMyLocationStyle.getStrokeWidth()).myLocationType(mtMyLocationStyle.getMyLocationType());

            return tMyLocationStyle;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * 经纬度集合 TX -> MT
     */
    public static List<LatLng> fromTencentLatlngList(List<com.tencent.tencentmap.mapsdk.maps.model.LatLng> latLngs) {
        // A null list yields null, and null elements stay null in the result.
        if (nullCheck(latLngs)) {
            return null;
        }

        try {
            List<LatLng> latLngList = new ArrayList<>();
            for (com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng : latLngs) {
                latLngList.add(fromTencentLatLng(latLng));
            }
            return latLngList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * indoor building
     */
    public static IndoorBuilding fromTencentIndoorBuilding(com.tencent.tencentmap.mapsdk.maps.model.IndoorBuilding indoorBuilding) {
        if (nullCheck(indoorBuilding)) {
            return null;
        }

        try {

            // Level names are copied once into this list; a null level element throws inside the
            // try and the method returns null.
            List<String> levels = new ArrayList<>();
            if (indoorBuilding.getLevels() != null) {
                for (IndoorLevel level : indoorBuilding.getLevels()) {
                    levels.add(level.getName());
                }
            }

            // The anonymous adapter reads name, building id, active level index and location from
            // the captured TX building each time they are called; the level list is the copy made
            // above, POI id is an empty string, and the remaining getters return null.
            IIndoorBuilding iIndoorBuilding = new IIndoorBuilding() {
                @Override
                public String getName() {
                    return indoorBuilding.getBuildingName();
                }

                @Override
                public String getPoiId() {
                    return "";
                }

                @Override
                public String getBuildingId() {
                    return indoorBuilding.getBuidlingId();
                }

                @Override
                public String getPoiIdEncrypt() {
                    return null;
                }

                @Override
                public int getActiveIndex() {
                    return indoorBuilding.getActiveLevelIndex();
                }

                @Override
                public String getDefaultFloorName() {
                    return null;
                }

                @Override
                public String getDefaultFloorNum() {
                    return null;
                }

                @Override
                public List<String> getIndoorFloorNames() {
                    return null;
                }

                @Override
                public List<String> getIndoorFloorIndexIDs() {
                    return null;
                }

                @Override
                public List<String> getIndoorLevelList() {
                    return levels;
                }

                @Override
                public List<String> getIndoorFloorNums() {
                    return null;
                }

                @Override
                public String getExtraData() {
                    return null;
                }

                @Override
                public LatLng getLatLng() {
                    // The location is rebuilt on every call and read after this method has
                    // returned, so any exception here reaches whoever calls getLatLng, not this
                    // method's catch.
                    return new LatLng(indoorBuilding.getBuildingLatLng().latitude, indoorBuilding.getBuildingLatLng().longitude);
                }

                @Override
                public String getActiveIndexId() {
                    return null;
                }

                @Override
                public IndoorBuildingStatus getStatus() {
                    return null;
                }

                @Override
                public String getCustomFloorName() {
                    return null;
                }

            };

            // The MT IndoorBuilding wraps the adapter, so it sees any later changes to the TX
            // building's name, id, active index or location.
            return new IndoorBuilding(iIndoorBuilding);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }


    /**
     * Copies each traffic color and width that is non-null; null getters leave the matching TX
     * default in place.
     */
    public static TrafficStyle toTencentTrafficStyle(com.sankuai.meituan.mapsdk.maps.model.TrafficStyle style) {

        if (style == null) {
            return null;
        }

        TrafficStyle trafficStyle = new TrafficStyle();

        if (style.getCongestedColor() != null) {
            trafficStyle.setCongestedColor(style.getCongestedColor());
        }

        if (style.getCongestedStrokeColor() != null) {
            trafficStyle.setCongestedStrokeColor(style.getCongestedStrokeColor());
        }

        if (style.getSeriousCongestedColor() != null) {
            trafficStyle.setSeriousCongestedColor(style.getSeriousCongestedColor());
        }

        if (style.getSeriousCongestedStrokeColor() != null) {
            trafficStyle.setSeriousCongestedStrokeColor(style.getSeriousCongestedStrokeColor());
        }

        if (style.getSlowColor() != null) {
            trafficStyle.setSlowColor(style.getSlowColor());
        }

        if (style.getSlowStrokeColor() != null) {
            trafficStyle.setSlowStrokeColor(style.getSlowStrokeColor());
        }

        if (style.getSmoothColor() != null) {
            trafficStyle.setSmoothColor(style.getSmoothColor());
        }

        if (style.getSmoothStrokeColor() != null) {
            trafficStyle.setSmoothStrokeColor(style.getSmoothStrokeColor());
        }

        if (style.getWidth() != null) {
            trafficStyle.setWidth(style.getWidth());
        }

        if (style.getStrokeWidth() != null) {
            trafficStyle.setStrokeWidth(style.getStrokeWidth());
        }

        return trafficStyle;
    }


        /**
         * Returns true when the varargs array itself is null or any single argument is null; with
         * no arguments it returns false.
         */
        private static boolean nullCheck(Object... objects) {

            if (objects == null) {

                return true;
            }

            for (Object obj : objects) {

                if (obj == null) {

                    return true;
                }
            }


        return false;
        }

    /**
     * Builds a TX arc from three points with a fixed angle of 0; stroke width and color come from
     * the MT options.
     */
    public static ArcOptions toTencentArcOptions(com.sankuai.meituan.mapsdk.maps.model.ArcOptions mtArcOptions) {

      if (mtArcOptions == null) {
          return null;
      }

      ArcOptions tArcOptions = new ArcOptions();

        tArcOptions.width(mtArcOptions.getStrokeWidth());
        tArcOptions.color(mtArcOptions.getStrokeColor());

        tArcOptions.angle(0);
        // Start, passed and end points each go through toTencentLatLng, which yields null for a
        // missing point.
        com.tencent.tencentmap.mapsdk.maps.model.LatLng from = toTencentLatLng(mtArcOptions.getStartPoint());
        com.tencent.tencentmap.mapsdk.maps.model.LatLng through = toTencentLatLng(mtArcOptions.getPassedPoint());
        com.tencent.tencentmap.mapsdk.maps.model.LatLng to = toTencentLatLng(mtArcOptions.getEndPoint());

        // Any missing point makes the whole result null, even though width and color were already
        // set on the discarded object.
        if (from == null || through == null || to == null) {
            return null;
        }

        // The end points and the point the arc passes through are set by separate calls.
        tArcOptions.points(from, to);
        tArcOptions.pass(through);

      return tArcOptions;
    }

    /**
     * Copies image, anchor, placement, opacity, z-index, level and visibility into TX ground
     * overlay options.
     */
    public static GroundOverlayOptions toTencentGroundOverlayOptions(com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions mtGroundOptions) {

      if (mtGroundOptions == null) {
          return null;
      }

        try {

            GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();

            if (mtGroundOptions.getImage() != null) {

                // As with markers, the image moves across as its Bitmap wrapped again by the TX
                // factory.
                groundOverlayOptions.bitmap(BitmapDescriptorFactory.fromBitmap(mtGroundOptions.getImage().getBitmap()));
            }

            groundOverlayOptions.anchor(mtGroundOptions.getAnchorX(), mtGroundOptions.getAnchorY());

            // A position takes precedence; bounds are used only when there is no position, and
            // with neither the overlay is left unplaced.
            if (mtGroundOptions.getPosition() != null) {

                groundOverlayOptions.position(toTencentLatLng(mtGroundOptions.getPosition()));
            } else if (mtGroundOptions.getBounds() != null) {

                // Bounds with a missing corner become degenerate (0, 0) bounds through
                // toTencentLatLngBounds instead of causing a failure.
                groundOverlayOptions.latLngBounds(toTencentLatLngBounds(mtGroundOptions.getBounds()));
            }

            // MT transparency is turned into TX alpha as 1 - t, so 0.25 becomes 0.75.
            groundOverlayOptions.alpha(convertTransparency(mtGroundOptions.getTransparency()));
            // The float z-index is truncated to an int.
            groundOverlayOptions.zIndex((int) mtGroundOptions.getZIndex());
            groundOverlayOptions.level(mtGroundOptions.getLevel());

            groundOverlayOptions.visible(mtGroundOptions.isVisible());

            return groundOverlayOptions;
        } catch (Exception e) {

            e.printStackTrace();
        }

      return null;
    }

    /**
     * Builds a vector heat-map provider; it differs from toTencentTileHeatOverlayOptions, which
     * builds a tile-based one and needs the map instance.
     */
    public static GradientVectorOverlayProvider toTencentVectorOverlayOptions(HeatOverlayOptions heatOverlayOptions) {

      if (heatOverlayOptions == null) {
          return null;
      }

      try {

          GradientVectorOverlayProvider tUrlVectorOverlayOptions = new GradientVectorOverlayProvider();

          // The intensity range is fixed to 0 to 1; weighted points are rescaled by
          // toTencentHeatWeightedLatLngList before being handed over.
          tUrlVectorOverlayOptions.setIntensityRange(0.0F, 1.0F);
          if (heatOverlayOptions.getData() != null) {

              // The cast works because toTencentLatlngCollection returns an ArrayList.
              tUrlVectorOverlayOptions.data((List<com.tencent.tencentmap.mapsdk.maps.model.LatLng>) toTencentLatlngCollection(heatOverlayOptions.getData()));
          }

          if (heatOverlayOptions.getWeightedData() != null) {

              // The normalization writes scaled intensities back into the caller's WeightedLatLng
              // objects, so the caller's heat options change as well.
              List<WeightedLatLng> weightedData = toTencentHeatWeightedLatLngList(heatOverlayOptions.getWeightedData(), tUrlVectorOverlayOptions);

              tUrlVectorOverlayOptions.weightedData(weightedData);
          }

          // Alpha is clamped to the range 0 to 1: 1.3 becomes 1 and -0.2 becomes 0.
          tUrlVectorOverlayOptions.opacity(Math.min(1, Math.max(heatOverlayOptions.getAlpha(), 0)));
          tUrlVectorOverlayOptions.visibility(heatOverlayOptions.isVisible());
          tUrlVectorOverlayOptions.radius(heatOverlayOptions.getRadius());
          tUrlVectorOverlayOptions.zIndex((int) heatOverlayOptions.getZIndex());
          tUrlVectorOverlayOptions.displayLevel(heatOverlayOptions.getLevel());

          // Colors and start points are passed to the gradient as given, with no checks on length
          // or order.
          tUrlVectorOverlayOptions.gradient(heatOverlayOptions.getColors(), heatOverlayOptions.getStartPoints());
          tUrlVectorOverlayOptions.zoomRange(heatOverlayOptions.getMinZoom(), heatOverlayOptions.getMaxZoom());

          return tUrlVectorOverlayOptions;
      } catch (Exception e) {

          // Failures are logged through LogUtil and then produce a null provider.
          LogUtil.error(Log.getStackTraceString(e));
      }

      return null;
    }

    //HeatOverlayOptions：按正权重均值（至少 0.5）的两倍归一化权重
    public static List<WeightedLatLng> toTencentHeatWeightedLatLngList(List<com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng> weightedLatLngs, GradientVectorOverlayProvider thUmProvider) {

        // A null list yields null.
        if (nullCheck(weightedLatLngs)) {
            return null;
        }

        try {
            List<WeightedLatLng> tWeightedLatLngList = new ArrayList<>();

            float maxIntensity = 0F;
            int count = 0;

            for (int i = 0; i < weightedLatLngs.size(); i++) {

                // Only positive intensities count toward the mean, so zero or negative weights do
                // not lower the divisor.
                if (weightedLatLngs.get(i).intensity > 0) {

                    maxIntensity += weightedLatLngs.get(i).intensity;
                    count++;
                }
            }

            if (count > 0) {
                maxIntensity /= count;
            }

            // Example: intensities [2, 4, 0] give a positive mean of 3 and a divisor of 6, so the
            // scaled values are about 0.33, 0.67 and 0. If all values are non-positive, or the
            // mean is 0.2, the floor of 0.5 gives a divisor of 1 and the values stay unchanged.
            if (maxIntensity < 0.5f) {

                maxIntensity = 0.5f;
            }

            maxIntensity = maxIntensity * 2;

            for (int i = 0; i < weightedLatLngs.size(); i++) {

                // Each input object is scaled in place before conversion, so converting the same
                // list twice divides twice; a null element throws and the method returns null,
                // with the earlier elements already changed.
                weightedLatLngs.get(i).intensity = weightedLatLngs.get(i).intensity / maxIntensity;

                tWeightedLatLngList.add(toTencentHeatWeightedLatLng(weightedLatLngs.get(i)));
            }

            return tWeightedLatLngList;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * 透明度转换为不透明度
     *
     * @param transparency 透明度
     */
    public static float convertTransparency(float transparency) {
        // Example: 0 becomes 1 and 0.3 becomes 0.7; there is no clamping, so 1.5 becomes -0.5.
        return 1 - transparency;
    }

    /**
     * Builds a tile overlay whose tile provider draws the heat map; building the provider needs
     * the TencentMap instance.
     */
    public static TileOverlayOptions toTencentTileHeatOverlayOptions(HeatOverlayOptions heatOverlayOptions, TencentMap tencentMap) {

      if (heatOverlayOptions == null) {
          return null;
      }

      try {

          // The gradient is built first from the raw colors and start points; if its constructor
          // throws, the whole result is null after logging.
          Gradient gradient = new Gradient(heatOverlayOptions.getColors(), heatOverlayOptions.getStartPoints());

          TileOverlayOptions tileHeatOverlayOptions = new TileOverlayOptions();

          HeatMapTileProvider.Builder heatMapBuilder = new HeatMapTileProvider.Builder();

          if (heatOverlayOptions.getData() != null) {
              heatMapBuilder.data(toTencentLatlngCollection(heatOverlayOptions.getData()));
          }

          if (heatOverlayOptions.getWeightedData() != null) {

              // Weighted data here uses the heatmap package's WeightedLatLng, and the intensities
              // are not normalized, unlike in the vector path.
              heatMapBuilder.weightedData(toTencentWeightedLatlngCollection(heatOverlayOptions.getWeightedData()));
          }

          heatMapBuilder.radius(heatOverlayOptions.getRadius()).gradient(gradient);

          // Alpha is clamped to the range 0 to 1, the same as in the vector path.
          heatMapBuilder.opacity(Math.min(1, Math.max(heatOverlayOptions.getAlpha(), 0)));

          HeatMapTileProvider tHeatMapTileProvider = heatMapBuilder.build(tencentMap);

          tileHeatOverlayOptions.tileProvider(tHeatMapTileProvider);

          return tileHeatOverlayOptions;
      } catch (Exception e) {

          LogUtil.error(Log.getStackTraceString(e));
      }

      return null;
    }


    /**
     * Converts to the visualization WeightedLatLng type and copies intensities unchanged, unlike
     * toTencentHeatWeightedLatLngList.
     */
    public static List<WeightedLatLng> toTencentWeightedLatLngList(List<com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng> weightedLatLngs) {

        if (nullCheck(weightedLatLngs)) {
            return null;
        }

        try {
            List<WeightedLatLng> tWeightedLatLngList = new ArrayList<>();
            for (com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng weightedLatLng : weightedLatLngs) {

                tWeightedLatLngList.add(toTencentHeatWeightedLatLng(weightedLatLng));
            }
            return tWeightedLatLngList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Targets the visualization package's WeightedLatLng, which is a different type from the
     * heatmap package's WeightedLatLng built by toTencentWeightedLatLng.
     */
    public static WeightedLatLng toTencentHeatWeightedLatLng(com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng latLng) {
        if (latLng == null) {
            return null;
        }

        try {
            return new WeightedLatLng(toTencentLatLng(latLng.latLng), latLng.intensity);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    public static com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng fromTencentHeatWeightedLatLng(WeightedLatLng weightedLatLng) {
        if (weightedLatLng == null) {
            return null;
        }

        // Reverse of toTencentHeatWeightedLatLng; the intensity is read back exactly as stored.
        return new com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng(fromTencentLatLng(weightedLatLng.getPoint()), weightedLatLng.getIntensity());
    }

    public static com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng[] fromTencentHeatWeightedLatLngArray(WeightedLatLng[] weightedLatLngs) {
        if (weightedLatLngs == null) {
            return null;
        }
        int length = weightedLatLngs.length;
        // The output array has the same length as the input, and null elements stay null.
        com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng[] weightedLatLngArray = new com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng[length];
        for (int i = 0; i < length; i++) {
            weightedLatLngArray[i] = fromTencentHeatWeightedLatLng(weightedLatLngs[i]);
        }
        return weightedLatLngArray;
    }

    public static CameraUpdate fromTencentCameraUpdate(com.tencent.tencentmap.mapsdk.maps.CameraUpdate cameraUpdate){

       return null;
    }

}

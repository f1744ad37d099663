package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A marker on the map: an element drawn as an icon at a position, with a title and snippet for its
 * info window, which the marker animations move, turn, scale and fade.
 */
public interface IMarker extends IPictorial, IMapElement {

    LatLng getPosition();

    /** The title and the snippet that the marker's info window shows. */
    String getTitle();

    String getSnippet();

    void setPosition(LatLng latLng);

    /** The point of the icon that sits on the position, as fractions of its width and height. */
    void setAnchor(float anchorU, float anchorV);

    void setRotateAngle(float rotateAngle);

    void setAlpha(float alpha);

    void setScale(float scale);

    /** A selected marker is drawn in its selected style; the map keeps one selected at a time. */
    void setSelect(boolean select);

    boolean isSelect();

    void remove();

    /** Gives the icon already drawn at a rotation angle, which the marker then shows unrotated; null for none. */
    interface RotateIconInterceptor {
        BitmapDescriptor getRotateIcon(float angle);
    }
}

package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.PointD;
import com.sankuai.meituan.mapsdk.maps.model.ScreenLocationPointOptions;

/**
 * A screen location point on the map (see ScreenLocationPointOptions): the element's common
 * members plus the point's own settings, each applied at once.
 */
public interface IScreenLocationPoint extends IMapElement {
    Object getTag();

    void setTag(Object tag);

    void setFixedScreenPoint(PointD fixedScreenPoint);

    void setClickable(boolean clickable);

    void setTitle(String title);

    void setErrorType(ScreenLocationPointOptions.ScreenLocationPointErrorType errorType);

    void setTitleArrow(boolean visible);

    void setSubTitle(String subTitle);

    void setColor(int color);

    void setHintColor(int hintColor);

    void setHintTitle(String hintTitle);

    void setStyleJSON(String styleJSON);
}

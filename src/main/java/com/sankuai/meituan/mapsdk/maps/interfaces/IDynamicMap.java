package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;

/**
 * A dynamic layer of the map: a style, its images and GeoJSON data, and the features' properties,
 * which the caller changes one by one or for the whole layer, and a script run on the layer.
 */
public interface IDynamicMap {

    void removeDynamicMap();

    void initDynamicMap();

    void initDynamicMap(String styleJson);

    void addDynamicMapImage(BitmapDescriptor bitmapDescriptor);

    void removeDynamicMapImage(String id);

    void removeDynamicMapImage(BitmapDescriptor bitmapDescriptor);

    void addDynamicMapGeoJSON(String id, String geoJSON);

    void addDynamicMapGeoJSON(String id, String geoJSON, int vectorMapSize);

    void addDynamicMapGeoJSON(String id, String geoJSON, boolean syncCallback);

    void addDynamicMapGeoJSON(String id, String geoJSON, int vectorMapSize, boolean syncCallback);

    void addDynamicMapGeoJSONWithSize(String id, String geoJSON, int vectorMapSize);

    void removeDynamicMapGeoJSON(String id);

    void setDynamicMapFeature(String id, String featureID, String propertyKey, String propertyVal);

    void setDynamicMapGlobalFeature(String id, String propertyKey, String propertyVal);

    void resetDynamicMapGlobalFeature(String id, String propertyKey);

    void resetDynamicMapFeature(String id, String featureID);

    void resetDynamicMapFeature(String id, String featureID, String propertyKey);

    void removeDynamicMapFeature(String id, String featureID);

    void removeAllGeoJSON();

    void removeAllGeoJSONSync();

    void resetDynamicMapFeatures();

    void getDynamicMapFeaturesAsync(DynamicMapFeaturesCallback callback);

    void executeDynamicMapScript(String styleJSON, String script);
}

/*
 * Declares geocoding and reverse-geocoding lookups, each as a blocking call that returns a result
 * or throws MTMapException and as an async call that returns nothing. Two setters take the
 * listener types declared in GeocodeSearch.
 */
package com.sankuai.meituan.mapsdk.search.interfaces;

import com.sankuai.meituan.mapsdk.search.core.MTMapException;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeQuery;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeResult;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeSearch;
import com.sankuai.meituan.mapsdk.search.geocode.ReGeocodeQuery;
import com.sankuai.meituan.mapsdk.search.geocode.ReGeocodeResult;

public interface IGeocodeSearch {
  void getGeocodeAsync(GeocodeQuery geocodeQuery);
  
  void setOnSearchListener(GeocodeSearch.OnSearchListener listener);
  
  void setOnSearchForJSONListener(GeocodeSearch.OnSearchForJSONListener listener);
  
  void getReGeocodeAsync(ReGeocodeQuery reGeocodeQuery);
  
  GeocodeResult getGeocode(GeocodeQuery geocodeQuery) throws MTMapException;
  
  ReGeocodeResult getReGeocode(ReGeocodeQuery reGeocodeQuery) throws MTMapException;
}

// Stand-in for the maker's web bridge models (outside code): the city a page asks for.
package com.dianping.model;

public class CityResult {
    public int errorCode;
    public String errorMsg;
    public String cityId;
    public String cityName;
    public String locatedCityId;
    public String locatedCityName;
    public String source;
}

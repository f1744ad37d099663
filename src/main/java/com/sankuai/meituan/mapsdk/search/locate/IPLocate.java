/*
 * Holds one IP-location answer as a tree of value objects that Gson fills from JSON keys named in
 * @SerializedName and that Android Parcels carry between components. The outer IPLocate nests four
 * types: coordinates (IPLocation), an address (IPReverseAddress), two city entries (CityStation)
 * and a profile (IPProfile). Each type writes its fields in writeToParcel and reads them back in a
 * Parcel constructor in the same order, and its CREATOR calls that constructor. Most methods first
 * ask PatchProxy, through the class's static changeQuickRedirect, whether to hand the call to
 * PatchProxy.accessDispatch; when it does, the normal body is skipped.
 */
package com.sankuai.meituan.mapsdk.search.locate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IPLocate implements Parcelable {
  /**
   * Static and shared by every IPLocate; with no initializer it starts as null. Each guarded
   * method passes it to PatchProxy.isSupport to decide whether the body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Android unparcels IPLocate through this field. createFromParcel defers to the Parcel
   * constructor; newArray returns an array of the given size holding only nulls.
   */
  public static final Parcelable.Creator<IPLocate> CREATOR = new Parcelable.Creator<IPLocate>() {
      public final IPLocate createFromParcel(Parcel parcel) {
        return new IPLocate(parcel);
      }
      
      public final IPLocate[] newArray(int size) {
        return new IPLocate[size];
      }
    };
  
  /**
   * Filled by Gson from the JSON key "identity"; it is parceled as a plain string.
   */
  @SerializedName("identity")
  public String identity;
  
  @SerializedName("ip_location")
  public IPLocation ipLocation;
  
  @SerializedName("ip_reverse_address")
  public IPReverseAddress ipReverseAddress;
  
  /**
   * Both city entries have the same type, so the parcel cannot tell them apart; only their write
   * and read order keeps mtCityStation and dpCityStation from swapping.
   */
  @SerializedName("mt_city_station")
  public CityStation mtCityStation;
  
  @SerializedName("dp_city_station")
  public CityStation dpCityStation;
  
  @SerializedName("ip_profile")
  public IPProfile ipProfile;
  
  /**
   * Returns 0 because no field holds a file descriptor, so the parcel needs no special contents
   * flag.
   */
  public final int describeContents() {
    return 0;
  }
  
  /**
   * The write order is identity, ipLocation, ipReverseAddress, mtCityStation, dpCityStation,
   * ipProfile. The Parcel constructor must read in exactly this order, or values land in the wrong
   * fields.
   */
  public final void writeToParcel(Parcel parcel, int flags) {
    Object[] params = new Object[2];
    params[0] = parcel;
    params[1] = Integer.valueOf(flags);
    ChangeQuickRedirect changeQuickRedirect = IPLocate.changeQuickRedirect;
    // When PatchProxy reports support, accessDispatch handles the call and nothing is written
    // here. The same constant goes to both PatchProxy calls.
    if (PatchProxy.isSupport(params, this, changeQuickRedirect, 12667578)) {
      PatchProxy.accessDispatch(params, this, changeQuickRedirect, 12667578);
      return;
    } 
    parcel.writeString(this.identity);
    // writeParcelable also accepts a null nested object and records it as null, so a partly filled
    // IPLocate still round-trips.
    parcel.writeParcelable(this.ipLocation, flags);
    parcel.writeParcelable(this.ipReverseAddress, flags);
    parcel.writeParcelable(this.mtCityStation, flags);
    parcel.writeParcelable(this.dpCityStation, flags);
    parcel.writeParcelable(this.ipProfile, flags);
  }
  
  public final String getIdentity() {
    return this.identity;
  }
  
  public final void setIdentity(String identity) {
    this.identity = identity;
  }
  
  public final IPLocation getIpLocation() {
    return this.ipLocation;
  }
  
  public final void setIpLocation(IPLocation ipLocation) {
    this.ipLocation = ipLocation;
  }
  
  public final IPReverseAddress getIpReverseAddress() {
    return this.ipReverseAddress;
  }
  
  public final void setIpReverseAddress(IPReverseAddress ipReverseAddress) {
    this.ipReverseAddress = ipReverseAddress;
  }
  
  public final CityStation getMtCityStation() {
    return this.mtCityStation;
  }
  
  public final void setMtCityStation(CityStation mtCityStation) {
    this.mtCityStation = mtCityStation;
  }
  
  public final CityStation getDpCityStation() {
    return this.dpCityStation;
  }
  
  public final void setDpCityStation(CityStation dpCityStation) {
    this.dpCityStation = dpCityStation;
  }
  
  public final IPProfile getIpProfile() {
    return this.ipProfile;
  }
  
  public final void setIpProfile(IPProfile ipProfile) {
    this.ipProfile = ipProfile;
  }
  
  /**
   * Unless PatchProxy takes the call, this builds the text by hand. The identity is wrapped in
   * single quotes, each nested object adds its own toString, and a null field prints as null.
   */
  public final String toString() {
    Object[] params = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = IPLocate.changeQuickRedirect;
    if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8385665))
      return (String)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8385665); 
    return "IPLocate{identity='" + this.identity + '\'' + ", ipLocation=" + this.ipLocation + ", ipReverseAddress=" + this.ipReverseAddress + ", mtCityStation=" + this.mtCityStation + ", dpCityStation=" + this.dpCityStation + ", ipProfile=" + this.ipProfile + '}';
  }
  
  /**
   * Rebuilds an IPLocate from a parcel written by writeToParcel, reading the fields in the same
   * order.
   */
  public IPLocate(Parcel parcel) {
    Object[] params = new Object[1];
    params[0] = parcel;
    ChangeQuickRedirect changeQuickRedirect = IPLocate.changeQuickRedirect;
    // If the call is dispatched, the constructor returns before any read, and every field keeps
    // its default of null.
    if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8101953)) {
      PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8101953);
      return;
    } 
    this.identity = parcel.readString();
    // Each nested read passes that class's own class loader so readParcelable can find its
    // CREATOR. A field written as null comes back as null.
    this.ipLocation = (IPLocation)parcel.readParcelable(IPLocation.class.getClassLoader());
    this.ipReverseAddress = (IPReverseAddress)parcel.readParcelable(IPReverseAddress.class.getClassLoader());
    this.mtCityStation = (CityStation)parcel.readParcelable(CityStation.class.getClassLoader());
    this.dpCityStation = (CityStation)parcel.readParcelable(CityStation.class.getClassLoader());
    this.ipProfile = (IPProfile)parcel.readParcelable(IPProfile.class.getClassLoader());
  }
  
  /**
   * Holds coordinates as four doubles. The parcel carries them in the order lng, lat, acc, score.
   */
  public static class IPLocation implements Parcelable {
    /**
     * Separate from IPLocate's field of the same name, so calls on IPLocation are guarded by their
     * own redirect object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public int describeContents() {
      return 0;
    }
    
    /**
     * Gson reads longitude from "lng" and latitude from "lat". A key missing from the JSON leaves
     * the primitive at 0.0.
     */
    @SerializedName("lng")
    public double lng;
    
    @SerializedName("lat")
    public double lat;
    
    public double acc;
    
    public double score;
    
    /**
     * Four writeDouble calls take 32 bytes of payload. The constructor must read them back in the
     * same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
      Object[] params = new Object[2];
      params[0] = parcel;
      params[1] = Integer.valueOf(flags);
      ChangeQuickRedirect changeQuickRedirect = IPLocation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13665116)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13665116);
        return;
      } 
      parcel.writeDouble(this.lng);
      parcel.writeDouble(this.lat);
      parcel.writeDouble(this.acc);
      parcel.writeDouble(this.score);
    }
    
    public double getLng() {
      return this.lng;
    }
    
    /**
     * Unlike the getters, each IPLocation setter goes through PatchProxy first, so a dispatched
     * call leaves the field unchanged.
     */
    public void setLng(double lng) {
      Object[] params = new Object[1];
      params[0] = Double.valueOf(lng);
      ChangeQuickRedirect changeQuickRedirect = IPLocation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 14170096)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 14170096);
        return;
      } 
      this.lng = lng;
    }
    
    public double getLat() {
      return this.lat;
    }
    
    public void setLat(double lat) {
      Object[] params = new Object[1];
      params[0] = Double.valueOf(lat);
      ChangeQuickRedirect changeQuickRedirect = IPLocation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8562267)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8562267);
        return;
      } 
      this.lat = lat;
    }
    
    public double getAcc() {
      return this.acc;
    }
    
    public void setAcc(double acc) {
      Object[] params = new Object[1];
      params[0] = Double.valueOf(acc);
      ChangeQuickRedirect changeQuickRedirect = IPLocation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 15796049)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 15796049);
        return;
      } 
      this.acc = acc;
    }
    
    public double getScore() {
      return this.score;
    }
    
    public void setScore(double score) {
      Object[] params = new Object[1];
      params[0] = Double.valueOf(score);
      ChangeQuickRedirect changeQuickRedirect = IPLocation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 10761655)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 10761655);
        return;
      } 
      this.score = score;
    }
    
    public String toString() {
      Object[] params = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = IPLocation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 2041525))
        return (String)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 2041525); 
      // Doubles print with Java's default formatting: lng 116.4 and lat 39.9 give
      // "IPLocation{lng=116.4, lat=39.9, acc=0.0, score=0.0}" when acc and score are unset.
      return "IPLocation{lng=" + this.lng + ", lat=" + this.lat + ", acc=" + this.acc + ", score=" + this.score + '}';
    }
    
    public static final Parcelable.Creator<IPLocation> CREATOR = new Parcelable.Creator<IPLocation>() {
        public final IPLocate.IPLocation createFromParcel(Parcel parcel) {
          return new IPLocate.IPLocation(parcel);
        }
        
        public final IPLocate.IPLocation[] newArray(int size) {
          return new IPLocate.IPLocation[size];
        }
      };
    
    /**
     * Reads lng, lat, acc, score in that order, matching writeToParcel. A dispatched call leaves
     * all four at 0.0.
     */
    public IPLocation(Parcel parcel) {
      Object[] params = new Object[1];
      params[0] = parcel;
      ChangeQuickRedirect changeQuickRedirect = IPLocation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 12851132)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 12851132);
        return;
      } 
      this.lng = parcel.readDouble();
      this.lat = parcel.readDouble();
      this.acc = parcel.readDouble();
      this.score = parcel.readDouble();
    }
  }
  
  /**
   * Holds six address strings. Its getters and setters touch the fields directly without any
   * PatchProxy check; only the parcel methods and toString are guarded.
   */
  public static class IPReverseAddress implements Parcelable {
    @SerializedName("country")
    public String country;
    
    @SerializedName("province")
    public String province;
    
    @SerializedName("city")
    public String city;
    
    /**
     * The JSON key "areacode" is all lowercase while the field is areaCode, so this annotation is
     * what lets Gson map it. "adcode" and adCode below work the same way.
     */
    @SerializedName("areacode")
    public String areaCode;
    
    @SerializedName("district")
    public String district;
    
    @SerializedName("adcode")
    public String adCode;
    
    public String getCountry() {
      return this.country;
    }
    
    public void setCountry(String country) {
      this.country = country;
    }
    
    public String getProvince() {
      return this.province;
    }
    
    public void setProvince(String province) {
      this.province = province;
    }
    
    public String getCity() {
      return this.city;
    }
    
    public void setCity(String city) {
      this.city = city;
    }
    
    public String getAreaCode() {
      return this.areaCode;
    }
    
    public void setAreaCode(String areaCode) {
      this.areaCode = areaCode;
    }
    
    public String getDistrict() {
      return this.district;
    }
    
    public void setDistrict(String district) {
      this.district = district;
    }
    
    public String getAdCode() {
      return this.adCode;
    }
    
    public void setAdCode(String adCode) {
      this.adCode = adCode;
    }
    
    public int describeContents() {
      return 0;
    }
    
    /**
     * Strings are written as country, province, city, areaCode, district, adCode. The Parcel
     * constructor reads them in this same order, and writeString accepts null.
     */
    public void writeToParcel(Parcel parcel, int flags) {
      Object[] params = new Object[2];
      params[0] = parcel;
      params[1] = Integer.valueOf(flags);
      ChangeQuickRedirect changeQuickRedirect = IPReverseAddress.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 11629474)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 11629474);
        return;
      } 
      parcel.writeString(this.country);
      parcel.writeString(this.province);
      parcel.writeString(this.city);
      parcel.writeString(this.areaCode);
      parcel.writeString(this.district);
      parcel.writeString(this.adCode);
    }
    
    public static final Parcelable.Creator<IPReverseAddress> CREATOR = new Parcelable.Creator<IPReverseAddress>() {
        public final IPLocate.IPReverseAddress createFromParcel(Parcel parcel) {
          return new IPLocate.IPReverseAddress(parcel);
        }
        
        public final IPLocate.IPReverseAddress[] newArray(int size) {
          return new IPLocate.IPReverseAddress[size];
        }
      };
    
    /**
     * It is declared after CREATOR, but as a static field with no initializer it is null until
     * assigned, whatever its position.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * The six readString calls follow the write order in writeToParcel, and any field written as
     * null reads back as null.
     */
    public IPReverseAddress(Parcel parcel) {
      Object[] params = new Object[1];
      params[0] = parcel;
      ChangeQuickRedirect changeQuickRedirect = IPReverseAddress.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 5562052)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 5562052);
        return;
      } 
      this.country = "";
      this.province = "";
      this.city = "";
      this.areaCode = "";
      this.district = "";
      this.adCode = "";
      this.country = parcel.readString();
      this.province = parcel.readString();
      this.city = parcel.readString();
      this.areaCode = parcel.readString();
      this.district = parcel.readString();
      this.adCode = parcel.readString();
    }
    
    /**
     * Every field is quoted, so a null city prints as city='null' and an empty one as city=''.
     */
    public String toString() {
      Object[] params = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = IPReverseAddress.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13767591))
        return (String)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13767591); 
      return "IPReverseAddress{country='" + this.country + '\'' + ", province='" + this.province + '\'' + ", city='" + this.city + '\'' + ", areaCode='" + this.areaCode + '\'' + ", district='" + this.district + '\'' + ", adCode='" + this.adCode + '\'' + '}';
    }
  }
  
  /**
   * Pairs a numeric id with a name. IPLocate uses this one type for both of its city fields.
   */
  public static class CityStation implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public int describeContents() {
      return 0;
    }
    
    /**
     * A long, so a missing "id" key leaves 0 after Gson parsing.
     */
    @SerializedName("id")
    public long id;
    
    public long getId() {
      return this.id;
    }
    
    @SerializedName("name")
    public String name;
    
    /**
     * Only setId is guarded by PatchProxy; setName assigns directly.
     */
    public void setId(long id) {
      Object[] params = new Object[1];
      params[0] = Long.valueOf(id);
      ChangeQuickRedirect changeQuickRedirect = CityStation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 1517978)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 1517978);
        return;
      } 
      this.id = id;
    }
    
    public String getName() {
      return this.name;
    }
    
    /**
     * Writes the long id first, then the name string, and the Parcel constructor relies on that
     * order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
      Object[] params = new Object[2];
      params[0] = parcel;
      params[1] = Integer.valueOf(flags);
      ChangeQuickRedirect changeQuickRedirect = CityStation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13068326)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13068326);
        return;
      } 
      parcel.writeLong(this.id);
      parcel.writeString(this.name);
    }
    
    public void setName(String name) {
      this.name = name;
    }
    
    public static final Parcelable.Creator<CityStation> CREATOR = new Parcelable.Creator<CityStation>() {
        public final IPLocate.CityStation createFromParcel(Parcel parcel) {
          return new IPLocate.CityStation(parcel);
        }
        
        public final IPLocate.CityStation[] newArray(int size) {
          return new IPLocate.CityStation[size];
        }
      };
    
    public String toString() {
      Object[] params = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = CityStation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13031560))
        return (String)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13031560); 
      // Example: id 10 and name "A" give "CityStation{id=10, name='A'}".
      return "CityStation{id=" + this.id + ", name='" + this.name + '\'' + '}';
    }
    
    /**
     * Reads the id before the name, mirroring writeToParcel. A dispatched call leaves id at 0 and
     * name null.
     */
    public CityStation(Parcel parcel) {
      Object[] params = new Object[1];
      params[0] = parcel;
      ChangeQuickRedirect changeQuickRedirect = CityStation.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 9965309)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 9965309);
        return;
      } 
      this.name = "";
      this.id = parcel.readLong();
      this.name = parcel.readString();
    }
  }
  
  /**
   * Carries a single string read by Gson from "isp".
   */
  public static class IPProfile implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public int describeContents() {
      return 0;
    }
    
    @SerializedName("isp")
    public String isp;
    
    /**
     * Writes only the isp string, which the Parcel constructor reads back as its single value.
     */
    public void writeToParcel(Parcel parcel, int flags) {
      Object[] params = new Object[2];
      params[0] = parcel;
      params[1] = Integer.valueOf(flags);
      ChangeQuickRedirect changeQuickRedirect = IPProfile.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16604077)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16604077);
        return;
      } 
      parcel.writeString(this.isp);
    }
    
    public static final Parcelable.Creator<IPProfile> CREATOR = new Parcelable.Creator<IPProfile>() {
        public final IPLocate.IPProfile createFromParcel(Parcel parcel) {
          return new IPLocate.IPProfile(parcel);
        }
        
        public final IPLocate.IPProfile[] newArray(int size) {
          return new IPLocate.IPProfile[size];
        }
      };
    
    public String getIsp() {
      return this.isp;
    }
    
    public void setIsp(String isp) {
      this.isp = isp;
    }
    
    public String toString() {
      Object[] params = new Object[0];
      ChangeQuickRedirect changeQuickRedirect = IPProfile.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 9968704))
        return (String)PatchProxy.accessDispatch(params, this, changeQuickRedirect, 9968704); 
      return "IPProfile{isp='" + this.isp + '\'' + '}';
    }
    
    /**
     * A dispatched call returns before the read, which leaves isp null.
     */
    public IPProfile(Parcel parcel) {
      Object[] params = new Object[1];
      params[0] = parcel;
      ChangeQuickRedirect changeQuickRedirect = IPProfile.changeQuickRedirect;
      if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16080450)) {
        PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16080450);
        return;
      } 
      this.isp = "";
      this.isp = parcel.readString();
    }
  }
}

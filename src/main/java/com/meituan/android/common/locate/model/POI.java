/*
 * Holds the fields of one point of interest and carries them through an Android Parcel.
 * writeToParcel writes four primitives (id, weight, floor, distance) and then 19 strings in a
 * fixed order. CREATOR reads them back in exactly that order into a fresh POI. A Parcel has no
 * field names, so the writer's order, the reader's order and the string count together form the
 * wire format.
 */
package com.meituan.android.common.locate.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point of interest near a reverse-geocoded location: id (-1 when unknown), name, weight, type code,
 * floor (-1000 when unknown), location, distance in metres (-1 when unknown), its main (parent) poi,
 * the host apps' ids and the building it stands in. Parcelable, as a location's extras carry the list
 * ("pois").
 */
public class POI implements Parcelable {
    /**
     * The defaults are id -1, floor -1000 and distance -1, with weight 0.0 and every string null.
     * A POI that was never set keeps these values, and they survive a round trip through a Parcel
     * unchanged.
     */
    private long id = -1;
    private String name;
    private double weight;
    private String typeCode;
    /**
     * -1000 rather than -1 or 0 marks an unknown floor, because -1 and 0 can be real floors.
     */
    private int floor = -1000;
    private String location;
    private int distance = -1;
    private String mainId;
    private String mainName;
    private String mainKind;
    private String pNewTypeName;
    private String pId;
    private String mtId;
    private String dpId;
    private String pName;
    private String pType;
    private String pMtId;
    private String buildingMtId;
    private String bid;
    private String buildingId;
    private String mtidEncrypt;
    private String dpidEncrypt;
    private String idtype;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getMainKind() {
        return mainKind;
    }

    public void setMainKind(String mainKind) {
        this.mainKind = mainKind;
    }

    public String getPNewTypeName() {
        return pNewTypeName;
    }

    public void setPNewTypeName(String pNewTypeName) {
        this.pNewTypeName = pNewTypeName;
    }

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getMtId() {
        return mtId;
    }

    public void setMtId(String mtId) {
        this.mtId = mtId;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public String getPType() {
        return pType;
    }

    public void setPType(String pType) {
        this.pType = pType;
    }

    public String getPMtId() {
        return pMtId;
    }

    public void setPMtId(String pMtId) {
        this.pMtId = pMtId;
    }

    public String getBuildingMtId() {
        return buildingMtId;
    }

    public void setBuildingMtId(String buildingMtId) {
        this.buildingMtId = buildingMtId;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getMtidEncrypt() {
        return mtidEncrypt;
    }

    public void setMtidEncrypt(String mtidEncrypt) {
        this.mtidEncrypt = mtidEncrypt;
    }

    public String getDpidEncrypt() {
        return dpidEncrypt;
    }

    public void setDpidEncrypt(String dpidEncrypt) {
        this.dpidEncrypt = dpidEncrypt;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }
    /**
     * Rebuilds a POI from a Parcel that writeToParcel filled. A reader that drifts out of step
     * with the writer does not fail. It silently shifts values into the wrong fields.
     */
    public static final Creator<POI> CREATOR = new Creator<POI>() {
        @Override
        public POI createFromParcel(Parcel in) {
            // The new object starts with the defaults, but every field below is overwritten from
            // the parcel, so the defaults never leak through here.
            POI poi = new POI();
            // The first four reads must match the four primitive writes in type and order. For
            // example, reading the int floor before the double weight would misread the bytes of
            // both.
            poi.id = in.readLong();
            poi.weight = in.readDouble();
            poi.floor = in.readInt();
            poi.distance = in.readInt();
            // 19 must equal the length of the string array built in writeToParcel. If the writer
            // gains a 20th string, this count and the index mapping below must grow with it, or
            // every later read on the parcel is shifted.
            String[] values = new String[19];
            for (int i = 0; i < values.length; i++) {
                // A null string that was written comes back as null, so unset string fields stay
                // null after the round trip.
                values[i] = in.readString();
            }
            // Index i here must name the same field as position i of the writer's array. For
            // example, index 0 is name and index 18 is idtype in both places.
            poi.name = values[0];
            poi.typeCode = values[1];
            poi.location = values[2];
            poi.mainId = values[3];
            poi.mainName = values[4];
            poi.mainKind = values[5];
            poi.pNewTypeName = values[6];
            poi.pId = values[7];
            poi.mtId = values[8];
            poi.dpId = values[9];
            poi.pName = values[10];
            poi.pType = values[11];
            poi.pMtId = values[12];
            poi.buildingMtId = values[13];
            poi.bid = values[14];
            poi.buildingId = values[15];
            poi.mtidEncrypt = values[16];
            poi.dpidEncrypt = values[17];
            poi.idtype = values[18];
            return poi;
        }

        @Override
        public POI[] newArray(int size) {
            return new POI[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors. Every field written is a primitive
        // or a string.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format that CREATOR reads back.
        dest.writeLong(id);
        dest.writeDouble(weight);
        dest.writeInt(floor);
        dest.writeInt(distance);
        // The array's order is the string part of the wire format. Append a new field at the end
        // here and at the matching index in CREATOR rather than inserting it in the middle, which
        // would shift every later field.
        for (String value : new String[]{name, typeCode, location, mainId, mainName, mainKind, pNewTypeName, pId,
                mtId, dpId, pName, pType, pMtId, buildingMtId, bid, buildingId, mtidEncrypt, dpidEncrypt, idtype}) {
            dest.writeString(value);
        }
    }
}

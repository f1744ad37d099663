package com.meituan.android.common.locate.model;

/**
 * A point of interest near a reverse-geocoded location: id (-1 when unknown), name, weight, type code,
 * floor (-1000 when unknown), location, distance in metres (-1 when unknown), its main (parent) poi,
 * the host apps' ids and the building it stands in.
 */
public class POI {
    private long id = -1;
    private String name;
    private double weight;
    private String typeCode;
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
}

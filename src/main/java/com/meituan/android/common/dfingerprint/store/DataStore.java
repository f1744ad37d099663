/*
 * Holds one process-wide set of collected device, network and app attributes as plain strings,
 * reached through getInstance. The single instance is built lazily by the nested DataHolder class
 * on the first getInstance call, and Java class initialization makes that construction happen once
 * even under concurrent first calls. Every field starts as the empty string; each setter replaces
 * one field with the given reference, null included, and each getter returns it unchanged, with no
 * validation, format check or locking. The fields are public, so code can also read or assign them
 * directly, bypassing the accessors.
 */
package com.meituan.android.common.dfingerprint.store;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DataStore
{
    /**
     * Patch redirect checked by the constructor and getInstance before their bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read through data() and written through setData, the only accessor pair here not named after
     * its field.
     */
    public String DATA;

    /**
     * Like every field below, this is an opaque string slot; nothing in this class parses it or
     * checks its format.
     */
    public String musicHash;
    public String photoHash;
    public String nonSysteAppInfos;
    public String systeAppInfos;

    /**
     * Set only through setAppCache or direct assignment; its getter and setter sit at the end of
     * the class, out of field order.
     */
    public String appCache;

    /**
     * account also has its accessor pair at the end of the class rather than next to its
     * neighbours.
     */
    public String account;
    public String availableMemory;
    public String availableSD;
    public String availableSystem;
    public String baseStation;
    public String ip;
    public String coordinates;
    public String currentWifi;
    public String fingerprint;
    public String id;
    public String IMEI;
    public String dpi;
    public String IMSI;
    public String isVPN;
    public String nearbyBaseStation;
    public String networkCountryIso;
    public String networkOperator;
    public String phoneType;
    public String radio;
    public String resolution;
    public String rooted;
    public String runningList;
    public String sensorList;
    public String simCountryIso;
    public String simSerialNumber;
    public String startupTime;
    public String timeZone;
    public String totalMemory;
    public String totalSD;
    public String totalSystem;
    public String type;
    public String uevent;
    public String userAgent;
    public String version;
    public String voiceMailNumber;
    public String wifiList;
    public String wifiMacAddress;

    /**
     * These names use underscores or run-together words, and their accessors keep those spellings
     * exactly, for example getApp_dection and setCpu_core.
     */
    public String app_dection;
    public String cpu_core;
    public String installtime;
    public String prop;
    public String bluetooth;
    public String telephony;

    /**
     * Single Instance
     */
    static class DataHolder
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Initialized when DataHolder is first touched, which in this file happens only inside
         * getInstance, so no DataStore exists until that first call.
         */
        public static DataStore instance = new DataStore();

        public DataHolder()
        {
        }
    }

    /**
     * Private, so the holder's static initializer is the only place a DataStore is created.
     */
    private DataStore()
    {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DataStore.changeQuickRedirect;
        // If a patch handles construction, the return below skips the defaults, and the fields
        // keep Java's null default instead of the empty string.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "85469f32da8bc6ec94515c327bd5ca1a",
                4611686018427387904L))
        {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "85469f32da8bc6ec94515c327bd5ca1a");
            return;
        }
        // Starting every field at "" means a field that no collector ever set reads back as an
        // empty string, not null, for example when values are concatenated.
        DATA = "";

        musicHash = "";
        photoHash = "";
        nonSysteAppInfos = "";
        systeAppInfos = "";

        appCache = "";

        account = "";
        availableMemory = "";
        availableSD = "";
        availableSystem = "";
        baseStation = "";
        ip = "";
        coordinates = "";
        currentWifi = "";
        fingerprint = "";
        id = "";
        IMEI = "";
        dpi = "";
        IMSI = "";
        isVPN = "";
        nearbyBaseStation = "";
        networkCountryIso = "";
        networkOperator = "";
        phoneType = "";
        radio = "";
        resolution = "";
        rooted = "";
        runningList = "";
        sensorList = "";
        simCountryIso = "";
        simSerialNumber = "";
        startupTime = "";
        timeZone = "";
        totalMemory = "";
        totalSD = "";
        totalSystem = "";
        type = "";
        uevent = "";
        userAgent = "";
        version = "";
        voiceMailNumber = "";
        wifiList = "";
        wifiMacAddress = "";

        app_dection = "";
        cpu_core = "";
        installtime = "";
        prop = "";
        bluetooth = "";
        telephony = "";
    }

    /**
     * Static method, so the patch check passes null as the receiver and true as the static flag.
     */
    public static DataStore getInstance()
    {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DataStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "a7da1acd92c3b5ceb241f1d42b62dcb4",
                4611686018427387904L))
        {
            return (DataStore) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "a7da1acd92c3b5ceb241f1d42b62dcb4");
        }
        // Every call returns the same holder instance; there is no reset, so values set earlier
        // stay visible to all later callers in the process.
        return DataHolder.instance;
    }

    /**
     * Returns whatever setData last stored, or "" when it was never called after construction.
     */
    public String data()
    {
        return DATA;
    }

    /**
     * No null check, so passing null replaces the empty-string default with null and later data()
     * calls return null.
     */
    public void setData(String data)
    {
        this.DATA = data;
    }

    public String getMusicHash()
    {
        return musicHash;
    }

    /**
     * Like every setter in this class, it stores the reference as given and does not synchronize
     * with readers on other threads.
     */
    public void setMusicHash(String musicHash)
    {
        this.musicHash = musicHash;
    }

    public String getPhotoHash()
    {
        return photoHash;
    }

    public void setPhotoHash(String photoHash)
    {
        this.photoHash = photoHash;
    }

    public String getNonSysteAppInfos()
    {
        return nonSysteAppInfos;
    }

    public void setNonSysteAppInfos(String nonSysteAppInfos)
    {
        this.nonSysteAppInfos = nonSysteAppInfos;
    }

    public String getSysteAppInfos()
    {
        return systeAppInfos;
    }

    public void setSysteAppInfos(String systeAppInfos)
    {
        this.systeAppInfos = systeAppInfos;
    }

    /**
     * The accessors from here on follow a different order from the field declarations; search by
     * name rather than position.
     */
    public String getDpi()
    {
        return dpi;
    }

    public void setDpi(String dpi)
    {
        this.dpi = dpi;
    }

    public String getIMSI()
    {
        return IMSI;
    }

    /**
     * The parameter is lower-case while the field is upper-case IMSI; the assignment goes through
     * this to the field.
     */
    public void setIMSI(String imsi)
    {
        this.IMSI = imsi;
    }

    public String getAvailableMemory()
    {
        return availableMemory;
    }

    public void setAvailableMemory(String availableMemory)
    {
        this.availableMemory = availableMemory;
    }

    public String getAvailableSD()
    {
        return availableSD;
    }

    public void setAvailableSD(String availableSD)
    {
        this.availableSD = availableSD;
    }

    public String getAvailableSystem()
    {
        return availableSystem;
    }

    public void setAvailableSystem(String availableSystem)
    {
        this.availableSystem = availableSystem;
    }

    public String getBaseStation()
    {
        return baseStation;
    }

    public void setBaseStation(String baseStation)
    {
        this.baseStation = baseStation;
    }

    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public String getCoordinates()
    {
        return coordinates;
    }

    public void setCoordinates(String coordinates)
    {
        this.coordinates = coordinates;
    }

    public String getCurrentWifi()
    {
        return currentWifi;
    }

    public void setCurrentWifi(String currentWifi)
    {
        this.currentWifi = currentWifi;
    }

    public String getFingerprint()
    {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint)
    {
        this.fingerprint = fingerprint;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getIMEI()
    {
        return IMEI;
    }

    /**
     * Same case difference as setIMSI: the lower-case parameter is written to the upper-case IMEI
     * field.
     */
    public void setIMEI(String imei)
    {
        this.IMEI = imei;
    }

    public String getIsVPN()
    {
        return isVPN;
    }

    /**
     * isVPN is kept as a string, not a boolean, so any text a caller passes is stored unchanged.
     */
    public void setIsVPN(String isVPN)
    {
        this.isVPN = isVPN;
    }

    public String getNearbyBaseStation()
    {
        return nearbyBaseStation;
    }

    public void setNearbyBaseStation(String nearbyBaseStation)
    {
        this.nearbyBaseStation = nearbyBaseStation;
    }

    public String getNetworkCountryIso()
    {
        return networkCountryIso;
    }

    public void setNetworkCountryIso(String networkCountryIso)
    {
        this.networkCountryIso = networkCountryIso;
    }

    public String getNetworkOperator()
    {
        return networkOperator;
    }

    public void setNetworkOperator(String networkOperator)
    {
        this.networkOperator = networkOperator;
    }

    public String getPhoneType()
    {
        return phoneType;
    }

    public void setPhoneType(String phoneType)
    {
        this.phoneType = phoneType;
    }

    public String getRadio()
    {
        return radio;
    }

    public void setRadio(String radio)
    {
        this.radio = radio;
    }

    public String getResolution()
    {
        return resolution;
    }

    public void setResolution(String resolution)
    {
        this.resolution = resolution;
    }

    public String getRooted()
    {
        return rooted;
    }

    /**
     * rooted is likewise a free-form string; this class attaches no meaning to its contents.
     */
    public void setRooted(String rooted)
    {
        this.rooted = rooted;
    }

    public String getRunningList()
    {
        return runningList;
    }

    public void setRunningList(String runningList)
    {
        this.runningList = runningList;
    }

    public String getSensorList()
    {
        return sensorList;
    }

    public void setSensorList(String sensorList)
    {
        this.sensorList = sensorList;
    }

    public String getSimCountryIso()
    {
        return simCountryIso;
    }

    public void setSimCountryIso(String simCountryIso)
    {
        this.simCountryIso = simCountryIso;
    }

    public String getSimSerialNumber()
    {
        return simSerialNumber;
    }

    public void setSimSerialNumber(String simSerialNumber)
    {
        this.simSerialNumber = simSerialNumber;
    }

    public String getStartupTime()
    {
        return startupTime;
    }

    /**
     * startupTime is a string here even though EncStore keeps its launch time as a long, so no
     * conversion happens in this class.
     */
    public void setStartupTime(String startupTime)
    {
        this.startupTime = startupTime;
    }

    public String getTimeZone()
    {
        return timeZone;
    }

    public void setTimeZone(String timeZone)
    {
        this.timeZone = timeZone;
    }

    public String getTotalMemory()
    {
        return totalMemory;
    }

    public void setTotalMemory(String totalMemory)
    {
        this.totalMemory = totalMemory;
    }

    public String getTotalSD()
    {
        return totalSD;
    }

    public void setTotalSD(String totalSD)
    {
        this.totalSD = totalSD;
    }

    public String getTotalSystem()
    {
        return totalSystem;
    }

    public void setTotalSystem(String totalSystem)
    {
        this.totalSystem = totalSystem;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getUevent()
    {
        return uevent;
    }

    public void setUevent(String uevent)
    {
        this.uevent = uevent;
    }

    public String getUserAgent()
    {
        return userAgent;
    }

    public void setUserAgent(String userAgent)
    {
        this.userAgent = userAgent;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getVoiceMailNumber()
    {
        return voiceMailNumber;
    }

    public void setVoiceMailNumber(String voiceMailNumber)
    {
        this.voiceMailNumber = voiceMailNumber;
    }

    public String getWifiList()
    {
        return wifiList;
    }

    public void setWifiList(String wifiList)
    {
        this.wifiList = wifiList;
    }

    public String getWifiMacAddress()
    {
        return wifiMacAddress;
    }

    public void setWifiMacAddress(String wifiMacAddress)
    {
        this.wifiMacAddress = wifiMacAddress;
    }

    /**
     * The getter and setter keep the field's spelling, so renaming the field means renaming both
     * accessors and any direct references.
     */
    public String getApp_dection()
    {
        return app_dection;
    }

    public void setApp_dection(String app_dection)
    {
        this.app_dection = app_dection;
    }

    public String getCpu_core()
    {
        return cpu_core;
    }

    public void setCpu_core(String cpu_core)
    {
        this.cpu_core = cpu_core;
    }

    public String getInstalltime()
    {
        return installtime;
    }

    public void setInstalltime(String installtime)
    {
        this.installtime = installtime;
    }

    public String getProp()
    {
        return prop;
    }

    public void setProp(String prop)
    {
        this.prop = prop;
    }

    public String getBluetooth()
    {
        return bluetooth;
    }

    public void setBluetooth(String bluetooth)
    {
        this.bluetooth = bluetooth;
    }

    public String getTelephony()
    {
        return telephony;
    }

    public void setTelephony(String telephony)
    {
        this.telephony = telephony;
    }

    public String getAppCache()
    {
        return appCache;
    }

    /**
     * Writes the same public appCache field that callers may also assign directly; the two paths
     * are interchangeable.
     */
    public void setAppCache(String appCache)
    {
        this.appCache = appCache;
    }

    public String getAccount()
    {
        return account;
    }

    /**
     * Last accessor pair; like the rest it stores null if given null, overriding the "" set by the
     * constructor.
     */
    public void setAccount(String account)
    {
        this.account = account;
    }
}

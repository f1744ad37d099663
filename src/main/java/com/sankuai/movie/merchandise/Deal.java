/*
 * Holds one deal record as a flat set of public fields, each with a getter and setter, and most
 * accessors simply read or assign one field. All three constructors set the same defaults first:
 * stid becomes "0", and iswrappedup, isLocationValid and isAvailableToday become true. Only after
 * that do they copy any arguments, unless a PatchProxy redirect handles the call first. Each
 * constructor, the boxed coupon-time accessors, supportAppointment and every setter of a long or
 * double field first call PatchProxy.isSupport with their own key; when it agrees, they return
 * through accessDispatch instead of running their body. supportAppointment is the one derived
 * value: it parses optionalattrs as JSON and checks whether key "33" is set to "1".
 */
package com.sankuai.movie.merchandise;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * All fields are public, so writing a long or double field directly skips the redirect check that
 * its setter would run.
 */
public class Deal {
    /**
     * Static hook read by every patched method. Each method copies it into a local first, so its
     * isSupport check and its accessDispatch call both see the same value within one call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Six int codes, 0 to 5, with no duplicates. The declarations are not in numeric order, so the
     * next unused value is 6, not the position in the list.
     */
    public static final int TYPE_3RD = 2;
    public static final int TYPE_COUPON = 0;
    public static final int TYPE_LOGISTICS = 1;
    public static final int TYPE_LOTTERY = 4;
    public static final int TYPE_QRCODE = 3;
    public static final int TYPE_SUNGREEN = 5;
    /**
     * Two show-type labels. The showtype field is a free String, and nothing in this class checks
     * it against them.
     */
    public static final String SHOW_TYPE_WEDDING = "wedding";
    public static final String SHOW_TYPE_NORMAL = "normal";
    /**
     * Boxed so that a deal can have no id. It is null after the no-argument constructor until
     * setId or the one-argument constructor supplies a value.
     */
    public Long id;
    public String slug;
    public String cate;
    public String subcate;
    public long dtype;
    public long ctype;
    public String mlls;
    public long solds;
    public int status;
    public String range;
    public long start;
    public long end;
    public String imgurl;
    public String title;
    public float price;
    public float value;
    public String mname;
    public String brandname;
    public double rating;
    /**
     * Gson maps the JSON key rate-count onto this field, because a hyphen cannot appear in a Java
     * name. Renaming the field keeps the mapping; changing the annotation string breaks it.
     */
    @SerializedName("rate-count")
    public int ratecount;
    public double satisfaction;
    public String mealcount;
    public short nobooking;
    public String dealflag;
    public String voice;
    public String attrJson;
    public String newrating;
    public String tag;
    public String squareimgurl;
    public String campaigns;
    public float canbuyprice;
    public double dist;
    public String murl;
    public int rdcount;
    public String terms;
    public String rdploc;
    /**
     * Separate from isAvailableToday below. This one starts false and that one starts true, and
     * neither setter touches the other field.
     */
    public boolean todayavaliable;
    public String bookinginfo;
    public int refund;
    public int fakerefund;
    public String announcementtitle;
    public String coupontitle;
    public String smstitle;
    public String menu;
    public long lastModified;
    public int flag;
    public String howuse;
    public int sevenrefund;
    public String ktvplan;
    public String bookingphone;
    public String hotelExt;
    public boolean isHourRoom;
    /**
     * A plain stored flag. supportAppointment() does not read it and derives its answer from
     * optionalattrs alone, so the two can disagree.
     */
    public boolean isSupportAppointment;
    public String pricecalendar;
    public float campaignprice;
    public String recreason;
    public String showtype;
    /**
     * Boxed, so it may be null. getDeposit returns it as it is, and unboxing that result into a
     * float throws when it is null.
     */
    public Float deposit;
    public String securityinfo;
    /**
     * JSON text that supportAppointment reads. Only a top-level JSON object is ever inspected; any
     * other shape counts as no support.
     */
    public String optionalattrs;
    /**
     * A primitive, so it reads 0 until set. It is reachable through the long accessor pair and
     * through the boxed getCouponBeginTime and setCouponBeginTime pair, which share this one
     * field.
     */
    public long couponbegintime;
    public long couponendtime;
    public String hotelroomname;
    public String digestion;
    /**
     * iswrappedup, stid, isLocationValid and isAvailableToday are the only fields with non-zero
     * defaults. Those defaults are assigned inside each constructor, not at declaration.
     */
    public boolean iswrappedup;
    public String stid;
    public boolean isLocationValid;
    public boolean isAvailableToday;

    /**
     * Gson uses a no-argument constructor when one exists. Deals it builds therefore start from
     * these defaults and keep them for any key absent from the JSON.
     */
    public Deal() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When the redirect claims this constructor, the early return also skips the defaults
        // below. stid then stays null and the three flags stay false.
        if (PatchProxy.isSupport(args, this, redirect, false, "b97c856e53686863b4a147cf5a43944b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b97c856e53686863b4a147cf5a43944b");
            return;
        }
        this.stid = "0";
        this.iswrappedup = true;
        this.isLocationValid = true;
        this.isAvailableToday = true;
    }

    /**
     * Sets the defaults first and id last. Passing null gives the same state as the no-argument
     * constructor.
     */
    public Deal(Long id) {
        Object[] args = {id};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8e783c69f4ad8c0779023f4483e9eb47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8e783c69f4ad8c0779023f4483e9eb47");
            return;
        }
        this.stid = "0";
        this.iswrappedup = true;
        this.isLocationValid = true;
        this.isAvailableToday = true;
        this.id = id;
    }

    /**
     * Takes one argument per field except iswrappedup, stid, isLocationValid and isAvailableToday,
     * which keep their constructor defaults.
     */
    public Deal(Long id, String slug, String cate, String subcate, long dtype, long ctype, String mlls, long solds, int status, String range, long start, long end, String imgurl, String title, float price, float value, String mname, String brandname, double rating, int ratecount, double satisfaction, String mealcount, short nobooking, String dealflag, String voice, String attrJson, String newrating, String tag, String squareimgurl, String campaigns, float canbuyprice, double dist, String murl, int rdcount, String terms, String rdploc, boolean todayavaliable, String bookinginfo, int refund, int fakerefund, String announcementtitle, String coupontitle, String smstitle, String menu, long lastModified, int flag, String howuse, int sevenrefund, String ktvplan, String bookingphone, String hotelExt, boolean isHourRoom, boolean isSupportAppointment, String pricecalendar, float campaignprice, String recreason, String showtype, Float deposit, String securityinfo, String optionalattrs, long couponbegintime, long couponendtime, String hotelroomname, String digestion) {
        // Packs every argument in parameter order for the redirect. Long values are boxed with new
        // Long, booleans go in as the bytes 1 or 0, and everything else is autoboxed. A new
        // parameter needs a matching entry here at the same position.
        Object[] args = {id, slug, cate, subcate, new Long(dtype), new Long(ctype), mlls, new Long(solds), status, range,
                new Long(start), new Long(end), imgurl, title, price, value, mname, brandname, rating, ratecount,
                satisfaction, mealcount, nobooking, dealflag, voice, attrJson, newrating, tag, squareimgurl, campaigns,
                canbuyprice, dist, murl, rdcount, terms, rdploc, todayavaliable ? (byte) 1 : (byte) 0, bookinginfo,
                refund, fakerefund, announcementtitle, coupontitle, smstitle, menu, new Long(lastModified), flag,
                howuse, sevenrefund, ktvplan, bookingphone, hotelExt, isHourRoom ? (byte) 1 : (byte) 0,
                isSupportAppointment ? (byte) 1 : (byte) 0, pricecalendar, campaignprice, recreason, showtype, deposit,
                securityinfo, optionalattrs, new Long(couponbegintime), new Long(couponendtime), hotelroomname,
                digestion};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "93718c5c058e88c616cb35820e576f5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "93718c5c058e88c616cb35820e576f5d");
            return;
        }
        // The defaults come before the copies, so if any of these four fields were added to the
        // parameter list, the argument assigned later would win.
        this.stid = "0";
        this.iswrappedup = true;
        this.isLocationValid = true;
        this.isAvailableToday = true;
        this.id = id;
        this.slug = slug;
        this.cate = cate;
        this.subcate = subcate;
        this.dtype = dtype;
        this.ctype = ctype;
        this.mlls = mlls;
        this.solds = solds;
        this.status = status;
        this.range = range;
        this.start = start;
        this.end = end;
        this.imgurl = imgurl;
        this.title = title;
        this.price = price;
        this.value = value;
        this.mname = mname;
        this.brandname = brandname;
        this.rating = rating;
        this.ratecount = ratecount;
        this.satisfaction = satisfaction;
        this.mealcount = mealcount;
        this.nobooking = nobooking;
        this.dealflag = dealflag;
        this.voice = voice;
        this.attrJson = attrJson;
        this.newrating = newrating;
        this.tag = tag;
        this.squareimgurl = squareimgurl;
        this.campaigns = campaigns;
        this.canbuyprice = canbuyprice;
        this.dist = dist;
        this.murl = murl;
        this.rdcount = rdcount;
        this.terms = terms;
        this.rdploc = rdploc;
        this.todayavaliable = todayavaliable;
        this.bookinginfo = bookinginfo;
        this.refund = refund;
        this.fakerefund = fakerefund;
        this.announcementtitle = announcementtitle;
        this.coupontitle = coupontitle;
        this.smstitle = smstitle;
        this.menu = menu;
        this.lastModified = lastModified;
        this.flag = flag;
        this.howuse = howuse;
        this.sevenrefund = sevenrefund;
        this.ktvplan = ktvplan;
        this.bookingphone = bookingphone;
        this.hotelExt = hotelExt;
        this.isHourRoom = isHourRoom;
        this.isSupportAppointment = isSupportAppointment;
        this.pricecalendar = pricecalendar;
        this.campaignprice = campaignprice;
        this.recreason = recreason;
        this.showtype = showtype;
        this.deposit = deposit;
        this.securityinfo = securityinfo;
        this.optionalattrs = optionalattrs;
        this.couponbegintime = couponbegintime;
        this.couponendtime = couponendtime;
        this.hotelroomname = hotelroomname;
        this.digestion = digestion;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSlug() {
        return this.slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getCate() {
        return this.cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getSubcate() {
        return this.subcate;
    }

    public void setSubcate(String subcate) {
        this.subcate = subcate;
    }

    public long getDtype() {
        return this.dtype;
    }

    /**
     * Every setter of a long or double field runs the redirect check before assigning, while
     * setters of other types assign directly. The key string differs per method and must stay
     * unique to it.
     */
    public void setDtype(long dtype) {
        Object[] args = {new Long(dtype)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3d2b04adaa4a04793e48b36f469731b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "3d2b04adaa4a04793e48b36f469731b0");
            return;
        }
        this.dtype = dtype;
    }

    public long getCtype() {
        return this.ctype;
    }

    public void setCtype(long ctype) {
        Object[] args = {new Long(ctype)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "270ead7791d3d7ec0ed5274e07b41d46", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "270ead7791d3d7ec0ed5274e07b41d46");
            return;
        }
        this.ctype = ctype;
    }

    public String getMlls() {
        return this.mlls;
    }

    public void setMlls(String mlls) {
        this.mlls = mlls;
    }

    public long getSolds() {
        return this.solds;
    }

    public void setSolds(long solds) {
        Object[] args = {new Long(solds)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "78cfd95cf9e57559f4ea26d92c962577", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "78cfd95cf9e57559f4ea26d92c962577");
            return;
        }
        this.solds = solds;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRange() {
        return this.range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public long getStart() {
        return this.start;
    }

    public void setStart(long start) {
        Object[] args = {new Long(start)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "32b0c0a03d79d4cef9a0625f9f9c6f6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "32b0c0a03d79d4cef9a0625f9f9c6f6f");
            return;
        }
        this.start = start;
    }

    public long getEnd() {
        return this.end;
    }

    public void setEnd(long end) {
        Object[] args = {new Long(end)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "555dd35375ec77307d6b3eaa26007c3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "555dd35375ec77307d6b3eaa26007c3e");
            return;
        }
        this.end = end;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getPrice() {
        return this.price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getMname() {
        return this.mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getBrandname() {
        return this.brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public double getRating() {
        return this.rating;
    }

    public void setRating(double rating) {
        // A double argument is autoboxed into the array here, whereas the long setters box with
        // new Long. In both cases the redirect receives a wrapper object, not a primitive.
        Object[] args = {rating};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4a3de88ee8a828bc8968dd7b344dde93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4a3de88ee8a828bc8968dd7b344dde93");
            return;
        }
        this.rating = rating;
    }

    public int getRatecount() {
        return this.ratecount;
    }

    public void setRatecount(int ratecount) {
        this.ratecount = ratecount;
    }

    public double getSatisfaction() {
        return this.satisfaction;
    }

    public void setSatisfaction(double satisfaction) {
        Object[] args = {satisfaction};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "2628d378be2b08eb7394c5ce243ca7d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "2628d378be2b08eb7394c5ce243ca7d5");
            return;
        }
        this.satisfaction = satisfaction;
    }

    public String getMealcount() {
        return this.mealcount;
    }

    public void setMealcount(String mealcount) {
        this.mealcount = mealcount;
    }

    /**
     * Stored as a short, so an int value must be cast before it can be passed in.
     */
    public short getNobooking() {
        return this.nobooking;
    }

    public void setNobooking(short nobooking) {
        this.nobooking = nobooking;
    }

    public String getDealflag() {
        return this.dealflag;
    }

    public void setDealflag(String dealflag) {
        this.dealflag = dealflag;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getAttrJson() {
        return this.attrJson;
    }

    public void setAttrJson(String attrJson) {
        this.attrJson = attrJson;
    }

    public String getNewrating() {
        return this.newrating;
    }

    public void setNewrating(String newrating) {
        this.newrating = newrating;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSquareimgurl() {
        return this.squareimgurl;
    }

    public void setSquareimgurl(String squareimgurl) {
        this.squareimgurl = squareimgurl;
    }

    public String getCampaigns() {
        return this.campaigns;
    }

    public void setCampaigns(String campaigns) {
        this.campaigns = campaigns;
    }

    public float getCanbuyprice() {
        return this.canbuyprice;
    }

    public void setCanbuyprice(float canbuyprice) {
        this.canbuyprice = canbuyprice;
    }

    public double getDist() {
        return this.dist;
    }

    public void setDist(double dist) {
        Object[] args = {dist};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "87239dd543c493e6841dc80a05100f57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "87239dd543c493e6841dc80a05100f57");
            return;
        }
        this.dist = dist;
    }

    public String getMurl() {
        return this.murl;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public int getRdcount() {
        return this.rdcount;
    }

    public void setRdcount(int rdcount) {
        this.rdcount = rdcount;
    }

    public String getTerms() {
        return this.terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getRdploc() {
        return this.rdploc;
    }

    public void setRdploc(String rdploc) {
        this.rdploc = rdploc;
    }

    public boolean getTodayavaliable() {
        return this.todayavaliable;
    }

    public void setTodayavaliable(boolean todayavaliable) {
        this.todayavaliable = todayavaliable;
    }

    public String getBookinginfo() {
        return this.bookinginfo;
    }

    public void setBookinginfo(String bookinginfo) {
        this.bookinginfo = bookinginfo;
    }

    public int getRefund() {
        return this.refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public int getFakerefund() {
        return this.fakerefund;
    }

    public void setFakerefund(int fakerefund) {
        this.fakerefund = fakerefund;
    }

    public String getAnnouncementtitle() {
        return this.announcementtitle;
    }

    public void setAnnouncementtitle(String announcementtitle) {
        this.announcementtitle = announcementtitle;
    }

    public String getCoupontitle() {
        return this.coupontitle;
    }

    public void setCoupontitle(String coupontitle) {
        this.coupontitle = coupontitle;
    }

    public String getSmstitle() {
        return this.smstitle;
    }

    public void setSmstitle(String smstitle) {
        this.smstitle = smstitle;
    }

    public String getMenu() {
        return this.menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public long getLastModified() {
        return this.lastModified;
    }

    public void setLastModified(long lastModified) {
        Object[] args = {new Long(lastModified)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "36afc6ac048e95d781f282eced666b7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "36afc6ac048e95d781f282eced666b7a");
            return;
        }
        this.lastModified = lastModified;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getHowuse() {
        return this.howuse;
    }

    public void setHowuse(String howuse) {
        this.howuse = howuse;
    }

    public int getSevenrefund() {
        return this.sevenrefund;
    }

    public void setSevenrefund(int sevenrefund) {
        this.sevenrefund = sevenrefund;
    }

    public String getKtvplan() {
        return this.ktvplan;
    }

    public void setKtvplan(String ktvplan) {
        this.ktvplan = ktvplan;
    }

    public String getBookingphone() {
        return this.bookingphone;
    }

    public void setBookingphone(String bookingphone) {
        this.bookingphone = bookingphone;
    }

    public String getHotelExt() {
        return this.hotelExt;
    }

    public void setHotelExt(String hotelExt) {
        this.hotelExt = hotelExt;
    }

    public boolean getIsHourRoom() {
        return this.isHourRoom;
    }

    public void setIsHourRoom(boolean isHourRoom) {
        this.isHourRoom = isHourRoom;
    }

    public boolean getIsSupportAppointment() {
        return this.isSupportAppointment;
    }

    public void setIsSupportAppointment(boolean isSupportAppointment) {
        this.isSupportAppointment = isSupportAppointment;
    }

    public String getPricecalendar() {
        return this.pricecalendar;
    }

    public void setPricecalendar(String pricecalendar) {
        this.pricecalendar = pricecalendar;
    }

    public float getCampaignprice() {
        return this.campaignprice;
    }

    public void setCampaignprice(float campaignprice) {
        this.campaignprice = campaignprice;
    }

    public String getRecreason() {
        return this.recreason;
    }

    public void setRecreason(String recreason) {
        this.recreason = recreason;
    }

    public String getShowtype() {
        return this.showtype;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public Float getDeposit() {
        return this.deposit;
    }

    public void setDeposit(Float deposit) {
        this.deposit = deposit;
    }

    public String getSecurityinfo() {
        return this.securityinfo;
    }

    public void setSecurityinfo(String securityinfo) {
        this.securityinfo = securityinfo;
    }

    public String getOptionalattrs() {
        return this.optionalattrs;
    }

    public void setOptionalattrs(String optionalattrs) {
        this.optionalattrs = optionalattrs;
    }

    public long getCouponbegintime() {
        return this.couponbegintime;
    }

    /**
     * Writes the same field as setCouponBeginTime. This overload takes a primitive, so it can
     * never receive null.
     */
    public void setCouponbegintime(long couponbegintime) {
        Object[] args = {new Long(couponbegintime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "13f4ecc150b9af1d0da3c21372815605", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "13f4ecc150b9af1d0da3c21372815605");
            return;
        }
        this.couponbegintime = couponbegintime;
    }

    public long getCouponendtime() {
        return this.couponendtime;
    }

    /**
     * Writes the same field as setCouponEndTime, and takes a primitive, so null cannot reach it.
     */
    public void setCouponendtime(long couponendtime) {
        Object[] args = {new Long(couponendtime)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ef631f59121da5eaa9570bc4be1850a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ef631f59121da5eaa9570bc4be1850a1");
            return;
        }
        this.couponendtime = couponendtime;
    }

    public String getHotelroomname() {
        return this.hotelroomname;
    }

    public void setHotelroomname(String hotelroomname) {
        this.hotelroomname = hotelroomname;
    }

    public String getDigestion() {
        return this.digestion;
    }

    public void setDigestion(String digestion) {
        this.digestion = digestion;
    }

    /**
     * Defaults to true, so a deal that never had this set still reads true.
     */
    public boolean getIswrappedup() {
        return this.iswrappedup;
    }

    public void setIswrappedup(boolean iswrappedup) {
        this.iswrappedup = iswrappedup;
    }

    /**
     * Returns "0" rather than null unless a setter changed it or a redirect took over the
     * constructor.
     */
    public String getStid() {
        return this.stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    /**
     * Boxed view of couponbegintime. When the body runs it is never null, since the field is
     * primitive and an unset time is 0L. A redirected call returns whatever accessDispatch gives,
     * cast to Long, so the redirect must supply a Long.
     */
    public Long getCouponBeginTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ff6bade38083c14316cc4ed4f9e0daff", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "ff6bade38083c14316cc4ed4f9e0daff");
        }
        return Long.valueOf(this.couponbegintime);
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException. An absent time cannot be
     * stored, only 0.
     */
    public void setCouponBeginTime(Long couponBeginTime) {
        Object[] args = {couponBeginTime};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a5206065918ad973e9e2c063a56e47ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a5206065918ad973e9e2c063a56e47ab");
            return;
        }
        this.couponbegintime = couponBeginTime.longValue();
    }

    /**
     * Same pattern as getCouponBeginTime, applied to couponendtime. getCouponendtime returns the
     * same value as a primitive.
     */
    public Long getCouponEndTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6a543d8bcf676b2bce318df0d4402b1d", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false, "6a543d8bcf676b2bce318df0d4402b1d");
        }
        return Long.valueOf(this.couponendtime);
    }

    /**
     * A null argument throws on unboxing, as in setCouponBeginTime, and leaves the field
     * unchanged.
     */
    public void setCouponEndTime(Long couponEndTime) {
        Object[] args = {couponEndTime};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cda346fcda9ffd18ec18803023856097", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cda346fcda9ffd18ec18803023856097");
            return;
        }
        this.couponendtime = couponEndTime.longValue();
    }

    /**
     * Defaults to true in each constructor that runs its own body.
     */
    public boolean isLocationValid() {
        return this.isLocationValid;
    }

    public void setLocationValid(boolean isLocationValid) {
        this.isLocationValid = isLocationValid;
    }

    /**
     * Answers from optionalattrs alone. It returns true only when that text parses to a JSON
     * object whose key "33" reads as the string "1".
     */
    public boolean supportAppointment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a1c17a2201e6dfd5df0ee689d28fb9ff", 4611686018427387904L)) {
            // A redirected call unboxes the dispatched result, so the redirect must return a
            // non-null Boolean.
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "a1c17a2201e6dfd5df0ee689d28fb9ff")).booleanValue();
        } else if (!TextUtils.isEmpty(this.optionalattrs)) {
            try {
                // JsonParser.parse reads leniently, so a bare word such as abc becomes a string
                // primitive rather than an error. It then fails the object test below.
                JsonElement element = new JsonParser().parse(this.optionalattrs);
                if (element.isJsonObject()) {
                    JsonObject asJsonObject = element.getAsJsonObject();
                    // A missing key returns false before any value is read.
                    if (!asJsonObject.has("33")) {
                        return false;
                    }
                    // getAsString accepts strings and numbers alike. {"33":"1"} and {"33":1} both
                    // give true, while {"33":"0"}, {"33":2} and {"33":true} give false. A JSON
                    // null or a nested object makes getAsString throw, and the catch turns that
                    // into false.
                    return "1".equals(asJsonObject.get("33").getAsString());
                }
                // A top-level array or primitive is not an object, so it returns false here.
                return false;
            } catch (Exception e) {
                // malformed attributes count as no appointment support
            }
        }
        // Reached for empty text and after any exception caught above. Nothing is logged, so the
        // caller cannot tell a parse failure from a plain no.
        return false;
    }

    /**
     * Independent of todayavaliable. Defaults to true in each constructor that runs its own body.
     */
    public boolean getIsAvailableToday() {
        return this.isAvailableToday;
    }

    public void setIsAvailableToday(boolean isAvailableToday) {
        this.isAvailableToday = isAvailableToday;
    }
}

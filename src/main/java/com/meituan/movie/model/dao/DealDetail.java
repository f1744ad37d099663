/*
 * Holds one deal record as a mutable bean whose fields are public and are also reachable through
 * getters and setters. Unless a patch redirect takes over, each of the three constructors first
 * sets every String field to the empty string, so a new object holds no null text until a caller
 * passes or sets null. The no-argument form leaves every number at zero, the id form sets only the
 * key, and the full form then assigns every field. The constructors and the setters for id, start,
 * end, lastModified, price and value check a Robust PatchProxy redirect before writing, while the
 * other setters assign directly.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DealDetail {
    /**
     * Redirect hook checked by the three constructors and by the setters for id, start, end,
     * lastModified, price and value. No getter checks it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Primitive long, so an id that was never set reads as 0, not null, and 0 cannot be told apart
     * from a real key of 0.
     */
    public long id;
    public long start;
    public long end;
    public long lastModified;
    public int dtype;
    public int solds;
    public int status;
    public int refund;
    /**
     * Both are doubles, so decimal amounts carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so exact equality checks on sums can fail.
     */
    public double price;
    public double value;
    /**
     * Every String field below starts as the empty string in each constructor. The setters and the
     * full constructor still accept null, so code reading these fields must handle null too.
     */
    public String mlls;
    public String mname;
    public String brandname;
    public String range;
    public String imgurl;
    public String title;
    public String ct;
    public String slug;
    public String voice;
    public String tips;
    public String terms;
    public String menu;
    public String rdplocs;
    public String coupontitle;
    public int dt;

    /**
     * Used when the fields are filled in afterwards. Numbers stay zero and text stays empty until
     * set.
     */
    public DealDetail() {
        // A matching redirect replaces the whole body. The early return then skips the defaults,
        // so the String fields keep Java's default of null, not the empty string.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6c0bf1302f7a0f17fced70464b9c7b82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6c0bf1302f7a0f17fced70464b9c7b82");
            return;
        }
        this.mlls = "";
        this.mname = "";
        this.brandname = "";
        this.range = "";
        this.imgurl = "";
        this.title = "";
        this.ct = "";
        this.slug = "";
        this.voice = "";
        this.tips = "";
        this.terms = "";
        this.menu = "";
        this.rdplocs = "";
        this.coupontitle = "";
    }

    /**
     * Sets only the key after the empty-string defaults. Every other number stays zero.
     */
    public DealDetail(long id) {
        // If the redirect takes over, this body neither stores the id nor fills the String
        // defaults, so the new object keeps zero and nulls.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "c24625143ac81af7e3ad53f829b85a94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "c24625143ac81af7e3ad53f829b85a94");
            return;
        }
        this.mlls = "";
        this.mname = "";
        this.brandname = "";
        this.range = "";
        this.imgurl = "";
        this.title = "";
        this.ct = "";
        this.slug = "";
        this.voice = "";
        this.tips = "";
        this.terms = "";
        this.menu = "";
        this.rdplocs = "";
        this.coupontitle = "";
        this.id = id;
    }

    /**
     * Takes arguments in the same order the fields are declared. The empty-string defaults are
     * written first and then overwritten, so a null argument is stored as null, not turned into
     * empty text.
     */
    public DealDetail(long id, long start, long end, long lastModified, int dtype, int solds, int status, int refund, double price, double value, String mlls, String mname, String brandname, String range, String imgurl, String title, String ct, String slug, String voice, String tips, String terms, String menu, String rdplocs, String coupontitle, int dt) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), new Long(start), new Long(end), new Long(lastModified), new Integer(dtype), new Integer(solds), new Integer(status), new Integer(refund), new Double(price), new Double(value), mlls, mname, brandname, range, imgurl, title, ct, slug, voice, tips, terms, menu, rdplocs, coupontitle, new Integer(dt)}, this, changeQuickRedirect, false, "8425808785c40ec8e60b6ebffcbb20a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), new Long(start), new Long(end), new Long(lastModified), new Integer(dtype), new Integer(solds), new Integer(status), new Integer(refund), new Double(price), new Double(value), mlls, mname, brandname, range, imgurl, title, ct, slug, voice, tips, terms, menu, rdplocs, coupontitle, new Integer(dt)}, this, changeQuickRedirect, false, "8425808785c40ec8e60b6ebffcbb20a2");
            return;
        }
        // These defaults are overwritten a few lines down and only matter if an exception
        // interrupts the assignments in between, which plain field writes do not throw.
        this.mlls = "";
        this.mname = "";
        this.brandname = "";
        this.range = "";
        this.imgurl = "";
        this.title = "";
        this.ct = "";
        this.slug = "";
        this.voice = "";
        this.tips = "";
        this.terms = "";
        this.menu = "";
        this.rdplocs = "";
        this.coupontitle = "";
        this.id = id;
        this.start = start;
        this.end = end;
        this.lastModified = lastModified;
        this.dtype = dtype;
        this.solds = solds;
        this.status = status;
        this.refund = refund;
        this.price = price;
        this.value = value;
        this.mlls = mlls;
        this.mname = mname;
        this.brandname = brandname;
        this.range = range;
        this.imgurl = imgurl;
        this.title = title;
        this.ct = ct;
        this.slug = slug;
        this.voice = voice;
        this.tips = tips;
        this.terms = terms;
        this.menu = menu;
        this.rdplocs = rdplocs;
        this.coupontitle = coupontitle;
        this.dt = dt;
    }

    public long getId() {
        return id;
    }

    /**
     * When the redirect handles the call, this method writes nothing, so the field keeps its old
     * value unless the patch itself changes it.
     */
    public void setId(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "896c831ba8462e113b5fb3fcc80690d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "896c831ba8462e113b5fb3fcc80690d1");
        } else {
            this.id = id;
        }
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        if (PatchProxy.isSupport(new Object[]{new Long(start)}, this, changeQuickRedirect, false, "c9be8da74ff4d8d65823470d6d083693", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(start)}, this, changeQuickRedirect, false, "c9be8da74ff4d8d65823470d6d083693");
        } else {
            this.start = start;
        }
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        if (PatchProxy.isSupport(new Object[]{new Long(end)}, this, changeQuickRedirect, false, "ea4f96c3a1bb9147cabccaa4f644af56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(end)}, this, changeQuickRedirect, false, "ea4f96c3a1bb9147cabccaa4f644af56");
        } else {
            this.end = end;
        }
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        if (PatchProxy.isSupport(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false, "88326edff15e03e8eb31028de2a97354", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lastModified)}, this, changeQuickRedirect, false, "88326edff15e03e8eb31028de2a97354");
        } else {
            this.lastModified = lastModified;
        }
    }

    public int getDtype() {
        return dtype;
    }

    /**
     * No patch check, unlike setId. Any int is stored as given, with no range check.
     */
    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public int getSolds() {
        return solds;
    }

    public void setSolds(int solds) {
        this.solds = solds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Any double is stored, including negative values and NaN. Nothing here relates price to value
     * or checks one against the other.
     */
    public void setPrice(double price) {
        if (PatchProxy.isSupport(new Object[]{new Double(price)}, this, changeQuickRedirect, false, "1afa67da99ae27be328b9e7ad6cf9e8b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(price)}, this, changeQuickRedirect, false, "1afa67da99ae27be328b9e7ad6cf9e8b");
        } else {
            this.price = price;
        }
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        if (PatchProxy.isSupport(new Object[]{new Double(value)}, this, changeQuickRedirect, false, "0184e088e8765f1a870dd9b9b757a495", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(value)}, this, changeQuickRedirect, false, "0184e088e8765f1a870dd9b9b757a495");
        } else {
            this.value = value;
        }
    }

    public String getMlls() {
        return mlls;
    }

    /**
     * Accepts null, which replaces the empty-string default set by the constructors. The same
     * holds for every String setter below.
     */
    public void setMlls(String mlls) {
        this.mlls = mlls;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getRdplocs() {
        return rdplocs;
    }

    public void setRdplocs(String rdplocs) {
        this.rdplocs = rdplocs;
    }

    public String getCoupontitle() {
        return coupontitle;
    }

    public void setCoupontitle(String coupontitle) {
        this.coupontitle = coupontitle;
    }

    public int getDt() {
        return dt;
    }

    /**
     * dt and dtype are separate fields, each with its own setter, and writing one never changes
     * the other.
     */
    public void setDt(int dt) {
        this.dt = dt;
    }

}

/*
 * Holds a list of recommended cinemas as plain data. The outer object exposes one public list, and
 * each RecommendCinema carries location, price text, counters and two nested detail objects,
 * PromotionEntity and TagEntity. No method computes anything: getters return the stored field
 * directly. Each setter first asks PatchProxy whether its class's static changeQuickRedirect can
 * handle the call; if so, the call is dispatched there and the field is left unchanged, otherwise
 * the value is assigned. Each of the four classes has its own static changeQuickRedirect, so the
 * hook is shared by all instances of one class, not held per object.
 */
package com.meituan.movie.model.rxrequest.bean.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RecommendCinemaList {
    /**
     * Static and never assigned in this class, so it stays null unless set from outside; nothing
     * in RecommendCinemaList itself consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Leaves cinemas null, so a reader of the list must handle null as well as an empty list.
     */
    public RecommendCinemaList() {
    }

    /**
     * Public and assigned directly, with no PatchProxy check, unlike the nested classes' setters.
     * The list reference is kept as given, so changes made through it are seen by every holder of
     * that reference.
     */
    public List<RecommendCinema> cinemas;

    /**
     * Static nested class, so instances need no enclosing RecommendCinemaList and can sit in the
     * cinemas list on their own.
     */
    public static class RecommendCinema {
        /**
         * Consulted by every setter of RecommendCinema. While it is null, each setter just assigns
         * its field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String addr;
        /**
         * Kept as text with no numeric parsing here, so its format is whatever the setter was
         * given.
         */
        private String distance;
        private int follow;
        private int id;
        /**
         * Defaults to 0.0 until set, which cannot be told apart from a real zero coordinate; the
         * same holds for lng.
         */
        private double lat;
        private double lng;
        private int mark;
        private String nm;
        private int poiId;
        private PromotionEntity promotion;
        /**
         * Both prices are strings, so no arithmetic or rounding happens in this class, and null
         * stays null.
         */
        private String referencePrice;
        private String sellPrice;
        private TagEntity tag;

        public RecommendCinema() {
        }

        public int getId() {
            return this.id;
        }

        /**
         * The int is boxed into a one-element Object array for PatchProxy, and each call builds
         * its own array from the same argument. When isSupport returns true, accessDispatchVoid
         * runs instead of the assignment, so id keeps its previous value. Every setter below
         * follows this same two-branch shape.
         */
        public void setId(int id) {
            // The null test comes first, so with no hook installed isSupport is never called and
            // the setter does only the assignment.
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(id)}, this, changeQuickRedirect, false);
            } else {
                this.id = id;
            }
        }

        public int getPoiId() {
            return this.poiId;
        }

        public void setPoiId(int poiId) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(poiId)}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(poiId)}, this, changeQuickRedirect, false);
            } else {
                this.poiId = poiId;
            }
        }

        public String getNm() {
            return this.nm;
        }

        /**
         * A null or empty nm is stored as given; no setter in this file validates its argument.
         */
        public void setNm(String nm) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{nm}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{nm}, this, changeQuickRedirect, false);
            } else {
                this.nm = nm;
            }
        }

        public double getLat() {
            return this.lat;
        }

        /**
         * Example: setLat(31.2) with no hook stores 31.2. With a hook whose isSupport returns
         * true, the field stays at its prior value, which is 0.0 on a fresh object.
         */
        public void setLat(double lat) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Double(lat)}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Double(lat)}, this, changeQuickRedirect, false);
            } else {
                this.lat = lat;
            }
        }

        public double getLng() {
            return this.lng;
        }

        public void setLng(double lng) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Double(lng)}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Double(lng)}, this, changeQuickRedirect, false);
            } else {
                this.lng = lng;
            }
        }

        public String getDistance() {
            return this.distance;
        }

        public void setDistance(String distance) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{distance}, this, changeQuickRedirect, false);
            } else {
                this.distance = distance;
            }
        }

        public String getAddr() {
            return this.addr;
        }

        public void setAddr(String addr) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{addr}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{addr}, this, changeQuickRedirect, false);
            } else {
                this.addr = addr;
            }
        }

        public String getSellPrice() {
            return this.sellPrice;
        }

        public void setSellPrice(String sellPrice) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{sellPrice}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{sellPrice}, this, changeQuickRedirect, false);
            } else {
                this.sellPrice = sellPrice;
            }
        }

        public String getReferencePrice() {
            return this.referencePrice;
        }

        public void setReferencePrice(String referencePrice) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{referencePrice}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{referencePrice}, this, changeQuickRedirect, false);
            } else {
                this.referencePrice = referencePrice;
            }
        }

        /**
         * Returns 0 until set, because int fields start at zero.
         */
        public int getFollow() {
            return this.follow;
        }

        public void setFollow(int follow) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(follow)}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(follow)}, this, changeQuickRedirect, false);
            } else {
                this.follow = follow;
            }
        }

        public int getMark() {
            return this.mark;
        }

        public void setMark(int mark) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(mark)}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(mark)}, this, changeQuickRedirect, false);
            } else {
                this.mark = mark;
            }
        }

        /**
         * Returns null until setTag is called, so callers must check before reading tag fields.
         */
        public TagEntity getTag() {
            return this.tag;
        }

        /**
         * Stores the reference itself, so later changes to that TagEntity show through this
         * cinema.
         */
        public void setTag(TagEntity tag) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tag}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{tag}, this, changeQuickRedirect, false);
            } else {
                this.tag = tag;
            }
        }

        public PromotionEntity getPromotion() {
            return this.promotion;
        }

        /**
         * As with setTag, the given object is shared rather than copied.
         */
        public void setPromotion(PromotionEntity promotion) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{promotion}, this, changeQuickRedirect, false)) {
                PatchProxy.accessDispatchVoid(new Object[]{promotion}, this, changeQuickRedirect, false);
            } else {
                this.promotion = promotion;
            }
        }

        /**
         * Groups three text tags, all null until set. Its own static hook gates its setters
         * independently of RecommendCinema's hook.
         */
        public static class PromotionEntity {
            /**
             * A separate static from RecommendCinema.changeQuickRedirect, so setting one does not
             * affect the other class's setters.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            private String cardPromotionTag;
            private String merchantActivityTag;
            private String platformActivityTag;

            public PromotionEntity() {
            }

            public String getPlatformActivityTag() {
                return this.platformActivityTag;
            }

            /**
             * A string argument goes into the PatchProxy array unboxed, and the same guard decides
             * between dispatch and assignment.
             */
            public void setPlatformActivityTag(String platformActivityTag) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{platformActivityTag}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{platformActivityTag}, this, changeQuickRedirect, false);
                } else {
                    this.platformActivityTag = platformActivityTag;
                }
            }

            public String getMerchantActivityTag() {
                return this.merchantActivityTag;
            }

            public void setMerchantActivityTag(String merchantActivityTag) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{merchantActivityTag}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{merchantActivityTag}, this, changeQuickRedirect, false);
                } else {
                    this.merchantActivityTag = merchantActivityTag;
                }
            }

            public String getCardPromotionTag() {
                return this.cardPromotionTag;
            }

            public void setCardPromotionTag(String cardPromotionTag) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cardPromotionTag}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{cardPromotionTag}, this, changeQuickRedirect, false);
                } else {
                    this.cardPromotionTag = cardPromotionTag;
                }
            }
        }

        /**
         * cinema tag信息
         */
        public static class TagEntity {
            /**
             * Gates every TagEntity setter; the getters never consult it.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * These int fields all start at 0 on a new object, so an unset value reads the same as
             * an explicit 0.
             */
            private int allowRefund;
            private int buyout;
            private int deal;
            private int endorse;
            /**
             * The two string tags, giftTag and vipTag, default to null, unlike the int fields
             * beside them.
             */
            private String giftTag;
            /**
             * Null until setHallType is called; an empty list and a null list are kept distinct
             * here.
             */
            private List<String> hallType;
            private int sell;
            private int snack;
            private String vipTag;

            public TagEntity() {
            }

            public String getVipTag() {
                return this.vipTag;
            }

            public void setVipTag(String vipTag) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{vipTag}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{vipTag}, this, changeQuickRedirect, false);
                } else {
                    this.vipTag = vipTag;
                }
            }

            public String getGiftTag() {
                return this.giftTag;
            }

            public void setGiftTag(String giftTag) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{giftTag}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{giftTag}, this, changeQuickRedirect, false);
                } else {
                    this.giftTag = giftTag;
                }
            }

            public int getDeal() {
                return this.deal;
            }

            /**
             * Same boxing and dispatch as RecommendCinema.setId, but checked against TagEntity's
             * own hook.
             */
            public void setDeal(int deal) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(deal)}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(deal)}, this, changeQuickRedirect, false);
                } else {
                    this.deal = deal;
                }
            }

            public int getSell() {
                return this.sell;
            }

            public void setSell(int sell) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(sell)}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(sell)}, this, changeQuickRedirect, false);
                } else {
                    this.sell = sell;
                }
            }

            public int getSnack() {
                return this.snack;
            }

            public void setSnack(int snack) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(snack)}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(snack)}, this, changeQuickRedirect, false);
                } else {
                    this.snack = snack;
                }
            }

            public int getEndorse() {
                return this.endorse;
            }

            public void setEndorse(int endorse) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(endorse)}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(endorse)}, this, changeQuickRedirect, false);
                } else {
                    this.endorse = endorse;
                }
            }

            public int getAllowRefund() {
                return this.allowRefund;
            }

            /**
             * A value set here is stored as given with no range check, so any int is accepted.
             */
            public void setAllowRefund(int allowRefund) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(allowRefund)}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(allowRefund)}, this, changeQuickRedirect, false);
                } else {
                    this.allowRefund = allowRefund;
                }
            }

            public int getBuyout() {
                return this.buyout;
            }

            public void setBuyout(int buyout) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(buyout)}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(buyout)}, this, changeQuickRedirect, false);
                } else {
                    this.buyout = buyout;
                }
            }

            /**
             * Returns the stored list itself, so a caller that modifies it changes this object's
             * state.
             */
            public List<String> getHallType() {
                return this.hallType;
            }

            /**
             * Stores the reference without copying, so the caller and this object then share one
             * list.
             */
            public void setHallType(List<String> hallType) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{hallType}, this, changeQuickRedirect, false)) {
                    PatchProxy.accessDispatchVoid(new Object[]{hallType}, this, changeQuickRedirect, false);
                } else {
                    this.hallType = hallType;
                }
            }
        }
    }
}

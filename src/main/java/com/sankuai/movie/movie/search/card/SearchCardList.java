/*
 * Turns one search result section into a flat, ordered list of CardItem rows for display. The tags
 * list sets the order of blocks: each known tag calls one builder, which reads either the extra
 * info cards or the shows list, and unknown tags add nothing. getCards builds self-contained
 * blocks with titles and tips that show a full count, while getCardsForLayout skips card titles,
 * uses expand tips that carry their source data, and lets the caller set the show list's edge
 * flags. Every builder marks the first and last rows of a nonempty block and then appends one
 * ITEM_DIVIDER row after it. Each method first asks PatchProxy whether a patch applies and, if so,
 * returns the dispatched result in place of its own body.
 */
package com.sankuai.movie.movie.search.card;

import android.text.TextUtils;

import com.drarevel.rest.model.search.show.CelebrityTourCard;
import com.drarevel.rest.model.search.show.DramaCardItem;
import com.drarevel.rest.model.search.show.DramaTourCard;
import com.drarevel.rest.model.search.show.ExtraInfo;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class SearchCardList implements SearchCardProvider {

    /**
     * Static hook read at the top of every method and passed to PatchProxy.isSupport; when that
     * returns true, the method's own logic is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compared with shows.size() in hasMoreShows; a value no larger than the number of loaded
     * shows means no SHOW_MORE row is added to the list block.
     */
    public int limit;

    /**
     * Source of all four card kinds; when it is null every canShow check is false and those blocks
     * come out empty.
     */
    public ExtraInfo extraInfo;

    /**
     * Entries may be null; they are skipped when rows are built but still count toward
     * shows.size().
     */
    public List<ShowInfo> shows;

    /**
     * Used as the list block's title only on the getCards path.
     */
    public String title;

    /**
     * Sets which blocks appear and in what order; a repeated tag builds and adds its block again.
     */
    public List<String> tags;

    public SearchCardList(List<String> tags, ExtraInfo extraInfo, List<ShowInfo> shows, int limit, String title) {
        Object[] os = {tags, extraInfo, shows, limit, title};
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8206872)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8206872);
            return;
        }
        this.tags = tags;
        this.extraInfo = extraInfo;
        this.shows = shows;
        this.limit = limit;
        this.title = title;
    }

    /**
     * Shared guard for the four canShow checks, so none of them calls a has-card method on a null
     * extraInfo.
     */
    private boolean hasExtraInfo() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3470699)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3470699);
        }
        return extraInfo != null;
    }

    private boolean canShowTourCard() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6303474)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6303474);
        }
        // Gates both buildTourCardItems and applyShowStyle.
        return hasExtraInfo() && extraInfo.hasTourCard();
    }

    private boolean canShowDramaTourCard() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16648136)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16648136);
        }
        return hasExtraInfo() && extraInfo.hasDramaTourCard();
    }

    private boolean canShowDramaCard() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9777263)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9777263);
        }
        return hasExtraInfo() && extraInfo.hasDramaCard();
    }

    private boolean canShowBrandCard() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4557010)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4557010);
        }
        return hasExtraInfo() && extraInfo.hasBrandCard();
    }

    private boolean hasShows() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15543982)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15543982);
        }
        // Checked by both list builders and again inside addShowItems.
        return !ListUtils.isListEmpty(shows);
    }

    // More shows exist when fewer than the total count have been loaded
    private boolean hasMoreShows() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14777725)) {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14777725);
        }
        // Example: 10 shows with limit 25 gives true; 25 shows with limit 25 gives false, as does
        // an empty or null list.
        return shows != null && !shows.isEmpty() && shows.size() < limit;
    }

    /**
     * Builders are called with true, so card blocks get a BLOCK_TITLE row and full-count tips, and
     * the list block uses buildShowItems with its own title. Example: tags ["list", "brandCard"]
     * yield the show rows and their divider, then the brand rows and theirs. Null or empty tags
     * give an empty list.
     */
    @Override
    public final List<CardItem> getCards() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8024653)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8024653);
        }
        List<CardItem> cards = new ArrayList();
        if (this.tags != null) {
            if (!this.tags.isEmpty()) {
                int i = 0;
                while (i < this.tags.size()) {
                    String tag = this.tags.get(i);
                    if ("tourCardV1".equals(tag)) {
                        cards.addAll(buildTourCardItems(true));
                    } else if ("dramaTourCard".equals(tag)) {
                        cards.addAll(buildDramaTourItems(true));
                    } else if ("dramaCard".equals(tag)) {
                        cards.addAll(buildDramaCardItems(true));
                    } else if ("brandCard".equals(tag)) {
                        cards.addAll(buildBrandCardItems(true));
                    } else if ("list".equals(tag)) {
                        cards.addAll(buildShowItems());
                    }
                    i++;
                }
            }
        }
        return cards;
    }

    /**
     * Same tag walk as getCards, but card builders get false, so they add no title and use expand
     * tips; the three flags reach only the list block.
     */
    @Override
    public final List<CardItem> getCardsForLayout(boolean firstBlock, boolean lastBlock, boolean includeMoreTip) {
        Object[] os = {firstBlock ? (byte) 1 : (byte) 0, lastBlock ? (byte) 1 : (byte) 0, includeMoreTip ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14374008)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14374008);
        }
        List<CardItem> cards = new ArrayList();
        if (!(this.tags == null || this.tags.isEmpty())) {
            for (int i = 0; i < this.tags.size(); i++) {
                String tag = this.tags.get(i);
                if ("tourCardV1".equals(tag)) {
                    cards.addAll(buildTourCardItems(false));
                } else if ("dramaTourCard".equals(tag)) {
                    cards.addAll(buildDramaTourItems(false));
                } else if ("dramaCard".equals(tag)) {
                    cards.addAll(buildDramaCardItems(false));
                } else if ("brandCard".equals(tag)) {
                    cards.addAll(buildBrandCardItems(false));
                } else if ("list".equals(tag)) {
                    cards.addAll(buildShowItemsWithFlags(firstBlock, lastBlock, includeMoreTip));
                }
            }
        }
        return cards;
    }

    /**
     * Adds one SHOW_TOUR_CARD row per non-null card, each holding the card object itself as data.
     */
    private List<CardItem> buildTourCardItems(boolean needDivider) {
        Object[] os = {needDivider ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16078987)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16078987);
        }
        List<CardItem> cards = new ArrayList();
        if (canShowTourCard()) {
            for (int i = 0; i < extraInfo.tourCardV1.list.size(); i++) {
                CelebrityTourCard card = extraInfo.tourCardV1.list.get(i);
                if (card != null) {
                    CardItem cardItem = new CardItem(CardItemType.SHOW_TOUR_CARD, card);
                    cards.add(cardItem);
                    // Example: a card with layoutType 2 and hidden items gives two rows, the card
                    // row without a divider and a SHOW_MORE row carrying the same card with the
                    // fixed tip text and a divider.
                    if (card.layoutType == 2 && card.hasHideItem) {
                        cardItem.showDivider = false;
                        CardItem tipItem = new CardItem(CardItemType.SHOW_MORE, card);
                        tipItem.showDivider = true;
                        tipItem.text = "查看全部巡演";
                        cards.add(tipItem);
                    }
                }
            }
            // The title goes in at index 0 only after the card rows exist, and only when the tour
            // card has a nonempty name.
            if (needDivider) {
                if (!TextUtils.isEmpty(extraInfo.tourCardV1.name)) {
                    cards.add(0, new CardItem(CardItemType.BLOCK_TITLE, extraInfo.tourCardV1.name));
                }
            }
        }
        // Flags are set after the title is inserted, so the title row becomes first; the divider
        // is added afterwards, so last stays on the final content row. An empty block gets neither
        // flags nor divider.
        if (!cards.isEmpty()) {
            cards.get(0).first = true;
            cards.get(cards.size() - 1).last = true;
            cards.add(new CardItem(CardItemType.ITEM_DIVIDER, null));
        }
        return cards;
    }

    /**
     * Same steps as buildTourCardItems, applied to drama tour cards and producing DRAMA_TOUR_CARD
     * rows.
     */
    private List<CardItem> buildDramaTourItems(boolean needDivider) {
        Object[] os = {needDivider ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2971123)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2971123);
        }
        List<CardItem> cards = new ArrayList();
        if (canShowDramaTourCard()) {
            for (int i = 0; i < extraInfo.dramaTourCard.list.size(); i++) {
                DramaTourCard card = extraInfo.dramaTourCard.list.get(i);
                if (card != null) {
                    CardItem cardItem = new CardItem(CardItemType.DRAMA_TOUR_CARD, card);
                    cards.add(cardItem);
                    if (card.layoutType == 2 && card.hasHideItem) {
                        cardItem.showDivider = false;
                        CardItem tipItem = new CardItem(CardItemType.SHOW_MORE, card);
                        tipItem.showDivider = true;
                        tipItem.text = "查看全部巡演";
                        cards.add(tipItem);
                    }
                }
            }
            if (needDivider) {
                if (!TextUtils.isEmpty(extraInfo.dramaTourCard.name)) {
                    cards.add(0, new CardItem(CardItemType.BLOCK_TITLE, extraInfo.dramaTourCard.name));
                }
            }
        }
        if (!cards.isEmpty()) {
            cards.get(0).first = true;
            cards.get(cards.size() - 1).last = true;
            cards.add(new CardItem(CardItemType.ITEM_DIVIDER, null));
        }
        return cards;
    }

    /**
     * Shows at most defaultNum wish cards and adds a tip when total exceeds defaultNum.
     */
    private List<CardItem> buildDramaCardItems(boolean needDivider) {
        Object[] os = {needDivider ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6392660)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6392660);
        }
        List<CardItem> cards = new ArrayList();
        List dramaItems;
        if (canShowDramaCard()) {
            int total = extraInfo.dramaCard.total;
            // Example: total 8, defaultNum 3 gives limit 3 and needMore true; total 2, defaultNum
            // 3 gives limit 2 and needMore false.
            int limit = Math.min(extraInfo.dramaCard.defaultNum, total);
            boolean needMore = limit < total;
            if (extraInfo.dramaCard.list.isEmpty()) {
                dramaItems = new ArrayList();
            } else {
                // Also capped by the list's own size, so a list shorter than limit is taken whole
                // rather than overrunning.
                dramaItems = extraInfo.dramaCard.list.subList(0, Math.min(extraInfo.dramaCard.list.size(), limit));
            }
            for (int i = 0; i < dramaItems.size(); i++) {
                DramaCardItem cardItemInfo = (DramaCardItem) dramaItems.get(i);
                if (cardItemInfo != null) {
                    CardItem cardItem = new CardItem(CardItemType.DRAMA_WISH_CARD, cardItemInfo);
                    // Every row keeps a divider when a tip follows; otherwise the row at the last
                    // index of dramaItems has none.
                    cardItem.showDivider = needMore || i != dramaItems.size() + -1;
                    cards.add(cardItem);
                }
            }
            if (needMore) {
                String obj;
                // On the getCards path the tip carries no data; on the layout path it carries the
                // drama card, presumably so the row can expand it in place.
                CardItem tipItem = new CardItem(CardItemType.SHOW_MORE, needDivider ? null : extraInfo.dramaCard);
                tipItem.showDivider = false;
                if (needDivider) {
                    // Filled with the full total and moreDesc, e.g. total 8 prints 8.
                    obj = "全部 %d %s";
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(extraInfo.dramaCard.total);
                    objArr[1] = extraInfo.dramaCard.moreDesc;
                    tipItem.text = String.format(obj, objArr);
                } else {
                    obj = "展开更多 %d %s";
                    Object[] objArr2 = new Object[2];
                    // Shows the hidden count, e.g. total 8 minus defaultNum 3 gives 5; needMore
                    // already ensures total exceeds defaultNum, so this is positive.
                    objArr2[0] = Integer.valueOf(extraInfo.dramaCard.total - extraInfo.dramaCard.defaultNum);
                    objArr2[1] = extraInfo.dramaCard.moreDesc;
                    tipItem.text = String.format(obj, objArr2);
                    tipItem.expandType = 1;
                }
                cards.add(tipItem);
            }
            if (needDivider && !TextUtils.isEmpty(extraInfo.dramaCard.name)) {
                cards.add(0, new CardItem(CardItemType.BLOCK_TITLE, extraInfo.dramaCard.name));
            }
        }
        if (!cards.isEmpty()) {
            cards.get(0).first = true;
            cards.get(cards.size() - 1).last = true;
            cards.add(new CardItem(CardItemType.ITEM_DIVIDER, null));
        }
        return cards;
    }

    /**
     * Always emits a single BRAND row holding the whole brand card, whatever the counts; total and
     * defaultNum only decide whether a tip row follows.
     */
    private List<CardItem> buildBrandCardItems(boolean needDivider) {
        Object[] os = {needDivider ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8982405)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8982405);
        }
        List<CardItem> cards = new ArrayList();
        if (canShowBrandCard()) {
            int total = extraInfo.brandCard.total;
            // Same rule as the drama card: true only when total exceeds defaultNum, e.g. total 6
            // with defaultNum 4.
            boolean needMore = Math.min(extraInfo.brandCard.defaultNum, total) < total;
            CardItem cardItem = new CardItem(CardItemType.BRAND, extraInfo.brandCard);
            // The brand row keeps its divider only when a tip row comes after it.
            cardItem.showDivider = needMore;
            cards.add(cardItem);
            if (needMore) {
                String obj;
                CardItem cardItem2 = new CardItem(CardItemType.SHOW_MORE, needDivider ? null : extraInfo.brandCard);
                cardItem2.showDivider = false;
                if (needDivider) {
                    obj = "全部 %d %s";
                    Object[] objArr = new Object[2];
                    objArr[0] = Integer.valueOf(extraInfo.brandCard.total);
                    objArr[1] = extraInfo.brandCard.moreDesc;
                    cardItem2.text = String.format(obj, objArr);
                } else {
                    obj = "展开更多 %d %s";
                    Object[] objArr2 = new Object[2];
                    // Hidden count, e.g. total 6 minus defaultNum 4 gives 2.
                    objArr2[0] = Integer.valueOf(extraInfo.brandCard.total - extraInfo.brandCard.defaultNum);
                    objArr2[1] = extraInfo.brandCard.moreDesc;
                    cardItem2.text = String.format(obj, objArr2);
                    cardItem2.expandType = 1;
                }
                cards.add(cardItem2);
            }
            if (needDivider && !TextUtils.isEmpty(extraInfo.brandCard.name)) {
                cards.add(0, new CardItem(CardItemType.BLOCK_TITLE, extraInfo.brandCard.name));
            }
        }
        if (!cards.isEmpty()) {
            cards.get(0).first = true;
            cards.get(cards.size() - 1).last = true;
            cards.add(new CardItem(CardItemType.ITEM_DIVIDER, null));
        }
        return cards;
    }

    /**
     * Full-page form of the list block: show rows, then a SHOW_MORE row with null data when more
     * shows exist, then the title inserted at index 0 when one is set.
     */
    private List<CardItem> buildShowItems() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14551803)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14551803);
        }
        List<CardItem> cards = new ArrayList();
        if (hasShows()) {
            addShowItems(cards);
            if (hasMoreShows()) {
                cards.add(new CardItem(CardItemType.SHOW_MORE, null));
            }
            if (!TextUtils.isEmpty(this.title)) {
                cards.add(0, new CardItem(CardItemType.BLOCK_TITLE, this.title));
            }
        }
        if (!cards.isEmpty()) {
            CardItem firstCardItem = cards.get(0);
            CardItem lastCardItem = cards.get(cards.size() - 1);
            firstCardItem.first = true;
            lastCardItem.last = true;
            cards.add(new CardItem(CardItemType.ITEM_DIVIDER, null));
        }
        return cards;
    }

    /**
     * Block form for layouts that split the list: no title, the tip row only when includeMoreTip
     * is set, and edge flags taken from the caller.
     */
    private List<CardItem> buildShowItemsWithFlags(boolean firstBlock, boolean lastBlock, boolean includeMoreTip) {
        Object[] os = {firstBlock ? (byte) 1 : (byte) 0, lastBlock ? (byte) 1 : (byte) 0, includeMoreTip ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1476652)) {
            return (List) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1476652);
        }
        List<CardItem> cards = new ArrayList();
        if (hasShows()) {
            addShowItems(cards);
            if (includeMoreTip && hasMoreShows()) {
                cards.add(new CardItem(CardItemType.SHOW_MORE, null));
            }
        }
        if (!cards.isEmpty()) {
            CardItem firstCardItem = cards.get(0);
            CardItem lastCardItem = cards.get(cards.size() - 1);
            // Assigned rather than only set to true, so a middle block leaves both edges
            // unflagged.
            firstCardItem.first = firstBlock;
            lastCardItem.last = lastBlock;
        }
        // The divider depends on includeMoreTip alone, so it is appended even when no show rows
        // were built.
        if (includeMoreTip) {
            cards.add(new CardItem(CardItemType.ITEM_DIVIDER, null));
        }
        return cards;
    }

    /**
     * Passes setPos and style to processShowStyle on every non-null tour and drama tour card;
     * drama and brand cards are left unchanged. The rows built earlier hold these same card
     * objects as data, so a call after building also affects those rows.
     */
    @Override
    public final void applyShowStyle(boolean setPos, int style) {
        Object[] os = {setPos ? (byte) 1 : (byte) 0, style};
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 806215)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 806215);
            return;
        }
        if (canShowTourCard()) {
            for (CelebrityTourCard card : extraInfo.tourCardV1.list) {
                if (card != null) {
                    card.processShowStyle(setPos, style);
                }
            }
        }
        if (canShowDramaTourCard()) {
            for (DramaTourCard card2 : extraInfo.dramaTourCard.list) {
                if (card2 != null) {
                    card2.processShowStyle(setPos, style);
                }
            }
        }
    }

    /**
     * Appends to the caller's list instead of returning a new one, so rows land after anything the
     * caller already added.
     */
    private void addShowItems(List<CardItem> cards) {
        Object[] os = {cards};
        ChangeQuickRedirect changeQuickRedirect = SearchCardList.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10542247)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10542247);
            return;
        }
        if (hasShows()) {
            for (int i = 0; i < shows.size(); i++) {
                ShowInfo info = shows.get(i);
                if (info != null) {
                    // Each row's data is the ShowInfo object from shows, so later changes to it
                    // show up in the row.
                    CardItem cardItem = new CardItem(CardItemType.SHOW, info);
                    cardItem.showDivider = true;
                    cards.add(cardItem);
                }
            }
        }
    }
}

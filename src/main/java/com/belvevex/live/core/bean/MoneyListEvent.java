package com.belvevex.live.core.bean;

import com.belvevex.live.core.event.RequestEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The end of loading the diamond packs on sale.
 */
public class MoneyListEvent extends RequestEvent {
    public List<RechargeItem> moneyList = new ArrayList<>();
}

// Stand-in for the pay server's wallet paths, which can't be had: each user's wallet home, balance records, withdrawals, the detail of a record, the bank cards and their unbinding, the balance page, top-up (a new cashier trade) and withdrawing, the no-password pay entries and WeChat no-password pay, from wallet.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * wallet.json holds each user's wallet (name, kind, balance, bank cards, cash tickets, notice,
 * the red dots not yet clicked, the records with their details) and the service grid and settings
 * rows that every wallet shows. The user is the one whose token the "token" header holds; the pay
 * client reads the answers bare.
 */
final class WalletApi {
    private final JsonObject data;
    private final Set<Long> clickedHotTags = new HashSet<>();
    private final UserApi users;
    private final CashierApi cashier;
    /** The withdrawal numbers that the withdraw route gave and not yet confirmed: whose each is. */
    private final Map<String, Long> withdrawals = new HashMap<>();

    WalletApi(JsonObject data, UserApi users, CashierApi cashier) {
        this.data = data;
        this.users = users;
        this.cashier = cashier;
    }

    /**
     * POST /conch/wallet/walletMain (rooted): the signed-in user's wallet home: the function row
     * (balance, bank cards, cash tickets, with the counts as sub-titles), the settings rows with
     * the red dots not yet clicked, the service grid, the notice; rooted=1 adds the warning for a
     * rooted device. Nobody signed in: 404.
     */
    synchronized void walletMain(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        JsonObject userInfo = new JsonObject();
        userInfo.add("wallet_name", wallet.get("walletName"));
        userInfo.add("wallet_type", wallet.get("walletType"));
        if ("1".equals(form.get("rooted"))) {
            userInfo.add("root_desc", data.get("rootDesc"));
        }
        answer.add("user_info", userInfo);
        JsonArray funcs = new JsonArray();
        funcs.add(function("余额", wallet.get("balance").getAsString() + "元", "meituanpayment://wallet/balance"));
        funcs.add(function("银行卡", wallet.get("cards").getAsInt() + "张", "meituanpayment://wallet/bankcardbinding"));
        funcs.add(function("现金券", wallet.get("tickets").getAsInt() + "张", "meituanpayment://wallet/cashticket"));
        answer.add("funcs_info", funcs);
        JsonArray settings = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("settings")) {
            JsonObject setting = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("name", setting.get("name"));
            row.add("desc", setting.get("desc"));
            row.add("link", setting.get("link"));
            for (JsonElement tag : wallet.getAsJsonArray("hotTags")) {
                long id = tag.getAsJsonObject().get("id").getAsLong();
                if (tag.getAsJsonObject().get("setting").equals(setting.get("name")) && !clickedHotTags.contains(id)) {
                    JsonObject hotTag = new JsonObject();
                    hotTag.addProperty("id", id);
                    row.add("hot_tag", hotTag);
                }
            }
            settings.add(row);
        }
        answer.add("settings_info", settings);
        JsonArray services = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("services")) {
            JsonObject service = element.getAsJsonObject();
            JsonObject cell = new JsonObject();
            cell.add("name", service.get("name"));
            cell.add("link", service.get("link"));
            cell.add("trace_id", service.get("traceId"));
            if (service.has("superscriptText")) {
                cell.add("superscript_text", service.get("superscriptText"));
            }
            services.add(cell);
        }
        answer.add("services_info", services);
        if (wallet.has("notice")) {
            answer.add("notice_info", wallet.get("notice"));
        }
        bare(exchange, answer);
    }

    synchronized boolean hotTagClicked(long id) {
        return clickedHotTags.contains(id);
    }

    /** POST /conch/wallet/clickHotTag (id): the red dot is not shown again. */
    synchronized void clickHotTag(HttpExchange exchange) throws IOException {
        String id = ApiServer.form(exchange).get("id");
        if (id == null) {
            ApiServer.notFound(exchange);
            return;
        }
        clickedHotTags.add(Long.parseLong(id));
        bare(exchange, new JsonObject());
    }

    /**
     * POST /api/wallet/commondetail (objId, objType, businessType): the detail of one of the
     * signed-in user's records: its title, foot tip and factors. Another's or an unknown record:
     * the pay server's refusal 118020.
     */
    void commonDetail(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        if (wallet != null) {
            for (JsonElement element : wallet.getAsJsonArray("records")) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("objId").getAsString().equals(form.get("objId"))
                        && record.get("objType").getAsString().equals(form.get("objType"))
                        && record.get("businessType").getAsString().equals(form.get("businessType"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("title", record.get("title"));
                    answer.add("footTip", record.get("footTip"));
                    answer.add("creditDetail", record.get("factors"));
                    bare(exchange, answer);
                    return;
                }
            }
            // A withdrawal's row opens the detail by its id alone (kind and business 0).
            if ("0".equals(form.get("objType")) && "0".equals(form.get("businessType")) && wallet.has("withdrawals")) {
                for (JsonElement element : wallet.getAsJsonArray("withdrawals")) {
                    JsonObject withdrawal = element.getAsJsonObject();
                    if (withdrawal.get("withdrawId").getAsString().equals(form.get("objId"))) {
                        JsonObject answer = new JsonObject();
                        answer.add("title", withdrawal.get("title"));
                        answer.add("footTip", withdrawal.get("footTip"));
                        answer.add("creditDetail", withdrawal.get("factors"));
                        bare(exchange, answer);
                        return;
                    }
                }
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", 118020);
        error.addProperty("message", "记录不存在");
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/balancelist (offset): a page of the signed-in user's balance records from
     * that offset, twenty a page, each leading to its detail (a record with a detail page by its
     * link); the page info gives the next offset and whether more follow; the foot tip is the
     * list's. Nobody signed in: 404.
     */
    void balanceList(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray records = wallet.getAsJsonArray("records");
        int offset = form.get("offset") == null ? 0 : Integer.parseInt(form.get("offset"));
        int end = Math.min(records.size(), offset + 20);
        JsonArray credits = new JsonArray();
        for (int i = offset; i < end; i++) {
            JsonObject record = records.get(i).getAsJsonObject();
            JsonObject credit = new JsonObject();
            credit.add("objId", record.get("objId"));
            credit.add("objType", record.get("objType"));
            credit.add("businessType", record.get("businessType"));
            if (record.has("detailUrl")) {
                credit.addProperty("withdrawNav", 2);
                credit.add("withdrawDetailUrl", record.get("detailUrl"));
            } else {
                credit.addProperty("withdrawNav", 1);
            }
            credits.add(credit);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("offset", end);
        pageInfo.addProperty("hasMore", end < records.size() ? 1 : 0);
        JsonObject answer = new JsonObject();
        answer.add("creditList", credits);
        answer.add("pageInfo", pageInfo);
        answer.add("footTip", data.get("balanceFootTip"));
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/balance: the signed-in user's balance page: the balance, top-up always
     * offered, withdrawing while the balance is above zero, the mobile that the account has bound
     * and whether its pay password is set. Nobody signed in: 404.
     */
    void balance(HttpExchange exchange) throws IOException {
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        double balance = Double.parseDouble(wallet.get("balance").getAsString());
        String mobile = users.mobileOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        JsonObject account = cashier.accountOf(wallet.get("userId").getAsLong());
        JsonObject answer = new JsonObject();
        answer.addProperty("balance", balance);
        answer.addProperty("pageTitle", "余额");
        answer.addProperty("chargeButtonShown", true);
        answer.addProperty("withdrawButtonShown", balance > 0);
        answer.addProperty("withdrawButtonDesc", "提现");
        answer.addProperty("ifBindMobile", mobile != null && !mobile.isEmpty());
        answer.addProperty("mobile", mobile);
        answer.addProperty("ifHasPassword", account != null && account.has("payPassword"));
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/nopasspay/list (context_info, extra_param): the no-password pay entries of
     * the signed-in user's pay settings, Meituan pay's and WeChat's, both shown. Nobody signed in:
     * 404.
     */
    void noPassPayList(HttpExchange exchange) throws IOException {
        if (wallet(exchange) == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("title", "免密支付");
        answer.add("noPassPay", entry("美团免密支付"));
        answer.add("wxNoPassPay", entry("微信免密支付"));
        bare(exchange, answer);
    }

    private static JsonObject entry(String title) {
        JsonObject entry = new JsonObject();
        entry.addProperty("ifShow", true);
        entry.addProperty("title", title);
        return entry;
    }

    /**
     * POST /api/wxnopass/setting (device_token, token): whether the signed-in user's WeChat
     * no-password pay is on (wxNoPassOn), that it may be opened, and the page's texts for either
     * state. Nobody signed in: 404.
     */
    synchronized void wxNoPassSetting(HttpExchange exchange) throws IOException {
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isNoPassOn", wxNoPassOn(wallet));
        answer.addProperty("canOpen", true);
        answer.add("noPassOnInfo", data.getAsJsonObject("wxNoPass").get("on"));
        answer.add("noPassOffInfo", data.getAsJsonObject("wxNoPass").get("off"));
        bare(exchange, answer);
    }

    /** POST /api/wxnopass/signurl (device_token): WeChat's page that signs the contract. */
    void wxNoPassSignUrl(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("signUrl", "weixin://wxnopass/sign");
        bare(exchange, answer);
    }

    /**
     * POST /api/wxnopass/query (type, token, business_type): whether the signed-in user's WeChat
     * no-password pay is open; WeChat is never at hand here, so nothing is ever signed. Nobody
     * signed in: 404.
     */
    synchronized void wxNoPassQuery(HttpExchange exchange) throws IOException {
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        boolean on = wxNoPassOn(wallet);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", on);
        answer.addProperty("title", on ? "微信免密支付已开通" : "微信免密支付未开通");
        answer.addProperty("content", on ? "" : "未完成微信签约");
        bare(exchange, answer);
    }

    /** POST /api/wxnopass/close (token): turns the signed-in user's WeChat no-password pay off. */
    synchronized void wxNoPassClose(HttpExchange exchange) throws IOException {
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        wallet.addProperty("wxNoPassOn", false);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", true);
        answer.addProperty("title", "已关闭微信免密支付");
        bare(exchange, answer);
    }

    private static boolean wxNoPassOn(JsonObject wallet) {
        return wallet.has("wxNoPassOn") && wallet.get("wxNoPassOn").getAsBoolean();
    }

    /**
     * POST /api/wallet/withdrawlist (offset): a page of the signed-in user's withdrawals from that
     * offset, twenty a page, each by its id; the page info gives the next offset and whether more
     * follow; the foot tip is the list's. Nobody signed in: 404.
     */
    void withdrawList(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray withdrawals = wallet.has("withdrawals") ? wallet.getAsJsonArray("withdrawals") : new JsonArray();
        int offset = form.get("offset") == null ? 0 : Integer.parseInt(form.get("offset"));
        int end = Math.min(withdrawals.size(), offset + 20);
        JsonArray rows = new JsonArray();
        for (int i = offset; i < end; i++) {
            JsonObject row = new JsonObject();
            row.add("withdrawId", withdrawals.get(i).getAsJsonObject().get("withdrawId"));
            rows.add(row);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("offset", end);
        pageInfo.addProperty("hasMore", end < withdrawals.size() ? 1 : 0);
        JsonObject answer = new JsonObject();
        answer.add("withdrawList", rows);
        answer.add("pageInfo", pageInfo);
        answer.add("footTip", data.get("withdrawFootTip"));
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/bankcard/list: the signed-in user's bank cards, the credit cards apart
     * from the debit cards. Nobody signed in: 404.
     */
    synchronized void bankcardList(HttpExchange exchange) throws IOException {
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray credit = new JsonArray();
        JsonArray debit = new JsonArray();
        if (wallet.has("bankcards")) {
            for (JsonElement element : wallet.getAsJsonArray("bankcards")) {
                ("信用卡".equals(element.getAsJsonObject().get("cardType").getAsString()) ? credit : debit).add(element);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("credit", credit);
        answer.add("debit", debit);
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/bankcard/bindurl (scene, ...): the pay host's page that binds a new card in
     * that scene. Nobody signed in: 404.
     */
    void bindCardUrl(HttpExchange exchange) throws IOException {
        String scene = ApiServer.form(exchange).get("scene");
        if (wallet(exchange) == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/bindcard?scene=" + scene);
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/bankcard/startbind (pay_password, scene): the card form that binds a new
     * card, its number the one field to fill; a password given is checked as the cashier checks
     * it. Nobody signed in: 404.
     */
    synchronized void startBindCard(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        JsonObject account = wallet == null ? null : cashier.accountOf(wallet.get("userId").getAsLong());
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        if (form.containsKey("pay_password") && !cashier.checkPassword(exchange, account, form.get("pay_password"))) {
            return;
        }
        JsonObject display = new JsonObject();
        display.addProperty("factorName", "卡号");
        display.addProperty("factorTip", "请输入本人银行卡号");
        JsonObject factor = new JsonObject();
        factor.addProperty("factorKey", "bankcard_no");
        factor.add("factorDisplay", display);
        JsonArray group = new JsonArray();
        group.add(factor);
        JsonArray factors = new JsonArray();
        factors.add(group);
        JsonObject answer = new JsonObject();
        answer.addProperty("pageTitle", "添加银行卡");
        answer.addProperty("pageTip", "请绑定持卡人本人的银行卡");
        answer.add("factors", factors);
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/bankcard/cardbin (bankcard_no): the bank of the card number's first six
     * digits (cardBins); another number: 118050, its bank not known.
     */
    void cardBin(HttpExchange exchange) throws IOException {
        String number = String.valueOf(ApiServer.form(exchange).get("bankcard_no"));
        JsonObject bins = data.getAsJsonObject("cardBins");
        String bin = number.length() >= 6 ? number.substring(0, 6) : number;
        if (!bins.has(bin)) {
            CashierApi.error(exchange, 118050, "暂不支持该银行卡，请更换其他银行卡");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("name", bins.get(bin).getAsString());
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/bankcard/campaign (scene): the campaign the user's wallet offers once a card
     * is bound (none: an empty answer). Nobody signed in: 404.
     */
    void bindCardCampaign(HttpExchange exchange) throws IOException {
        ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        if (wallet.has("campaign")) {
            answer.add("campaignInfo", wallet.get("campaign"));
        }
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/bankcard/preunbind ([bankcard_id]): the texts of the password page that
     * confirms unbinding one of the signed-in user's cards; nobody signed in, or another's or an
     * unknown card: the pay server's refusal 118030.
     */
    synchronized void preUnbind(HttpExchange exchange) throws IOException {
        JsonObject wallet = wallet(exchange);
        String id = ApiServer.form(exchange).get("bankcard_id");
        if (wallet == null || id != null && bankcard(wallet, id) == null) {
            CashierApi.error(exchange, 118030, "银行卡不存在");
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pageTitle", "解绑银行卡");
        answer.addProperty("pageTip", "请输入支付密码，以验证身份");
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/bankcard/unbind (bankcard_id, pay_password): the pay password checked as the
     * cashier checks it (a wrong one is refused and counted); right, the card leaves the user's
     * wallet and the answer's message says so. Another's or an unknown card: 118030.
     */
    synchronized void unbind(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        JsonObject card = wallet == null ? null : bankcard(wallet, form.get("bankcard_id"));
        JsonObject account = wallet == null ? null : cashier.accountOf(wallet.get("userId").getAsLong());
        if (card == null || account == null) {
            CashierApi.error(exchange, 118030, "银行卡不存在");
            return;
        }
        if (cashier.checkPassword(exchange, account, form.get("pay_password"))) {
            wallet.getAsJsonArray("bankcards").remove(card);
            wallet.addProperty("cards", wallet.getAsJsonArray("bankcards").size());
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "解绑成功");
            bare(exchange, answer);
        }
    }

    /**
     * POST /api/wallet/nopasspay/set (pay_mode, quota, context_info, default_quota [, flash_pay_on]):
     * the signed-in user's no-password pay setting: mode 1 turns it on with the quota, 2 changes the
     * quota, 3 turns it off; flash_pay_on, when sent, turns flash pay on (1) or off (0). The answer's
     * message says what was done. Nobody signed in: 404.
     */
    synchronized void setNoPassPay(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        String mode = String.valueOf(form.get("pay_mode"));
        JsonObject answer = new JsonObject();
        if ("3".equals(mode)) {
            wallet.addProperty("noPassOn", false);
            answer.addProperty("message", "免密支付已关闭");
        } else {
            wallet.addProperty("noPassOn", true);
            wallet.addProperty("noPassQuota", Integer.parseInt(form.get("quota")));
            answer.addProperty("message", "1".equals(mode) ? "免密支付已开通" : "免密额度已修改");
        }
        if (form.containsKey("flash_pay_on")) {
            wallet.addProperty("flashPayOn", "1".equals(form.get("flash_pay_on")));
        }
        bare(exchange, answer);
    }

    /** POST /api/wallet/nopasspay/feedback (feedback_id, type): why flash pay was closed, taken. */
    void noPassPayFeedback(HttpExchange exchange) throws IOException {
        ApiServer.form(exchange);
        bare(exchange, new JsonObject());
    }

    /**
     * POST /api/wallet/nopasspay/pagetip: the texts of the password page that opens the
     * no-password pay settings. Nobody signed in: 404.
     */
    void noPassPayPageTip(HttpExchange exchange) throws IOException {
        if (wallet(exchange) == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pageTitle", "免密支付");
        answer.addProperty("pageTip", "请输入支付密码，以设置免密支付");
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/nopasspay/identify (pay_password, channel): the pay password checked as the
     * cashier checks it; right, the user's no-password pay setting (on or off, its quota, 200 by
     * default) with the quotas to choose from, and, for a wallet without bank cards, the alert that
     * asks for one first. Nobody signed in: 404.
     */
    synchronized void noPassPayIdentify(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        JsonObject account = wallet == null ? null : cashier.accountOf(wallet.get("userId").getAsLong());
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        if (!cashier.checkPassword(exchange, account, form.get("pay_password"))) {
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isNoPassOn", wallet.has("noPassOn") && wallet.get("noPassOn").getAsBoolean());
        answer.addProperty("defaultQuota", wallet.has("noPassQuota") ? wallet.get("noPassQuota").getAsInt() : 200);
        JsonArray quotas = new JsonArray();
        quotas.add(200);
        quotas.add(500);
        quotas.add(1000);
        answer.add("quotas", quotas);
        JsonObject onInfo = new JsonObject();
        onInfo.addProperty("tipHead", "单笔");
        onInfo.addProperty("tipTail", "元以内免密");
        answer.add("noPassOnInfo", onInfo);
        answer.addProperty("noPassOffInfo", "开通后，小额支付无需输入密码");
        if (!wallet.has("bankcards") || wallet.getAsJsonArray("bankcards").size() == 0) {
            answer.addProperty("needBindCard", true);
            JsonObject alert = new JsonObject();
            alert.addProperty("content", "开通免密支付需先绑定银行卡");
            alert.addProperty("leftContent", "取消");
            alert.addProperty("rightContent", "去绑卡");
            answer.add("bindCardAlert", alert);
        }
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/fingerprintpay/allowed (operation): fingerprint pay may be turned on or off
     * by a signed-in user; turning it on answers the texts of the password page it takes.
     */
    void fingerprintPayAllowed(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        if (wallet(exchange) == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isAllowed", true);
        if ("enable".equals(form.get("operation"))) {
            answer.addProperty("pageTip", "请输入支付密码，以开通指纹支付");
        }
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/fingerprintpay/operate (operation, [pay_password]): 1 turns fingerprint pay
     * on, the pay password checked as the cashier checks it; 2 turns it off.
     */
    synchronized void fingerprintPayOperate(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        JsonObject account = wallet == null ? null : cashier.accountOf(wallet.get("userId").getAsLong());
        if (account == null) {
            ApiServer.notFound(exchange);
            return;
        }
        boolean open = "1".equals(form.get("operation"));
        if (open && !cashier.checkPassword(exchange, account, form.get("pay_password"))) {
            return;
        }
        wallet.addProperty("fingerprintPayOn", open);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", open ? "指纹支付已开通" : "指纹支付已关闭");
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/fingerprintpay/close: turns the signed-in user's fingerprint pay off, as
     * operate does with 2. Nobody signed in: 404.
     */
    synchronized void fingerprintPayClose(HttpExchange exchange) throws IOException {
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        wallet.addProperty("fingerprintPayOn", false);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "指纹支付已关闭");
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/paypass/query (pay_info, channel; or fingerprint, ...): the signed-in user's
     * pay settings: the no-password pay entry with its state; fingerprint pay when pay_info tells of
     * a sensor ("fingerprint": "1"), or the fingerprint field is "1". Nobody signed in: 404.
     */
    void payPassQuery(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        boolean noPassOn = wallet.has("noPassOn") && wallet.get("noPassOn").getAsBoolean();
        JsonObject answer = new JsonObject();
        JsonObject noPassPay = new JsonObject();
        noPassPay.addProperty("ifShow", true);
        noPassPay.addProperty("tip", noPassOn ? "已开通" : "未开通");
        noPassPay.addProperty("content", noPassOn ? "单笔" + wallet.get("noPassQuota").getAsInt() + "元以内免密" : "");
        answer.add("noPassPay", noPassPay);
        String payInfo = form.get("pay_info");
        if (payInfo != null && "1".equals(com.google.gson.JsonParser.parseString(payInfo).getAsJsonObject().get("fingerprint").getAsString())
                || "1".equals(form.get("fingerprint"))) {
            JsonObject touchPay = new JsonObject();
            touchPay.addProperty("title", "指纹支付");
            touchPay.addProperty("isOpen", wallet.has("fingerprintPayOn") && wallet.get("fingerprintPayOn").getAsBoolean());
            answer.add("touchPay", touchPay);
        }
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/balance/page: the signed-in user's balance page: the balance as written,
     * top-up offered, withdrawing while the balance is above zero, the tip under it. Nobody
     * signed in: 404.
     */
    void balancePage(HttpExchange exchange) throws IOException {
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("amount", wallet.get("balance"));
        answer.addProperty("rechargeButtonFlag", 1);
        answer.addProperty("withdrawButtonFlag", new BigDecimal(wallet.get("balance").getAsString()).signum() > 0 ? 1 : 0);
        answer.add("bottomText", data.get("balanceTip"));
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/deposit/route and /api/wallet/withdraw/route: where a top-up or a
     * withdrawal goes: the balance, the user's debit cards (the first chosen; each pays at most its
     * per-time limit), the page that binds a new card; a withdrawal also the fee rate and a new
     * withdrawal number. Nobody signed in: 404.
     */
    void depositRoute(HttpExchange exchange) throws IOException {
        route(exchange, false);
    }

    synchronized void withdrawRoute(HttpExchange exchange) throws IOException {
        route(exchange, true);
    }

    private void route(HttpExchange exchange, boolean withdraw) throws IOException {
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.add("totalBalance", wallet.get("balance"));
        answer.add("banklist_page", cardList(wallet, null));
        answer.addProperty("bindcard_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/bindcard?scene=" + (withdraw ? "withdraw" : "deposit"));
        if (withdraw) {
            answer.add("rate", data.get("withdrawRate"));
            String withdrawNo = "W" + wallet.get("userId").getAsLong() + "-" + (withdrawals.size() + 1);
            withdrawals.put(withdrawNo, wallet.get("userId").getAsLong());
            answer.addProperty("withdrawNo", withdrawNo);
        } else {
            answer.addProperty("rate", "0");
        }
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/deposit/cardlist and /api/wallet/withdraw/cardlist (bankcard_id): the
     * user's debit cards again, the one just bound chosen. Nobody signed in: 404.
     */
    void refreshCardList(HttpExchange exchange) throws IOException {
        String id = ApiServer.form(exchange).get("bankcard_id");
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("type", "list");
        answer.add("banklist_page", cardList(wallet, id));
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/deposit/confirm (bankcard_id, amount): a top-up of the amount from one of
     * the user's debit cards, within its limit, becomes a new unpaid trade of the cashier; the
     * answer is the cashier's link to it. Another's or an unknown card, or a wrong amount: refusal
     * 118040. Nobody signed in: 404.
     */
    synchronized void confirmDeposit(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject card = bankcard(wallet, form.get("bankcard_id"));
        BigDecimal amount = amount(form.get("amount"));
        if (card == null || amount == null || amount.compareTo(card.get("maxAmountPerTime").getAsBigDecimal()) > 0) {
            CashierApi.error(exchange, 118040, "充值金额或银行卡有误");
            return;
        }
        JsonObject trade = cashier.newTrade(wallet.get("userId").getAsLong(), amount.toPlainString(), "余额充值");
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "meituanpayment://cashier/launch?trade_number=" + trade.get("tradeNumber").getAsString()
                + "&pay_token=" + trade.get("payToken").getAsString());
        bare(exchange, answer);
    }

    /**
     * POST /api/wallet/withdraw/confirm (bankcard_id, amount, rate, pay_password, withdraw_no):
     * the withdrawal that the route numbered, to one of the user's debit cards: the pay password
     * checked (wrong: 118012, locked: 118013), then the amount and its fee (the rate times the
     * amount, at least 0.01) leave the balance, and the answer is the withdrawal's result page.
     * An unknown number, card or amount, or more than the balance: refusal 118041. Nobody signed
     * in: 404.
     */
    synchronized void confirmWithdraw(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject wallet = wallet(exchange);
        if (wallet == null) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = wallet.get("userId").getAsLong();
        JsonObject card = bankcard(wallet, form.get("bankcard_id"));
        BigDecimal amount = amount(form.get("amount"));
        BigDecimal balance = new BigDecimal(wallet.get("balance").getAsString());
        BigDecimal fee = amount == null ? null
                : amount.multiply(new BigDecimal(data.get("withdrawRate").getAsString())).setScale(2, RoundingMode.HALF_UP).max(new BigDecimal("0.01"));
        if (!Long.valueOf(userId).equals(withdrawals.get(form.get("withdraw_no"))) || card == null || "信用卡".equals(card.get("cardType").getAsString())
                || amount == null || amount.add(fee).compareTo(balance) > 0) {
            CashierApi.error(exchange, 118041, "提现金额或银行卡有误");
            return;
        }
        if (!cashier.checkWithdrawPassword(exchange, cashier.accountOf(userId), form.get("pay_password"))) {
            return;
        }
        withdrawals.remove(form.get("withdraw_no"));
        wallet.addProperty("balance", balance.subtract(amount).subtract(fee).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject answer = new JsonObject();
        answer.addProperty("resultUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/withdraw/result?withdraw_no=" + form.get("withdraw_no"));
        bare(exchange, answer);
    }

    /** A positive sum of at most two decimals, or null. */
    private static BigDecimal amount(String text) {
        if (text == null || !text.matches("[0-9]+(\\.[0-9]{1,2})?")) {
            return null;
        }
        BigDecimal amount = new BigDecimal(text);
        return amount.signum() > 0 ? amount : null;
    }

    /** The user's debit cards as pay ways, the one of the id (else the first) chosen. */
    private static JsonObject cardList(JsonObject wallet, String chosen) {
        JsonArray list = new JsonArray();
        String selected = null;
        if (wallet.has("bankcards")) {
            for (JsonElement element : wallet.getAsJsonArray("bankcards")) {
                JsonObject card = element.getAsJsonObject();
                if ("信用卡".equals(card.get("cardType").getAsString())) {
                    continue;
                }
                String id = card.get("bankcardId").getAsString();
                JsonObject payment = new JsonObject();
                payment.addProperty("pay_type", "bankcard_" + id);
                payment.addProperty("name", card.get("bankName").getAsString() + "(" + card.get("tailNo").getAsString() + ")");
                payment.addProperty("status", 0);
                payment.add("amount", card.get("maxAmountPerTime"));
                payment.addProperty("amount_desc", "单笔限额" + card.get("maxAmountPerTime").getAsString() + "元");
                payment.addProperty("exceed_desc", "超出单笔限额" + card.get("maxAmountPerTime").getAsString() + "元");
                JsonObject info = new JsonObject();
                info.addProperty("bank_card", id);
                payment.add("card_info", info);
                list.add(payment);
                if (selected == null || id.equals(chosen)) {
                    selected = "bankcard_" + id;
                }
            }
        }
        JsonObject page = new JsonObject();
        page.add("banklist", list);
        if (selected != null) {
            page.addProperty("selected_pay_type", selected);
        }
        return page;
    }

    private static JsonObject bankcard(JsonObject wallet, String id) {
        if (id == null || !wallet.has("bankcards")) {
            return null;
        }
        for (JsonElement element : wallet.getAsJsonArray("bankcards")) {
            if (element.getAsJsonObject().get("bankcardId").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The wallet of the user whose token the request carries, or null. */
    JsonObject walletOf(HttpExchange exchange) {
        return wallet(exchange);
    }

    private JsonObject wallet(HttpExchange exchange) {
        long userId = users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        for (JsonElement element : data.getAsJsonArray("wallets")) {
            if (element.getAsJsonObject().get("userId").getAsLong() == userId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject function(String name, String subTitle, String link) {
        JsonObject function = new JsonObject();
        function.addProperty("name", name);
        function.addProperty("sub_title", subTitle);
        function.addProperty("link", link);
        return function;
    }

    private static void bare(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

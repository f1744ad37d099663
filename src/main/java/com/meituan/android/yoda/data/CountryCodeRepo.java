/*
 * Supplies a fixed table of country dialing codes as one JSON text, grouped under index headings,
 * through a single static accessor. getData first offers the call to a Robust patch dispatcher and
 * returns its result when the dispatcher takes the call. Otherwise it fills the static DATA field
 * with the built-in literal when that field is null or empty, then returns the field. DATA is the
 * only shared state: it is public and volatile, and this class never clears it. The first call
 * that finds it empty populates it, and every later call not taken by the dispatcher returns
 * whatever it then holds. No setup call is needed before getData.
 */
package com.meituan.android.yoda.data;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The class has only static members, so it is used without creating instances. It offers no lookup
 * by code or by name, only the whole text, and each caller must parse it to reach individual
 * entries.
 */
public class CountryCodeRepo {

    /**
     * Cache of the JSON text. Because the field is volatile, a fill done by one thread is visible
     * to later reads in other threads. The field is also public and writable, so any caller can
     * replace the text. A non-empty replacement such as "[]" is then returned by getData as is,
     * because the fill only runs when the field is null or has length zero.
     */
    public static volatile String DATA;
    /**
     * Patch redirect that getData consults before touching DATA. Nothing in this class assigns it,
     * so it keeps its default null until outside code sets it, and getData reads it only through a
     * local copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getData() {
        // Robust hotfix hook: a loaded patch may replace this method's result
        Object[] args = new Object[0];
        // Reading the static field once into a local means the support check and the dispatch
        // below both see the same redirect object, even if another thread reassigns
        // changeQuickRedirect between them.
        ChangeQuickRedirect redirect = CountryCodeRepo.changeQuickRedirect;
        // The arguments array is empty because getData takes no parameters, and the target is null
        // because the method is static. The identifier string is repeated unchanged in the
        // dispatch call below, while the long value is passed only here. When isSupport returns
        // false, control falls through to the built-in table and the dispatcher plays no further
        // part in this call.
        if (PatchProxy.isSupport(args, null, redirect, true, "dcca2cddb10e3deec03bac29a4c347bd",
                4611686018427387904L)) {
            // When the dispatcher takes the call, its result is cast to String and returned
            // directly, so DATA is neither read nor filled on this path. A non-String result would
            // fail the cast with ClassCastException, and a null result is returned to the caller
            // as null.
            return (String) PatchProxy.accessDispatch(args, null, redirect, true,
                    "dcca2cddb10e3deec03bac29a4c347bd");
        }
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so the fill runs
        // on the first call and again after anyone sets DATA to "" or null. For example, on the
        // first call DATA is null, so the literal is stored and returned. On the second call DATA
        // is non-empty, so the block is skipped and the same reference comes back. Two threads
        // racing here may both assign, but the right-hand side is built only from literals joined
        // with +. The compiler folds it into one interned string, so both writes store the same
        // reference.
        if (TextUtils.isEmpty(DATA)) {
            // JSON shape: an array of groups, each {"letter": string, "countries": [{"name":
            // string, "code": string}]}. Codes are strings with a leading "+" and one to four
            // digits ("+1", "+1242", "+1876"), so treat them as text rather than numbers of a
            // fixed length. The first group's letter is not a Latin letter and comes before "A".
            // Later groups run alphabetically but skip letters with no entries: I, O, Q, U and V.
            // Codes are not unique: "+1", "+7", "+34", "+269" and "+689" each appear under more than one
            // entry, so a code cannot be used as a key to find a single name. Any edit must keep
            // the text valid JSON, because an unbalanced quote or brace here only shows up when a
            // consumer parses it.
            DATA = "[{\"letter\":\"\u70ed\u95e8\",\"countries\":[{\"name\":\"\u4e2d\u56fd\u5927\u9646\"," +
                    "\"code\":\"+86\"}," +
                    "{\"name\":\"\u4e2d\u56fd\u9999\u6e2f\",\"code\":\"+852\"},{\"name\":\"\u4e2d\u56fd\u6fb3\u95e8\"," +
                    "\"code\":\"+853\"},{\"name\":\"\u4e2d\u56fd\u53f0\u6e7e\",\"code\":\"+886\"},{\"name\":\"\u52a0" +
                    "\u62ff\u5927\",\"code\":\"+1\"},{\"name\":\"\u6fb3\u5927\u5229\u4e9a\",\"code\":\"+61\"}]},{\""
                    +
                    "letter\":\"A\",\"countries\":[{\"name\":\"\u963f\u5c14\u5df4\u5c3c\u4e9a\",\"code\":\"+355\"}," +
                    "{\"name\":\"\u963f\u5c14\u53ca\u5229\u4e9a\",\"code\":\"+213\"},{\"name\":\"\u963f\u5bcc\u6c57\","
                    +
                    "\"code\":\"+93\"},{\"name\":\"\u963f\u6839\u5ef7\",\"code\":\"+54\"},{\"name\":\"\u963f\u8054" +
                    "\u914b\",\"code\":\"+971\"},{\"name\":\"\u963f\u66fc\",\"code\":\"+968\"},{\"name\":\"\u963f" +
                    "\u585e\u62dc\u7586\",\"code\":\"+994\"},{\"name\":\"\u963f\u68ee\u677e(\u82f1)\",\"code\":\"+247" +
                    "\"},{\"name\":\"\u57c3\u53ca\",\"code\":\"+20\"},{\"name\":\"\u57c3\u585e\u4fc4\u6bd4\u4e9a\"," +
                    "\"code\":\"+251\"},{\"name\":\"\u7231\u5c14\u5170\",\"code\":\"+353\"},{\"name\":\"\u7231\u6c99\u5c3c" +
                    "\u4e9a\",\"code\":\"+372\"},{\"name\":\"\u5b89\u9053\u5c14\",\"code\":\"+376\"},{\"name\":\"\u5b89" +
                    "\u54e5\u62c9\",\"code\":\"+244\"},{\"name\":\"\u5965\u5730\u5229\",\"code\":\"+43\"}]},{" +
                    "\"letter\":\"B\",\"countries\":[{\"name\":\"\u5df4\u5e03\u4e9a\u65b0\u51e0\u5185\u4e9a\"," +
                    "\"code\":\"+675\"},{\"name\":\"\u5df4\u54c8\u9a6c\",\"code\":\"+1242\"},{\"name\":\"\u5df4\u57fa" +
                    "\u65af\u5766\",\"code\":\"+92\"},{\"name\":\"\u5df4\u62c9\u572d\",\"code\":\"+595\"},{\"name\":\"" +
                    "\u5df4\u6797\",\"code\":\"+973\"},{\"name\":\"\u5df4\u62ff\u9a6c\",\"code\":\"+507\"},{\"name\":\"" +
                    "\u5df4\u897f\",\"code\":\"+55\"},{\"name\":\"\u767d\u4fc4\u7f57\u65af\",\"code\":\"+375\"},{\"name" +
                    "\":\"\u4fdd\u52a0\u5229\u4e9a\",\"code\":\"+359\"},{\"name\":\"\u8d1d\u5b81\",\"code\":\"+229\"},{" +
                    "\"name\":\"\u6bd4\u5229\u65f6\",\"code\":\"+32\"},{\"name\":\"\u79d8\u9c81\",\"code\":\"+51\"},{" +
                    "\"name\":\"\u51b0\u5c9b\",\"code\":\"+354\"},{\"name\":\"\u6ce2\u5170\",\"code\":\"+48\"},{" +
                    "\"name\":\"\u6ce2\u5229\u5c3c\u897f\u4e9a\",\"code\":\"+689\"},{\"name\":\"\u6ce2\u65af\u5c3c\u4e9a" +
                    "\u548c\u9ed1\u585e\u54e5\u7ef4\u90a3\",\"code\":\"+387\"},{\"name\":\"\u73bb\u5229\u7ef4\u4e9a\"," +
                    "\"code\":\"+591\"},{\"name\":\"\u4f2f\u5229\u5179\",\"code\":\"+501\"},{\"name\":\"\u535a\u8328" +
                    "\u74e6\u90a3\",\"code\":\"+267\"},{\"name\":\"\u4e0d\u4e39\",\"code\":\"+975\"},{\"name\":\"\u5e03" +
                    "\u57fa\u7eb3\u6cd5\u7d22\",\"code\":\"+226\"},{\"name\":\"\u5e03\u9686\u8fea\",\"code\":\"+257\"}]}" +
                    ",{\"letter\":\"C\",\"countries\":[{\"name\":\"\u8d64\u9053\u51e0\u5185\u4e9a\",\"code\":\"+240\"}" +
                    "]},{\"letter\":\"D\",\"countries\":[{\"name\":\"\u4e39\u9ea6\",\"code\":\"+45\"},{\"name\":\"" +
                    "\u5fb7\u56fd\",\"code\":\"+49\"},{\"name\":\"\u8fea\u6208\u52a0\u897f\u4e9a\",\"code\":\"+246\"},{" +
                    "\"name\":\"\u591a\u54e5\",\"code\":\"+228\"},{\"name\":\"\u4e1c\u8428\u6469\u4e9a\",\"code\":\"+684" +
                    "\"}]},{\"letter\":\"E\",\"countries\":[{\"name\":\"\u5384\u74dc\u591a\u5c14\",\"code\":\"+593\"},{" +
                    "\"name\":\"\u5384\u7acb\u7279\u91cc\u4e9a\",\"code\":\"+291\"},{\"name\":\"\u4fc4\u7f57\u65af\"," +
                    "\"code\":\"+7\"}]},{\"letter\":\"F\",\"countries\":[{\"name\":\"\u6cd5\u56fd\",\"code\":\"+33\"},{" +
                    "\"name\":\"\u6cd5\u7f57\u7fa4\u5c9b\",\"code\":\"+298\"},{\"name\":\"\u6cd5\u5c5e\u6ce2\u91cc\u5c3c" +
                    "\u897f\u4e9a\",\"code\":\"+689\"},{\"name\":\"\u6cd5\u5c5e\u572d\u4e9a\u90a3\",\"code\":\"+594\"},{" +
                    "\"name\":\"\u83f2\u5f8b\u5bbe\",\"code\":\"+63\"},{\"name\":\"\u82ac\u5170\",\"code\":\"+358\"},{" +
                    "\"name\":\"\u6590\u6d4e\",\"code\":\"+679\"},{\"name\":\"\u4f5b\u5f97\u89d2\",\"code\":\"+238\"},{" +
                    "\"name\":\"\u798f\u514b\u5170\u7fa4\u5c9b\",\"code\":\"+500\"}]},{\"letter\":\"G\",\"countries\":[{" +
                    "\"name\":\"\u5188\u6bd4\u4e9a\",\"code\":\"+220\"},{\"name\":\"\u521a\u679c\",\"code\":\"+242\"},{" +
                    "\"name\":\"\u54e5\u4f26\u6bd4\u4e9a\",\"code\":\"+57\"},{\"name\":\"\u54e5\u65af\u8fbe\u9ece\u52a0" +
                    "\",\"code\":\"+506\"},{\"name\":\"\u683c\u9675\u5170\u5c9b\",\"code\":\"+299\"},{\"name\":\"\u683c" +
                    "\u9c81\u5409\u4e9a\",\"code\":\"+995\"},{\"name\":\"\u53e4\u5df4\",\"code\":\"+53\"},{\"name\":\"" +
                    "\u74dc\u5f97\u7f57\u666e\u5c9b(\u6cd5)\",\"code\":\"+590\"},{\"name\":\"\u572d\u4e9a\u90a3\"," +
                    "\"code\":\"+592\"}]},{\"letter\":\"H\",\"countries\":[{\"name\":\"\u6d77\u5730\",\"code\":\"+509" +
                    "\"},{\"name\":\"\u54c8\u8428\u514b\u65af\u5766\",\"code\":\"+7\"},{\"name\":\"\u97e9\u56fd\"," +
                    "\"code\":\"+82\"},{\"name\":\"\u8377\u5170\",\"code\":\"+31\"},{\"name\":\"\u6d2a\u90fd\u62c9\u65af" +
                    "\",\"code\":\"+504\"},{\"name\":\"\u8377\u5c5e\u5b89\u7684\u5217\u65af\u7fa4\u5c9b\",\"code\":\"" +
                    "+599\"}]},{\"letter\":\"J\",\"countries\":[{\"name\":\"\u57fa\u91cc\u5df4\u65af\",\"code\":\"+686" +
                    "\"},{\"name\":\"\u5409\u5e03\u63d0\",\"code\":\"+253\"},{\"name\":\"\u5409\u5c14\u5409\u65af\u65af\u5766" +
                    "\",\"code\":\"+996\"},{\"name\":\"\u51e0\u5185\u4e9a\",\"code\":\"+224\"},{\"name\":\"\u51e0\u5185" +
                    "\u4e9a\u6bd4\u7ecd\",\"code\":\"+245\"},{\"name\":\"\u52a0\u90a3\u5229\u7fa4\u5c9b(\u897f)\"," +
                    "\"code\":\"+34\"},{\"name\":\"\u52a0\u7eb3\",\"code\":\"+233\"},{\"name\":\"\u67ec\u57d4\u5be8\"," +
                    "\"code\":\"+855\"},{\"name\":\"\u52a0\u84ec\",\"code\":\"+241\"},{\"name\":\"\u6377\u514b\u5171\u548c" +
                    "\u56fd\",\"code\":\"+420\"},{\"name\":\"\u6d25\u5df4\u5e03\u97e6\",\"code\":\"+263\"}]},{" +
                    "\"letter\":\"K\",\"countries\":[{\"name\":\"\u5580\u9ea6\u9686\",\"code\":\"+237\"},{\"name\":\"" +
                    "\u5361\u5854\u5c14\",\"code\":\"+974\"},{\"name\":\"\u79d1\u514b\u7fa4\u5c9b(\u65b0)\",\"code\":\"" +
                    "+682\"},{\"name\":\"\u79d1\u6469\u7f57\",\"code\":\"+269\"},{\"name\":\"\u80af\u5c3c\u4e9a\"," +
                    "\"code\":\"+254\"},{\"name\":\"\u79d1\u5a01\u7279\",\"code\":\"+965\"},{\"name\":\"\u79d1\u7279" +
                    "\u8fea\u74e6\",\"code\":\"+225\"},{\"name\":\"\u514b\u7f57\u5730\u4e9a\",\"code\":\"+385\"},{" +
                    "\"name\":\"\u80af\u5c3c\u4e9a\",\"code\":\"+254\"}]},{\"letter\":\"L\",\"countries\":[{\"name\":\"" +
                    "\u8001\u631d\",\"code\":\"+856\"},{\"name\":\"\u62c9\u8131\u7ef4\u4e9a\",\"code\":\"+371\"},{" +
                    "\"name\":\"\u83b1\u7d22\u6258\",\"code\":\"+266\"},{\"name\":\"\u9ece\u5df4\u5ae9\",\"code\":\"+96" +
                    "1\"},{\"name\":\"\u7acb\u9676\u5b9b\",\"code\":\"+370\"},{\"name\":\"\u5229\u6bd4\u91cc\u4e9a\"," +
                    "\"code\":\"+231\"},{\"name\":\"\u5229\u6bd4\u4e9a\",\"code\":\"+218\"},{\"name\":\"\u7559\u5c3c\u6c6a" +
                    "\u5c9b(\u6cd5)\",\"code\":\"+262\"},{\"name\":\"\u5362\u68ee\u5821\",\"code\":\"+352\"},{\"name\":" +
                    "\"\u5362\u65fa\u8fbe\",\"code\":\"+250\"},{\"name\":\"\u7f57\u9a6c\u5c3c\u4e9a\",\"code\":\"+40" +
                    "\"}]},{\"letter\":\"M\",\"countries\":[{\"name\":\"\u9a6c\u8fbe\u52a0\u65af\u52a0\",\"code\":\"" +
                    "+261\"},{\"name\":\"\u9a6c\u5c14\u4ee3\u592b\",\"code\":\"+960\"},{\"name\":\"\u9a6c\u8033\u4ed6\"," +
                    "\"code\":\"+356\"},{\"name\":\"\u9a6c\u62c9\u7ef4\",\"code\":\"+265\"},{\"name\":\"\u9a6c\u6765\u897f" +
                    "\u4e9a\",\"code\":\"+60\"},{\"name\":\"\u9a6c\u91cc\",\"code\":\"+223\"},{\"name\":\"\u9a6c\u5176" +
                    "\u987f\",\"code\":\"+389\"},{\"name\":\"\u9a6c\u7ecd\u5c14\u7fa4\u5c9b\",\"code\":\"+692\"},{\"" +
                    "name\":\"\u9a6c\u63d0\u5c3c\u514b(\u6cd5)\",\"code\":\"+596\"},{\"name\":\"\u9a6c\u7ea6\u7279\u5c9b" +
                    "\",\"code\":\"+269\"},{\"name\":\"\u6bdb\u91cc\u5854\u5c3c\u4e9a\",\"code\":\"+222\"},{\"name\":\"" +
                    "\u6bdb\u91cc\u6c42\u65af\",\"code\":\"+230\"},{\"name\":\"\u7f8e\u56fd\",\"code\":\"+1\"},{" +
                    "\"name\":\"\u8499\u53e4\",\"code\":\"+976\"},{\"name\":\"\u5b5f\u52a0\u62c9\u56fd\",\"code\":\"" +
                    "+880\"},{\"name\":\"\u5bc6\u514b\u7f57\u5c3c\u897f\u4e9a\",\"code\":\"+691\"},{\"name\":\"\u7f05\u7538" +
                    "\",\"code\":\"+95\"},{\"name\":\"\u6469\u5c14\u591a\u74e6\",\"code\":\"+373\"},{\"name\":\"\u6469" +
                    "\u6d1b\u54e5\",\"code\":\"+212\"},{\"name\":\"\u6469\u7eb3\u54e5\",\"code\":\"+377\"},{\"name\":\"" +
                    "\u83ab\u6851\u6bd4\u514b\",\"code\":\"+258\"},{\"name\":\"\u58a8\u897f\u54e5\",\"code\":\"+52\"}]}," +
                    "{\"letter\":\"N\",\"countries\":[{\"name\":\"\u7eb3\u7c73\u6bd4\u4e9a\",\"code\":\"+264\"},{" +
                    "\"name\":\"\u5357\u975e\",\"code\":\"+27\"},{\"name\":\"\u5357\u65af\u62c9\u592b\",\"code\":\"+338" +
                    "\"},{\"name\":\"\u7459\u9c81\",\"code\":\"+674\"},{\"name\":\"\u5c3c\u52a0\u62c9\u74dc\",\"code\":" +
                    "\"+505\"},{\"name\":\"\u5c3c\u6cca\u5c14\",\"code\":\"+977\"},{\"name\":\"\u5c3c\u65e5\u5c14\"," +
                    "\"code\":\"+227\"},{\"name\":\"\u5c3c\u65e5\u5229\u4e9a\",\"code\":\"+234\"},{\"name\":\"\u7ebd\u57c3" +
                    "\u5c9b\",\"code\":\"+683\"},{\"name\":\"\u632a\u5a01\",\"code\":\"+47\"},{\"name\":\"\u8bfa\u798f" +
                    "\u514b\u5c9b\",\"code\":\"+672\"}]},{\"letter\":\"P\",\"countries\":[{\"name\":\"\u5e15\u52b3\"," +
                    "\"code\":\"+680\"},{\"name\":\"\u8461\u8404\u7259\",\"code\":\"+351\"}]},{\"letter\":\"R\"," +
                    "\"countries\":[{\"name\":\"\u65e5\u672c\",\"code\":\"+81\"},{\"name\":\"\u745e\u5178\",\"code\":" +
                    "\"+46\"},{\"name\":\"\u745e\u58eb\",\"code\":\"+41\"}]},{\"letter\":\"S\",\"countries\":[{" +
                    "\"name\":\"\u8428\u5c14\u74e6\u591a\",\"code\":\"+503\"},{\"name\":\"\u585e\u5185\u52a0\u5c14" +
                    "\",\"code\":\"+221\"},{\"name\":\"\u585e\u6d66\u8def\u65af\",\"code\":\"+357\"},{\"name\":\"\u585e" +
                    "\u820c\u5c14\u7fa4\u5c9b\",\"code\":\"+248\"},{\"name\":\"\u585e\u62c9\u5229\u6602\",\"code\":\"" +
                    "+232\"},{\"name\":\"\u6851\u7ed9\u5df4\u5c14\",\"code\":\"+259\"},{\"name\":\"\u6c99\u7279\u963f\u62c9" +
                    "\u4f2f\",\"code\":\"+966\"},{\"name\":\"\u5723\u591a\u7f8e\u548c\u666e\u6797\u897f\u6bd4\",\"" +
                    "code\":\"+239\"},{\"name\":\"\u5723\u8d6b\u52d2\u62ff\u5c9b\",\"code\":\"+290\"},{\"name\":\"\u5723" +
                    "\u9a6c\u529b\u8bfa\u5171\u548c\u56fd\",\"code\":\"+378\"},{\"name\":\"\u5723\u76ae\u57c3\u5c14\u548c" +
                    "\u5bc6\u514b\u9686\u7fa4\u5c9b\",\"code\":\"+508\"},{\"name\":\"\u65af\u91cc\u5170\u5361\"," +
                    "\"code\":\"+94\"},{\"name\":\"\u65af\u6d1b\u4f10\u514b\",\"code\":\"+421\"},{\"name\":\"\u65af\u6d1b" +
                    "\u6587\u5c3c\u4e9a\",\"code\":\"+386\"},{\"name\":\"\u65af\u5a01\u58eb\u5170\",\"code\":\"+268\"}" +
                    ",{\"name\":\"\u82cf\u4e39\",\"code\":\"+249\"},{\"name\":\"\u6240\u7f57\u95e8\u7fa4\u5c9b(\u82f1)" +
                    "\",\"code\":\"+677\"},{\"name\":\"\u7d22\u9a6c\u91cc\",\"code\":\"+252\"}]},{\"letter\":\"T\"," +
                    "\"countries\":[{\"name\":\"\u6cf0\u56fd\",\"code\":\"+66\"},{\"name\":\"\u5854\u5409\u514b\u65af" +
                    "\u5766\",\"code\":\"+992\"},{\"name\":\"\u6c64\u52a0\",\"code\":\"+676\"},{\"name\":\"\u7a81\u5c3c\u65af" +
                    "\",\"code\":\"+216\"},{\"name\":\"\u56fe\u74e6\u5362\",\"code\":\"+688\"},{\"name\":\"\u571f\u8033\u5176" +
                    "\",\"code\":\"+90\"},{\"name\":\"\u571f\u5e93\u66fc\u65af\u5766\",\"code\":\"+993\"},{\"name\":\"\u5766" +
                    "\u6851\u5c3c\u4e9a\",\"code\":\"+255\"},{\"name\":\"\u6258\u514b\u52b3\u7fa4\u5c9b(\u65b0)\"," +
                    "\"code\":\"+690\"}]},{\"letter\":\"W\",\"countries\":[{\"name\":\"\u74e6\u52aa\u963f\u56fe\"," +
                    "\"code\":\"+678\"},{\"name\":\"\u5371\u5730\u9a6c\u62c9\",\"code\":\"+502\"},{\"name\":\"\u59d4\u5185\u745e" +
                    "\u62c9\",\"code\":\"+58\"},{\"name\":\"\u6587\u83b1\",\"code\":\"+673\"},{\"name\":\"\u4e4c\u5e72\u8fbe" +
                    "\",\"code\":\"+256\"},{\"name\":\"\u4e4c\u514b\u5170\",\"code\":\"+380\"},{\"name\":\"\u4e4c\u62c9\u572d" +
                    "\",\"code\":\"+598\"},{\"name\":\"\u4e4c\u5179\u522b\u514b\u65af\u5766\",\"code\":\"+998\"}]},{" +
                    "\"letter\":\"X\",\"countries\":[{\"name\":\"\u897f\u73ed\u7259\",\"code\":\"+34\"},{\"name\":\"\u5e0c" +
                    "\u814a\",\"code\":\"+30\"},{\"name\":\"\u897f\u8428\u6469\u4e9a\",\"code\":\"+685\"},{\"name\":\"\u65b0" +
                    "\u5580\u91cc\u591a\u5c3c\u4e9a\u5c9b\",\"code\":\"+687\"},{\"name\":\"\u5308\u7259\u5229\",\"code\":\"+" +
                    "36\"},{\"name\":\"\u53d9\u5229\u4e9a\",\"code\":\"+963\"},{\"name\":\"\u65b0\u52a0\u5761\",\"code\":" +
                    "\"+65\"},{\"name\":\"\u65b0\u897f\u5170\",\"code\":\"+64\"}]},{\"letter\":\"Y\",\"countries\":[{\"name" +
                    "\":\"\u7259\u4e70\u52a0\",\"code\":\"+1876\"},{\"name\":\"\u4e9a\u7f8e\u5c3c\u4e9a\",\"code\":\"+" +
                    "374\"},{\"name\":\"\u4e5f\u95e8\",\"code\":\"+967\"},{\"name\":\"\u4f0a\u62c9\u514b\",\"code\":\"+96" +
                    "4\"},{\"name\":\"\u4f0a\u6717\",\"code\":\"+98\"},{\"name\":\"\u4ee5\u8272\u5217\",\"code\":\"" +
                    "+972\"},{\"name\":\"\u610f\u5927\u5229\",\"code\":\"+39\"},{\"name\":\"\u5370\u5ea6\u5c3c\u897f\u4e9a" +
                    "\",\"code\":\"+62\"},{\"name\":\"\u5370\u5ea6\",\"code\":\"+91\"},{\"name\":\"\u82f1\u56fd\"," +
                    "\"code\":\"+44\"},{\"name\":\"\u7ea6\u65e6\",\"code\":\"+962\"},{\"name\":\"\u8d8a\u5357\"," +
                    "\"code\":\"+84\"}]},{\"letter\":\"Z\",\"countries\":[{\"name\":\"\u8d5e\u6bd4\u4e9a\",\"code\":\"" +
                    "+260\"},{\"name\":\"\u624e\u4f0a\u5c14\",\"code\":\"+243\"},{\"name\":\"\u4e4d\u5f97\",\"code\":" +
                    "\"+235\"},{\"name\":\"\u76f4\u5e03\u7f57\u9640(\u82f1)\",\"code\":\"+350\"},{\"name\":\"\u667a\u5229" +
                    "\",\"code\":\"+56\"},{\"name\":\"\u4e2d\u975e\",\"code\":\"+236\"}]}]";
        }
        // The return rereads the volatile field instead of reusing the value assigned above. If
        // another thread replaces DATA between the check and this line, this call returns the
        // replacement. On the usual path it is the text filled above or left by an earlier call.
        return DATA;
    }
}

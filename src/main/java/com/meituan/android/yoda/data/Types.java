/*
 * Maps integer verification type codes to support checks and display descriptions. The public
 * static checks on Types route through the nested AllSupportedTypes singleton, whose static maps
 * are filled once when that class initializes. One map holds bridge codes with empty descriptions,
 * and the other holds natively supported codes with localized strings plus a copy of every bridge
 * entry. Two further checks, isEmbedPopConfirm and isNeedYodaWebSupportType, compare against fixed
 * sets of constants directly. Every method guarded by PatchProxy first asks whether a replacement
 * is registered for its numeric id and, if so, returns the dispatched result instead of running
 * the local logic.
 */
package com.meituan.android.yoda.data;

import androidx.collection.ArrayMap;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Types{

    /**
     * Redirect handle passed to every PatchProxy check in the outer class; nothing shown here
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int CONFIRM_IGNORE = 0;
    public static final int CONFIRM_PIC = 1;
    public static final int CONFIRM_SMS = 4;
    public static final int CONFIRM_VOICE = 40;
    public static final int CONFIRM_SLIDE = 71;
    public static final int CONFIRM_PWD = 18;
    public static final int CONFIRM_NEW_IMG_SELECTION = 130;
    public static final int CONFIRM_NINEDIAGRAM = 103;
    public static final int CONFIRM_VOICEPRINT = 106;
    public static final int CONFIRM_FACEDETECTION = 108;
    public static final int CONFIRM_FACEDETECTION_ALIVE = 109;
    public static final int CONFIRM_HISTORY_BOUGHT = 69;
    public static final int CONFIRM_HISTORY_ADDRESS = 79;
    public static final int CONFIRM_COMPLETION_PHONE = 87;
    public static final int CONFIRM_COMPLETION_BIRTHDAY = 89;
    public static final int CONFIRM_COMPLETION_NAME = 100;
    public static final int CONFIRM_MERCHANT_TRADE_NUMBER = 97;
    public static final int CONFIRM_COMPLETE_IDENTITY_CARD = 110;
    public static final int CONFIRM_COMPLETE_BANK_CARD = 111;
    /**
     * These codes sit at Integer.MAX_VALUE minus 0 to 5, so they stay distinct from one another
     * and far above the small positive codes. Of them, only CONFIRM_LIST,
     * CONFIRM_CUSTOMER_SERVICES, CONFIRM_DESCRIPTION and CONFIRM_COUNTRY_CODE are registered as
     * bridge types below.
     */
    public static final int CONFIRM_WEBVIEW = Integer.MAX_VALUE - 3;
    public static final int CONFIRM_CUSTOMER_SERVICES = Integer.MAX_VALUE - 1;
    public static final int CONFIRM_DESCRIPTION = Integer.MAX_VALUE - 2;
    public static final int CONFIRM_COUNTRY_CODE = Integer.MAX_VALUE - 4;
    public static final int CONFIRM_INFOERROR = Integer.MAX_VALUE - 5;
    public static final int CONFIRM_LIST = Integer.MAX_VALUE;
    public static final int CONFIRM_THIRD_PARTY_VERIFY = 122;
    public static final int CONFIRM_PUZZLE = 163;

    public static final int CONFIRM_AUTH_VERIFY = 208;

    /**
     * 人脸识别
     */
    public static final int CONFIRM_CERTIFICATION_FACE = 143;

    /**
     * 短信验证
     */
    public static final int CONFIRM_CERTIFICATION_SMS = 144;

    /**
     * 三网认证
     */
    public static final int CONFIRM_CERTIFICATION_OPERATOR = 145;

    /**
     * 免密
     */
    public static final int CONFIRM_CERTIFICATION_SIMPLIFY = 146;

    /**
     * 桥接WebView
     */
    public static final int CONFIRM_COMMON_H5_VERIFY = 9999;

    /**
     * 是否属于支持的原生type或桥接type
     */
    public static boolean isSupportType(int type) {
        // When a patch is registered for this id, its result is unboxed and returned. Otherwise
        // the lookup falls through to the singleton, which counts bridge codes as supported
        // because SUPPORT_TYPES contains them.
        if(PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, 10174064)){
        return (Boolean) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, 10174064);
        }else{
        return AllSupportedTypes.getSingleInstance().isSupportType(type);

        }
    }

    /**
     * @param type 业务类型
     * @return 是否属于桥接type
     */
    public static boolean isBridgeType(int type) {
        if(PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, 4205058)){
            return (Boolean) PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, 4205058);
        }else{
            // Without a patch this is true only for the four bridge codes; CONFIRM_WEBVIEW and
            // CONFIRM_INFOERROR are not in BRIDGE_TYPES, so they return false here.
            return AllSupportedTypes.getSingleInstance().isBridgeType(type);
        }
    }

    public static boolean isEmbedPopConfirm(int type) {
        if(PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, 13109287)){
            return (Boolean)PatchProxy.accessDispatch(new Object[]{type},null,changeQuickRedirect,13109287);
        }else{
           // A plain constant comparison with no map lookup: true for exactly codes 1, 71, 130,
           // 103 and 163, and false for everything else, whatever SUPPORT_TYPES contains.
           return  type == CONFIRM_PIC || type == Types.CONFIRM_SLIDE ||
                type == Types.CONFIRM_NEW_IMG_SELECTION || type == Types.CONFIRM_NINEDIAGRAM || type == Types.CONFIRM_PUZZLE;
        }
    }

    /**
     * @param type 验证type
     * @return 是否支持
     */
    public static boolean isNeedYodaWebSupportType(int type) {
        if(PatchProxy.isSupport(new Object[]{type}, null, changeQuickRedirect, 14252873)){
            return (Boolean)PatchProxy.accessDispatch(new Object[]{type}, null, changeQuickRedirect, 14252873);
        }else{
            // Matches the four certification codes 143 to 146. All four are also keys of
            // SUPPORT_TYPES, so a type passing this check also passes isSupportType when no patch
            // intervenes.
            return type == CONFIRM_CERTIFICATION_FACE
                    || type == CONFIRM_CERTIFICATION_SMS
                    || type == CONFIRM_CERTIFICATION_OPERATOR
                    || type == CONFIRM_CERTIFICATION_SIMPLIFY;
        }
    }

    /**
     * SUPPORT_TYPES:支持的原生type类型,或者桥接的type类型，显示的时候使用
     * BRIDGE_TYPES:桥接的type类型，用于显示之外的逻辑
     */
    static class AllSupportedTypes {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Keyed by type code; after static initialization it holds nine native entries plus the
         * four bridge entries, thirteen in all.
         */
        public static ArrayMap<Integer/*type*/,
                String/*描述*/> SUPPORT_TYPES;
        public static Map<Integer/*type*/, String/*描述*/> BRIDGE_TYPES;
        public static final String EMPTY_DESCRIPTION = "";

        public static AllSupportedTypes INSTANCE;

        static {
            SUPPORT_TYPES = new ArrayMap<>();
            BRIDGE_TYPES = new ArrayMap<>();
            // INSTANCE is created before the maps are filled, but it holds no state of its own, so
            // every method reads the shared static maps regardless of this order.
            INSTANCE = new AllSupportedTypes();

            // Descriptions are resolved through Utils.getString once, when this nested class first
            // initializes, and are not looked up again afterwards.
            SUPPORT_TYPES.put(CONFIRM_VOICEPRINT, Utils.getString(R.string.yoda_verify_type_enum_voice_verify));
            SUPPORT_TYPES.put(CONFIRM_FACEDETECTION, Utils.getString(R.string.yoda_verify_type_enum_face_verify));
            SUPPORT_TYPES.put(CONFIRM_FACEDETECTION_ALIVE, Utils.getString(R.string.yoda_verify_type_enum_verify_liveness));
            SUPPORT_TYPES.put(Types.CONFIRM_THIRD_PARTY_VERIFY, Utils.getString(R.string.yoda_verify_type_enum_third_party_verify));
            SUPPORT_TYPES.put(Types.CONFIRM_AUTH_VERIFY, Utils.getString(R.string.yoda_verify_type_enum_auth_verify));

            SUPPORT_TYPES.put(CONFIRM_CERTIFICATION_FACE, Utils.getString(R.string.yoda_verify_type_enum_certification_face));
            SUPPORT_TYPES.put(CONFIRM_CERTIFICATION_SMS,Utils.getString(R.string.yoda_verify_type_enum_certification_sms));
            SUPPORT_TYPES.put(CONFIRM_CERTIFICATION_OPERATOR,Utils.getString(R.string.yoda_verify_type_enum_certification_operator));
            SUPPORT_TYPES.put(CONFIRM_CERTIFICATION_SIMPLIFY,Utils.getString(R.string.yoda_verify_type_enum_certification_simplify));

            BRIDGE_TYPES.put(CONFIRM_LIST, EMPTY_DESCRIPTION);
            BRIDGE_TYPES.put(CONFIRM_CUSTOMER_SERVICES, EMPTY_DESCRIPTION);
            BRIDGE_TYPES.put(CONFIRM_DESCRIPTION, EMPTY_DESCRIPTION);
            BRIDGE_TYPES.put(CONFIRM_COUNTRY_CODE, EMPTY_DESCRIPTION);

            // Copying bridge entries last makes every bridge code also a supported code, with an
            // empty description. A native key would be overwritten by the empty string if it were
            // ever added to BRIDGE_TYPES too.
            SUPPORT_TYPES.putAll(BRIDGE_TYPES);
        }

        /**
         * Extra instances share the same static maps, so they answer exactly like INSTANCE.
         */
        public AllSupportedTypes() {
        }

        public static AllSupportedTypes getSingleInstance() {
            return INSTANCE;
        }

        public boolean isSupportType(int type) {
            if(PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 9663738)){
                return (Boolean) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 9663738);
            }else{
                Set<Map.Entry<Integer, String>> typeSet = SUPPORT_TYPES.entrySet();
                for (Map.Entry<Integer, String> entry : typeSet) {
                    // The Integer key is unboxed and compared numerically. The scan walks the
                    // entries in turn, so an unknown code returns false only after a full pass
                    // over the map.
                    if (entry.getKey() == type) {
                        return true;
                    }
                }
                return false;
            }
        }


        /**
         * 拼接原生组合type的描述，以'+'分隔
         */
        public String getDescription(List<Integer> sortedTypes) {
            if(PatchProxy.isSupport(new Object[]{sortedTypes}, this, changeQuickRedirect, 13201524)){
            return (String) PatchProxy.accessDispatch(new Object[]{sortedTypes}, this, changeQuickRedirect, 13201524);
            }else {
                // Example: [106, 108] yields the voice description, then '+', then the face
                // description. An empty list yields an empty string, and a null list throws on
                // size(). A bridge or unknown code contributes an empty segment, so [106, 999]
                // ends with a trailing '+'.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < sortedTypes.size(); ++i) {
                    // The first element gets no separator, so '+' appears only between elements,
                    // never before the first.
                    if (i == 0) {
                        builder.append(getDescription(sortedTypes.get(i)));
                    } else {
                        builder.append('+');
                        builder.append(getDescription(sortedTypes.get(i)));
                    }
                }
                return builder.toString();
            }
        }

        /**
         * 单个type的描述
         */
        public String getDescription(int type) {
            if(PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 7674176)){
            return (String) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 7674176);
            }else {
                // Returns the stored value of the first matching key, which is an empty string for
                // bridge codes, or EMPTY_DESCRIPTION for codes not present at all. Callers
                // therefore cannot tell the two cases apart by the result.
                Set<Map.Entry<Integer, String>> typeSet = SUPPORT_TYPES.entrySet();
                for (Map.Entry<Integer, String> entry : typeSet) {
                    if (entry.getKey() == type) {
                        return entry.getValue();
                    }
                }
                return EMPTY_DESCRIPTION;
            }
        }

        public boolean isBridgeType(int type) {
            if(PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 16099288)){
                return (Boolean)PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 16099288);
            }else {
                // Scans only BRIDGE_TYPES, so native codes that exist only in SUPPORT_TYPES never
                // count as bridge types.
                Set<Map.Entry<Integer, String>> typeSet = BRIDGE_TYPES.entrySet();
                for (Map.Entry<Integer, String> entry : typeSet) {
                    if (entry.getKey() == type) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}

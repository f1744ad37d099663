/*
 * Turns a JSON string into a JsMessage with Gson. The text is parsed into the private JsData
 * shape, and its four name fields are copied across, while the data member is kept as JSON text.
 * Parse errors are swallowed, so the local path always returns a non-null JsMessage, possibly with
 * some or all fields unset. PatchProxy may take over the constructor or get first.
 */
package com.meituan.android.mtnb;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsMessageParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JsMessageParserImpl implements JsMessageParser{


    public static ChangeQuickRedirect changeQuickRedirect;

    public JsMessageParserImpl() {


        if (PatchProxy.isSupportConstructor(new Object[]{} , this, changeQuickRedirect, false, "323fc18e5063ff4328e0f360fa1f27fa", new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "323fc18e5063ff4328e0f360fa1f27fa", new Class[]{}, Void.TYPE);
        }

    }

    /**
     * Field names are the JSON keys Gson binds by reflection, so renaming one silently stops that
     * key from being read. data is a JsonElement, so an object, array or primitive is accepted.
     */
    private class JsData{
        public String callbackId;
        public String methodName;
        public String moduleName;
        public String businessName;
        public JsonElement data;
    }

    @Override
    public JsMessage get(String jsDataString) {


        if (PatchProxy.isSupport(new Object[]{jsDataString}, this, changeQuickRedirect, false, "a2cbea3b498f940bad298f45a2f6d2d5", new Class[]{String.class},
                JsMessage.class)
                ) {
            return (JsMessage) PatchProxy.accessDispatch(new Object[]{jsDataString}, this, changeQuickRedirect, false, "a2cbea3b498f940bad298f45a2f6d2d5", new Class[]{String.class},
                    JsMessage.class);
        }else {
            Gson gson = new Gson();
            JsMessage jsMessage = new JsMessage();
            try{

                // A null or empty input makes fromJson return null, and the field access on the
                // next line throws. The catch then returns the still empty message.
                JsData jsData = gson.fromJson(jsDataString,JsData.class);

                jsMessage.setCallbackId(jsData.callbackId);
                jsMessage.setMethodName(jsData.methodName);
                jsMessage.setBusinessName(jsData.businessName);
                jsMessage.setModuleName(jsData.moduleName);

                JsonElement jsonElement = jsData.data;

                // toString gives compact JSON text, so a string value keeps its quotes: "data":"x"
                // becomes "x" wrapped in quotes. A missing data key leaves jsonElement null, and
                // the exception skips setData while keeping the names already set.
                jsMessage.setData(jsonElement.toString());

            }catch (Exception e){
                // malformed input leaves the message only partly filled
            }

            return  jsMessage;

        }



    }

}

/*
 * Answers a web page's request for the versions of native commands. The JSON data lists names of
 * the form business.module.method, and each name is looked up in the bridge's module manager. The
 * reply maps each well-formed name to that command's version, or to "0" when no command is found.
 * The reply always carries status 0 and a message of "success" or "failed". The command result is
 * marked with status 10, the only status CheckVersionResponseHandler passes back to the page.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsMessage;
import com.meituan.android.interfaces.JsNativeCommand;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * H5 和Native进行命令的版本对比
 */
public class CheckVersionCommand extends JsAbstractWebviewCodeCommand {

    public CheckVersionCommand() {
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        CheckVersionOutput output = new CheckVersionOutput();
        if (getJsBridge() != null) {
            CheckVersionInput input = null;
            try {
                // A parse exception leaves input null, so the loop is skipped and the map stays
                // empty.
                input = new Gson().fromJson(message.getData(), CheckVersionInput.class);
            } catch (Exception e) {
                // malformed input is reported as "failed" below
            }
            CheckVersionOutputItem outputData = new CheckVersionOutputItem(new HashMap<String, String>());
            if (input != null && input.getApis() != null && input.getApis().size() > 0) {

                for (String apis : input.getApis()) {
                    // expected format: business.module.method
                    String[] apiArray = TextUtils.split(apis, "\\.");
                    // Names that do not split into exactly three parts, such as "a.b" or
                    // "a.b.c.d", are skipped and get no map entry.
                    if (apiArray != null && apiArray.length == 3) {
                        // This local JsMessage shadows the command's own message field and serves
                        // only to address the lookup.
                        JsMessage message = new JsMessage();
                        message.setBusinessName(apiArray[0]);
                        message.setModuleName(apiArray[1]);
                        message.setMethodName(apiArray[2]);
                        JsNativeCommand jsNativeCommand = getJsBridge().getModuleManager().getCommand(message);
                        String version = "";
                        if (jsNativeCommand != null) {
                            version = jsNativeCommand.getVersion();
                        } else {
                            version = "0";
                        }
                        // A name listed twice overwrites its own key, so the map holds one entry
                        // per distinct name.
                        outputData.getInfo().put(apis, version);
                    }
                }
            }

            output.data = outputData;
        }
        result.setStatus(10);
        output.status = 0;
        // If the bridge was null, data stays null; in that case, or with an empty map, the message
        // is "failed" while status stays 0.
        if (output.data != null && output.data.getInfo() != null && output.data.getInfo().size() > 0) {
            output.message = "success";
        } else {
            output.message = "failed";
        }
        return output;
    }

    class CheckVersionOutput {
        public int status;
        public String message;
        public CheckVersionOutputItem data;
    }

    class CheckVersionInput {
        private List<String> apis;

        public List<String> getApis() {
            return apis;
        }

        public void setApis(List<String> apis) {
            this.apis = apis;
        }

        public CheckVersionInput() {
        }
    }

    class CheckVersionOutputItem {

        public Map<String, String> getInfo() {
            return info;
        }

        public Map<String, String> info;

        public CheckVersionOutputItem(Map<String, String> info) {
            this.info = info;
        }
    }
}

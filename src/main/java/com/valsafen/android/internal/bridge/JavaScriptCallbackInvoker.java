/*
 * Builds script text such as handler.handle(id,args...) and handler.error(id,type,message),
 * JSON-encoding every argument with Gson, and has the bridge evaluate it with a no-op result
 * handler.
 */
package com.valsafen.android.internal.bridge;

import com.valsafen.android.internal.util.JavaScriptBridge;

import com.google.gson.Gson;

public class JavaScriptCallbackInvoker {

    public final JavaScriptBridge javaScript;
    public final String callbackHandlerName;

    public JavaScriptCallbackInvoker(JavaScriptBridge javaScript, String callbackHandlerName) {
        this.javaScript = javaScript;
        this.callbackHandlerName = callbackHandlerName;
    }

    /**
     * Puts the prefix before each encoded argument, so prefix "," with {"a", null} gives ,"a",null
     * and an empty array gives an empty string, which is why callers can append the result
     * directly after the id.
     */
    public static String joinArgs(Object[] args, String prefix) {
        String joinedArgs = "";
        for (int i = 0; i < args.length; i++) {
            joinedArgs += prefix + new Gson().toJson(args[i]);
        }
        return joinedArgs;
    }

    public void handle2(int handleId, String ...args){
        javaScript.evaluate(callbackHandlerName+".handle("+handleId+joinArgs(args, ",")+")", JavaScriptBridge.NOOP_HANDLER);
    }

    /**
     * A null type is passed as JSON null instead of failing on name().
     */
    public void error2(int handleId, BridgeErrorType type, String message){
        javaScript.evaluate(callbackHandlerName+".error("+handleId
                +joinArgs(new String[] {type == null ? null : type.name(), message}, ",")+")", JavaScriptBridge.NOOP_HANDLER);
    }

}

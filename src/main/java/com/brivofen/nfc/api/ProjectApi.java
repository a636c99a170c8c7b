/*
 * Sends network requests through one shared static Sender. post attaches the caller's Message to
 * the callback handler, then sends the params to ApiConfig.baseUrl with the API path appended.
 * setDebugEnabled switches debug mode on that same sender, so it affects every later post.
 */
package com.brivofen.nfc.api;

import android.content.Context;

import com.netsdk.core.Message;
import com.netsdk.core.http.RequestParams;
import com.netsdk.core.http.Sender;
import com.netsdk.core.http.SenderCallbackHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectApi {
	private static Sender sender = new Sender();

	private static String buildUrl(String api){
		return ApiConfig.baseUrl + api;
	}
	
	
	/**
	 * Returns a new object that holds only project_id from ApiConfig; the context argument is
	 * never read.
	 */
	public static JSONObject buildProjectParams(Context context) throws JSONException{
		JSONObject objParams = new JSONObject();
		
		objParams.put("project_id", ApiConfig.projectId);
		
		return objParams;
	}
	
	public static void post(Context context, String api, RequestParams params, Message message, SenderCallbackHandler defaultSenderCallBackHandle){
		
		defaultSenderCallBackHandle.setMessage(message);
		sender.send(context, buildUrl(api), params, defaultSenderCallBackHandle);
	}
	
	public static void setDebugEnabled(Context context, boolean debugEnabled){
		sender.setDebug(context, debugEnabled);
	}
	
}

/*
 * Chainable map builder: put returns this, and the LinkedHashMap keeps first-insertion key order,
 * so a repeated key keeps its place but takes the last value.
 */
package com.cyrinix.g1.channel;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key/value pairs handed to the native side as JSON text; null values are left out.
 */
public class AsObject {
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	public AsObject put(String key, Object value){
		map.put(key, value);
		return this;
	}

	@Override
	public String toString(){
		return new Gson().toJson(map);
	}
}

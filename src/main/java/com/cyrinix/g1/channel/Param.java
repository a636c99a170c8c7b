/*
 * Parses once in the constructor, which throws if the text is malformed or is not a JSON object.
 */
package com.cyrinix.g1.channel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The JSON object text that the native side passes in.
 */
public class Param {
	private final JsonObject json;

	public Param(String text){
		json = JsonParser.parseString(text).getAsJsonObject();
	}

	/**
	 * Null when the key is missing or null.
	 */
	public String getString(String key){
		JsonElement value = json.get(key);
		// getAsString returns numbers and booleans as text, so 5 reads as "5".
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}
}

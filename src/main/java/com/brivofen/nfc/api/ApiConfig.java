/*
 * Public mutable statics, so any code can repoint them before a request.
 */
package com.brivofen.nfc.api;

public class ApiConfig {
	// settings: the server and the project it serves
	public static String baseUrl = "https://sdk.example/nfc/";
	public static String projectId = "1";
}

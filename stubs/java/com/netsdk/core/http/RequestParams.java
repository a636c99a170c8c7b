package com.netsdk.core.http;

import java.util.HashMap;

/** Stands in for the netsdk HTTP client's RequestParams: the form fields to post. */
public class RequestParams extends HashMap<String, String> {
}

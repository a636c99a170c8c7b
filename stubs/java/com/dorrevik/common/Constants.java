package com.dorrevik.common;

/** Stands in for the SDK's constants: the paths that take failure reports. */
public class Constants {

    public static final String CC_HTTP = "cc/http";
    public static final String CC_HTTPS = "cc/https";
}

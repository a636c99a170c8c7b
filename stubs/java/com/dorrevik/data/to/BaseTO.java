package com.dorrevik.data.to;

/** Stands in for the SDK's base reply object; nothing reads its fields. */
public class BaseTO {
}

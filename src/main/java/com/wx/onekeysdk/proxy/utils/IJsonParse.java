/*
 * One parse method; an implementation may return null on bad text.
 */
package com.wx.onekeysdk.proxy.utils;

public interface IJsonParse {
    ResponseResultVO parseJesonByUrl(String text);
}

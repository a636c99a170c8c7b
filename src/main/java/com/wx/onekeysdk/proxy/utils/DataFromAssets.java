/*
 * Loads a properties file from assets once, in the constructor, then answers typed lookups. A
 * missing or unreadable file is only logged, which leaves every getter returning null and
 * ismIsLandscape returning false.
 */
package com.wx.onekeysdk.proxy.utils;

import android.content.Context;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The channel's settings packed in the app: assets/wx_config.properties. Two extra keys can be
 * named, whose values the channel reads as expand params.
 */
public class DataFromAssets {
    private static final String FILE = "wx_config.properties";
    private final Properties config = new Properties();
    private String mExpandParam1;
    private String mExpandParam2;

    public DataFromAssets(Context context) {
        // Reads through a UTF-8 reader because Properties.load on a raw stream assumes ISO-8859-1.
        // try-with-resources closes the stream either way.
        try (Reader in = new InputStreamReader(context.getAssets().open(FILE), "UTF-8")) {
            config.load(in);
        } catch (Exception e) {
            MLog.e("WX", "DataFromAssets-->" + FILE + ": " + e);
        }
    }

    public boolean ismIsLandscape() {
        // parseBoolean ignores case: "TRUE" gives true, while "yes" or a missing key gives false.
        return Boolean.parseBoolean(config.getProperty("isLandscape"));
    }

    public String getExchangeRate() {
        return config.getProperty("exchangeRate");
    }

    public String getProductName() {
        return config.getProperty("productName");
    }

    public String getNotifyUri() {
        return config.getProperty("notifyUri");
    }

    public void setmExpandParam1(String key) {
        mExpandParam1 = key;
    }

    public String getmExpandParam1() {
        // The setter stores a key name, not a value, so setmExpandParam1 must be called before
        // this.
        return config.getProperty(mExpandParam1);
    }

    public void setmExpandParam2(String key) {
        mExpandParam2 = key;
    }

    public String getmExpandParam2() {
        return config.getProperty(mExpandParam2);
    }

    @Override
    public String toString() {
        return "DataFromAssets" + config;
    }
}

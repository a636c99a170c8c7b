/*
 * String-only bean describing a payment for the channel SDK: the amount, exchange rate and product
 * as text, the notify address, and the app, user and order ids. Only moneyAmount, exchangeRate and
 * productName have getters. The other seven fields are write-only here and come back out only
 * through toString.
 */
package com.wx.onekeysdk.proxy;

/**
 * Payment data handed to the channel SDK.
 */
public class WX_PayInfo {
    private String channelUserId;
    /**
     * The amount and rate are Strings, so no arithmetic or range check happens here.
     */
    private String moneyAmount;
    private String exchangeRate;
    private String productName;
    private String productId;
    private String notifyUri;
    private String appName;
    private String appUserName;
    private String appUserId;
    private String appOrderId;

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getMoneyAmount() {
        return moneyAmount;
    }

    public void setMoneyAmount(String moneyAmount) {
        this.moneyAmount = moneyAmount;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setNotifyUri(String notifyUri) {
        this.notifyUri = notifyUri;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    @Override
    public String toString() {
        // Lists all ten fields and prints nulls as null. It includes the user ids, so logging this
        // text writes them out.
        return "WX_PayInfo{channelUserId=" + channelUserId + ", moneyAmount=" + moneyAmount
                + ", exchangeRate=" + exchangeRate + ", productName=" + productName + ", productId="
                + productId + ", notifyUri=" + notifyUri + ", appName=" + appName + ", appUserName="
                + appUserName + ", appUserId=" + appUserId + ", appOrderId=" + appOrderId + "}";
    }
}

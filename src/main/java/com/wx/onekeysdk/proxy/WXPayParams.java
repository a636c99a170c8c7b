/*
 * Plain mutable bean that the game fills and passes to WX_GameProxy.pay. Unset fields stay null
 * and amount stays 0, and the channel reads whatever was set.
 */
package com.wx.onekeysdk.proxy;

/**
 * What the game pays for: the amount in fen, its own order id and extras, and the result callback.
 */
public class WXPayParams {
    /**
     * Whole fen in an int: 100 is one yuan, and the largest value, 2147483647, is about 21.47
     * million yuan.
     */
    private int amount;
    private String gameOrderId;
    private String customParam;
    private String appExtInfo;
    private String callBackUrl;
    /**
     * Held with the params, so each payment can carry its own result handler.
     */
    private PayCallBack payCallBack;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getCustomParam() {
        return customParam;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public String getAppExtInfo() {
        return appExtInfo;
    }

    public void setAppExtInfo(String appExtInfo) {
        this.appExtInfo = appExtInfo;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }
}

/*
 * Mutable carrier filled from two sides. The channel login supplies channelUserId, channelUserName
 * and token, and WX_UserInfoParser supplies userId, the two order ids and errorMessage. isValid
 * checks that the V5 step gave a user id. As the parser fills it, errorMessage is non-null only
 * when the reply code was not "0000".
 */
package com.wx.onekeysdk.proxy;

import android.text.TextUtils;

/**
 * User and order data gathered from the channel login and the V5 server's replies.
 */
public class WX_UserInfoVo {
    private String channelUserId;
    private String channelUserName;
    private String token;
    private String userId;
    /**
     * Both order ids are null when a reply lacks them, since the parser uses a null fallback.
     */
    private String v5OrderId;
    private String gameOrderId;
    /**
     * Only the message text is kept here; the reply code stays on ResponseResultVO.
     */
    private String errorMessage;

    /** Valid once the V5 server has given a user id. */
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so either one makes the object invalid.
        return !TextUtils.isEmpty(userId);
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public void setChannelUserName(String channelUserName) {
        this.channelUserName = channelUserName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getV5OrderId() {
        return v5OrderId;
    }

    public void setV5OrderId(String v5OrderId) {
        this.v5OrderId = v5OrderId;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // The token stays out of the text, which goes to the log.
        return "WX_UserInfoVo{channelUserId=" + channelUserId + ", channelUserName=" + channelUserName
                + ", userId=" + userId + ", v5OrderId=" + v5OrderId + ", gameOrderId=" + gameOrderId
                + ", errorMessage=" + errorMessage + "}";
    }
}

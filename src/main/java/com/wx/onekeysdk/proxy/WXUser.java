/*
 * Immutable record with no setters; the constructor accepts nulls, so any getter may return null.
 */
package com.wx.onekeysdk.proxy;

/**
 * A logged-in player: the V5 user id and the channel's user id, name and token.
 */
public class WXUser {
    private String userId;
    private String channelUserId;
    private String channelUserName;
    private String token;

    /**
     * The arguments go V5 id, then channel id, name and token. All four are Strings, so a swapped
     * pair still compiles.
     */
    public WXUser(String userId, String channelUserId, String channelUserName, String token) {
        this.userId = userId;
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public String getToken() {
        return token;
    }
}

// Stands in for the player app's order request: what the player asks a game to make an order for.
package com.solletia.player.platform.core.mapping;

import java.util.Map;

public class SubmitOrderParam {
    public final int payType;
    public final float payAmount;
    public final Map payInfo;

    public SubmitOrderParam(int payType, float payAmount, Map payInfo) {
        this.payType = payType;
        this.payAmount = payAmount;
        this.payInfo = payInfo;
    }
}

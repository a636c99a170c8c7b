// Stands in for the player app's order type: the order a game made for a payment.
package com.solletia.player.platform.core.mapping;

public class OrderInfo {
    public final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }
}

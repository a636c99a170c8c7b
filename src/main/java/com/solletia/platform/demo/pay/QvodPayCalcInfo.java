/*
 * Converts money to game coins at mRate per yuan. mRate is 0 until init runs, so calls made before
 * it yield 0 coins.
 */
package com.solletia.platform.demo.pay;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值换算: 按支付金额算出可得的游戏币
 */
public class QvodPayCalcInfo {
    /** 每元可兑换的游戏币 */
    private int mRate;

    public void init() {
        mRate = 10;
    }

    public Map calcPayInfo(int payType, float payAmount) {
        Map info = new HashMap();
        info.put("payType", payType);
        info.put("payAmount", payAmount);
        // Math.round(float) gives an int: 1.25 at rate 10 is 12.5, which rounds to 13.
        info.put("currencyAmount", Math.round(payAmount * mRate));
        return info;
    }
}

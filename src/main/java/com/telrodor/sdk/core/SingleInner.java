/*
 * Runs one payment as a chain over the channels enabled for paying, in flag order. pay creates a
 * 32-character hex order id, stores the request and resets the cursor. Each channel that does not
 * sell the code calls noGetPaycodeIteratePay to hand it on, and once past the last channel the
 * game's callback gets result 2. Only one payment is tracked at a time, because a new pay
 * overwrites the order id, the list and the cursor.
 */
package com.telrodor.sdk.core;

import com.telrodor.sdk.core.extend.Single;

import java.util.List;
import java.util.UUID;

/**
 * 付费流程: 依次交给开启的渠道, 没有渠道出售该计费点时回调失败
 */
public class SingleInner {

    private static SingleInner singleInner;
    private List<Single> singles;
    private int next;
    private String orderId;
    private String payCode;
    private String extendParam;
    private String price;

    public static SingleInner getInstance() {
        if (singleInner == null) {
            singleInner = new SingleInner();
        }
        return singleInner;
    }

    private SingleInner() {
    }

    public void pay(String payCode, String extendParam) {
        // A random UUID with its four hyphens removed leaves 32 hex characters, such as
        // 123e4567e89b12d3a456426614174000.
        this.orderId = UUID.randomUUID().toString().replace("-", "");
        this.payCode = payCode;
        this.extendParam = extendParam;
        singles = Service.getSDKsByPosition(InitHandler.POSITION_PAY);
        next = 0;
        noGetPaycodeIteratePay(payCode);
    }

    /**
     * 当前渠道没有该计费点时交给下一个渠道, 没有渠道剩下时回调失败
     */
    public void noGetPaycodeIteratePay(String paycode) {
        // next is advanced before the channel's pay runs, so a channel that hands the code on
        // during that call comes back in here at the following channel.
        if (next < singles.size()) {
            singles.get(next++).pay(paycode);
        } else {
            Logger.e("TelroDorSDK", "SingleInner -> no channel sells " + paycode);
            // SDKInner.init must have run first, or getSGCallback returns null here.
            SDKInner.getInstance().getSGCallback().sgCallback(2, paycode, orderId, "No channel sells " + paycode);
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getExtendParam() {
        return extendParam;
    }
}

/*
 * Receives each payment's outcome; SingleInner sends 2 when no channel sells the code.
 */
package com.telrodor.sdk.open;

/**
 * 游戏的付费回调; result: 1 成功, 2 失败, 3 取消
 */
public interface SGCallback {

    void sgCallback(int result, String payCode, String orderId, String msg);
}

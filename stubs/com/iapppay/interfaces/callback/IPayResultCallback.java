/*
 * Stand-in for the CoolPad pay SDK's result callback (a billing service that no registry serves).
 * resultCode: 0 paid (signvalue carries the signed result), 1 unpaid, 2 cancelled.
 */
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {

    void onPayResult(int resultCode, String signvalue, String resultInfo);
}

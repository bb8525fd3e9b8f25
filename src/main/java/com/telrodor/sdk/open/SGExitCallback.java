package com.telrodor.sdk.open;

/**
 * 游戏的退出回调
 */
public interface SGExitCallback {
}

/*
 * Two-method contract the managers hold: a Context, and a call that sends an Order with optional
 * UserInfo and returns an OperationResult.
 */
package com.veldevel.opensdk.base;

import android.content.Context;

import com.veldevel.opensdk.beans.OperationResult;
import com.veldevel.opensdk.beans.Order;
import com.veldevel.opensdk.beans.UserInfo;

/**
 * 与主服务通讯的接口，BindBaseService与BindBaseActivity实现，各功能管理类通过它发送指令
 */
public interface BindBaseInterface {
    Context getContext();

    OperationResult sendCommandToMainService(Order order, UserInfo userInfo);
}

package com.qihancloud.hfisone;

import com.qihancloud.hfisone.IFaceInfoNotification;

// 人脸服务：注册人脸信息回调，获取当前人脸图像
interface IFaceInfoBinder {
    void register(IFaceInfoNotification notification);
    void unregister(IFaceInfoNotification notification);
    byte[] getFaceBitmap();
}

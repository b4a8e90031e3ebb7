package com.qihancloud.hfisone;

// 人脸服务的回调：检测到的人脸数、识别结果(JSON)、无人
interface IFaceInfoNotification {
    void faceDelect(int num);
    void faceInfo(String json);
    void nobody();
}

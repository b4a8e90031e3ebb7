package com.veldevel.opensdk.mcu.beans;

/**
 * 充电和电量状态
 */
public class ChargeStatus {
    /**
     0：充满电；1：未充满；2：充电电流过大；3：充电电流过小；4：放电电流过大；5：放电电流过小；6：充电时间超时；7：放电时间超时；8：温度过高或过低；9：机器人2.0不在充电座或机器人线未放好；10：正常充电；11：专用充电线充电中；12：非专用线充电中；13：正在升级时不能充电
     * */
    public byte batteryStatus = -1;
}

package com.veldevel.opensdk.beans

/**
 * 功能：发送自定义命令给机器人
 */
class Order {
    /**
     * The no-argument constructor leaves functionId and content null and both commands at zero.
     */
    var functionId //功能代码，请参照FuncConstant
            : String? = null
    var cmd //指令名
            = 0
    var subCmd //子指令名
            = 0
    var content //发送的内容
            : String? = null

    constructor() {}
    constructor(functionId: String, cmd: Int, subCmd: Int, content: String) {
        this.functionId = functionId
        this.cmd = cmd
        this.subCmd = subCmd
        this.content = content
    }

    constructor(cmd: Int, subCmd: Int, content: String) {
        // Without an explicit functionId, the order goes to FuncConstant.FC_MAINSERVICE.
        functionId = FuncConstant.FC_MAINSERVICE
        this.cmd = cmd
        this.subCmd = subCmd
        this.content = content
    }
}

package com.veldevel.opensdk.beans

/**
 * 指令实体类
 */
class Order {

    var functionId: String? = null
    var cmd: Int = 0
    var subCmd: Int = 0
    var content: String? = null

    /**
     * 默认构造函数
     */
    constructor() {}

    /**
     * 构造函数
     *
     * @param functionId 功能ID
     * @param cmd        指令
     * @param subCmd     二级指令
     * @param content    指令内容
     */
    constructor(functionId: String, cmd: Int, subCmd: Int, content: String) {
        this.functionId = functionId
        this.cmd = cmd
        this.subCmd = subCmd
        this.content = content
    }

    /**
     * 构造函数
     *
     * @param cmd     指令
     * @param subCmd  二级指令
     * @param content 指令内容
     */
    constructor(cmd: Int, subCmd: Int, content: String) {
        // Commands built without a function ID are routed to the main service.
        functionId = FuncConstant.FC_MAINSERVICE
        this.cmd = cmd
        this.subCmd = subCmd
        this.content = content
    }

    /**
     * 构造函数，内容省略cmd
     *
     * @param subCmd  二级指令
     * @param content 指令内容
     */
    constructor(subCmd: Int, content: String) {
        // Shorthand for raw-data commands: the function ID and cmd are both fixed, so only subCmd
        // and content vary.
        functionId = FuncConstant.FC_MAINSERVICE
        cmd = FuncConstant.RAW_DATA
        this.subCmd = subCmd
        this.content = content
    }
}

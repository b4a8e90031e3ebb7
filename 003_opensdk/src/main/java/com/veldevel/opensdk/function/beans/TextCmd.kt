/*
 * Mutable holder for a text command with its user id, group and route.
 */
package com.veldevel.opensdk.function.beans

/**
 * ProjectName: MyTest
 */
class TextCmd {
    var userId: Int = 0
    var text: String? = null
    var group: String? = null   //rs_cmdthis
    var route: Int = 0
}

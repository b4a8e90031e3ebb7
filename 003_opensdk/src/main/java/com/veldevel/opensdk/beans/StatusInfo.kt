/*
 * Holds five nullable status strings, each settable after construction.
 */
package com.veldevel.opensdk.beans

class StatusInfo(
        var functionId: String?,
        var clientName: String?,
        var statusName: String?,
        var statusValue: String?,
        var extra: String?
)

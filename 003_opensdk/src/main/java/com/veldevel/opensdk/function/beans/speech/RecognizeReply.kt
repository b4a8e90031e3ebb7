/*
 * Carries an optional TextCmd, an integer command code and an optional string, all mutable after
 * construction.
 */
package com.veldevel.opensdk.function.beans.speech

import com.veldevel.opensdk.function.beans.TextCmd

class RecognizeReply(var textCmd: TextCmd?, var cmd: Int, var obj: String?)

/*
 * Serializable base model; code stays -1 unless something assigns it.
 */
package com.briterel.heshanghui.base

import java.io.Serializable

open class BaseModelKt : Serializable {
    var code = -1
}

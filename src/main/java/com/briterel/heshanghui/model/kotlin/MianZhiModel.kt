/*
 * @JvmField makes both properties plain mutable Java fields without getters.
 */
package com.briterel.heshanghui.model.kotlin

import com.briterel.heshanghui.base.BaseModelKt

data class MianZhiModel(
        @JvmField var mianzhi: Float,
        @JvmField var isSelect: Boolean
) : BaseModelKt()

/*
 * Value type; equal title, icon and type make two actions equal.
 */
package com.briterel.heshanghui.model.kotlin

data class CardAction(val title: String, val icon: Int, val type: Int)

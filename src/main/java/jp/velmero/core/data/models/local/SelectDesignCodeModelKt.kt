/*
 * Holds one shared SelectItemDesignCodeCallback instance, created when this file class
 * initializes.
 */
@file:JvmName("SelectDesignCodeModelKt")

package jp.velmero.core.data.models.local

val SELECT_DIFF_UTIL = SelectItemDesignCodeCallback()

/*
 * Holds a combini's numeric id and optional name, with no JSON annotations.
 */
package jp.velmero.core.data.models

class CombiniModel(var combiniId: Int, var combiniName: String? = null)

/*
 * Maps two states to the ints 1 and 2, exposed through value.
 */
package jp.velmero.core.data.models.local

enum class TelsaVoStatus(val value: Int){
    TRUE(1),

    FALSE(2)
}

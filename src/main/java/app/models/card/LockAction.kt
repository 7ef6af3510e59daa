/*
 * Lock actions and visibility actions as integer codes; SHOW and HIDE reuse the codes of UNLOCK
 * and LOCK.
 */
package app.models.card

enum class LockAction(val value: Int) {
    UNLOCK(1),
    LOCK(2),

    SHOW(1),
    HIDE(2)
}

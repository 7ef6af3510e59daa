/*
 * Lets any review step's open dialog be closed through one call.
 */
package review

interface ReviewStep{

    fun dismissDialog()
}

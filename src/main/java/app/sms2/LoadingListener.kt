/*
 * Contract to show and hide a loading indicator.
 */
package app.sms2

interface LoadingListener {
    fun showLoading()
    fun hideLoading()
}

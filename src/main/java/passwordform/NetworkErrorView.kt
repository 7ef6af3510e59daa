package passwordform

/**
 * Missing from the first commit; of it, the code names only its listener, which a screen hands to
 * a click source to be told when a tap was dropped for want of a network.
 */
class NetworkErrorView private constructor() {
    interface NetworkUnavailableListener {
        fun onNetworkUnavailable()
    }
}

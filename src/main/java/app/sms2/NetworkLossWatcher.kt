package app.sms2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Job BaseActivity starts in onCreate: while the activity lives, losing the default network
 * shows the no-connection alert through refresh(). The callback is unregistered when the job is
 * disposed in onDestroy.
 */
class NetworkLossWatcher(private val activity: BaseActivity<*, *>) : () -> Disposable {

    override fun invoke(): Disposable {
        val connectivityManager =
            activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return Observable.create<Network> { emitter ->
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    emitter.onNext(network)
                }
            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            emitter.setCancellable { connectivityManager.unregisterNetworkCallback(callback) }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ activity.refresh() }, { it.printStackTrace() })
    }
}

package app.changephone

/**
 * Starts a job on a BratenexStepFragment-based screen (the phone change's success step, ChangePhoneNumberSuccessFragment); it is
 * disposed when the screen's view is destroyed.
 */
fun app.bratenex.BratenexStepFragment.launchJob(job: () -> io.reactivex.disposables.Disposable) {
    val disposable = job()
    viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
        override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) = disposable.dispose()
    })
}

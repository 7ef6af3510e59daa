package app.home

import app.contracts.NotificationRepository
import io.reactivex.Observable

/**
 * The unread-notice counts that NotificationRepository.publishCount sends (UnreadCountSink, after each unread-count
 * load), as the RxJava 2 stream LoadNotificationsCallable maps to the badge. The repository's subject is RxJava 3, so
 * each count is handed on; disposing the stream leaves the subject.
 */
fun NotificationRepository.observeNotifications(): Observable<Int> = Observable.create { emitter ->
    val counts = getCountSubject().subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() })
    emitter.setCancellable { counts.dispose() }
}

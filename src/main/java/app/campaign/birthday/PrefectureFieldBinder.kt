/*
 * Turns text changes in the prefecture field into a stream. A TextChangeWatcher pushes each text
 * into a new PublishSubject, StringResolver maps it, and ButtonSelectionUpdater receives the
 * result. The returned Disposable ends that subscription.
 */
package app.campaign.birthday

import app.format.TextChangeWatcher
import app.observe.subscribeObservable

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class PrefectureFieldBinder(
    private val fragment: AddressFormFragment
) : () -> Disposable {
    override fun invoke(): Disposable {
        return fragment.viewBinding.edtPrefecture
            .let { editText ->
                PublishSubject.create<String>().also { subject ->
                    editText.addTextChangedListener(TextChangeWatcher(subject))
                }
            }
            .map(StringResolver(fragment))
            .subscribeObservable(onNext = ButtonSelectionUpdater(fragment))
    }
}

/*
 * Feeds postal-code edits through a 100 ms debounce into PostalCodeChangeHandler, so only the text
 * left after a pause reaches the lookup.
 */
package app.campaign.birthday

import app.format.TextChangeWatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class PostalCodeStreamProvider(
    val fragment: AddressFormFragment,
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        val viewBinding = fragment.viewBinding
        val editText = viewBinding.edtPostalCode
        val subject = PublishSubject.create<String>()
        editText.addTextChangedListener(TextChangeWatcher(subject))
        val debounced = subject
            .debounce(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        val onPostalCode: (String) -> Unit = PostalCodeChangeHandler(fragment)
        return debounced.subscribe(onPostalCode)
    }
}

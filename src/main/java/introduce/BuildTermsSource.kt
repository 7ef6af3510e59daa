package introduce

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class BuildTermsSource(private val viewModel: IntroduceViewModel) : () -> Any {
    override fun invoke(): Any {
        // Fetches the campaign card, tracking loading; errors go to apiErrors, and the issued id
        // is saved once.
        return viewModel.dorvoTorRepository
            .fetchDorvoTor()
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                ReportError(viewModel),
                SaveIssuedId(viewModel),
            )
    }
}

/*
 * After a successful birth date update, writes the sent date into the loaded user and publishes
 * the response.
 */
package profile

import app.api.ApiResponse

class DateBirthSuccessHandler(
    private val viewModel: SettingAccountVM,
    private val dateOfBirth: String
) : (ApiResponse<Any>) -> Unit {
    override fun invoke(it: ApiResponse<Any>) {
        viewModel.userLiveData.value?.dateBirth = dateOfBirth
        viewModel.dateBirthResult.value = it
    }
}

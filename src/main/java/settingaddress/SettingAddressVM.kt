/*
 * Holds the address form's fields as mutable flows and derives a form-valid flag from them. A
 * loaded user fills every field and the update permission, and a later zip-code lookup overwrites
 * province, city and street. The form counts as valid only when all four required fields are
 * non-blank and flagReady is true.
 */
package settingaddress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.velmero.core.data.models.UserModel
import jp.velmero.core.data.models.ZipCodeModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class SettingAddressVM : ViewModel() {

//    MutableStateFlows (sources of truth)
    val postCodeInput = MutableStateFlow<UserModel?>(null)

    val zipCodeQuery = MutableStateFlow<ZipCodeModel?>(null)
    val postCode = MutableStateFlow<String?>(null)
    val province = MutableStateFlow<String?>(null)
    val city = MutableStateFlow<String?>(null)
    val street = MutableStateFlow<String?>(null)
    val homeAddress = MutableStateFlow<String?>(null)
    private val allowUpdate = MutableStateFlow(true)

    private val formValid = MutableStateFlow(false)

    val flagReady = MutableStateFlow(false)

    //public read-only views
    val postCodeInputFlow = postCodeInput.asStateFlow()

    val zipCodeQueryFlow = zipCodeQuery.asStateFlow()

    /**
     * Passes only non-null codes of exactly seven characters, e.g. "1234567" passes while "123" or
     * null is dropped; only the length is checked.
     */
    val filteredPostCode = postCode
        .filterNotNull()
        .filter { it.length == 7 }

    val allowUpdateFlow = allowUpdate.asStateFlow()

    val formValidFlow = formValid.asStateFlow()

    init {

        //　初期化用　postCodeInput
        viewModelScope.launch {
            postCodeInputFlow.collect { input ->
                postCode.value = input?.postCode
                province.value = input?.province
                city.value = input?.city
                street.value = input?.street
                homeAddress.value = input?.homeAddress
                // With no saved post code, updates are always allowed; otherwise the user's
                // allowUpdateProfile decides, and it defaults to true when absent.
                allowUpdate.value = if (input?.postCode.isNullOrBlank())
                    true
                else
                    input?.allowUpdateProfile ?: true
            }
        }

        viewModelScope.launch {
            // A null query clears province, city and street, because the nulls are assigned too.
            zipCodeQueryFlow.collect { input ->
                province.value = input?.prefectureName
                city.value = input?.cityName
                street.value = input?.townName
            }
        }

        viewModelScope.launch {

            val required = listOf(
                postCode,
                province,
                city,
                street
            )

            // Recomputes on any change to these four fields; homeAddress is not required.
            val rawValid = combine(required) { values ->
                values.all { !it.isNullOrBlank() }
            }

            // Stays false until flagReady becomes true, however complete the fields are.
            combine(
                rawValid,
                flagReady
            ) { ok, ready ->
                ok && ready
            }.collect { ready ->
                formValid.value = ready
            }
        }
    }
}

package app.card.top

import androidx.lifecycle.viewModelScope
import app.home.HomeEvent
import jp.velmero.core.data.models.EvaluationState
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import kotlinx.coroutines.launch

/**
 * UNO情報取得結果を処理するハンドラ
 */
internal fun CardViewModel.unoInformationHandler(): (InformationActiveUnoResponseModel) -> Unit = { result ->
    userRepository.showError(result.uno?.ultraNumber ?: "")

    viewModelScope.launch {
        // These writes run in a coroutine, so they may finish after the queue and charge-order
        // steps below.
        result.apply {
            userRepository.setExpired(expiredFlag)
            userRepository.setRegistered(registeredFlag)
            userRepository.blockLevel = blockLevel

            // uno fields are written only when uno is present. Otherwise the repository keeps its
            // earlier values.
            uno?.apply {
                userRepository.showError(ultraNumber)
                userRepository.isGuardian = isGuardian
                userRepository.setFamily(family)
                userRepository.setMasterNumber(master_number)
                userRepository.ultraEmail = ultraEmail
            }

            // Each null block below is skipped, so a missing section never clears stored data.
            address?.let { address ->
                userRepository.setLastName(address.lastName)
                userRepository.setFirstName(address.firstName)
                userRepository.setAddress(address)
            }
            nickname?.let { userRepository.setName(it) }
            userNickname?.let { userRepository.setNickname(it) }
            uno_status?.let { userRepository.setUltraMember(it) }
            bankStatus?.let {
                userRepository.isFailedBank = it.failedAccountFlag
                userRepository.isRegisteredBank = it.isRegistered
            }

            profile?.let { profile ->
                userRepository.setTransitionState(profile.active_trx_state)
                userRepository.setResponsibilityDegree(profile.responsibilityDegree)

                // Education data is written only when the profile carries it.
                profile.education?.apply {
                    userRepository.setEducation(education)
                    userRepository.setEducationState(state)
                }
            }
        }
    }

    // レビュー対象の評価があればイベントをキューに追加
    dialogQueue.apply {
        result.evaluation?.let {
            // Only evaluations in Review state are queued. addLast keeps events already waiting
            // ahead of this one.
            if (it.evaluationState is EvaluationState.Review) {
                events.addLast(HomeEvent.ReviewEvent(it))
            }
        }
    }

    // チャージボタンの並び順を保存
    val chargeButtonOrder = result.chargeButtonOrder ?: emptyList()
    if (chargeButtonOrder.isEmpty()) {
        // A missing or empty order shows the default but leaves the saved order untouched.
        settingState.value = settingRepository.defaultChargeButtonOrder()
    } else {
        // A non-empty order is saved first and then published to settingState.
        settingRepository.saveChargeButtonOrder(chargeButtonOrder)
        settingState.value = chargeButtonOrder
    }
}

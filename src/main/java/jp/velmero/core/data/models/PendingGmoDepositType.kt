package jp.velmero.core.data.models

/**
 * Names which pending deposit kinds exist: none, PAYEASY only, COMBINI only, or both.
 */
enum class PendingGmoDepositType {
    NONE, HAS_ONLY_PAYEASY, HAS_ONLY_COMBINI, PAYEASY_WITH_COMBINI
}

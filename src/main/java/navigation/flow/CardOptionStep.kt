package navigation.flow

/**
 * Enum defining different steps in Card Option flow
 */
enum class CardOptionStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    REAL_CARD_OPTION,
    SELECT_CARD_TYPE,
}

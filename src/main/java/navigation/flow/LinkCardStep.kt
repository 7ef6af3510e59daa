package navigation.flow

/**
 * Enum defining different steps in Link Card flow
 */
enum class LinkCardStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    LINK_CARD_CONFIRM,
    LINK_CARD_SUCCESS,
    TUTORIAL,
    MAIN
}

package navigation.flow

/**
 * Enum defining different steps in Credit flow
 */
enum class CreditStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    CREDIT,
    REGISTER_CREDIT,
    REGISTER_CREDIT_COMPLETE,
    WEB_VIEW
}

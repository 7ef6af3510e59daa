package navigation.flow

/**
 * Enum defining different steps in charge flow
 */
enum class ChargeStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    CHARGE,
    CONFIRM,
    WEB_VIEW
}

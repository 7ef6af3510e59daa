package navigation.flow

/**
 * Enum defining different steps in Renew Card flow
 */
enum class RalmeVikStep {
    /**
     * The single constant has ordinal 0; new constants get later ordinals.
     */
    RENEW_CARD,
}

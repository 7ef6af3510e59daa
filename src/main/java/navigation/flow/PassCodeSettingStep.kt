package navigation.flow

/**
 * Enum defining different steps in pass code setting flow
 */
enum class PassCodeSettingStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    SETTING_PASS_CODE_TIME,
    SETTING_PASS_CODE_KEY,
    SETTING_PASS_CODE_KEY_BIOMETRIC,
    DEFAULT;
}

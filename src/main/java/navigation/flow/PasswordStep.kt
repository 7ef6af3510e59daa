package navigation.flow

/**
 * Enum defining different steps in password flow
 */
enum class PasswordStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    INPUT_INFO,
    CONFIRM_CODE,
    CONFIRM_PASSWORD,
    RESET_PASSWORD_SUCCESS,
    LOGIN
}

package navigation.flow

/**
 * Enum defining different steps in phone change flow
 */
enum class PhoneChangeStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    INPUT_OLD_PHONE_NUMBER,
    INPUT_NEW_PHONE_NUMBER,
    CONFIRM_CODE_SMS,
    CONFIRM_PHONE_NUMBER,
    CHANGE_PHONE_NUMBER_SUCCESS,
    LOGIN,
    MAIN,
    INPUT_RESET_PASSWORD,
    INPUT_UNO_LINK,
    INPUT_UNO_INFORMATION
}

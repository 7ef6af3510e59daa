package navigation.flow

/**
 * Enum defining different steps in card registration flow
 */
enum class CardRegistrationStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    INPUT_INFO,
    CONFIRM_CODE,
    RESET_PASSWORD,
    CHANGE_PHONE_NUMBER,
    MAIN,
    ALREADY_CARD,
    CREATE_CARD,
    REGISTER_NEW_MEMBER,
    AUTH_CARD
}

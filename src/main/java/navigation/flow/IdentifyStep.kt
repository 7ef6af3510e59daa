package navigation.flow

/**
 * Enum defining different steps in identify flow
 */
enum class IdentifyStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    IDENTIFY_FRONT,
    IDENTIFY_BOTH,
    IDENTIFY_OPTION,
    SETTING_MAIL,
    SETTING_BIRTH_DAY,
    REGISTER_NUMBER,
    SETTING_ADDRESS,
    CREATE_NOTE,
    PUBLISH_CARD_TUTORIAL,
    CONFIRM_EMAIL,
    FINISH_ACTIVITY,
    FINISH_ALL
}

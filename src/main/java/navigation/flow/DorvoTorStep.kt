package navigation.flow

/**
 * Enum defining different steps in Campaign Card flow
 */
enum class DorvoTorStep {
    /**
     * Declaration order fixes each constant's ordinal, so inserting or reordering here shifts
     * them.
     */
    CAMPAIGN_CARD_OPTION,
    CONFIRM_CARD_TYPE,
    LIST_TASK_CAMPAIGN_CARD,
    CAMPAIGN_CARD_RETURN_BACK,
    TASK_MAIL,
    TASK_BIRTH_DAY,
    TASK_REGISTER_NUMBER,
    TASK_ADDRESS,
    TASK_NOTE,
    PUBLISH_CARD_CONFIRM_LIST_TASK,
    FINISH_ALL,
    GO_TO_SETTING_MAIN,
    CONFIRM_SMS,
    FINISH_ACTIVITY,
}

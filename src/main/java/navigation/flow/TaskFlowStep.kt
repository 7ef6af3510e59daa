package navigation.flow

/**
 * Enum defining different steps in task flow
 */
enum class TaskFlowStep {
    /**
     * Declaration order fixes each constant's ordinal, so inserting or reordering shifts them.
     */
    DEFAULT,
    TASK,
    TASK_INDETIFICATION,
    TASK_ADDRESS,
    TASK_MAIL,
    TASK_BIRTHDAY,
    TASK_REGISTRATION,
    TASK_NOTES,
    CONFIRM_SECURITY_CODE,
    SUCCESS,
    FINISH_ALL,
    CONFIRM_SMS,
    GO_TO_SETTING_MAIN,
    IDENTIFY_FRONT,
    IDENTIFY_BOTH,
}

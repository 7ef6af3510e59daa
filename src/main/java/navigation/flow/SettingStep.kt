package navigation.flow

/**
 * Enum defining different steps in setting flow
 */
enum class SettingStep {
    /**
     * Declaration order fixes each constant's ordinal; reordering shifts every later one.
     */
    SETTING_NAME,
    SETTING_KANA_NAME,
    SETTING_BIRTH_DAY,
    SETTING_SEX,
    SETTING_MAIL,
    SETTING_PHONE,
    SETTING_ADDRESS,
    SETTING_PASSWORD,
    INPUT_EMAIL,
    CONFIRM_SMS,
    DEFAULT,
    MAIN;
}

/*
 * Screens carry fixed int values, which need not match declaration order.
 */
package navigation.flow

/**
 * Enum screen code
 */
enum class ScreenCode(val value: Int){
    INPUT_LOGIN(0),
    CONFIRM_SMS(1),
    USER_INFO(2),
    CREATE_CARD(3),
    CONFIRM_CARD(5),
    MAIN(6),
    TUTORIAL(4),
    ALREADY_CARD(7),
}

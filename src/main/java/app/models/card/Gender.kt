/*
 * Gender codes 1 to 3; fromValue throws for any other value.
 */
package app.models.card

enum class Gender(val value: Int) {
    MALE(1),
    FEMALE(2),
    OTHERS(3);

    companion object {
        fun fromValue(value: Int) = values().first { it.value == value }
    }
}

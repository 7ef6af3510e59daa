/*
 * Checks text typed into forms (card CVV, holder name and security code, addresses, birthdays,
 * names, passwords, phone, postal and other numbers) and can hide the soft keyboard. Each validate
 * method uses its Context only to read string resources. It returns an empty string when the input
 * passes, or else the message of the first failing check, because the when branches are tried top
 * to bottom. The object keeps no state, so the methods can be called in any order. Several methods
 * repeat the same space, punctuation and katakana checks in their own copies.
 */
package app.format

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import app.extensions.matchesRegex
import java.util.Calendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import jp.velmero.R

object InputValidator {
    fun hideKeyboard(context: Context) {
        val inputMethodManager: InputMethodManager
        if (context is Activity) {
            // If no view has focus there is no window token to pass, so nothing happens.
            if (context.currentFocus != null) {
                inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(context.currentFocus!!.windowToken, 0)
            }
        } else {
            // With no Activity there is no currentFocus to take a token from, so this branch
            // toggles the soft input instead, and only while the manager reports itself active.
            inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMethodManager.isActive) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            }
        }
    }

    /**
     * Only emptiness and a minimum of three characters are checked; the characters themselves are
     * not looked at.
     */
    fun validateCvvCode(context: Context, cvvCode: String): String {
        return when {
            cvvCode.isEmpty() -> context.getString(R.string.msg_error_request_must_input)
            cvvCode.length < 3 -> context.getString(R.string.msg_error_less_than_three_number)
            else -> ""
        }
    }

    fun validatePasswordMatch(context: Context, passwordConfirm: String, password: String): String {
        // This is an exact, case-sensitive comparison, so "Abc1" and "abc1" count as a mismatch.
        return if (passwordConfirm != password) {
            context.getString(R.string.msg_error_password_do_not_match)
        } else ""
    }

    fun validateHolderName(context: Context, holderCard: String): String {
        return when {
            holderCard.isEmpty() -> context.getString(R.string.msg_error_request_must_input)
            !holderCard.matchesRegex("^[A-Za-z\\s]+$") ->
                context.getString(R.string.text_error_validate_input_holder_name_credit_card)

            // Input such as "   " is made only of whitespace and so passes the
            // letters-and-whitespace regex above; it is caught here and gets the same holder-name
            // message.
            holderCard.trim().isEmpty() ->
                context.getString(R.string.text_error_validate_input_holder_name_credit_card)

            else -> ""
        }
    }

    /**
     * All three branches give the same address message, so any empty or whitespace-only input
     * fails and anything else passes.
     */
    fun validateHouseName(context: Context, houseName: String): String {
        return when {
            houseName.isEmpty() -> context.getString(R.string.msg_error_not_input_address)
            houseName.isBlank() -> context.getString(R.string.msg_error_not_input_address)
            houseName.trim().isEmpty() ->
                context.getString(R.string.msg_error_not_input_address)
            else -> ""
        }
    }

    /**
     * The date must be written yyyy/MM/dd in exactly 10 characters, with a year from 1900 to 2099,
     * and must not lie after today's date as seen by a Japan-locale Calendar.
     */
    fun validateBirthDay(context: Context, birthDay: String): String {
        return when {
            // "2000/1/5" is 8 characters and fails here before the pattern runs, so single-digit
            // months and days are rejected even though the pattern allows them.
            birthDay.length < 10 -> context.getString(R.string.text_input_birthday_error)
            birthDay.length == 10 -> {
                val pattern: Pattern =
                    Pattern.compile("((?:19|20)\\d\\d)/(0?[1-9]|1[012])/([12][0-9]|3[01]|0?[1-9])")
                val matcher: Matcher = pattern.matcher(birthDay)
                if (matcher.matches()) {
                    val arrayDate = birthDay.split("/")
                    val year = arrayDate[0].toInt()
                    val month = arrayDate[1].toInt()
                    val day = arrayDate[2].toInt()
                    // Calendar.MONTH counts from zero, so adding one puts it on the same 1–12
                    // scale as the parsed month.
                    val monthNow: Int = Calendar.getInstance(Locale.JAPAN).get(Calendar.MONTH) + 1
                    val yearNow: Int = Calendar.getInstance(Locale.JAPAN).get(Calendar.YEAR)
                    val dayNow: Int =
                        Calendar.getInstance(Locale.JAPAN).get(Calendar.DAY_OF_MONTH)
                    // A 31st in April, June, September or November is rejected. In February, days
                    // 30 and 31 are rejected when the year is divisible by 4, and days 29 to 31
                    // otherwise. For example, 2023/02/29 fails and 2024/02/29 passes.
                    if ((day == 31 && (month == 4 || month == 6 || month == 9 || month == 11)) || (month == 2 && (if (year % 4 == 0) day == 30 || day == 31 else day == 29 || day == 30 || day == 31))) {
                        return context.getString(R.string.text_input_birthday_error)
                    } else if (year > yearNow || month < 1 || month > 12 || (year == yearNow && (month > monthNow || (month == monthNow && day > dayNow)))) {
                        return context.getString(R.string.text_input_birthday_error)
                    }
                    ""
                } else return context.getString(R.string.text_input_birthday_error)
            }
            else -> context.getString(R.string.text_input_birthday_error)
        }
    }

    fun validateNameFormat(context: Context, name: String): String {
        return when {
            name.isEmpty() -> context.getString(R.string.msg_error_request_must_input)
            // A whitespace-only name gets the address message rather than the must-input message
            // that an empty name gets.
            name.isBlank() ->
                context.getString(R.string.msg_error_not_input_address)

            name.trim().isEmpty() ->
                context.getString(R.string.msg_error_not_input_address)

            // Reject punctuation and doubled, leading or trailing half/full-width spaces
            name.matchesRegex("[!\"#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~\u301f\u3001\u3002\uff0c\uff0e\u30fb\uff1a\uff1b\uff1f\uff01\u2026\u2025\u309c\u00b4\uff40\u00a8\uff3e\u00b0\u2032\u2033\u30fd\u30fe\u309d\u309e\u3003]") ||
                    name.contains("  ") ||
                    name.contains(" \u3000") ||
                    name.startsWith(" ") ||
                    name.endsWith(" ") ||
                    name.contains("\u3000\u3000") ||
                    name.contains("\u3000 ") ||
                    name.startsWith("\u3000") ||
                    name.endsWith("\u3000")

                -> context.getString(R.string.msg_error_not_input_address)

            // The whole name must consist of katakana from ァ to ヴ or ー, so any space or character
            // outside that range gets the katakana message.
            Pattern.compile("^[ァ-ヴー]+$").matcher(name).find() ->
                if (name.matchesRegex("[\\u30A0-\\u30FF]+")) ""
                else context.getString(R.string.messenger_error_kata_name)
            else -> context.getString(R.string.messenger_error_kata_name)
        }
    }


    /**
     * This runs the same emptiness, punctuation and space-layout checks as validateNameFormat but
     * has no katakana step, so any other characters pass.
     */
    fun validateNameCharacters(context: Context, name: String): String {
        return when {
            name.isEmpty() -> return context.getString(R.string.msg_error_request_must_input)
            name.isBlank() ->
                return context.getString(R.string.msg_error_not_input_address)

            name.trim().isEmpty() ->
                return context.getString(R.string.msg_error_not_input_address)

            // Reject punctuation and doubled, leading or trailing half/full-width spaces
            name.matchesRegex("[!\"#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~\u301f\u3001\u3002\uff0c\uff0e\u30fb\uff1a\uff1b\uff1f\uff01\u2026\u2025\u309c\u00b4\uff40\u00a8\uff3e\u00b0\u2032\u2033\u30fd\u30fe\u309d\u309e\u3003]") ||
                    name.contains("  ") ||
                    name.contains(" \u3000") ||
                    name.startsWith(" ") ||
                    name.endsWith(" ") ||
                    name.contains("\u3000\u3000") ||
                    name.contains("\u3000 ") ||
                    name.startsWith("\u3000") ||
                    name.endsWith("\u3000")

            -> context.getString(R.string.msg_error_not_input_address)
            else -> ""
        }
    }

    fun validateKataName(context: Context, name: String): String {
        return when {
            // Empty and whitespace-only input get the katakana message here, not the must-input
            // message.
            name.trim().isEmpty() ->
                context.getString(R.string.messenger_error_kata_name)

            // The anchored pattern must cover the whole name with ァ–ヴ or ー; the second regex then
            // checks the name against the full-width katakana block that countNumberKana also
            // uses.
            Pattern.compile("^[ァ-ヴー]+$").matcher(name).find() ->
                if (name.matchesRegex("[\\u30A0-\\u30FF]+")) ""
                else context.getString(R.string.messenger_error_kata_name)
            else -> context.getString(R.string.messenger_error_kata_name)
        }
    }

    /**
     * Counts the full-width and half-width katakana characters in the text; other characters are
     * not counted.
     */
    fun countNumberKana(text: String): Int {
        // For example, "アイウabc" counts 3, and half-width "ｱｲ" counts 2.
        return text.count { it in '\u30A0'..'\u30FF' || it in '\uFF65'..'\uFF9F' }
    }

    /**
     * The checks run in this order: blank, under 8 characters, digits-only or letters-only, then
     * several character-set and whitespace patterns, and last a comparison with the current
     * password. So the same-as-current message appears only when the new password passes every
     * format rule.
     */
    fun validateNewPassword(
            context: Context,
            newPassword: String,
            passCurrent: String
    ): String {
        return when {
            newPassword.isBlank() -> {
                context.getString(R.string.msg_error_request_must_input)
            }
            newPassword.length < 8 -> {
                context.getString(R.string.text_password_length_validate)
            }
            // TextUtils.isDigitsOnly is true for the empty string, but blank input has already
            // returned above.
            TextUtils.isDigitsOnly(newPassword) || newPassword.matchesRegex("^[a-zA-Z]+$") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            // The template expression inserts the literal quantifier {8,255}. The lookaheads ask
            // for at least one ASCII letter and one digit, and the quantifier allows 8 to 255
            // characters from the listed set.
            !newPassword.matchesRegex("(?=.*?(?=.*[a-zA-Z])(?=.*[0-9]))[A-Za-z0-9!\"#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~]${"{8,255}"}") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            !newPassword.matchesRegex("^(?!.*\\s)") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            !newPassword.matchesRegex("^[a-zA-Z0-9!@#$%]") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            !newPassword.matchesRegex("[a-zA-Z0-9!#/\"$%&'()*+,-./:;<=>?@\\[\\]\\\\^_`{|}~\\s]+$") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            newPassword.contains("\u3000") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            !newPassword.matchesRegex("^[a-zA-Z0-9!@#/\"$%&'()*+,-./:;<=>?^_`\\[\\]\\\\^_`{|}~\\s]+$") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            // For example, "abc12345" as both the new and the current password reaches this branch
            // and gets the same-as-current message.
            newPassword == passCurrent -> {
                context.getString(R.string.msg_error_same_as_current_password)
            }
            else -> ""
        }
    }



    fun validatePassword(context: Context, password: String): String {
        return when {
            // Unlike validateNewPassword, blank input gets the format message here, not the
            // must-input message.
            password.isBlank() -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            password.length < 8 -> {
                context.getString(R.string.text_password_length_validate)
            }
            // An all-digit password of 8 or more characters gets the length message here, not the
            // format message.
            TextUtils.isDigitsOnly(password) -> {
                context.getString(R.string.text_password_length_validate)
            }
            !password.matchesRegex("[a-zA-Z0-9!#/\"$%&'()*+,-./:;<=>?@\\[\\]\\\\^_`{|}~\\s]+$") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            !password.matchesRegex("(?=.*?(?=.*[a-zA-Z])(?=.*[0-9]))[A-Za-z0-9!\"#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~]${"{8,255}"}") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            // Both a half-width space and a full-width ideographic space are rejected anywhere in
            // the password.
            password.contains("\u3000") || password.contains(" ") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            !password.matchesRegex("^[a-zA-Z0-9!@#/\"$%&'()*+,-./:;<=>?^_`\\[\\]\\\\^_`{|}~\\s]+$") -> {
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            }
            else -> ""
        }
    }



    fun validatePhoneNumber(context: Context, numberPhone: String): String {
        return when {
            numberPhone.isEmpty() -> context.getString(R.string.msg_error_request_must_input)
            // There is only a minimum of 11 characters and no maximum. "090-1234-5678" has 13
            // characters, so it passes here and then fails the digit check below.
            numberPhone.length < 11 -> context.getString(R.string.text_phone_number_length_validate)

            // TextUtils.isDigitsOnly relies on Character.isDigit, which also accepts non-ASCII
            // digits such as full-width ones.
            !TextUtils.isDigitsOnly(numberPhone) ->
                context.getString(R.string.msg_is_digit_phone_number_only_validate)
            else -> ""
        }
    }

    fun validatePostalCode(context: Context, postalCode: String): String {
        return when {
            postalCode.trim().isEmpty() -> context.getString(R.string.msg_error_request_must_input)
            // Trimming is used only for the emptiness test, so the length counts spaces; for
            // example, " 123456" has 7 characters and passes.
            postalCode.length < 7 -> context.getString(R.string.msg_error_less_than_seven_number)
            else -> ""
        }
    }

    fun validateRegisterNumber(context: Context, registerNumber: String): String {
        return when {
            registerNumber.trim().isEmpty() -> context.getString(R.string.msg_error_request_must_input)
            // As with the postal code, surrounding spaces count toward the five-character minimum.
            registerNumber.length < 5 -> context.getString(R.string.msg_error_less_than_five_number)
            else -> ""
        }
    }

    fun validateSecurityCode(context: Context, securityCode: String): String {
        return when {
            securityCode.trim().isEmpty() -> {
                context.getString(R.string.msg_error_request_must_input)
            }
            securityCode.length < 3 -> {
                context.getString(R.string.msg_error_not_less_than_three_security_code)
            }
            // The length check runs before the digit check, so "1a" gets the length message and
            // "12a" gets the digits message.
            !securityCode.matchesRegex("[0-9]+") ->
                context.getString(R.string.text_error_validate_input_security_code_credit_card)
            else -> ""
        }
    }

    fun validateUno(context: Context, uno: String): String {
        return when {
            uno.trim().isEmpty() -> {
                context.getString(R.string.msg_error_request_must_input)
            }
            // The minimum is 10 characters with no upper bound and no check on which characters
            // are used.
            uno.length < 10 -> {
                context.getString(R.string.msg_error_less_than_ten_number)
            }
            else -> ""
        }
    }
}

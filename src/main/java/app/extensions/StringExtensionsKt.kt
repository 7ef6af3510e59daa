/*
 * String helpers for inserting dashes, regex checks, joining lines and pulling out a six-digit
 * code.
 */
package app.extensions

import java.util.regex.Pattern

fun String.formatWithDash() = StringBuilder(this).apply { insert(3, "-") }.toString()

fun String.formatPhoneNumber(): String {
    if (length != 11) return this

    val builder = StringBuilder(this)
    builder.insert(3, "-")
    // Index 8 already counts the first dash, so 09012345678 becomes 090-12345678 and then
    // 090-1234-5678.
    builder.insert(8, "-")

    return builder.toString()
}

fun String.matchesRegex(regex: String): Boolean = Pattern.compile(regex).matcher(this).find()

fun ArrayList<String>.joinLines(): String {
    if (this.isEmpty()) return ""
    val builder = StringBuilder()
    forEach { builder.append("$it\n") }
    val joined =  builder.toString()
    // Cuts off the newline left by the last append.
    return joined.substring(0, joined.length - 1)
}

fun String.findSixDigitCode(): String {
    return "(\\d{6})".toRegex().find(this)?.value ?: ""
}

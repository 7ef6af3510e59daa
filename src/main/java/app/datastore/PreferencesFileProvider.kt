/*
 * Wraps a File-producing function and checks each produced file's name before returning it; check
 * throws IllegalStateException, naming the required preferences_pb extension, when the comparison
 * fails.
 */
package app.datastore

import java.io.File
import kotlin.text.r_2

internal class PreferencesFileProvider(private val produceFile: () -> File) : () -> File {

    override fun invoke(): File {
        val file = produceFile()
        check(r_2.L(file.name, "") == "preferences_pb") {
            "File extension for file: $file does not match required extension for Preferences" +
                    " file: preferences_pb"

        }
        return file
    }
}

/*
 * Turns a Retrofit error response into public fields: the HTTP status code, the top-level message,
 * optional strings from the nested error object, and every string from that object's array-valued
 * keys. All parsing happens once in the initializer, so the fields are filled during construction.
 * A JSON or IO failure stops parsing partway, which leaves the fields set before it in place and
 * the rest at their defaults.
 */
package app.error

import app.extensions.joinLines
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

data class ErrorResponse(val response: Response<*>?) {
    var errorCode = 0
    var errorMsg: String? = null
    var firstError: String? = null
    var messageList: String? = null
    var allMessage: String? = null
    var title: String? = null
    var content: String? = null
    var linkStore: String? = null
    var actionUrl: String? = null
    var code: String? = null

    init {
        if (response != null) {
            // The status code is read before the try block, so it is kept even when the body
            // cannot be parsed.
            errorCode = response.code()
            try {
                // The body is parsed, turned back into text, and then parsed twice more below.
                val jsonBody = JSONObject(
                    response.errorBody()?.string()
                ).toString()
                val jsonObject = JSONObject(jsonBody)
                // getString throws when the message key is missing, so the nested error object is
                // then never read.
                val errMsg = jsonObject.getString("message")
                if (!errMsg.isBlank()) {
                    errorMsg = errMsg
                    allMessage = errorMsg
                }

                val jsonObjectError = JSONObject(jsonBody)
                // A missing or non-object error key throws here, which leaves title, content,
                // linkStore, code and actionUrl null.
                val errorObject = jsonObjectError.getJSONObject("error")
                if (errorObject.has("title")) {
                    val errTitle = errorObject.getString("title")
                    title = errTitle
                }

                if (errorObject.has("content")) {
                    val errContent = errorObject.getString("content")
                    content = errContent
                }

                if (errorObject.has("link_store")) {
                    val urlToRegisterCard = errorObject.getString("link_store")
                    linkStore = urlToRegisterCard
                }

                if (errorObject.has("code")) {
                    val codeError = errorObject.getString("code")
                    code = codeError
                }

                if (errorObject.has("action_url")) {
                    actionUrl = errorObject.getString("action_url")
                }

                val errorList = arrayListOf<String>()
                val keys = errorObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Keys whose value is not an array (title, content, code, ...) are skipped.
                    val messageArray = errorObject.optJSONArray(key) ?: continue
                    // An empty array gives null here, so firstError stays unset and the next
                    // array-valued key can supply it.
                    val message: String? = messageArray.optString(0, null)
                    // firstError comes from the first array-valued key that keys() returns. That
                    // order depends on the JSON library, not on the server.
                    if (firstError == null) {
                        firstError = message// JSONObject형태로 보내서 어떤 키값으로 되어있는지 알 수 없으니.
                    }
                    if (messageArray.length() > 0) {
                        for (i in 0 until messageArray.length()) {
                            if (firstError == null && i == 0) {
                                firstError = messageArray.getString(0)
                            }
                            errorList.add(messageArray.getString(i))
                        }
                    }
                }
                messageList = errorList.joinLines()
                val mgList = StringBuilder()
                // For example, a message of Invalid with an email array holding bad gives Invalid,
                // a newline, and then the joined messageList.
                if (allMessage != null && !allMessage?.isBlank()!!) {
                    mgList.append(allMessage)
                    mgList.append("\n")
                }
                mgList.append(messageList)
                // This line runs only when parsing succeeds, so a failed parse leaves
                // allMessage as the plain message.
                allMessage = mgList.toString()
            } catch (e: JSONException) {
                // Malformed error body: keep whatever was parsed so far.
            } catch (e: IOException) {
                // Unreadable error body: keep whatever was parsed so far.
            }
        }
    }

}

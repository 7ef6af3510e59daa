/*
 * Background task that empties the app's file-provider folder under the cache directory, or the
 * files directory when that folder is not there. It lists the folder's direct entries and deletes
 * them one by one. Any error is printed instead of thrown, and the task returns Unit.
 */
package app.storage

import giftcode.GiftcodeViewModel
import java.io.File
import java.util.concurrent.Callable
import jp.velmero.R

class CacheClearTask(val target: Any, val kind: Int) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            // Every kind empties the provider folder of the GiftcodeViewModel's context.
            else -> {
                val appContext = (target as GiftcodeViewModel).appContext
                val cacheDir = appContext.cacheDir
                val providerDir = if (cacheDir != null) {
                    // mkdirs creates the folder on first use; its result is not checked, so the
                    // exists() test below decides which folder is used.
                    File(cacheDir, appContext.resources.getString(R.string.text_app_name_file_provider)).apply { mkdirs() }
                } else {
                    null
                }
                // Fall back to the files directory when the cache folder is unavailable.
                val dir: File = if (providerDir == null || !providerDir.exists()) appContext.filesDir else providerDir
                try {
                    if (dir.isDirectory) {
                        dir.list()?.let { list ->
                            for (i in list.indices) {
                                // File.delete returns false instead of throwing for a subfolder
                                // that is not empty, so such subfolders stay.
                                File(dir, list[i]).delete()
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return Unit
            }
        }
    }
}

package app.dispatch

import app.ui.base.BaseListAdapter

/** Deferred action: appends the list in [first] to the list adapter in [second]. */
class RunnableTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Every kind runs run7.
     */
    override fun run() {
        run7()
    }

    private fun run7() {
        @Suppress("UNCHECKED_CAST")
        val list = first as List<Nothing>?
        val adapter = second as BaseListAdapter<Any?, *>
        // A null list leaves the adapter unchanged. Otherwise the items are appended rather than
        // replaced, and then the adapter is refreshed.
        if (list != null) {
            adapter.dataList.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }
}

package app.data.repository

class PendingDepositListUpdater(private val holder: PendingDepositState) : Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) = run {
        val current = holder.pendingDeposit

        // If no pending deposit is held it stays null and the list is dropped.
        holder.pendingDeposit = current?.copy(list)
    }
}

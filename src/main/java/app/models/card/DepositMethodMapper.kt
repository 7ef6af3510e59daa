/*
 * Function object that turns a deposit method into its string key.
 */
package app.models.card

object DepositMethodMapper: (DepositMethod) -> String {
    override fun invoke(depositMethod: DepositMethod): String {
        return depositMethod.value
    }
}

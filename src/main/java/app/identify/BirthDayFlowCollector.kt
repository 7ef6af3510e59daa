/*
 * Signals navigation by emitting true on the view model's navigationFlow.
 */
package app.identify

import app.identify.IdentifyViewModel as TelsaVoTodoListVM

internal suspend fun BirthDayFlowCollector(
    vm: TelsaVoTodoListVM,
) {
    vm.navigationFlow.emit(true)}

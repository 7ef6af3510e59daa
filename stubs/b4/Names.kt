// Renamed names of outside libraries (org.koin.dsl), as R8 left them in the first commit's code:
// v_2.n(declaration) = module(createdAtStart = false, declaration).
package b4

import org.koin.core.module.Module
import org.koin.dsl.module

object v_2 {
    @JvmStatic
    fun n(moduleDeclaration: Function1<Module, Unit>): Module = module(moduleDeclaration = moduleDeclaration)
}

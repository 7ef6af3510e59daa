// Renamed names of outside libraries (org.koin.core.registry), as R8 left them in the first
// commit's code: b_2 = ScopeRegistry's companion, its c = rootScopeQualifier (internal in Koin 3.5:
// the same value, the qualifier named "_root_", ScopeRegistry.ROOT_SCOPE_ID).
package hm

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

object b_2 {
    @JvmField
    val c: Qualifier = StringQualifier("_root_")
}

/*
 * Bundles a Koin container, a scope and nullable parameters into one argument.
 */
package app.instance

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope


class InstanceContext(val koin: Koin, val scope: Scope, val parameters: ParametersHolder?)

// Renamed names of outside libraries (org.koin.core.scope), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package im

typealias d = org.koin.core.scope.Scope

// d.a(qualifier, class, parameters) = Scope.get(class, qualifier, parameters).
fun <T> d.a(
    qualifier: org.koin.core.qualifier.Qualifier?,
    clazz: kotlin.reflect.KClass<*>,
    parameters: org.koin.core.parameter.ParametersDefinition?
): T = get(clazz, qualifier, parameters)

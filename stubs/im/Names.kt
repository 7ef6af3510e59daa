// Renamed names of outside libraries (org.koin.core.scope), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package im

typealias d = org.koin.core.scope.Scope

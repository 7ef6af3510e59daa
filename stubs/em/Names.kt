// Renamed names of outside libraries (org.koin.core.module), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package em

typealias a_2 = org.koin.core.module.Module

// Renamed names of outside libraries (androidx.navigation), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package i2

typealias e_2 = androidx.navigation.NavArgs

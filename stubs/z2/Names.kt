// Renamed names of outside libraries (androidx.viewbinding), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package z2

typealias a_2 = androidx.viewbinding.ViewBinding

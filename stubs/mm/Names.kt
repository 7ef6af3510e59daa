// Renamed names of outside libraries (retrofit2), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package mm

typealias z_2 = retrofit2.Retrofit

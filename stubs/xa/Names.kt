// Renamed names of outside libraries (com.google.gson.annotations), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package xa

typealias a_2 = com.google.gson.annotations.Expose
typealias c_2 = com.google.gson.annotations.SerializedName

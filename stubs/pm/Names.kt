// Renamed names of outside libraries (retrofit2.http), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package pm

typealias a_2 = retrofit2.http.Body
typealias b_2 = retrofit2.http.DELETE
typealias c_2 = retrofit2.http.Field
typealias f_2 = retrofit2.http.GET
typealias o_2 = retrofit2.http.POST
typealias p_2 = retrofit2.http.PUT
typealias s_2 = retrofit2.http.Path
typealias t_2 = retrofit2.http.Query

// Renamed names of outside libraries (okhttp3), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package bl

typealias c0_2 = okhttp3.OkHttpClient
typealias d = okhttp3.Cache
typealias q_2 = okhttp3.Dispatcher
typealias z_2 = okhttp3.Interceptor

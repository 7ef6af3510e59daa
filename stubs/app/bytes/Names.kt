// Renamed names of outside libraries, as the first commit's code names them under app.bytes; each
// hands on to the real class of the served library: kotlin.reflect (the Kotlin standard library;
// app/bytes/c_2, e_2 and d are shaped like KFunction, KProperty and KProperty2 on a_2) and Okio
// (okio-jvm, which OkHttp brings; app/diskcache/FaultHidingSink).
package app.bytes

typealias a_2<R> = kotlin.reflect.KCallable<R>

typealias Buffer = okio.Buffer
typealias ForwardingSink = okio.ForwardingSink
typealias Sink = okio.Sink

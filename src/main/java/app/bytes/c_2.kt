package app.bytes

/**
 * Joins a_2 and yj.b_2 under a single type parameter R.
 */
interface c_2<R> : a_2<R>, yj.b_2<R>

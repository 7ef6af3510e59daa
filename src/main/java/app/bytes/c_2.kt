package app.bytes

/**
 * Joins a_2 and Function under a single type parameter R.
 */
interface c_2<R> : a_2<R>, Function<R>

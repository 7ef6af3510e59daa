// Stands in for kotlin.jvm.internal.Lambda(arity), the base class R8 left under the name
// lambda.LambdaBase in the first commit's code. The real class cannot be handed on to by an alias:
// it is generic in its result (Lambda<R> is a Function<R>), and its subclasses here are also
// Function1 of another result type, which Kotlin refuses. Only what the subclasses use: the arity.
package lambda

abstract class LambdaBase(val arity: Int) : java.io.Serializable

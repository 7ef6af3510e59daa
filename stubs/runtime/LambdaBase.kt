// Stands in for kotlin.jvm.internal.Lambda(arity) under the second name R8 left for it in the first
// commit's code (runtime.LambdaBase, in app/changephone); the same class as lambda.LambdaBase.
package runtime

typealias LambdaBase = lambda.LambdaBase

// Renamed names of outside libraries (org.koin.core.definition), as R8 left them in the first
// commit's code; each hands on to the real class of the served library.
package bm

typealias a_2<T> = org.koin.core.definition.BeanDefinition<T>
typealias d = org.koin.core.definition.Kind

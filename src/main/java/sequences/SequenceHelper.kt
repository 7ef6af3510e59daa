/*
 * Open class with no members; subclasses inherit nothing from it.
 */
package sequences

open class SequenceHelper

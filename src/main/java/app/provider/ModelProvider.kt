/*
 * Exposes one read-only ProvidedModel through source.
 */
package app.provider

import model.ProvidedModel

interface ModelProvider {
    val source: ProvidedModel
}

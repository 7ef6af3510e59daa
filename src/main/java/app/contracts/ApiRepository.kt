package app.contracts

/**
 * The repository over the app's base API; ApiRepositoryImpl adds no members of its own.
 */
interface ApiRepository

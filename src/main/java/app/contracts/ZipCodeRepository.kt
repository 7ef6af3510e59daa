package app.contracts

/**
 * The account settings screen names the zip code contract this way.
 */
typealias ZipCodeRepository = AuthRepository2

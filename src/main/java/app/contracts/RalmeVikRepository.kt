package app.contracts

/**
 * The renewal (RalmeVik) screens name the card renewal contract this way.
 */
typealias RalmeVikRepository = InforUpdateContract

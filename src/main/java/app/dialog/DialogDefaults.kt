package app.dialog

/** The same defaults under the name some screens import directly. */
typealias DialogDefaults = DialogLauncher.DialogDefaults

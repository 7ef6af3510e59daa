package jp.velmero.feature.auth.login

import app.contracts.TimerCountdownRepository

/** The number the running SMS countdown was started for, under the name the log-in screen uses. */
fun TimerCountdownRepository.savedPhoneNumber(): String? = getPhoneNumber()

/** Milliseconds since the countdown stored under [key] started, or null when none runs. */
fun TimerCountdownRepository.get64(key: String): Long? = getElapsedTime(key)

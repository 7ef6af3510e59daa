package oj

/**
 * The navigator the phone change screen (ChangePhoneNoActivity) injects to leave its flow: the one
 * role navigator.Navigator.
 */
typealias Navigator = navigator.Navigator

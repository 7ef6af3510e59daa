package viewbinding

/** The binding type the pay-later repayment confirmation screen returns from createBinding (missing from the first commit): any view binding. */
typealias BaseBinding = androidx.viewbinding.ViewBinding

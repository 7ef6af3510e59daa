package reviewapp

/**
 * The user's answers in the review flow; code is sent as the evaluation's "value". The numbers
 * follow the order of the flow's answers, since no list of the server's values is in the project.
 */
enum class ReviewAction(val code: Int) {
    REVIEW_IN_STORE(1),
    CANCEL_ASKING_STORE_REVIEW(2),
    SEND_FEEDBACK(3),
    CANCEL_INPUT_FEEDBACK(4),
    CANCEL_ASKING_FEEDBACK(5)
}

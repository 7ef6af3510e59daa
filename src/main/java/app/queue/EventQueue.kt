package app.queue

import java.util.LinkedList

/**
 * First-in, first-out queue of events waiting to be shown. Events can also be put at the front
 * or at a given index, so an urgent one overtakes those already waiting.
 */
class EventQueue<T> : LinkedList<T>()

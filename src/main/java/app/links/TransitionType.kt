/*
 * Five transition kinds: fade, three directional moves, or no animation.
 */
package app.links

enum class TransitionType {
  FADE,
  SLIDE_TO_RIGHT,
  SLIDE_TO_LEFT,
  BOTTOM_UP,
  NO_ANIMATION
}

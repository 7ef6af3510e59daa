/*
 * Builds a rounded-rectangle outline with a semicircular notch cut into each side edge at one
 * vertical position, and erases matching circles when drawing. buildPath needs the owner's width
 * and height, so it must run after layout and before the outline is read. drawDots reuses the
 * position from the last buildPath call. setOutlineProvider installs the clip, keeping the owner's
 * previous provider, or BACKGROUND, as the fallback.
 */
package app.ui.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View

class NotchShape(val owner: View, val dotRadius: Float, val cornerRadius: Float) {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // CLEAR makes each drawn circle erase pixels to transparent instead of painting colour.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    val outlinePath = Path()
    private val notchBounds = RectF()
    private val cornerBounds = RectF()

    /**
     * Stored by buildPath so that drawDots uses the same vertical position as the outline.
     */
    private var position = 0f

    fun buildPath(position: Float) {
        this.position = position
        val left = owner.paddingLeft.toFloat()
        val right = owner.width.toFloat() - owner.paddingRight
        val top = owner.paddingTop.toFloat()
        // All outline edges sit inside the owner's padding.
        val bottom = owner.height.toFloat() - owner.paddingBottom

        // notchPos is the top of the notch circle's bounding box. For example, position 50 with
        // dotRadius 8 gives a notch spanning top+42 to top+58, centred at top+50.
        var notchPos = position - dotRadius

        outlinePath.reset()

        //Top Left Corner
        cornerBounds.set(left, top, left + cornerRadius * 2, top + cornerRadius * 2)
        // On the empty path, this first arc starts the contour at (left, top + cornerRadius).
        outlinePath.arcTo(cornerBounds, 180f, 90f, false)

        //Top Edge
        outlinePath.lineTo(left + cornerRadius, top)
        outlinePath.lineTo(right - cornerRadius, top)

        //Top Right Corner
        cornerBounds.set(right - cornerRadius * 2, top, right, top + cornerRadius * 2)
        outlinePath.arcTo(cornerBounds, -90f, 90f, false)

        //Right Edge-top
        notchBounds.set(right - dotRadius, top + notchPos, right + dotRadius, top + dotRadius * 2 + notchPos)
        // Centred on the right edge and sweeping -180 degrees from the top point through the left
        // point to the bottom point, this arc bites inward into the view.
        outlinePath.arcTo(notchBounds, 270f, -180f, false)

        //Bottom Right Corner
        cornerBounds.set(right - cornerRadius * 2, bottom - cornerRadius * 2, right, bottom)
        outlinePath.arcTo(cornerBounds, 0f, 90f, false)

        //Bottom Edge
        outlinePath.lineTo(right - cornerRadius, bottom)
        outlinePath.lineTo(left + cornerRadius, bottom)

        //Bottom Left Corner
        cornerBounds.set(left, bottom - cornerRadius * 2, left + cornerRadius * 2, bottom)
        outlinePath.arcTo(cornerBounds, 90f, 90f, false)

        //Left Edge-top
        notchBounds.set(left - dotRadius, top + notchPos, left + dotRadius, top + dotRadius * 2 + notchPos)
        // Sweeping from the bottom point through the rightmost point to the top point cuts the
        // left notch inward while the contour runs upward.
        outlinePath.arcTo(notchBounds, 90f, -180f, false)

        //Join with starting point
        outlinePath.close()
    }

    fun drawDots(canvas: Canvas) {
        // The circles are centred on the view's outer edges, x = 0 and x = width, at the stored y.
        canvas.drawCircle(0f, position, dotRadius, fillPaint)
        canvas.drawCircle(owner.width.toFloat(), position, dotRadius, fillPaint)
    }

    /** The view whose outline this shapes (the owner). */
    val view: View get() = owner

    /** Clips the owner to the notched outline (ClipOutlineProvider), keeping its own provider as the fallback. */
    fun setOutlineProvider() {
        // The owner's current provider is captured before being replaced; if there is none,
        // BACKGROUND is used.
        owner.outlineProvider = ClipOutlineProvider(this, owner.outlineProvider ?: android.view.ViewOutlineProvider.BACKGROUND)
        owner.clipToOutline = true
    }
}

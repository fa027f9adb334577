/*
 * Horizontal LinearLayoutManager that shrinks each visible child according to its distance from
 * the horizontal center. The scale is applied again after every completed layout and every
 * horizontal scroll step.
 */
package com.solvilix.porter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class CenterZoomLinearLayoutManager(
  context: Context,
  private val zoomRange: Float,
  private val scaleFalloff: Float,
) : LinearLayoutManager(context, HORIZONTAL, false) {

  private fun updateChildScales() {

    val halfWidth = width / 2f
    val zoomRangePixel = halfWidth * zoomRange

    (0 until childCount).forEach {

      (getChildAt(it) as View).apply {

        val centerX = (getDecoratedRight(this) + getDecoratedLeft(this)) / 2f

        // The distance is capped at zoomRangePixel, so the scale runs from 1 at the center to 1 -
        // scaleFalloff at the edge of the range. For example, width 1000, zoomRange 0.5,
        // scaleFalloff 0.3 and a child centered at x=300 give 1 - 0.3*200/250 = 0.76.
        val posX = min(zoomRangePixel, abs(halfWidth - centerX))
        val scaleFactor = 1 - (scaleFalloff * posX / zoomRangePixel)

        scaleX = scaleFactor
        scaleY = scaleFactor

      }

    }

  }

  override fun onLayoutCompleted(state: RecyclerView.State?) {
    super.onLayoutCompleted(state)

    updateChildScales()

  }

  override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {

    return if (orientation == HORIZONTAL) {

      // The superclass moves the children first, so the scales are computed from their new
      // positions.
      val scroll = super.scrollHorizontallyBy(dx, recycler, state)

      updateChildScales()

      scroll

    }
    else {

      0

    }

  }

}

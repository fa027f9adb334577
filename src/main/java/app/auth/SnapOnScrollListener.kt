package app.auth

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.auth.AppUiUtils.getSnapPosition

/**
 * Tells the callback which position the snap helper has centred, each time that position changes:
 * while scrolling, or once scrolling has stopped, depending on the mode.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val mode: Mode,
    private val callback: IndexCallback
) : RecyclerView.OnScrollListener() {

    enum class Mode {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Starts at NO_POSITION so the first snapped position is always reported.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mode == Mode.NOTIFY_ON_SCROLL) {
            notifySnapPositionChange(recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the settle into idle counts; dragging and settling states are ignored.
        if (mode == Mode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifySnapPositionChange(recyclerView)
        }
    }

    private fun notifySnapPositionChange(recyclerView: RecyclerView) {
        val position = snapHelper.getSnapPosition(recyclerView)
        // NO_POSITION is never reported, and an unchanged position is not repeated.
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            callback.onIndexSelected(position)
        }
    }
}

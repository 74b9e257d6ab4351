// Stand-in for the carousel layout manager library, which no registry here serves: written for
// this app from its calls, it lays the items in one horizontal row, scrolls it, and lets a
// PostLayoutListener transform each child by its distance from the centre, in items. The row ends at
// its first and last items: circleLayout is taken, but nothing wraps around.
package com.azoft.carousellayoutmanager

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.recyclerview.widget.RecyclerView

class CarouselLayoutManager(private val orientation: Int, circleLayout: Boolean) : RecyclerView.LayoutManager() {

    interface PostLayoutListener {
        fun transformChild(child: View, itemPositionToCenterDiff: Float, orientation: Int)
    }

    private var postLayoutListener: PostLayoutListener? = null
    private var scrolled = 0
    private var itemWidth = 0

    fun setPostLayoutListener(postLayoutListener: PostLayoutListener?) {
        this.postLayoutListener = postLayoutListener
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    /**
     * Always scrolls horizontally whatever orientation is given, while the library's manager
     * scrolls vertically when built with VERTICAL.
     */
    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        // Every item is laid out on each pass and none is recycled, whereas the library lays out
        // only the items near the centre.
        for (position in 0 until itemCount) {
            val child = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            itemWidth = getDecoratedMeasuredWidth(child)
            val left = width / 2 - itemWidth / 2 + position * itemWidth - scrolled
            val top = (height - getDecoratedMeasuredHeight(child)) / 2
            layoutDecorated(child, left, top, left + itemWidth, top + getDecoratedMeasuredHeight(child))
        }
        transformChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val by = dx.coerceIn(-scrolled, (itemCount - 1).coerceAtLeast(0) * itemWidth - scrolled)
        scrolled += by
        offsetChildrenHorizontal(-by)
        transformChildren()
        return by
    }

    /** How far the row must scroll to bring the nearest item to the centre. */
    fun offsetToCenter(): Int {
        if (itemWidth == 0) return 0
        return (scrolled + itemWidth / 2) / itemWidth * itemWidth - scrolled
    }

    private fun transformChildren() {
        if (itemWidth == 0) return
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            val centre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            postLayoutListener?.transformChild(child, (centre - width / 2f) / itemWidth, orientation)
        }
    }
}

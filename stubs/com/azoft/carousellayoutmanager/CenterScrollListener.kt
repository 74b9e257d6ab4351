// Stand-in for the carousel library (see CarouselLayoutManager): once a scroll stops, it settles the
// row on the item nearest the centre.
package com.azoft.carousellayoutmanager

import androidx.recyclerview.widget.RecyclerView

class CenterScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager is CarouselLayoutManager) {
            val offset = layoutManager.offsetToCenter()
            if (offset != 0) recyclerView.smoothScrollBy(offset, 0)
        }
    }
}

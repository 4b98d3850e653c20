/*
 * Scroll listener for NewSelectServersActivity's server list that shows or hides the left and
 * right paging arrows based on the layout manager's visible range and the horizontal scroll
 * direction.
 */
package com.zennorio.mobile.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ServerRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final NewSelectServersActivity activity;

    ServerRecyclerScrollListener(NewSelectServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        String s = "可见Item数量：" + this.activity.layoutManager.getChildCount() + "\n" + "可见Item第一个Position：" + this.activity.layoutManager.findFirstVisibleItemPosition() + "\n" + "可见Item最后一个Position：" + this.activity.layoutManager.findLastVisibleItemPosition();
        int lastVisibleItem = this.activity.layoutManager.findLastVisibleItemPosition();
        int totalItemCount = this.activity.layoutManager.getItemCount();
        int firstVisibleItem = this.activity.layoutManager.findFirstVisibleItemPosition();
        // Show or hide the paging arrows depending on the visible range and scroll direction
        if (lastVisibleItem >= totalItemCount - 4 && dx > 0) {
            // Scrolling right with the last visible item among the final four positions hides the
            // right arrow: with 20 items, that is a last visible position of 16 or more.
            this.activity.rightArrow.setVisibility(View.GONE);
        } else {
            // In every other case the right arrow shows, and the left arrow shows once position 0
            // is off screen.
            if (firstVisibleItem >= 1) {
                this.activity.leftArrow.setVisibility(View.VISIBLE);
            }
            this.activity.rightArrow.setVisibility(View.VISIBLE);
        }
        // When scrolling left, the left arrow stays while position 0 is hidden and goes once it
        // comes into view. When dx is 0 or positive, this block leaves the left arrow alone.
        if (firstVisibleItem >=1 && dx < 0) {
            this.activity.leftArrow.setVisibility(View.VISIBLE);
        } else if (dx < 0) {
            this.activity.leftArrow.setVisibility(View.GONE);
        }
    }
}

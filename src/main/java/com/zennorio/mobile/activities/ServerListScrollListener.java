/*
 * Shows or hides the server list's top and bottom arrows from the scroll position. With ten or
 * fewer servers both arrows are hidden; otherwise the top arrow hides at the first row, the bottom
 * arrow hides when the last row is visible, and both show in between.
 */
package com.zennorio.mobile.activities;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.zennorio.mobile.core.Logger;

class ServerListScrollListener implements AbsListView.OnScrollListener
{
    final NewSelectServerActivity activity;

    ServerListScrollListener(NewSelectServerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount)
    {
        Logger.debug("gridView 移动距离：", "firstVisibleItem====" + firstVisibleItem + "   visibleItemCount==" + visibleItemCount + "    totalItemCount" + totalItemCount);

        // The size check comes first, so a short list shows no arrows whatever the scroll
        // position.
        if (activity.serverAdapter.getmData().size() <= 10)
        {
            activity.bottomArrow.setVisibility(View.GONE);
            activity.topArrow.setVisibility(View.GONE);
        } else
        {
            if (firstVisibleItem == 0)
            {
                Log.e("log", "滑到顶部");
                activity.topArrow.setVisibility(View.GONE);
                activity.bottomArrow.setVisibility(View.VISIBLE);
            } else
            {
                // The last row is in view when first plus visible count reaches the total, e.g.
                // rows 12 to 19 of 20: 12 + 8 = 20.
                if (visibleItemCount + firstVisibleItem == totalItemCount)
                {
                    Log.e("log", "滑到底部");
                    activity.bottomArrow.setVisibility(View.GONE);
                    activity.topArrow.setVisibility(View.VISIBLE);
                } else
                {
                    activity.bottomArrow.setVisibility(View.VISIBLE);
                    activity.topArrow.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        Logger.debug("gridView  移动状态", "scrollState: ::" + scrollState);
    }

}

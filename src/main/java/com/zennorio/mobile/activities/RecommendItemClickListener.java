/*
 * Routes a tap on a recommendation item by the entry's type: type 1 opens a game detail with the
 * entry content as game id, 2 opens an announcement screen with it as picture URL, 4 opens a web
 * view with it as page URL.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennorio.mobile.core.ServerApi;

class RecommendItemClickListener implements AdapterView.OnItemClickListener
{
	final MainActivity activity;
	
	RecommendItemClickListener(MainActivity mainActivity){
		activity = mainActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tap is dropped when ServerApi.isRapidClick returns true.
		if(ServerApi.isRapidClick()){
			return;
		}
		if(activity.gameRecommends != null && activity.gameRecommends.size() > 0) {
            // The position is wrapped modulo the list size, so positions beyond the list map back
            // onto it: with 3 entries, position 7 selects entry 1. Other types start nothing.
            switch (activity.gameRecommends.get(position % activity.gameRecommends.size()).getType()) {
                case 1:
                    Intent i = new Intent(activity, GameDetailActivity.class);
                    i.putExtra("game_id", activity.gameRecommends.get(position % activity.gameRecommends.size()).getContent());
                    activity.startActivity(i);
                    break;
                case 2:
                    Intent j = new Intent(activity, AnnouncementActivity.class);
                    j.putExtra("PIC_URL",activity.gameRecommends.get(position % activity.gameRecommends.size()).getContent());
                    j.putExtra("image_position","JB1");
                    activity.startActivity(j);
                    break;
                case 4:
                    Intent k = new Intent(activity, WebViewActivity.class);
                    k.putExtra("H5_URL",activity.gameRecommends.get(position % activity.gameRecommends.size()).getContent());
                    activity.startActivity(k);
                    break;
            }
        }
	}

}

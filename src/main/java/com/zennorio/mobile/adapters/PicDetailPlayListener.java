/*
 * Starts GameVideoViewActivity from the adapter's mContext when clicked, passing the first video
 * of the entity stored at construction under the "video_path" extra.
 */
package com.zennorio.mobile.adapters;

import android.content.Intent;
import android.view.View;

import com.zennorio.mobile.activities.GameVideoViewActivity;
import com.zennorio.mobile.entity.GameDetailPicEntity;

class PicDetailPlayListener implements View.OnClickListener {
	final PicPagerAdapter adapter;
        PicDetailPlayListener(PicPagerAdapter adapter, GameDetailPicEntity entity){
        	this.adapter = adapter;
        	this.entity = entity;
        }
        
        private final GameDetailPicEntity entity;
        
        @Override
        public void onClick(View view) {
        	Intent i = new Intent(adapter.mContext,GameVideoViewActivity.class);
        	// Only element 0 is sent; an empty getVideo() array throws
        	// ArrayIndexOutOfBoundsException and a null one throws NullPointerException.
        	i.putExtra("video_path", entity.getVideo()[0]);
        	adapter.mContext.startActivity(i);
        }
	}

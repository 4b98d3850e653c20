/*
 * Starts GameMediaPlayerActivity from the adapter's mContext when clicked, with no extras, so the
 * target activity gets nothing about which picture was tapped.
 */
package com.zennorio.mobile.adapters;

import android.content.Intent;
import android.view.View;

import com.zennorio.mobile.activities.GameMediaPlayerActivity;

class PicListPlayListener implements View.OnClickListener {
	final PicPagerAdapter adapter;
            PicListPlayListener(PicPagerAdapter adapter){
            	this.adapter = adapter;
            }
            @Override
            public void onClick(View view) {
                Intent i = new Intent(adapter.mContext,GameMediaPlayerActivity.class);
                adapter.mContext.startActivity(i);
            }
        }

/*
 * Holds one game category row's name label and arrow image, linked to the GameCatListAdapter given
 * at construction.
 */
package com.zennorio.mobile.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class GameCatViewHolder {
        final GameCatListAdapter adapter;
        GameCatViewHolder(GameCatListAdapter adapter){
            this.adapter = adapter;
        }
        TextView name;
        ImageView arrow;
    }

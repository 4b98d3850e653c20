/*
 * Holds the title and content text views of one FAQ entry, linked to its FaqContentItemAdapter.
 */
package com.zennorio.mobile.adapters;

import android.widget.TextView;

class FaqContentViewHolder {
        final FaqContentItemAdapter adapter;
        FaqContentViewHolder(FaqContentItemAdapter adapter){
            this.adapter = adapter;
        }
        TextView title;
        TextView content;
    }

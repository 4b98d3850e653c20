/*
 * Holds the single name label of one hot search row, linked to its SearchHotGameAdapter.
 */
package com.zennorio.mobile.adapters;

import android.widget.TextView;

    class SearchHotGameItemHolder {
        final SearchHotGameAdapter adapter;
        SearchHotGameItemHolder(SearchHotGameAdapter adapter){
            this.adapter = adapter;
        }
        TextView nameText;
    }

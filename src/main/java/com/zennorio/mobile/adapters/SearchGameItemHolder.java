/*
 * Holds the single name label of one search result row, linked to its SearchGameAdapter.
 */
package com.zennorio.mobile.adapters;

import android.widget.TextView;

    class SearchGameItemHolder {
        final SearchGameAdapter adapter;
        SearchGameItemHolder(SearchGameAdapter adapter){
            this.adapter = adapter;
        }
        TextView nameText;
    }

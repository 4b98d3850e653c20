package com.zennorio.mobile.adapters;

import android.widget.TextView;

    class SearchHotGameItemHolder {
        final SearchHotGame game;
        SearchHotGameItemHolder(SearchHotGame game){
            this.game = game;
        }
        TextView nameText;
    }

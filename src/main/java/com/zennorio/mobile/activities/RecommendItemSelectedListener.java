/*
 * Connects an AdapterView's selection events to MainActivity: each newly selected position is
 * handed to the activity's gameAdapter through setSelect, so the adapter always holds the position
 * the view last selected.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class RecommendItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final MainActivity activity;

    RecommendItemSelectedListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int position, long id)
    {
        // The position goes straight to the adapter; onNothingSelected keeps the previous
        // selection.
        activity.gameAdapter.setSelect(position);
    }
    
    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}

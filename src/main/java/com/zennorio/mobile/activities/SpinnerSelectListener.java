package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
    final MainActivity activity;

    SpinnerSelectListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // The position goes straight to the adapter; onNothingSelected keeps the previous
        // selection.
        activity.gameAdapter.setSelect(i);
    }
    
    @Override
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}

/*
 * Selection listener that tells QianDaoActivity's galleryAdapter which position is selected;
 * clearing the selection leaves the adapter unchanged.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class SignItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final QianDaoActivity activity;

    SignItemSelectedListener(QianDaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.galleryAdapter.setSelect(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

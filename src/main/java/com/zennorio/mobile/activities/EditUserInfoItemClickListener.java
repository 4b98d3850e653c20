package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class EditUserInfoItemClickListener implements AdapterView.OnItemClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoItemClickListener(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Selector and position are set before refreshView so the refresh sees the new selection.
        this.activity.avatarAdapter.setSelector(i);
        this.activity.selectedIndex = i;
        this.activity.refreshView();
    }
}

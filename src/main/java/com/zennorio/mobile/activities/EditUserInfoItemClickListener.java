package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.AdapterView;

class EditUserInfoItemClickListener implements AdapterView.OnItemClickListener {
    final EditUserInfoActivity activity;

    EditUserInfoItemClickListener(EditUserInfoActivity editUserInfoActivity) {
        this.activity = editUserInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Selector and position are set before showSavePopup, so a save from the popup takes the
        // new selection.
        this.activity.avatarAdapter.setmSelector(position);
        this.activity.selectedIndex = position;
        this.activity.showSavePopup();
    }
}

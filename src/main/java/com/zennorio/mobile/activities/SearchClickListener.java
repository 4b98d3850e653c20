/*
 * Search button listener for SearchActivity that either warns that no search text was entered or
 * opens SearchGameResultsActivity with the text under the "searchCode" extra.
 */
package com.zennorio.mobile.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zennorio.mobile.core.StringUtil;
import com.zennorio.mobile.core.ToastHelper;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only plain spaces are removed, so " a b" becomes "ab" and input made only of spaces
        // becomes an empty string before the check.
        String inputVal = this.activity.searchInput.getText().toString().replace(" ", "");
        if (StringUtil.isEmpty(inputVal)) {
            ToastHelper.makeToast(this.activity, "还没有输入搜索条件", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this.activity, SearchGameResultsActivity.class);
            intent.putExtra("searchCode", inputVal);
            this.activity.startActivity(intent);
        }

    }
}

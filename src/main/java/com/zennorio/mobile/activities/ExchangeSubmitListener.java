/*
 * Reads the code field, trims it and strips every space, so " AB 12 " becomes "AB12". It stores
 * the result in pendingCode and submits it; an empty result only shows a toast.
 */
package com.zennorio.mobile.activities;

import android.view.View;
import android.widget.Toast;

import com.zennorio.mobile.core.ToastHelper;

class ExchangeSubmitListener implements View.OnClickListener {
			final ExchangeCenterActivity activity;

			ExchangeSubmitListener(ExchangeCenterActivity activity) {
				this.activity = activity;
			}

			@Override
			public void onClick(View view) {
				activity.pendingCode = activity.codeEdit.getText().toString().trim().replace(" ", "");
				if(! activity.pendingCode.isEmpty())
					activity.submitCode(activity.pendingCode);
				else ToastHelper.makeToast(activity, "请先输入兑换码", Toast.LENGTH_SHORT).show();
			}

		}

package com.zennorio.mobile.core;

public interface ValueListener {
	void onBarClick(int rating, int start);

	void onValueChanged(int progress, int percent, int rating, int start, int length);

	void onValueChangedRight(int progress, int percent, int rating, int start,
                             int length);

	void xuni_shoubing(int i, int j);
}

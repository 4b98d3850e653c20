package com.zennorio.mobile.core;

public class ValueListenerHolder {
	private static ValueListener listener;
	
	public void setListener(ValueListener listener){
		this.listener = listener;
	}
	
}

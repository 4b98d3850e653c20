package com.zennorio.mobile.core;

public class JoystickListenerHolder {
	private static JoystickListener listener;
	
	public void setListener(JoystickListener listener){
		this.listener = listener;
	}
	
}

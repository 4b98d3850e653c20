package com.zennorio.mobile;

import android.view.InputDevice;

import com.zennorio.mobile.entity.BetopBfmEntity;

/**
 * Input state for one controller. The constructor zeroes the axes and marks it disconnected.
 * Booleans and buttonFlags keep Java defaults of false and 0.
 */
class ControllerState {
  public int buttonFlags;

  public int leftStickX;
  public int leftStickY;
  public int rightStickX;

  public int leftTrigger;
  public int rightTrigger;

  public int hatX;
  public int hatY;

  public boolean pressed;
  public boolean active;
  public boolean enabled;
  public boolean dirty;

  public InputDevice inputDevice;
  public boolean connected;
  public BetopBfmEntity betopBfm;

  ControllerState(){
    rightStickX = 0;
    leftStickY = 0;
    leftStickX = 0;
    rightTrigger = 0;
    leftTrigger = 0;
    hatY = 0;
    hatX = 0;
    inputDevice = null;
    connected = false;
  }
}

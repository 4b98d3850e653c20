/*
 * Carries an X and a Y float axis value as public fields with no accessors, and both read 0.0
 * until assigned.
 */
package com.zennorio.mobile.entity;

import java.io.Serializable;

public class JoystickAxesEntity implements Serializable {

    public float AXIS_X;
    public float AXIS_Y;

    @Override
    public String toString() {
        return "JoystickAxesEntity [AXIS_X=" + AXIS_X + ", AXIS_Y=" + AXIS_Y + "]";
    }


}

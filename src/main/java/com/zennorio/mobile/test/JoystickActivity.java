/*
 * A test screen that shows the joystick layout and writes each reported angle, power and direction
 * into three text views, while ignoring the joystick's action events.
 */
package com.zennorio.mobile.test;

import android.os.Bundle;
import android.widget.TextView;

import com.zennorio.mobile.R;
import com.zennorio.mobile.activities.BaseActivity;

public class JoystickActivity extends BaseActivity implements JoystickListener{

    private JoystickView joystickView ;
    private TextView angleText ;
    private TextView powerText ;
    private TextView directionText ;

    @Override
    public void onJoystickMoved(int angle ,int power ,int direction) {
        angleText.setText("Angle:"+ angle);
        powerText.setText("power:"+ power);
        directionText.setText("direc:" + direction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_joystick_test);
        joystickView = findViewById(R.id.joystickView);
        angleText = findViewById(R.id.angle);
        powerText = findViewById(R.id.power);
        directionText = findViewById(R.id.direc);
        // The listener is registered last, after the text views are found, because the first press
        // already reports into them. From then on, reports arrive every 100 ms while the stick is
        // held.
        joystickView.setListener(this ,100);
    }

    @Override
    public void onAction(int action) {

    }
}

/*
 * Draws a square on-screen joystick: a base image, swapped for a second image while pressed, and a
 * stick image that follows the finger but is clamped to the base circle. A size change sets the
 * radii and rescales the bitmaps, each draw refreshes the centre, and each touch moves the stick.
 * A press starts a thread that posts an AngleReporter to the UI thread every interval ms; a
 * release or detach interrupts it, and a release reports the centred stick as angle 0, power 0,
 * direction 0. getAngle and getPower must run before getDirection, which reads the fields they
 * store. A press within clickTimeout of a release reports onAction down, and the next release
 * reports onAction up.
 */
package com.zennorio.mobile.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennorio.mobile.R;

public class JoystickView extends View implements Runnable {

    /**
     * Equals 180/pi, so multiplying an atan result in radians by it gives degrees.
     */
    private final double degreesPerRadian = 57.2957795;
    /**
     * Package-private so AngleReporter can read it. When it is null, touches still move the stick
     * but nothing is reported and no report thread starts.
     */
    JoystickListener listener;
    private Paint mWhitePaint;
    private Paint mGreenStrokePaint;
    private Paint mRedFillPaint;
    private Paint mBlackLinePaint;
    private Paint mRedLinePaint;

    /**
     * Half the drawn size of the base image, and the distance at which the stick is clamped;
     * getPower gives about 100 at that distance.
     */
    private int baseRadius;
    /**
     * Half the drawn size of the stick image.
     */
    private int stickRadius;

    private Bitmap mBarBitmap;
    private Bitmap mBkBitmap;
    private Bitmap mSelectBkBitmap;
    /**
     * The source rects cover the scaled bitmaps from their origin. The RectF destinations are
     * centred on the stick position or on the view centre.
     */
    private RectF mStickRectF;
    private Rect mStickRect;
    private RectF mBaseRectF;
    private Rect mBaseRect;
    /**
     * A Thread can be started only once, so each press replaces this field with a fresh thread
     * running run().
     */
    private Thread thread = new Thread ( this );
    private static long clickTimeout = 400; // max ms between release and next press for a double tap
    private long interval = 100; // report period in ms while pressed
    /**
     * Starts at 0, so the very first press is never taken as a double tap.
     */
    private long lastReleaseTime;
    /**
     * Stick position in view pixels; onTouchEvent pulls it back onto the base circle when a touch
     * lands outside.
     */
    private int positionX = 0,positionY = 0 ;
    /**
     * These stay 0 until the first draw.
     */
    private double centerX = 0, centerY = 0;
    /**
     * The latest results of getAngle and getPower, which getDirection reads. getAngle also reads
     * angle to choose -180 or 180 for a point straight below the centre.
     */
    private int angle = 0 ;
    private int power = 0 ;
    /**
     * Selects the pressed base image in onDraw.
     */
    private boolean pressed = false;
    /**
     * True from a double-tap press until its release has been reported through onAction.
     */
    private boolean actionUp = false;
    /**
     * Gives 200 px when the parent sets no limit; for both AT_MOST and EXACTLY it gives the spec's
     * size.
     */
    private int measureSize ( int measureSpec ) {

        int resultSize = 0;
        int mode = MeasureSpec.getMode ( measureSpec );
        int size = MeasureSpec.getSize ( measureSpec );
        switch (mode){
            case MeasureSpec.UNSPECIFIED:
                resultSize = 200;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                resultSize = size;
                break;
        }
        return resultSize;
    }
    @Override
    protected void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
        int widthSize = measureSize ( widthMeasureSpec );
        int heightSize = measureSize ( heightMeasureSpec );

        // The smaller side is used for both dimensions, so the view is square. For example,
        // EXACTLY 600 wide and AT_MOST 400 high gives 400 by 400.
        int size = Math.min ( widthSize, heightSize );
        setMeasuredDimension ( size,size );

    }

    /**
     * Returns a filtered copy scaled by sx and sy through a Matrix; the source bitmap itself is
     * not modified.
     */
    private static Bitmap scaleBitmap(float sx, float sy, Bitmap bit){
        Matrix matrix = new Matrix();
        matrix.postScale(sx,sy);
        return Bitmap.createBitmap(bit,0,0,bit.getWidth() ,bit.getHeight() ,matrix, true );
    }

    /**
     * This constructor does not call initResources, so the bitmaps and paints stay null.
     */
    public JoystickView(Context context) {
        super(context);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources ();
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources ();
    }

    /**
     * Decodes the three images at full size; onSizeChanged later replaces them with copies scaled
     * to the view.
     */
    protected void initResources () {
        mBarBitmap = BitmapFactory.decodeResource ( this.getResources(),R.drawable.joy_stick_bar );
        mBkBitmap = BitmapFactory.decodeResource ( this.getResources(),R.drawable.joystick_bk );
        mSelectBkBitmap = BitmapFactory.decodeResource ( this.getResources(),R.drawable.joystick_select_bk );

        mWhitePaint = new Paint ( Paint.ANTI_ALIAS_FLAG);
        mWhitePaint.setColor ( Color.WHITE);
        mWhitePaint.setStyle ( Paint.Style.FILL_AND_STROKE);

        mGreenStrokePaint = new Paint ();
        mGreenStrokePaint.setColor ( Color.GREEN);
        mGreenStrokePaint.setStyle ( Paint.Style.STROKE);

        mRedLinePaint = new Paint ();
        mRedLinePaint.setStrokeWidth ( 5f );
        mRedLinePaint.setColor ( Color.RED );

        mBlackLinePaint = new Paint ();
        mBlackLinePaint.setStrokeWidth ( 2f );
        mBlackLinePaint.setColor ( Color.BLACK );

        mRedFillPaint = new Paint ( Paint.ANTI_ALIAS_FLAG);
        mRedFillPaint.setColor ( Color.RED);
        mRedFillPaint.setStyle ( Paint.Style.FILL);

    }

    /**
     * run() rereads interval on every loop, so a new period takes effect from the next sleep.
     */
    public void setListener (JoystickListener listener ,long timeinterval ) {
        this.listener = listener;
        this.interval = timeinterval;
    }

    @Override
    protected void onDraw ( Canvas canvas ) {
        // Halving as an int before widening to double keeps the centre a whole number, so an int
        // position set to it compares equal. The centre is refreshed only here, so touch maths
        // uses the values from the latest draw.
        centerX = getWidth ()/2;
        centerY = getHeight ()/2;
        // The base is drawn first so that the stick image lands on top of it.
        if (pressed)
            canvas.drawBitmap ( mSelectBkBitmap,mBaseRect,mBaseRectF,null );
        else
            canvas.drawBitmap ( mBkBitmap,mBaseRect,mBaseRectF,null );

        canvas.drawBitmap ( mBarBitmap,mStickRect,mStickRectF,null );
    }

    @Override
    protected void onFinishInflate () {
    }

    @Override
    protected void onSizeChanged ( int w, int h, int oldw, int oldh ) {
        super.onSizeChanged ( w, h, oldw, oldh );
        try{
            // Places the stick at the centre of the square view.
            this.positionX = (getWidth ()/2);
            this.positionY = (getWidth ()/2);
            // Example: a 400 by 400 view gives offset 200, stickRadius 50 and baseRadius 150, so
            // the stick image is scaled to 100 px and the base images to 300 px.
            int offset = Math.min ( w,h )/2;

            stickRadius = (int)(offset * 0.25);
            // The scale is computed from the current bitmap's size, so repeated size changes still
            // end at 2*stickRadius pixels.
            mBarBitmap = scaleBitmap ( (float)(stickRadius *2 ) /(float)mBarBitmap.getWidth (),
                    (float)(stickRadius *2) / (float)mBarBitmap.getWidth (),
                     mBarBitmap );
            // The source rect covers the whole scaled bitmap.
            mStickRect = new Rect ( 0,0,stickRadius*2,stickRadius*2 );
            mStickRectF = new RectF ( positionX-stickRadius,positionY-stickRadius,positionX + stickRadius,positionY + stickRadius );

            baseRadius = (int) (offset * 0.75);
            mBaseRect = new Rect ( 0,0,baseRadius*2,baseRadius*2 );
            mBaseRectF = new RectF ( positionX-baseRadius,positionY-baseRadius,positionX + baseRadius,positionY + baseRadius );
            mBkBitmap = scaleBitmap ( (float)(baseRadius *2 ) /(float)mBkBitmap.getWidth (),
                               (float)(baseRadius *2) / (float)mBkBitmap.getHeight (),
                     mBkBitmap );
            mSelectBkBitmap = scaleBitmap ( (float)(baseRadius *2 ) /(float)mSelectBkBitmap.getWidth (),
                               (float)(baseRadius *2) / (float)mSelectBkBitmap.getHeight (),mSelectBkBitmap );
        }catch (Exception e){
            e.printStackTrace ();
        }
    }

    /**
     * Measures clockwise from straight up in screen coordinates, where y grows downwards: 0 is up,
     * 90 right, -90 left and ±180 down. Example: centre (200, 200) and stick (300, 100) give
     * atan(-100/100) = -45 degrees, plus 90 = 45. The result is also stored in angle for
     * getDirection.
     */
    final int getAngle (){
        if ( positionX > centerX ) {
            if ( positionY < centerY ) {
                angle = (int) ( Math.atan ( ( positionY - centerY )
                        / ( positionX - centerX ) ) * degreesPerRadian + 90 );
            } else if ( positionY > centerY ) {
                angle = (int) ( Math.atan ( ( positionY - centerY )
                        / ( positionX - centerX ) ) * degreesPerRadian ) + 90;
            } else {
                angle = 90;
            }
        } else if ( positionX < centerX ) {
            if ( positionY < centerY ) {
                angle = (int) ( Math.atan ( ( positionY - centerY )
                        / ( positionX - centerX ) ) * degreesPerRadian - 90 );
            } else if ( positionY > centerY ) {
                angle = (int) ( Math.atan ( ( positionY - centerY )
                        / ( positionX - centerX ) ) * degreesPerRadian ) - 90;
            } else {
                angle = -90;
            }
        } else {
            // On the vertical line atan would divide by zero, so the angle is set directly. A
            // point straight below keeps the sign of the previous angle, and the centre itself
            // gives 0.
            if ( positionY <= centerY ) {
                angle = 0;
            } else {
                if ( angle < 0 ){
                    angle = -180;
                } else {
                    angle = 180;
                }
            }
        }
        return angle;
    }
    /**
     * Reads the angle and power fields, so getAngle and getPower must run first. A centred stick
     * (power 0, angle 0) gives 0.
     */
    final int getDirection (){
        int direction = 0;
        if ( power == 0 && angle == 0 )
            return direction;
        // convert to a counter-clockwise angle from the positive x axis
        int tmp = 0;
        // Examples: angle -90 (left) gives 180, angle 0 (up) gives 90, and angle 135 (down-right)
        // gives 315.
        if ( angle <= 0 ) {
            tmp = 90 + angle * -1;
        } else if ( angle > 0 )
        {
            if ( angle <= 90 )
                tmp = 90 - angle;
            else
            {
                tmp = 450 - angle;
            }
        }
        // split into eight 45-degree sectors numbered 1-8, starting at the right
        direction = 1 + ( tmp + 22 ) / 45;
        // Adding 22 centres each sector on a multiple of 45. tmp 90 gives 1 + 112/45 = 3 and tmp
        // 337 gives 8, while tmp 338 to 359 gives 9, which wraps to 1 alongside tmp 0.
        if ( direction > 8 )
            direction = 1;
        return direction;
    }

    /**
     * Distance from the centre as a truncated percentage of baseRadius, stored in power for
     * getDirection. For example, 75 px with baseRadius 150 gives 50.
     */
    final int getPower () {
        return power = (int) ( 100 * Math.sqrt ( ( positionX - centerX )
                * ( positionX - centerX ) + ( positionY - centerY )
                * ( positionY - centerY ) ) / baseRadius );
    }
    @Override
    public boolean onTouchEvent ( MotionEvent event ) {
        // Every event, including each MOVE, moves the stick.
        positionX = (int) event.getX ();
        positionY = (int) event.getY ();

        double distance = Math.sqrt ( ( positionX - centerX ) * ( positionX - centerX )
                + ( positionY - centerY ) * ( positionY - centerY ) );

        // keep the stick inside the base circle
        if ( distance > baseRadius ) {
            // Scales the offset back onto the rim along the same line. With centre (200, 200),
            // baseRadius 150 and a touch at (500, 200), the distance is 300 and positionX = 200 +
            // 300*150/300 = 350.
            positionX = (int) ( centerX + ( positionX - centerX ) * baseRadius / distance );
            positionY = (int) ( centerY + ( positionY - centerY ) * baseRadius / distance );
        }
        mStickRectF = new RectF ( positionX-stickRadius,positionY-stickRadius,positionX + stickRadius,positionY + stickRadius );
        // Requests a redraw so the stick follows the finger.
        this.invalidate ();

        if ( event.getAction () == MotionEvent.ACTION_UP || event.getAction () == MotionEvent.ACTION_CANCEL ) {
            // released, or the gesture taken by a parent: the stick snaps back to the center
            positionX = (int) centerX;
            positionY = (int) centerY;
            mStickRectF = new RectF ( positionX-stickRadius,positionY-stickRadius,positionX + stickRadius,positionY + stickRadius );
            // Stops further periodic reports. A reporter that was already posted reads the centred
            // position too.
            thread.interrupt ();
            // Java evaluates arguments left to right, so getDirection sees the angle and power
            // just computed; here these are 0, 0 and 0.
            if ( listener != null )
                listener.onJoystickMoved ( getAngle (),
                        getPower (), getDirection () );

            pressed = false;
            // Records the release time for the double-tap check on the next press.
            lastReleaseTime = System.currentTimeMillis ();

            // Only a release that follows a double-tap press reports ACTION_UP, and it does so
            // once.
            if(actionUp && listener != null) {
                listener.onAction ( MotionEvent.ACTION_UP );
                actionUp = false;
            }
        }
        // Without a listener, a press starts no report thread and the base image does not switch
        // to the pressed one.
        if ( listener != null && event.getAction () == MotionEvent.ACTION_DOWN) {
            // Interrupts any reporter still alive, so that only one thread posts at a time.
            if (thread!=null && thread.isAlive ()) {
                thread.interrupt ();
            }
            thread = new Thread ( this );
            thread.start ();
            if ( listener != null )
                listener.onJoystickMoved ( getAngle (),
                        getPower (), getDirection () );

            pressed = true;

            // a press shortly after the last release counts as a double tap
            if((System.currentTimeMillis () - lastReleaseTime < clickTimeout)
                        && listener != null && !actionUp) {
                // Reports ACTION_DOWN. actionUp blocks a further quick press from reporting again
                // until the matching release.
                listener.onAction ( event.getAction () );
                actionUp = true;
            }
        }

        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }
    @Override
    protected void onDetachedFromWindow () {
        // a stick held while the view goes away stops reporting; the next press starts again
        thread.interrupt ();
        // Clears pressed so the idle base image is drawn if the view is shown again.
        pressed = false;
        super.onDetachedFromWindow ();
    }
    @Override
    public void run () {
        // Thread.interrupted clears the flag, and an interrupt during sleep throws instead, so
        // either path ends the loop.
        while (!Thread.interrupted ()) {
            // post runs the reporter on the UI thread, where the listener is called; each run
            // reads the stick position at that moment.
            post ( new AngleReporter (this));
            try{
                Thread.sleep ( interval );
            }
            catch ( InterruptedException e ) {
                break;
            }
        }
    }
    /**
     * onDraw keeps using the source rects from the last size change, so only the top-left
     * 2*stickRadius square of the new bitmap is drawn until the next size change rescales it.
     */
    public void setBarBitmap ( Bitmap bitmap ) {

        mBarBitmap = bitmap;
    }
    /**
     * As with the stick image, only the top-left 2*baseRadius square is drawn until the next size
     * change rescales it.
     */
    public void setBkBitmap ( Bitmap bitmap ) {

        mBkBitmap = bitmap;
    }
    public void setSelectBkBitmap ( Bitmap bitmap ) {

        mSelectBkBitmap = bitmap;
    }
}

/*
 * Draws a filled circle and, once progress is above zero, a ring around it made of four quarter
 * arcs: two opposite quarters bright and two faint. The ring pattern rotates 10 degrees on every
 * draw. Radius and stroke width come from styleable attributes, with 80dp and 10dp defaults.
 * setProgress stores the value and posts a redraw. Because the pattern advances only inside
 * onDraw, it turns one step per redraw.
 */
package com.zennorio.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zennorio.mobile.R;
import com.zennorio.mobile.core.DensityUtil;

public class TasksCompletedView extends View {
    
    // 画实心圆的画笔
    private Paint mCirclePaint;

    // 画圆环的画笔
    private Paint mRingPaint;

    // 画字体的画笔
    private Paint mTextPaint;

    // 圆形颜色
    private int mCircleColor;

    // 圆环颜色
    private int mRingColor;

    // 半径
    private float mRadius;

    // 圆环半径
    private float mRingRadius;

    // 圆环宽度
    private float mStrokeWidth;

    // 圆心x坐标
    private int mXCenter;

    // 圆心y坐标
    private int mYCenter;

    // 总进度
    private int mTotalProgress = 100;

    // 当前进度
    private int mProgress;
    
    // 起始位置（从哪里开始画）
    private int startAngle = 0;
    
    // 字的长度
    private float mTxtWidth;
    
    // 字的高度
    private float mTxtHeight;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // 获取自定义属性和默认值
        initAttrs(context, attrs);
        
        // 初始化画笔
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs){
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // Styleable index 0 is the radius and index 1 the stroke width; at density 2 the defaults
        // come to 160 px and 20 px.
        mRadius = typedArray.getDimension(0, DensityUtil.dip2px(context, 80));
        mStrokeWidth = typedArray.getDimension(1, DensityUtil.dip2px(context, 10));
        mCircleColor = 0xff00ff00;
        mRingColor = 0x0000ff;
        // Adding half the stroke puts the stroke's inner edge on the circle's edge: 160 + 20/2 =
        // 170 px, with the stroke covering 160 to 180.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable(){
        
        // 实心圆的画笔
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        // 圆环的画笔
        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        // 字体的画笔
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setARGB(255, 255, 255, 255);
        // Text size is half the radius; mTxtHeight is the ascent-to-descent height rounded up.
        mTextPaint.setTextSize(mRadius / 2);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        
        // 圆心坐标
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        
        // 画实心圆
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        
        if(mProgress > 0){
            
            // The arcs' bounding square is centred on the view with side 2 * mRingRadius: centre
            // (200,200) and ring 170 give 30,30 to 370,370.
            RectF rectF = new RectF();
            
            rectF.left = mXCenter - mRingRadius;
            rectF.top = mYCenter - mRingRadius;
            rectF.right = mXCenter - mRingRadius + 2 * mRingRadius;
            rectF.bottom = mYCenter - mRingRadius + 2 * mRingRadius;
            
            // 圆环的颜色
            mRingPaint.setARGB(200, 127, 255, 212);
            
            // 画2个圆心角为90度的扇形
            canvas.drawArc(rectF, startAngle + 180, 90, false, mRingPaint);
            canvas.drawArc(rectF,startAngle + 0, 90, false, mRingPaint);
            
            // 圆环的颜色
            mRingPaint.setARGB(30, 127, 255, 212);
            
            // 画2个圆心角为90度的扇形
            canvas.drawArc(rectF,startAngle + 90, 90, false, mRingPaint);
            canvas.drawArc(rectF,startAngle + 270, 90, false, mRingPaint);
            
            // 控制每次旋转的角度
            startAngle += 10;
            
            // 控制旋转的位置
            if(startAngle == 180){
                startAngle = 0;
            }
            
            String tmp = mProgress + "%";
            mTxtWidth = mTextPaint.measureText(tmp, 0, tmp.length());

        }
        
    }
    
    /**
     * No clamping: any value above 0 shows the ring, and 0 or below draws only the circle.
     * postInvalidate may be called from any thread.
     */
    public void setProgress(int progress){
        mProgress = progress;
        postInvalidate();
    }
}

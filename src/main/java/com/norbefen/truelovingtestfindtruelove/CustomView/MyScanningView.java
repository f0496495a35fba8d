/*
 * Stacks three full-size ImageViews (back, front, scanner) and, while a finger is held on the
 * front, slides the scanner image down the view as the front image is redrawn through a mask that
 * moves with it, so the front stays visible over the back only where the mask is opaque. If all
 * four bitmaps are set before the first layout pass, the layout callback records the view size,
 * scales them to it and shows them. Lifting the finger or dragging outside the view resets the
 * front. Once the scanner passes 90% of the height, scanning is disabled and the finished listener
 * receives this view's ID.
 */
package com.norbefen.truelovingtestfindtruelove.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norbefen.truelovingtestfindtruelove.interfaces.OnScanningFinishedListener;
import com.norbefen.truelovingtestfindtruelove.interfaces.OnViewTreeObserverListener;

public class MyScanningView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener, OnViewTreeObserverListener
{
    /**
     * Passed back to onScanningFinished so a listener shared by several views can tell which one
     * finished.
     */
    public int ID;
    public int viewWidth;
    /**
     * Set on touch down and cleared when a move leaves the bounds, so the front is reset only once
     * per exit.
     */
    public boolean inside;
    public int viewHeight;
    public Bitmap bmpBack = null;
    public Bitmap bmpFront = null;
    public Bitmap bmpMask = null;
    public Bitmap bmpResult = null;
    public Bitmap bmpScanner = null;
    /**
     * Cleared by FinishAnimation, after which touches are still consumed but ignored, so each view
     * completes one scan.
     */
    public boolean canScan = true;
    public ImageView imgBack;
    public ImageView imgFront;
    public ImageView imgScanner;
    /**
     * Milliseconds the scanner takes to travel the full view height.
     */
    public long duration = 2000L;
    public OnScanningFinishedListener mOnScanningFinishedListener;
    public OnViewTreeObserverListener mOnViewTreeObserverListener;
    public Context mContext;
    public Paint paint;
    /**
     * Draws into bmpResult; both are recreated on every touch down in AnimateScanner.
     */
    public Canvas canvas;

    public MyScanningView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        Init();
    }

    public void Init()
    {
        // The layout callback reaches OnViewTreeObserverFinished through this field, so it must be
        // set before the listener below can fire.
        mOnViewTreeObserverListener = this;
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        imgBack = new ImageView(mContext);
        imgFront = new ImageView(mContext);
        imgScanner = new ImageView(mContext);

        LayoutParams back = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        back.addRule(RelativeLayout.CENTER_IN_PARENT);

        LayoutParams front = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        front.addRule(RelativeLayout.CENTER_IN_PARENT);

        LayoutParams scanner = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scanner.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Add order sets the z-order: back at the bottom, then front, then scanner on top.
        addView(imgBack, back);
        addView(imgFront, front);
        addView(imgScanner, scanner);
        imgScanner.setVisibility(View.INVISIBLE);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With SRC_IN the front bitmap is drawn only where the mask already on the canvas has
        // alpha, so the mask decides which part of the front stays visible.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setAntiAlias(true);
        paint.setDither(true);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removed on the first call so the size is captured once.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewWidth = MyScanningView.this.getWidth();
                viewHeight = MyScanningView.this.getHeight();
                mOnViewTreeObserverListener.OnViewTreeObserverFinished();
            }
        });

        // Only the front receives touches; returning true consumes every event so the move and up
        // of the same gesture reach this listener.
        imgFront.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (canScan)
                {
                    switch (event.getAction() & MotionEvent.ACTION_MASK)
                    {
                        case MotionEvent.ACTION_DOWN:
                            AnimateScanner();
                            inside = true;
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Coordinates are relative to imgFront, which fills this view; with
                            // viewWidth 400, a move to x = 410 resets the scan.
                            if (inside && (event.getX() > viewWidth ||
                                    event.getX() < 0 ||
                                    event.getY() > viewHeight ||
                                    event.getY() < 0))
                            {
                                ResetScanner();
                                inside = false;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Lifting the finger inside resets the front, so a scan only completes
                            // if the finger stays down until the scanner passes 90%.
                            if (inside)
                            {
                                ResetScanner();
                            }
                            inside = true;
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Stops the scanner, restores the unmasked front and returns the scanner to the top; canScan
     * is left true so a new touch restarts.
     */
    public final void ResetScanner()
    {
        imgScanner.clearAnimation();
        imgScanner.animate().cancel();
        imgFront.setImageBitmap(bmpFront);
        imgScanner.setVisibility(View.INVISIBLE);
        imgScanner.setTranslationY(0);
    }

    /**
     * Hides the front so only the back shows, disables scanning and reports the ID;
     * mOnScanningFinishedListener must be set before a scan can reach this point.
     */
    public final void FinishAnimation()
    {
        imgScanner.clearAnimation();
        imgScanner.animate().cancel();
        imgFront.setVisibility(View.INVISIBLE);
        imgScanner.setVisibility(View.INVISIBLE);
        imgScanner.setTranslationY(0);
        canScan = false;
        mOnScanningFinishedListener.onScanningFinished(ID);
    }

    public final void AnimateScanner()
    {
        imgScanner.setVisibility(View.VISIBLE);
        // Needs viewWidth and viewHeight set by layout to positive values.
        bmpResult = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bmpResult);


        try
        {
            // Animates translationY to viewHeight; each frame calls onAnimationUpdate, and if
            // setup throws, the scan is finished at once.
            imgScanner.animate().translationY(viewHeight).setDuration(duration).setUpdateListener(this);
        }
        catch (Throwable e)
        {
            FinishAnimation();
        }
    }

    /**
     * Resizes all four bitmaps to the layout size; the mask gets double height so it can slide
     * over the view.
     */
    public final void ScaleBitmaps()
    {
        bmpMask     = Bitmap.createScaledBitmap(bmpMask,     viewWidth, viewHeight*2, true);
        bmpBack     = Bitmap.createScaledBitmap(bmpBack,     viewWidth, viewHeight, true);
        bmpFront    = Bitmap.createScaledBitmap(bmpFront,    viewWidth, viewHeight, true);
        bmpScanner  = Bitmap.createScaledBitmap(bmpScanner,  viewWidth, viewHeight, true);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // Redraw the front image clipped by the mask, which follows the scanner's position
        if (imgScanner.getY() > 1)
        {
            // Clears to transparent each frame because SRC_IN depends on what is already on the
            // canvas.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // The mask top sits viewHeight above the scanner: with height 800 and scanner at Y
            // 200, mask rows 600 to 1400 cover the view, moving from the lower half toward the
            // upper half as the scanner descends.
            canvas.drawBitmap(bmpMask, 0, -viewHeight + imgScanner.getY(), null);
            canvas.drawBitmap(bmpFront, 0, 0, paint);
            imgFront.setImageBitmap(bmpResult);
        }
        // With height 800 the scan finishes once Y exceeds 720, before the animation ends.
        if (imgScanner.getY() > viewHeight * .9)
            FinishAnimation();
    }

    @Override
    public void OnViewTreeObserverFinished()
    {
        // If any bitmap is missing, nothing is scaled and the ImageViews keep whatever images were
        // set.
        if (bmpBack != null && bmpFront != null && bmpScanner != null && bmpMask != null)
        {
            ScaleBitmaps();
            imgBack.setImageBitmap(bmpBack);
            imgFront.setImageBitmap(bmpFront);
            imgScanner.setImageBitmap(bmpScanner);
        }
    }

    public void SetMask(Bitmap bmp)
    {
        // Only stored, not shown; ScaleBitmaps later fits it to the view.
        bmpMask = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
    }

    public void SetBackImage(Bitmap bmp)
    {
        bmpBack = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
        imgBack.setImageBitmap(bmpBack);
    }

    public void SetFrontImage(Bitmap bmp)
    {
        bmpFront = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
        // ResetScanner restores this image after a masked frame.
        imgFront.setImageBitmap(bmpFront);
    }

    public void SetScanner(Bitmap bmp)
    {
        bmpScanner = Bitmap.createScaledBitmap(bmp, bmp.getWidth(), bmp.getHeight(), true);
        imgScanner.setImageBitmap(bmpScanner);
    }

    public void SetID(int id)
    {
        this.ID = id;
    }

    public void SetOnScanningFinishedListener(OnScanningFinishedListener mOnScanningFinishedListener)
    {
        this.mOnScanningFinishedListener = mOnScanningFinishedListener;
    }
}

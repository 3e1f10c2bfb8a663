/*
 * Draws one sticker bitmap through a Matrix and lets the user move, pinch-scale,
 * rotate-and-resize, mirror, delete or raise it by touch. setBitmap fixes the scale limits and the
 * first placement, and must run before touches are handled, since the touch code reads the bitmap
 * and the handle sizes. onDraw maps the bitmap's four corners through the matrix, draws the
 * outline and corner handles, and stores each handle's Rect; onTouchEvent hit-tests against those
 * stored Rects, so handle positions follow a change only after the next draw. ACTION_DOWN picks
 * one mode flag, ACTION_MOVE applies it to the matrix, and ACTION_UP or ACTION_CANCEL clears it.
 * Consumed touches make this sticker the activity's active one through the listener.
 */
package com.melvozo.funnyphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import core.editor.ui.StickerOperationListener;

import java.util.ArrayList;

public class StickerView extends AppCompatImageView {

    /**
     * Set by an ACTION_DOWN inside the sticker's outline; ACTION_MOVE then translates the matrix
     * by the finger's movement.
     */
    public boolean isDragging;

    /**
     * Last pointer-0 position seen while dragging; each MOVE translates by the difference and then
     * overwrites it.
     */
    public float lastX;

    public float lastY;

    /**
     * Two-finger spacing captured at ACTION_POINTER_DOWN; pinch steps are measured against it, not
     * against the previous MOVE.
     */
    public float startSpacing;

    /**
     * Must be a StickerOperationListener when set, because onTouchEvent casts it to that type to
     * reach the activity and its sticker list.
     */
    public OperationListener operationListener;

    public Bitmap bitmap;

    /**
     * Handle sizes are 70% of the decoded icon sizes, set in setBitmap, and give the size of the
     * hit boxes built in onDraw.
     */
    public int deleteWidth;

    public int deleteHeight;

    public int resizeWidth;

    public int resizeHeight;

    public int flipWidth;

    public int flipHeight;

    public int topWidth;

    public int topHeight;

    /**
     * Angle in degrees from the mapped bitmap origin to the finger at the previous rotate step.
     */
    public float lastAngle;

    /**
     * Finger distance from center at the last step whose scale stayed within limits; each rotate
     * step's scale is the ratio to it.
     */
    public float lastDistance;

    /**
     * Distance from the bitmap's center to a corner at scale 1, set in setBitmap; the resize
     * handle divides the finger's distance from center by it to estimate the current scale.
     */
    public double halfDiagonal;

    /**
     * Pivot for scaling and rotation, recomputed by updateCenter when a gesture starts.
     */
    public PointF center = new PointF();

    public boolean isScaling = false;

    public boolean isRotating = false;

    /**
     * Maps bitmap pixels to view coordinates; position, scale, rotation and mirroring are all held
     * here.
     */
    public Matrix matrix = new Matrix();

    public Bitmap deleteBitmap;

    public Bitmap flipBitmap;

    public Bitmap topBitmap;

    public Bitmap resizeBitmap;

    /**
     * When false, onDraw skips the outline and handle icons but still updates the handle Rects.
     */
    public boolean showControls = true;

    /**
     * Scale bounds relative to the bitmap's own size, recomputed by setBitmap.
     */
    public float minScale = 0.5f;

    public float maxScale = 1.5f;

    /**
     * Bitmap width at scale 1, the divisor when estimating the current pinch scale.
     */
    public float imageWidth = 0;

    /**
     * Screen width in pixels; setBitmap uses it for the scale limits and for the starting
     * position.
     */
    public int screenWidth;

    /**
     * Toggled on each tap of the flip handle.
     */
    public boolean isFlipped = false;

    /**
     * Rebuilt on every draw around the mapped corner the handle belongs to.
     */
    public Rect deleteRect = new Rect();

    public Rect resizeRect = new Rect();

    public Rect flipRect = new Rect();

    public Rect topRect = new Rect();

    public Paint paint = new Paint();

    public DisplayMetrics displayMetrics;

/**
 * Sets up the outline paint and caches the screen width; no bitmap exists yet, so onDraw draws
 * nothing until setBitmap or setImageResource runs.
 */
public  StickerView(Context context) {
    super(context, null);
    paint.setColor(getResources().getColor(R.color.colorPrimary));
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(2f);

    displayMetrics = getResources().getDisplayMetrics();
    screenWidth = displayMetrics.widthPixels;
}

    /**
     * True when pointer 0 lies within rect, edges included; rect is whatever onDraw last stored.
     */
    public final boolean isEventInRect(MotionEvent event, Rect rect) {
        int imageLeft = rect.left;
        int imageRight = rect.right;
        int imageTop = rect.top;
        int imageBottom = rect.bottom;
        if (event.getX(0) >= imageLeft && event.getX(0) <= imageRight && event.getY(0) >= imageTop &&
                event.getY(0) <= imageBottom) {
            return true;
        }
        return false;
    }

    /**
     * Same test against resizeRect widened by 20 px on each side, so the handle is easier to hit;
     * a handle at (400,400)-(440,440) accepts touches in (380,380)-(460,460).
     */
    public final boolean isEventInResizeArea(MotionEvent event) {
        int leftBound = resizeRect.left - 20;
        int topBound = resizeRect.top - 20;
        int rightBound = resizeRect.right + 20;
        int bottomBound = resizeRect.bottom + 20;
        if (event.getX(0) >= leftBound && event.getX(0) <= rightBound && event.getY(0) >= topBound &&
                event.getY(0) <= bottomBound) {
            return true;
        }
        return false;
    }

    // Midpoint between the touch point and the sticker's translated origin
    public final void updateCenter(MotionEvent event) {
        float[] array = new float[9];
        matrix.getValues(array);
        // array[2] and array[5] are the matrix translation, where bitmap point (0,0) lands. With
        // that origin at (100,100) and a touch on the resize corner at (300,300), center becomes
        // (200,200), the middle of the sticker's diagonal.
        float xTrans = array[0] * 0 + array[1] * 0 + array[2];
        float yTrans = array[3] * 0 + array[4] * 0 + array[5];
        float x = event.getX(0) + xTrans;
        float y = event.getY(0) + yTrans;
        center.set(x / 2, y / 2);
    }

    /**
     * Direction in degrees, from -180 to 180 as atan2 gives it, from the mapped bitmap origin to
     * pointer 0.
     */
    public final float getRotationAngle(MotionEvent event) {
        float[] array = new float[9];
        matrix.getValues(array);
        float realX = array[0] * 0 + array[1] * 0 + array[2];
        float realY = array[3] * 0 + array[4] * 0 + array[5];
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - realY, event.getX(0) - realX));
    }

    /**
     * Distance from pointer 0 to center, so updateCenter must have run for the current gesture.
     */
    public final float getCenterDistance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - center.x, event.getY(0) -
                center.y);
    }

    /**
     * Distance between the first two pointers; returns 0 unless exactly two are down, which the
     * pinch code treats as no scaling.
     */
    public final float getPointerSpacing(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);

            return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0.0f;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmap != null) {
            float[] v = new float[9];
            matrix.getValues(v);
            // Corners of the bitmap mapped through the affine part of the matrix: 1 is (0,0), 2 is
            // (width,0), 3 is (0,height), 4 is (width,height).
            float x1 = v[0] * 0 + v[1] * 0 + v[2];
            float y1 = v[3] * 0 + v[4] * 0 + v[5];
            float x2 = v[0] * bitmap.getWidth() + v[1] * 0 + v[2];
            float y2 = v[3] * bitmap.getWidth() + v[4] * 0 + v[5];
            float x3 = v[0] * 0 + v[1] * bitmap.getHeight() + v[2];
            float y3 = v[3] * 0 + v[4] * bitmap.getHeight() + v[5];
            float x4 = v[0] * bitmap.getWidth() + v[1] * bitmap.getHeight() + v[2];
            float y4 = v[3] * bitmap.getWidth() + v[4] * bitmap.getHeight() + v[5];
            canvas.save();
            canvas.drawBitmap(bitmap, matrix, null);
            // Each handle is centered on a corner: delete on corner 2, resize on 4, raise-to-front
            // on 1, flip on 3.
            deleteRect.left = (int) (x2 - deleteWidth / 2);
            deleteRect.right = (int) (x2 + deleteWidth / 2);
            deleteRect.top = (int) (y2 - deleteHeight / 2);
            deleteRect.bottom = (int) (y2 + deleteHeight / 2);
            resizeRect.left = (int) (x4 - resizeWidth / 2);
            resizeRect.right = (int) (x4 + resizeWidth / 2);
            resizeRect.top = (int) (y4 - resizeHeight / 2);
            resizeRect.bottom = (int) (y4 + resizeHeight / 2);
            topRect.left = (int) (x1 - topWidth / 2);
            topRect.right = (int) (x1 + topWidth / 2);
            topRect.top = (int) (y1 - topHeight / 2);
            topRect.bottom = (int) (y1 + topHeight / 2);
            flipRect.left = (int) (x3 - flipWidth / 2);
            flipRect.right = (int) (x3 + flipWidth / 2);
            flipRect.top = (int) (y3 - flipHeight / 2);
            flipRect.bottom = (int) (y3 + flipHeight / 2);
            // The outline follows corners 1-2-4-3 so each line is an edge, and the handles are
            // drawn after the bitmap so they sit on top.
            if (showControls) {
                canvas.drawLine(x1, y1, x2, y2, paint);
                canvas.drawLine(x2, y2, x4, y4, paint);
                canvas.drawLine(x3, y3, x4, y4, paint);
                canvas.drawLine(x3, y3, x1, y1, paint);
                canvas.drawBitmap(deleteBitmap, null, deleteRect, null);
                canvas.drawBitmap(resizeBitmap, null, resizeRect, null);
                canvas.drawBitmap(flipBitmap, null, flipRect, null);
                canvas.drawBitmap(topBitmap, null, topRect, null);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed except an ACTION_DOWN outside the sticker
        boolean shouldNotify = true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles are tested in this order, so where they overlap on a small sticker,
                // delete wins over resize, flip and raise.
                if (isEventInRect(event, deleteRect)) {
                    if (operationListener != null) {
                        // Removes the sticker from the activity's list and from the frame, then
                        // returns at once so the active-sticker update below never runs for a
                        // deleted view.
                        StickerOperationListener listener = (StickerOperationListener) operationListener;
                        listener.activity.stickerViews.remove(listener.stickerView);
                        PhotoEditActivity.imageFrame.removeView(listener.stickerView);
                        return true;
                    }
                    shouldNotify = true;
                } else if (isEventInResizeArea(event)) {
                    // The resize handle rotates and scales together; updateCenter must run before
                    // getCenterDistance, which measures from center.
                    isRotating = true;
                    lastAngle = getRotationAngle(event);
                    updateCenter(event);
                    lastDistance = getCenterDistance(event);
                    shouldNotify = true;
                } else if (isEventInRect(event, flipRect)) {
                    // The pivot is the midpoint of mapped (0,0) and (width,height), the sticker's
                    // center; corners at (100,50) and (300,250) give (200,150), and scaling x by
                    // -1 there mirrors the sticker without moving it.
                    PointF midPoint1 = new PointF();
                    float[] down = new float[9];
                    matrix.getValues(down);
                    float x1 = down[0] * 0 + down[1] * 0 + down[2];
                    float y1 = down[3] * 0 + down[4] * 0 + down[5];
                    float x2 = down[0] * bitmap.getWidth() + down[1] * bitmap.getHeight() + down[2];
                    float y2 = down[3] * bitmap.getWidth() + down[4] * bitmap.getHeight() + down[5];
                    midPoint1.set((x1 + x2) / 2, (y1 + y2) / 2);
                    matrix.postScale(-1f, 1f, midPoint1.x, midPoint1.y);
                    isFlipped = !isFlipped;
                    invalidate();
                    shouldNotify = true;

                } else if (isEventInRect(event, topRect)) {
                    // bringToFront reorders the child in its parent; the list is then made to
                    // match by moving this view to its end unless it is already last.
                    bringToFront();
                    if (operationListener != null) {
                        StickerOperationListener listener = (StickerOperationListener) operationListener;
                        int index = listener.activity.stickerViews.indexOf(this);
                        if (index != listener.activity.stickerViews.size() - 1) {
                            View view = listener.activity.stickerViews.remove(index);
                            ArrayList<View> stickerViews = listener.activity.stickerViews;
                            stickerViews.add(stickerViews.size(), view);
                        }
                    }
                    shouldNotify = true;
                } else {
                    float[] a = new float[9];
                    matrix.getValues(a);
                    float x1 = a[0] * 0 + a[1] * 0 + a[2];
                    float y1 = a[3] * 0 + a[4] * 0 + a[5];
                    float x2 = a[0] * bitmap.getWidth() + a[1] * 0 + a[2];
                    float y2 = a[3] * bitmap.getWidth() + a[4] * 0 + a[5];
                    float x3 = a[0] * 0 + a[1] * bitmap.getHeight() + a[2];
                    float y3 = a[3] * 0 + a[4] * bitmap.getHeight() + a[5];
                    float x4 = a[0] * bitmap.getWidth() + a[1] * bitmap.getHeight() + a[2];
                    float y4 = a[3] * bitmap.getWidth() + a[4] * bitmap.getHeight() + a[5];
                    // Corners are stored in drawing order 1, 2, 4, 3 so consecutive entries share
                    // an edge.
                    float[] xS = new float[4];
                    float[] yS = new float[4];
                    xS[0] = x1;
                    xS[1] = x2;
                    xS[2] = x4;
                    xS[3] = x3;
                    yS[0] = y1;
                    yS[1] = y2;
                    yS[2] = y4;
                    yS[3] = y3;

                    // The touch is inside when the four triangles it forms with the corners
                    // add up to the area of the sticker (Heron's formula)
                    final float dx = event.getX(0);
                    final float dy = event.getY(0);
                    // ab and dc are two adjacent edges, so ab * dc is the sticker's area; this
                    // view only scales uniformly, rotates, translates and mirrors, so the shape
                    // stays a rectangle. For an unrotated 100x100 sticker touched at its middle,
                    // four triangles of 2500 sum to 10000 and the difference is 0; a touch outside
                    // gives a larger sum.
                    final double ab = Math.hypot(xS[0] - xS[1], yS[0] - yS[1]);
                    final double dc = Math.hypot(xS[1] - xS[2], yS[1] - yS[2]);
                    final double bc = Math.hypot(xS[3] - xS[2], yS[3] - yS[2]);
                    final double ad = Math.hypot(xS[0] - xS[3], yS[0] - yS[3]);
                    final double da = Math.hypot(dx - xS[0], dy - yS[0]);
                    final double db = Math.hypot(dx - xS[1], dy - yS[1]);
                    final double dc_ = Math.hypot(dx - xS[2], dy - yS[2]);
                    final double dd = Math.hypot(dx - xS[3], dy - yS[3]);
                    final double pabd = (ab + da + db) / 2;
                    final double pdbc = (dc + db + dc_) / 2;
                    final double pcda = (bc + dc_ + dd) / 2;
                    final double pdab = (ad + dd + da) / 2;
                    final double sabd = Math.sqrt((pabd * (pabd - ab) * (pabd - da) * (pabd - db)));
                    final double sdbc = Math.sqrt((pdbc * (pdbc - dc) * (pdbc - db) * (pdbc - dc_)));
                    final double scda = Math.sqrt((pcda * (pcda - bc) * (pcda - dc_) * (pcda - dd)));
                    final double sdab = Math.sqrt((pdab * (pdab - ad) * (pdab - dd) * (pdab - da)));
                    final double sABCD = Math.abs(ab * dc - (sdab + (scda + (sdbc + sabd))));
                    // The tolerance is half a square pixel; a larger difference counts as outside,
                    // and returning false lets the touch reach views beneath.
                    final double EPSILON = 0.5;
                    if (sABCD < EPSILON) {
                        isDragging = true;
                        lastX = event.getX(0);
                        lastY = event.getY(0);
                        shouldNotify = true;
                    } else {
                        shouldNotify = false;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger starts pinch scaling only when the fingers are more than 20 px
                // apart; any second-finger down ends dragging and rotating, so one mode runs at a
                // time.
                float pointerSpacing = getPointerSpacing(event);
                if (pointerSpacing > 20f) {
                    startSpacing = getPointerSpacing(event);
                    isScaling = true;
                    // The pivot comes from pointer 0 and the mapped origin, not from both fingers.
                    updateCenter(event);
                } else {
                    isScaling = false;
                }
                isDragging = false;
                isRotating = false;
                break;
            // Only the end of the whole gesture clears the modes; after a second finger lifts,
            // isScaling stays set, but getPointerSpacing returns 0 and the scale stays 1.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isRotating = false;
                isDragging = false;
                isScaling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isScaling) {
                    float scale;
                    float newDist = getPointerSpacing(event);
                    // A damped step: startSpacing 200 and spacing 300 give 1 + 0.5 * 0.09 = 1.045,
                    // and since startSpacing stays fixed, every MOVE at that spacing applies 1.045
                    // again.
                    if (newDist == 0 || newDist < 20f)
                        scale = 1;
                    else
                        scale = 1 + (newDist / startSpacing - 1) * 0.09f;
                    // && binds before ||, so the step is dropped when shrinking at or below
                    // minScale or growing at or above maxScale. The current scale is estimated as
                    // the horizontal gap between the flip and resize handles over imageWidth: a
                    // gap of 100 with imageWidth 200 and a 0.98 step gives 0.49, which blocks the
                    // step when minScale is 0.5.
                    if (Math.abs(flipRect.left - resizeRect.left) * scale / imageWidth <= minScale &&
                            scale < 1 || Math.abs(flipRect.left - resizeRect.left) * scale / imageWidth >= maxScale &&
                            scale > 1) {
                        scale = 1;
                    } else {
                        lastDistance = getCenterDistance(event);
                    }
                    matrix.postScale(scale, scale, center.x, center.y);
                    invalidate();
                } else if (isRotating) {
                    // The turn is twice the change in the finger's angle from the mapped origin.
                    // When atan2 wraps from 179 to -179, the change of -358 doubles to -716, which
                    // is the same orientation as turning by +4, matching a true 2-degree change
                    // doubled.
                    float rotate = 2.0f * (getRotationAngle(event) - lastAngle);
                    matrix.postRotate(rotate, center.x, center.y);
                    // lastAngle is read again after rotating, so it is measured from the origin's
                    // new position.
                    lastAngle = getRotationAngle(event);
                    // Scale follows the finger's distance from center: lastDistance 200 and a new
                    // distance of 220 give 1.1. The limit check divides distance by halfDiagonal,
                    // so halfDiagonal 250 and a distance of 125 estimate scale 0.5.
                    float scale = getCenterDistance(event) / lastDistance;
                    if (getCenterDistance(event) / halfDiagonal <= minScale && scale < 1 ||
                            getCenterDistance(event) / halfDiagonal >= maxScale && scale > 1) {
                        scale = 1;
                        // At a limit, the gesture ends once the finger leaves the padded resize
                        // box stored at the last draw.
                        if (!isEventInResizeArea(event)) {
                            isRotating = false;
                        }
                    } else {
                        lastDistance = getCenterDistance(event);
                    }
                    matrix.postScale(scale, scale, center.x, center.y);
                    invalidate();
                } else if (isDragging) {
                    float x = event.getX(0);
                    float y = event.getY(0);
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                break;
        }

        // Takes controls off the activity's current active sticker, makes this one active and
        // shows its controls; this runs for every consumed event, each MOVE included.
        if (shouldNotify) {
            if (operationListener != null) {
                StickerOperationListener listener = (StickerOperationListener) operationListener;
                PhotoEditActivity.getActiveSticker(listener.activity).setInEdit(false);
                PhotoEditActivity.setActiveSticker(listener.activity, this);
                PhotoEditActivity.getActiveSticker(listener.activity).setInEdit(true);
            }
        }

        // Returning false for an ACTION_DOWN means this view gets no further events from that
        // gesture.
        return shouldNotify;
    }

    /**
     * Resets the matrix, so any earlier placement is lost; bmp must be non-null because its size
     * is read at once. The limits use the longer side L and screen width S: minScale is (S/8)/L
     * and maxScale is S/L, each set to 1 when L is under S/8 or over S. With S 1080, a 540x300
     * bitmap gets 0.25 and 2, and starts at 1.125.
     */
    public void setBitmap(Bitmap bmp) {
        matrix.reset();
        this.bitmap = bmp;
        halfDiagonal = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2;
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            if (bitmap.getWidth() < screenWidth / 8) {
                minScale = 1;
            } else {
                // S/8 is integer division, so 1080 gives 135 and 1000 gives 125.
                minScale = screenWidth / 8 * 1F / bitmap.getWidth();
            }
            if (bitmap.getWidth() > screenWidth) {
                maxScale = 1;
            } else {
                maxScale = (float) screenWidth * 1F / bitmap.getWidth();
            }
        } else {
            if (bitmap.getHeight() < screenWidth / 8) {
                minScale = 1;
            } else {
                minScale = screenWidth / 8 * 1F / bitmap.getHeight();
            }
            if (bitmap.getHeight() > screenWidth) {
                maxScale = 1;
            } else {
                maxScale = (float) screenWidth * 1F / bitmap.getHeight();
            }
        }
        // Handle icons are decoded again on every call.
        topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_flip);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        deleteWidth = (int) (deleteBitmap.getWidth() * 0.7f);
        deleteHeight = (int) (deleteBitmap.getHeight() * 0.7f);
        resizeWidth = (int) (resizeBitmap.getWidth() * 0.7f);
        resizeHeight = (int) (resizeBitmap.getHeight() * 0.7f);
        flipWidth = (int) (flipBitmap.getWidth() * 0.7f);
        flipHeight = (int) (flipBitmap.getHeight() * 0.7f);
        topWidth = (int) (topBitmap.getWidth() * 0.7f);
        topHeight = (int) (topBitmap.getHeight() * 0.7f);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        imageWidth = w;
        float scale = (minScale + maxScale) / 2;
        // Scales about the bitmap center, which stays at (w/2, h/2), then moves that center to
        // (S/2, S/2): horizontally centered and half a screen width down.
        matrix.postScale(scale, scale, w / 2, h / 2);
        matrix.postTranslate(screenWidth / 2 - w / 2, screenWidth / 2 - h / 2);
        invalidate();
    }

    /**
     * The resource is decoded and drawn through setBitmap and the matrix rather than set as the
     * view's drawable.
     */
    @Override
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * onTouchEvent calls this through the activity's active sticker; false hides the outline and
     * handles, though they still respond to touches.
     */
    public void setInEdit(boolean showControls) {
        this.showControls = showControls;
        invalidate();
    }

    /**
     * Has no methods; onTouchEvent casts the listener to StickerOperationListener.
     */
    public interface OperationListener {}

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

}

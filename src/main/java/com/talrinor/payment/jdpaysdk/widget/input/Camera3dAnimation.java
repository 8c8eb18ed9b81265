/*
 * A zero-length, fill-after animation that holds a view's 3D rotation, scale, translation and
 * alpha. Each time it is applied, applyTransformation rebuilds the matrix from the current fields.
 * getForView keeps one instance per view in a weak cache and makes a new one whenever the cached
 * instance is no longer the view's current animation; the constructor attaches itself to the view.
 */
package com.talrinor.payment.jdpaysdk.widget.input;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class Camera3dAnimation extends Animation {

    public static final boolean isPreHoneycomb = (Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB);
    private final static WeakHashMap<View, Camera3dAnimation> animationCache = new WeakHashMap<View, Camera3dAnimation>();
    private final Camera  camera   = new Camera();
    private boolean usePivot;
    private float   pivotX;
    private float   pivotY;
    private float   rotationX;
    private float   rotationY;
    private float   rotationZ;
    private float   alpha  = 1.0F;
    private float   scaleX = 1.0F;
    private float   scaleY = 1.0F;
    private float   translateX;
    private float   translateY;
    private final RectF   bounds     = new RectF();
    private final RectF   tempBounds = new RectF();
    private final Matrix  matrix     = new Matrix();
    private final WeakReference<View> viewRef;

    private Camera3dAnimation(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference<View>(view);
    }
    public static Camera3dAnimation getForView(View view) {
        Camera3dAnimation $ = animationCache.get(view);
        // A cached instance is reused only while it is still view.getAnimation(); if another
        // animation has replaced it, a fresh one is attached and cached.
        if (($ == null) || ($ != view.getAnimation())) {
            $ = new Camera3dAnimation(view);
            animationCache.put(view, $);
        }
        return $;
    }
    private void applyMatrix(Matrix m, View v) {
        float width  = v.getWidth();
        float height = v.getHeight();
        // Without usePivot the pivot is the view centre, for example (50, 20) for a 100 by 40
        // view.
        float pX     = this.usePivot ? this.pivotX : width / 2.0F;
        float pY     = this.usePivot ? this.pivotY : height / 2.0F;
        float rX     = this.rotationX;
        float rY     = this.rotationY;
        float rZ     = this.rotationZ;
        if ((rX != 0.0F) || (rY != 0.0F) || (rZ != 0.0F)) {
            Camera c = this.camera;
            c.save();
            c.rotateX(rX);
            c.rotateY(rY);
            c.rotateZ(-rZ);
            c.getMatrix(m);
            c.restore();
            // Camera rotates about the origin, so shifting by minus the pivot before and back
            // after makes the rotation turn about the pivot.
            m.preTranslate(-pX, -pY);
            m.postTranslate(pX, pY);
        }

        float sX = this.scaleX;
        float sY = this.scaleY;
        if ((sX != 1.0F) || (sY != 1.0F)) {
            m.postScale(sX, sY);
            // This offsets the origin-based scale so the pivot stays put. With width 100, pivot 50
            // and scaleX 2 it gives -(50/100)*(200-100) = -50, and the point at x 50, scaled to
            // 100, lands back at 50.
            float sPX = -(pX / width) * ((sX * width) - width);
            float sPY = -(pY / height) * ((sY * height) - height);
            m.postTranslate(sPX, sPY);
        }

        // Translation comes last, so it is neither scaled nor rotated.
        m.postTranslate(this.translateX, this.translateY);
    }
    public float getScaleX() {
        return this.scaleX;
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        View v = this.viewRef.get();
        // Once the view has been collected, the transformation is left unchanged.
        if (v != null) {
            t.setAlpha(this.alpha);
            applyMatrix(t.getMatrix(), v);
        }
    }

}

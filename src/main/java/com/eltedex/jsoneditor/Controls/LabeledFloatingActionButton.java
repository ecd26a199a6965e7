/*
 * Floating action button that draws its contentDescription centred over the icon after its normal
 * drawing, reusing LabeledImageView's static drawLabel and shared paint.
 */
package com.eltedex.jsoneditor.Controls;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

// Плавающая кнопка с подписью, как LabeledImageView
public class LabeledFloatingActionButton extends FloatingActionButton {

    public LabeledFloatingActionButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LabeledImageView.drawLabel(this, canvas);
    }
}

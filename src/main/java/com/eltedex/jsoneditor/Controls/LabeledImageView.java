/*
 * Image view that paints its contentDescription as centred text after the image is drawn.
 * drawLabel is static so the floating button class uses the same code and paint.
 */
package com.eltedex.jsoneditor.Controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

// Кнопка-картинка с подписью: её contentDescription пишется поверх картинки
public class LabeledImageView extends AppCompatImageView {

    public LabeledImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLabel(this, canvas);
    }

    // Одна кисть на все подписи: onDraw не создаёт объектов на каждый кадр
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    static {
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public static void drawLabel(ImageView view, Canvas canvas) {
        // Text size is recomputed from 11sp on each draw, because the one paint serves views whose
        // display metrics may differ.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, view.getResources().getDisplayMetrics()));
        // x is the horizontal centre, since the paint aligns text to the centre. Ascent is
        // negative, so (height - ascent - descent) / 2 puts the baseline where the text box is
        // centred vertically. A null description is drawn as the text "null".
        canvas.drawText(String.valueOf(view.getContentDescription()), view.getWidth() / 2f, (view.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}

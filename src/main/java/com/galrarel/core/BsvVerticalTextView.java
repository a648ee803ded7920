/*
 * Draws a TextView's text rotated a quarter turn counter-clockwise, centred in the view. onDraw
 * measures the text with the view's own paint and cuts characters from the end, adding a two-dot
 * leader, until the text fits the view height. super.onDraw is never called, so only the rotated
 * text appears.
 */
package com.galrarel.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.Logger4;

public class BsvVerticalTextView extends AppCompatTextView {
    public BsvVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String getTextForDraw() {
        CharSequence text = getText();
        if (text == null) return null;
        return text.toString();
    }

    /**
     * A single Rect reused on every draw, so onDraw allocates no bounds object.
     */
    public final Rect textBounds = new Rect();

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            final int w = getWidth();
            final int h = getHeight();

            String text = getTextForDraw();

            // Views of 10 px or less in either direction draw nothing.
            if (TextUtils.isEmpty(text) ||
                    (w <= 10) || (h <= 10)) {
                return;
            }

            Paint textPaint = this.getPaint();

            int currentTextColor = this.getCurrentTextColor();
            textPaint.setColor(currentTextColor);

            Rect textBounds = this.textBounds;
            String s = text;
            int textDrawWidth;
            if (TextUtils.isEmpty(s)) {
                textDrawWidth = 0;
            } else {
                textPaint.getTextBounds(s, 0, s.length(), textBounds);
                textDrawWidth = textBounds.width();
            }
            // Trim characters and append an ellipsis until the text fits the rotated height
            while ((textDrawWidth >= h) && !TextUtils.isEmpty(s)) {
                // Example: with h = 100 and text measuring 130 px, the last character is dropped
                // and the text plus the leader is measured again, repeating until the width is
                // below 100; if every character is removed, only the leader is drawn.
                s = s.substring(0, s.length() - 1);
                text = s + "\u2025";
                if (TextUtils.isEmpty(text)) {
                    textDrawWidth = 0;
                } else {
                    textPaint.getTextBounds(text, 0, text.length(), textBounds);
                    textDrawWidth = textBounds.width();
                }
            }

            int textHeight = 0;

            if (!TextUtils.isEmpty(text)) {
                // Using the height of Y instead of the trimmed text keeps the vertical centring
                // the same whatever letters the text holds.
                textPaint.getTextBounds("Y", 0, 1, textBounds);
                textHeight = textBounds.height();
            }

            canvas.save();
            // Rotating by -90 degrees about the centre turns the view's height into the line
            // length, which is why the width was compared with h.
            canvas.rotate(-90.0f, w / 2, h / 2);
            // Half the measured width and half the Y height are subtracted and added so the text's
            // middle lands on the rotated centre.
            canvas.drawText(text, w / 2 - textDrawWidth / 2, h / 2 + textHeight / 2, textPaint);
            canvas.restore();
        } catch (Throwable e) {
            Logger4.error("BsvVerticalTextView","onDraw", e);
        }
    }
}

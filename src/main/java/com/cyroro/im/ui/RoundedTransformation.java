/*
 * Picasso transformation that redraws a bitmap into a new bitmap of the same size. The new bitmap
 * has rounded corners of the given radius and is inset from each edge.
 */
package com.cyroro.im.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
  private final int radius;
  private final int inset;

  public RoundedTransformation(int padding, int inset) {
    // The constructor's padding argument is the corner radius.
    this.radius = padding;
    this.inset = inset;
  }

  @Override public Bitmap transform(Bitmap source) {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

    Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    // Outside the rounded rectangle the ARGB_8888 output stays transparent; the clamped shader
    // paints the source at its own position.
    canvas.drawRoundRect(new RectF(inset, inset, source.getWidth() - inset, source.getHeight() - inset), radius, radius, paint);
    if (source != output) {
        source.recycle();
    }

    return output;
  }

  @Override
  public String key() {
    return "rounded";
  }
}

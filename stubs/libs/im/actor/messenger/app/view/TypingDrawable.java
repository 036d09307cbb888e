// Stand-in for the Actor messenger's im.actor.messenger.app.view.TypingDrawable (not served by any registry): three dots that pulse in turn while someone types.
package im.actor.messenger.app.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import im.actor.messenger.app.util.Screen;

public class TypingDrawable extends Drawable {
    private static final long PERIOD_MS = 900;
    private static final long FRAME_MS = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotRadius = Screen.dp(2);
    private final int dotSpacing = Screen.dp(3);

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
        }
    };

    public TypingDrawable() {
        paint.setColor(0xFF8A8A8A);
    }

    @Override
    public int getIntrinsicWidth() {
        return dotRadius * 6 + dotSpacing * 3;
    }

    @Override
    public int getIntrinsicHeight() {
        return dotRadius * 2 + Screen.dp(4);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        long phase = SystemClock.uptimeMillis() % PERIOD_MS;
        int active = (int) (phase * 3 / PERIOD_MS);
        float cy = b.exactCenterY();
        float x = b.left + dotRadius;
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == active ? 255 : 100);
            canvas.drawCircle(x, cy, i == active ? dotRadius * 1.3f : dotRadius, paint);
            x += dotRadius * 2 + dotSpacing;
        }
        // Redraws while it is shown, so the active dot moves on.
        if (getCallback() != null) {
            scheduleSelf(tick, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

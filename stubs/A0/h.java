/* Stand-in for Material's shape drawable (not served here): a filled rounded rectangle. */
package A0;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class h extends Drawable {
    public static final class State {
        public k_2 a = new k_2();
    }

    public final State a = new State();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final void setShapeAppearanceModel(k_2 model) {
        a.a = model;
        invalidateSelf();
    }

    public final void j(ColorStateList color) {
        // Only the default colour is kept, unlike Material, whose fill colour list follows the
        // drawable's state.
        paint.setColor(color.getDefaultColor());
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        // Every corner uses the top-left size e, unlike Material, which rounds each corner by its
        // own size.
        float radius = a.a.e.a * Math.min(bounds.width(), bounds.height());
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

package utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view into a new bitmap, as it shows on screen.
 */
public final class ScreenshotUtils {
    private ScreenshotUtils() {
    }

    public static Bitmap capture(View view) {
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return capture(view);
    }
}

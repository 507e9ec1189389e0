/*
 * Implements each editor effect as a static method that rebuilds the view's picture from
 * ImageEditActivity.selectedBitmap, so that field must hold a bitmap before any call. Colour
 * changes go through matrix, which draws the photo through a ColorMatrix filter; per-pixel rules
 * go through pixels, with channels applying one rule to red, green and blue; neighbourhood effects
 * go through kernel. Each call makes a new bitmap and leaves the source as it is.
 */
package photoeditor.festivalphotoeditor.globals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Random;
import java.util.function.IntUnaryOperator;

import photoeditor.festivalphotoeditor.activity.ImageEditActivity;

/**
 * The editor's effects. Each shows on the view the editor's photo (ImageEditActivity.selectedBitmap)
 * with that effect, always computed from the unfiltered photo, so effects don't add up.
 */
public class ImageFilters {

    private static final Random random = new Random();

    public static void applyNone(ImageView view) {
        view.setImageBitmap(ImageEditActivity.selectedBitmap);
    }

    /** Random coloured specks on about one pixel in twenty. */
    public static void applyFlea(ImageView view) {
        // OR-ing a random 24-bit value can only turn colour bits on, so specks are brighter than
        // the pixel beneath and alpha is kept.
        pixels(view, color -> random.nextInt(20) == 0 ? color | random.nextInt(0x1000000) : color);
    }

    /** Hue turned by 60 degrees. */
    public static void applyHue1(ImageView view) {
        // One array reused for every pixel; colorToHSV overwrites all three entries each time.
        float[] hsv = new float[3];
        pixels(view, color -> {
            Color.colorToHSV(color, hsv);
            hsv[0] = (hsv[0] + 60) % 360;
            return Color.HSVToColor(Color.alpha(color), hsv);
        });
    }

    public static void applySaturation2(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(2);
        matrix(view, matrix);
    }

    /** Blended with an orange tint. */
    public static void applyShading(ImageView view) {
        // Each channel keeps 60 percent and gains a fixed amount, 102 for red, 60 for green, none
        // for blue; red 200 becomes 0.6*200+102 = 222.
        matrix(view, new ColorMatrix(new float[]{0.6f, 0, 0, 0, 102, 0, 0.6f, 0, 0, 60, 0, 0, 0.6f, 0, 0, 0, 0, 0, 1, 0}));
    }

    /** Random white specks on the bright parts. */
    public static void applySnow(ImageView view) {
        // A channel sum above 450 means an average above 150; about one such pixel in eight turns
        // white with its alpha kept.
        pixels(view, color -> Color.red(color) + Color.green(color) + Color.blue(color) > 450 && random.nextInt(8) == 0
                ? color | 0x00FFFFFF : color);
    }

    public static void applyContrast1(ImageView view) {
        // Stretches channels about 128: out = 1.5*c - 64, so 128 stays 128, 200 becomes 236, and
        // results past 0..255 are clamped by the filter.
        float scale = 1.5f, offset = 128 * (1 - scale);
        matrix(view, new ColorMatrix(new float[]{scale, 0, 0, 0, offset, 0, scale, 0, 0, offset, 0, 0, scale, 0, offset, 0, 0, 0, 1, 0}));
    }

    public static void applySepia1(ImageView view) {
        sepia(view, 1.07f, 0.74f, 0.43f);
    }

    public static void applySepia2(ImageView view) {
        sepia(view, 0.88f, 1.0f, 0.6f);
    }

    public static void applySepia3(ImageView view) {
        sepia(view, 0.7f, 0.85f, 1.1f);
    }

    public static void applySepia4(ImageView view) {
        sepia(view, 1.1f, 0.7f, 0.8f);
    }

    public static void applyColorDepth1(ImageView view) {
        // Integer division drops the low bits, leaving two levels per channel: 0..127 give 0,
        // 128..255 give 128.
        channels(view, channel -> channel / 128 * 128);
    }

    public static void applyColorDepth3(ImageView view) {
        // Eight levels per channel in steps of 32, e.g. 200 becomes 192.
        channels(view, channel -> channel / 32 * 32);
    }

    public static void applyColorFilter5(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(1.2f, 0.8f, 0.6f, 1);
        matrix(view, matrix);
    }

    public static void applyGamma2(ImageView view) {
        // Exponent 1/1.8 lifts mid tones while 0 and 255 stay put, e.g. 64 becomes about 118.
        channels(view, channel -> (int) Math.round(255 * Math.pow(channel / 255.0, 1 / 1.8)));
    }

    public static void applyGrey(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        matrix(view, matrix);
    }

    public static void applyInvert(ImageView view) {
        matrix(view, new ColorMatrix(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
    }

    public static void applyEmboss(ImageView view) {
        // The weights sum to 0, so a flat area comes out as the offset, 127, a middle grey; edges
        // show lighter or darker.
        kernel(view, new int[]{-1, 0, -1, 0, 4, 0, -1, 0, -1}, 127);
    }

    public static void applyEngrave(ImageView view) {
        kernel(view, new int[]{-2, 0, 0, 0, 2, 0, 0, 0, 0}, 95);
    }

    /**
     * The weights sum to 1, so flat areas keep their colour and differences from the neighbours
     * are boosted.
     */
    public static void applyMeanRemoval(ImageView view) {
        kernel(view, new int[]{-1, -1, -1, -1, 9, -1, -1, -1, -1}, 0);
    }

    /** Warm, brightened colours. */
    public static void applyEffect1(ImageView view) {
        matrix(view, new ColorMatrix(new float[]{1.4f, 0, 0, 0, 20, 0, 1.1f, 0, 0, 10, 0, 0, 0.8f, 0, 0, 0, 0, 0, 1, 0}));
    }

    /** Red, green and blue swapped round. */
    public static void applyEffect2(ImageView view) {
        // Output red reads input blue, green reads red and blue reads green.
        matrix(view, new ColorMatrix(new float[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0}));
    }

    /** Black and white, split at mid brightness. */
    public static void applyEffect3(ImageView view) {
        // 382 is about half of the largest sum, 765; bright pixels turn white and the rest black,
        // each keeping its alpha.
        pixels(view, color -> Color.red(color) + Color.green(color) + Color.blue(color) > 382
                ? color | 0x00FFFFFF : color & 0xFF000000);
    }

    private static void sepia(ImageView view, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(red, green, blue, 1);
        // postConcat applies the tint after the desaturation, so the grey result is scaled per
        // channel.
        matrix.postConcat(tint);
        matrix(view, matrix);
    }

    private static void matrix(ImageView view, ColorMatrix matrix) {
        Bitmap source = ImageEditActivity.selectedBitmap;
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0f, 0f, paint);
        view.setImageBitmap(result);
    }

    /** Applies the rule to each of red, green and blue. */
    private static void channels(ImageView view, IntUnaryOperator rule) {
        pixels(view, color -> Color.argb(Color.alpha(color), rule.applyAsInt(Color.red(color)),
                rule.applyAsInt(Color.green(color)), rule.applyAsInt(Color.blue(color))));
    }

    private static void pixels(ImageView view, IntUnaryOperator rule) {
        Bitmap source = ImageEditActivity.selectedBitmap;
        int width = source.getWidth(), height = source.getHeight();
        int[] colors = new int[width * height];
        // Reads all pixels row by row with stride width, so index i is y*width + x.
        source.getPixels(colors, 0, width, 0, 0, width, height);
        for (int i = 0; i < colors.length; i++) {
            colors[i] = rule.applyAsInt(colors[i]);
        }
        view.setImageBitmap(Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888));
    }

    /** A 3x3 convolution of each colour channel, plus the offset; the edge pixels stay as they were. */
    private static void kernel(ImageView view, int[] kernel, int offset) {
        Bitmap source = ImageEditActivity.selectedBitmap;
        int width = source.getWidth(), height = source.getHeight();
        int[] colors = new int[width * height];
        source.getPixels(colors, 0, width, 0, 0, width, height);
        // Neighbours are always read from colors while results go to the clone, so no sum sees an
        // already filtered pixel; the clone also keeps the one-pixel border, and a bitmap under 3
        // pixels wide or high comes back unchanged.
        int[] result = colors.clone();
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int color = colors[y * width + x] & 0xFF000000;
                // Shifts 0, 8 and 16 pick blue, green and red; the centre pixel's alpha was kept
                // above.
                for (int shift = 0; shift <= 16; shift += 8) {
                    int sum = offset;
                    for (int k = 0; k < 9; k++) {
                        // k/3-1 and k%3-1 give the row and column offsets from -1 to 1, so k=0 is
                        // the top-left neighbour and k=4 the centre.
                        sum += kernel[k] * ((colors[(y + k / 3 - 1) * width + x + k % 3 - 1] >> shift) & 0xFF);
                    }
                    color |= Math.max(0, Math.min(255, sum)) << shift;
                }
                result[y * width + x] = color;
            }
        }
        view.setImageBitmap(Bitmap.createBitmap(result, width, height, Bitmap.Config.ARGB_8888));
    }
}

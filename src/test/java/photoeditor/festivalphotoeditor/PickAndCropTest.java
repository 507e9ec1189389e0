/*
 * Covers the first pick: the start screen's pick button and gallery result, then the crop screen's
 * rotate, done and close buttons. Photos are split into a left and a right colour, so a pixel's
 * colour tells which part of the picture landed where after a crop or rotation.
 */
package photoeditor.festivalphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photoeditor.festivalphotoeditor.activity.CropImageActivity;
import photoeditor.festivalphotoeditor.activity.FrameListActivity;
import photoeditor.festivalphotoeditor.activity.ImageEditActivity;
import photoeditor.festivalphotoeditor.activity.MainActivity;

/** Picking a photo and cropping it. */
@RunWith(RobolectricTestRunner.class)
public class PickAndCropTest extends Flow {

    @Test
    public void pickedPhotoOpensTheCropScreen() {
        CropImageActivity crop = openCrop(photo(200, 100, Color.RED, Color.BLUE));
        Bitmap shown = shown(crop.findViewById(R.id.cropImageView));
        assertEquals(200, shown.getWidth());
        // pixel takes fractions of width and height, so (0, 0) is the red top-left corner and (1,
        // 1) the blue bottom-right one.
        assertEquals(Color.RED, pixel(shown, 0, 0));
        assertEquals(Color.BLUE, pixel(shown, 1, 1));
    }

    @Test
    public void cancelledPickStaysOnTheStartScreen() {
        MainActivity main = launch();
        main.findViewById(R.id.btnPick).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        // A cancelled pick carries no data Intent.
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void doneStoresTheCentredSquareAndOpensTheFrameList() {
        // Red, blue halves: the centred 100x100 square of a 300x100 photo is half red, half blue.
        CropImageActivity crop = openCrop(photo(300, 100, Color.RED, Color.BLUE));
        // getCroppedBitmap takes side min(300, 100) = 100 at x (300 - 100) / 2 = 100, so the
        // square spans x 100 to 199 and red ends at 150.
        crop.findViewById(R.id.buttonDone).performClick();
        // The crop is handed on through a static field, not through the Intent.
        Bitmap square = ImageEditActivity.selectedBitmap;
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
        // 0.4 of 100 is 40, or x 140 in the photo, so red; 0.6 lands at x 160, so blue.
        assertEquals(Color.RED, pixel(square, 0.4f, 0.5f));
        assertEquals(Color.BLUE, pixel(square, 0.6f, 0.5f));
        assertTrue(crop.isFinishing());
        next(crop, FrameListActivity.class);
    }

    @Test
    public void rotateTurnsThePhotoEachWay() {
        CropImageActivity crop = openCrop(photo(200, 100, Color.RED, Color.BLUE));
        ImageView view = crop.findViewById(R.id.cropImageView);
        crop.findViewById(R.id.buttonRotateRight).performClick();
        // A quarter right puts the left (red) half on top.
        assertEquals(100, shown(view).getWidth());
        assertEquals(Color.RED, pixel(shown(view), 0.5f, 0));
        // Two left turns after one right leave a net quarter left, which puts the blue right half
        // on top.
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        crop.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(Color.BLUE, pixel(shown(view), 0.5f, 0));
    }

    @Test
    public void closeEndsTheScreenWithResultOk() {
        CropImageActivity crop = openCrop(photo(120, 120, Color.GREEN, Color.GREEN));
        // Close finishes with RESULT_OK, not RESULT_CANCELED.
        crop.findViewById(R.id.buttonclose).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }
}

/*
 * Drives the frame list and the photo editor under Robolectric through helpers inherited from
 * Flow, checking what each screen shows after clicks, list taps and picked photos. Each test
 * builds a photo from two colour halves, opens a screen with it, then asserts on views, on pixels
 * of the shown bitmap or on the activity started next. The photo-swap test holds the editor's
 * controller so it can pause the editor before the gallery result and resume it after the crop
 * screen.
 */
package photoeditor.festivalphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import photoeditor.festivalphotoeditor.activity.CropImageActivity;
import photoeditor.festivalphotoeditor.activity.FrameListActivity;
import photoeditor.festivalphotoeditor.activity.ImageEditActivity;

/** Choosing a frame, changing the frame, changing the photo, and the ad calls. */
@RunWith(RobolectricTestRunner.class)
public class FrameTest extends Flow {

    @Test
    public void frameListPreviewsEachFrameOverThePhotoAndOpensTheEditor() {
        FrameListActivity frames = openFrames(photo(100, 100, Color.RED, Color.RED));
        RecyclerView list = frames.findViewById(R.id.rvFrameList);
        // The list holds 18 frames, and tapping position 4 opens f5, so position n shows drawable
        // f(n+1).
        assertEquals(18, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Position 1 should therefore show f2; child 0 of a cell previews the photo and child 1
        // lays the frame over it.
        ViewGroup cell = (ViewGroup) list.findViewHolderForAdapterPosition(1).itemView;
        // Cells are square, which a two-column grid with width-driven height gives.
        assertEquals(cell.getWidth(), cell.getHeight());
        assertEquals(Color.RED, pixel(shown((ImageView) cell.getChildAt(0)), 0.5f, 0.5f));
        assertTrue(showsResource((ImageView) cell.getChildAt(1), R.drawable.f2));
        // Zero-based position 4 maps to f5, one above the index.
        tapItem(list, 4);
        ImageEditActivity editor = next(frames, ImageEditActivity.class).get();
        assertTrue(showsResource(editor.findViewById(R.id.ivFrameSelected), R.drawable.f5));
        // Back only finishes the list, leaving the editor that was started.
        frames.findViewById(R.id.ic_back).performClick();
        assertTrue(frames.isFinishing());
    }

    @Test
    public void adSlotStaysEmpty() {
        FrameListActivity frames = openFrames(photo(100, 100, Color.RED, Color.RED));
        // AdManager.showFbNativeBannerAdIfEnabled has an empty body, so nothing is ever added to
        // the container.
        assertEquals(0, ((ViewGroup) frames.findViewById(R.id.ll_ad_container)).getChildCount());
    }

    @Test
    public void framesButtonShowsTheStripAndATapReplacesTheFrame() {
        ImageEditActivity editor = openEditor(photo(100, 100, Color.RED, Color.RED)).get();
        // The frames button reveals the strip, which offers the same 18 frames as the list screen.
        editor.findViewById(R.id.ivFrame).performClick();
        RecyclerView strip = editor.findViewById(R.id.rvFrameList);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(18, strip.getAdapter().getItemCount());
        // Position 6 maps to f7, following the same index-plus-one rule.
        tapItem(strip, 6);
        assertTrue(showsResource(editor.findViewById(R.id.ivFrameSelected), R.drawable.f7));
    }

    @Test
    public void newPhotoIsCroppedAndShownInTheSameEditor() {
        ActivityController<ImageEditActivity> controller = openEditor(photo(100, 100, Color.RED, Color.RED));
        ImageEditActivity editor = controller.get();
        editor.findViewById(R.id.ivPic).performClick();
        // The editor is paused here and resumed only after the crop, as it would be while the
        // gallery and crop screens are on top.
        controller.pause();
        pick(editor, photo(300, 150, Color.BLUE, Color.GREEN));
        CropImageActivity crop = next(editor, CropImageActivity.class).get();
        // The crop screen gets the whole 300x150 picture, not a square.
        assertEquals(300, shown(crop.findViewById(R.id.cropImageView)).getWidth());
        crop.findViewById(R.id.buttonDone).performClick();
        // On this path Done starts nothing, unlike a first pick, where Done opens the frame list.
        assertNull(shadowOf(crop).getNextStartedActivity());
        controller.resume();
        Bitmap shown = shown(editor.findViewById(R.id.ivImage));
        // The centred square of 300x150 has side 150 and starts at x 75, so it shows the blue half
        // from x 75 to 150 and the green half from 150 to 225.
        assertEquals(150, shown.getWidth());
        assertEquals(150, shown.getHeight());
        // 0.2 of 150 is 30, which is x 105 in the photo, so blue; 0.8 gives 120, or x 195, so
        // green.
        assertEquals(Color.BLUE, pixel(shown, 0.2f, 0.5f));
        assertEquals(Color.GREEN, pixel(shown, 0.8f, 0.5f));
    }

    @Test
    public void doubleTapOnThePhotoOpensTheGallery() {
        ImageEditActivity editor = openEditor(photo(100, 100, Color.RED, Color.RED)).get();
        editor.findViewById(R.id.ivImage).performClick();
        // A single click must not open the gallery; only the second click of the pair does.
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.findViewById(R.id.ivImage).performClick();
        pick(editor, photo(100, 100, Color.BLUE, Color.BLUE));
        next(editor, CropImageActivity.class);
    }
}

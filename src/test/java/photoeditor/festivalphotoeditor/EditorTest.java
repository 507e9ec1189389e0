/*
 * Robolectric tests that drive the editor after it has been opened from the launcher through pick,
 * crop and frame choice on a 100x100 photo, light grey on the left and COLOR on the right. Most
 * checks sample the shown bitmap at 90 percent across, inside the COLOR half, and compare it with
 * values worked out from COLOR. Flow's @Before resets the shared static fields, so tests do not
 * see each other's effect index or flags.
 */
package photoeditor.festivalphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photoeditor.festivalphotoeditor.StickerView.StickerItemView;
import photoeditor.festivalphotoeditor.StickerView.StickerTextView;
import photoeditor.festivalphotoeditor.activity.ImageEditActivity;
import photoeditor.festivalphotoeditor.activity.SecondEditActivity;
import photoeditor.festivalphotoeditor.globals.HorizontalListView;

/** The editor: opening, effects, overlay, brightness, save, and done, back and stickers. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest extends Flow {

    /**
     * Colour of the photo's right half; the expected results below are derived from its channels.
     */
    private static final int COLOR = Color.rgb(200, 100, 40);
    private ImageEditActivity editor;
    private ImageView photo;

    @Before
    public void openTheEditor() {
        editor = openEditor(photo(100, 100, Color.LTGRAY, COLOR)).get();
        photo = editor.findViewById(R.id.ivImage);
    }

    private int shownColor() {
        // At width 100, 0.9 maps to x = (int)(0.9*99) = 89, well inside the right half.
        return pixel(shown(photo), 0.9f, 0.5f);
    }

    private void touch(int action, float x, float y) {
        // A one-pointer event with meta state 0 at the current uptime, dispatched to the photo
        // view.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void opensWithThePhotoUnderTheFrameAndEveryPanelHidden() {
        assertTrue(shown(photo).sameAs(ImageEditActivity.selectedBitmap));
        // f3 follows from openEditor tapping the third frame, position 2.
        assertTrue(showsResource(editor.findViewById(R.id.ivFrameSelected), R.drawable.f3));
        for (int id : new int[]{R.id.rvFrameList, R.id.rvEffectList, R.id.hlv_overlay, R.id.sbBrightness, R.id.seek_opacity}) {
            assertEquals(View.GONE, editor.findViewById(id).getVisibility());
        }
        for (int id : new int[]{R.id.ivFrame, R.id.ivPic, R.id.ivEffects, R.id.ivBrightness, R.id.ivOverlay, R.id.ivSave}) {
            ImageView button = editor.findViewById(id);
            // Every tool button starts tinted with the unselected colour, read back from its
            // PorterDuffColorFilter.
            assertEquals(editor.getColor(R.color.dselectcolor), ((PorterDuffColorFilter) button.getColorFilter()).getColor());
        }
    }

    @Test
    public void dragMovesThePhoto() {
        float[] before = new float[9], after = new float[9];
        photo.getImageMatrix().getValues(before);
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 80, 70);
        touch(MotionEvent.ACTION_UP, 80, 70);
        photo.getImageMatrix().getValues(after);
        // Indices 2 and 5 of the matrix values are the x and y translation; the move from (50,50)
        // to (80,70) must shift them by 30 and 20.
        assertEquals(before[2] + 30, after[2], 0.01);
        assertEquals(before[5] + 20, after[5], 0.01);
    }

    @Test
    public void effectsShowOnThePhotoAndMarkTheirName() {
        editor.findViewById(R.id.ivEffects).performClick();
        RecyclerView list = editor.findViewById(R.id.rvEffectList);
        assertEquals(View.VISIBLE, list.getVisibility());
        tapItem(list, 15);
        int grey = shownColor();
        // Equal channels mean grey; not black shows the photo was not simply blanked.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey) && grey != Color.BLACK);
        tapItem(list, 16);
        // Each channel of COLOR taken from 255: 255-200=55, 255-100=155, 255-40=215.
        assertEquals(Color.rgb(55, 155, 215), shownColor());
        // Runs the pending relayout so row 16 is rebound before its background is read.
        idle();
        assertEquals(Color.YELLOW, ((ColorDrawable) list.findViewHolderForAdapterPosition(16).itemView.getBackground()).getColor());
        tapItem(list, 0);
        // Position 0 brings back the unfiltered photo.
        assertTrue(shown(photo).sameAs(ImageEditActivity.selectedBitmap));
    }

    @Test
    public void everyEffectChangesThePhotoFromTheOriginal() {
        // Calls the editor's listener directly for positions 1 to 22, skipping the list's
        // scrolling.
        for (int position = 1; position < 23; position++) {
            editor.onEffectSelected(position, true);
            assertFalse("effect " + position, shown(photo).sameAs(ImageEditActivity.selectedBitmap));
        }
    }

    @Test
    public void overlayLiesOverThePhotoAndFades() {
        editor.findViewById(R.id.ivOverlay).performClick();
        HorizontalListView list = editor.findViewById(R.id.hlv_overlay);
        ImageView overlay = editor.findViewById(R.id.overimg);
        SeekBar opacity = editor.findViewById(R.id.seek_opacity);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.performItemClick(null, 3, 3);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertTrue(showsResource(overlay, R.drawable.overlay_pic3));
        // 51 of 255 is 0.2, the alpha the overlay must take.
        opacity.setProgress(51);
        assertEquals(0.2f, overlay.getAlpha(), 0.001);
        // Item 0 hides both the overlay and its opacity bar.
        list.performItemClick(null, 0, 0);
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, opacity.getVisibility());
    }

    @Test
    public void brightnessBarBrightensThePhoto() {
        editor.findViewById(R.id.ivBrightness).performClick();
        SeekBar bar = editor.findViewById(R.id.sbBrightness);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(40);
        // Each channel of COLOR raised by the progress, 40: 200+40, 100+40, 40+40.
        assertEquals(Color.rgb(240, 140, 80), shownColor());
    }

    @Test
    public void saveShowsThePhotoWithItsFrameAndOverlay() {
        editor.findViewById(R.id.ivOverlay).performClick();
        ((HorizontalListView) editor.findViewById(R.id.hlv_overlay)).performItemClick(null, 1, 1);
        editor.findViewById(R.id.ivSave).performClick();
        SecondEditActivity saved = next(editor, SecondEditActivity.class).get();
        Bitmap picture = shown((ImageView) ((ViewGroup) saved.findViewById(android.R.id.content)).getChildAt(0));
        // The saved screen must show exactly the bitmap stored in editBitmap.
        assertTrue(picture.sameAs(ImageEditActivity.editBitmap));
        int frame = shown((ImageView) editor.findViewById(R.id.ivFrameSelected)).getPixel(0, 0);
        // The top-left pixel matches the frame's own, so the frame is drawn over the photo in the
        // saved picture.
        assertEquals(frame, pixel(picture, 0, 0));
        // The right side must not show the bare photo colour once the overlay is laid over it.
        assertFalse(COLOR == pixel(picture, 0.9f, 0.5f));
    }

    @Test
    public void doneHidesPanelsBackLeavesAndBackgroundTapClearsStickers() {
        ViewGroup stickers = editor.findViewById(R.id.flStickers);
        StickerTextView empty = new StickerTextView(editor), text = new StickerTextView(editor);
        StickerItemView item = new StickerItemView(editor);
        text.textView.setText("Happy Diwali");
        // Each sticker gets an id and starts marked, so the background tap's effect can be seen on
        // all three.
        for (View sticker : new View[]{item, empty, text}) {
            sticker.setId(View.generateViewId());
            sticker.setSelected(true);
            stickers.addView(sticker);
        }
        editor.findViewById(R.id.rlMain).performClick();
        // One sticker must go, leaving two, and the image sticker and the one with text must be
        // unmarked.
        assertEquals(2, stickers.getChildCount());
        assertFalse(item.isSelected() || text.isSelected());
        editor.findViewById(R.id.ivEffects).performClick();
        editor.findViewById(R.id.iv_done).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.rvEffectList).getVisibility());
        editor.findViewById(R.id.ic_back).performClick();
        assertTrue(editor.isFinishing());
    }
}

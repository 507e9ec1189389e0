/*
 * Launches the start screen and renders its whole window into a bitmap, which it saves as a PNG at
 * the path in the screen.png system property. It then checks that the pick button is visible and
 * has a label.
 */
package photoeditor.festivalphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

import photoeditor.festivalphotoeditor.activity.MainActivity;

/** The app's start: the launcher screen, drawn to the PNG file named by -Dscreen.png. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Flow {

    @Test
    public void launcherShowsThePickControl() throws Exception {
        MainActivity main = launch();
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if either
        // side is zero.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // If screen.png is unset, getProperty returns null and the FileOutputStream constructor
        // throws NullPointerException.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Button pick = main.findViewById(R.id.btnPick);
        assertEquals(View.VISIBLE, pick.getVisibility());
        assertTrue(pick.getText().length() > 0);
    }
}

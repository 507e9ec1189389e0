package photoeditor.festivalphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import photoeditor.festivalphotoeditor.activity.CropImageActivity;
import photoeditor.festivalphotoeditor.activity.FrameListActivity;
import photoeditor.festivalphotoeditor.activity.ImageEditActivity;
import photoeditor.festivalphotoeditor.activity.MainActivity;

/** Runs the app as a user does, from its launcher screen, on photos made here. */
public abstract class Flow {

    private static int photos;

    @Before
    public void resetSharedState() {
        ImageEditActivity.imageChanged = false;
        CropImageActivity.imageCropped = false;
        ImageEditActivity.effectIndex = 0;
    }

    /** A photo whose left part is the first colour and right part the second. */
    public static Bitmap photo(int width, int height, int left, int right) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(right);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(left);
        return photo;
    }

    /** Starts the activity that the app's launcher intent names. */
    public static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("photoeditor.festivalphotoeditor");
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Answers the gallery pick that the activity asked for with the photo. */
    public static void pick(Activity activity, Bitmap photo) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        assertEquals("image/*", request.getType());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/" + ++photos);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Opens the screen that the activity started last, which must be of the given type. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Runs what the main thread has queued, such as a pending layout. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the start: picks the photo, which opens the crop screen. */
    public static CropImageActivity openCrop(Bitmap photo) {
        MainActivity main = launch();
        main.findViewById(R.id.btnPick).performClick();
        pick(main, photo);
        return next(main, CropImageActivity.class).get();
    }

    /** Crops the picked photo, which opens the frame list. */
    public static FrameListActivity openFrames(Bitmap photo) {
        CropImageActivity crop = openCrop(photo);
        crop.findViewById(R.id.buttonDone).performClick();
        return next(crop, FrameListActivity.class).get();
    }

    /** From the start to the editor, with the third frame chosen. */
    public static ActivityController<ImageEditActivity> openEditor(Bitmap photo) {
        FrameListActivity frames = openFrames(photo);
        tapItem(frames.findViewById(R.id.rvFrameList), 2);
        return next(frames, ImageEditActivity.class);
    }

    public static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Whether the view shows the drawable resource. */
    public static boolean showsResource(ImageView view, int resId) {
        return shown(view).sameAs(BitmapFactory.decodeResource(view.getResources(), resId));
    }

    public static int pixel(Bitmap bitmap, float x, float y) {
        return bitmap.getPixel((int) (x * (bitmap.getWidth() - 1)), (int) (y * (bitmap.getHeight() - 1)));
    }
}

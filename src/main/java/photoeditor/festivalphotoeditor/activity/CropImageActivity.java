/*
 * Lets the user crop the bitmap held in MainActivity.selectedBitmap to a square and rotate it in
 * 90-degree steps. Done stores the crop in ImageEditActivity's static selectedBitmap, then either
 * opens FrameListActivity or, when ImageEditActivity.imageChanged is already true, sets the static
 * imageCropped flag. Either way the activity then finishes. setupViews looks up views, so it must
 * run after setContentView.
 */
package photoeditor.festivalphotoeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import photoeditor.festivalphotoeditor.AdManager;
import photoeditor.festivalphotoeditor.R;

public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {

    private CropImageView cropView;
    /**
     * Static, so it outlives this activity. It is set only by Done when an edit already exists,
     * and nothing here resets it.
     */
    public static boolean imageCropped = false;

    private void setupViews() {
        cropView = findViewById(R.id.cropImageView);
        // The image is read from MainActivity's static field, not from the launching Intent.
        cropView.setImageBitmap(MainActivity.selectedBitmap);
        cropView.setCropMode(CropImageView.CropMode.SQUARE);

        findViewById(R.id.buttonclose).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // A back press or close reports success to any caller waiting for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonDone:
                try {
                    // FrameListActivity and the editor both read this static field next.
                    ImageEditActivity.selectedBitmap = cropView.getCroppedBitmap();
                    // On the first pass, go on to frame selection; when returning to an existing
                    // edit, only raise imageCropped for the editor to pick up.
                    if (!ImageEditActivity.imageChanged) {
                        startActivity(new Intent(this, FrameListActivity.class));
                    } else {
                        imageCropped = true;
                    }
                    finish();
                    AdManager.showFbInterstitialAd(this);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case R.id.buttonRotateLeft:
                // Turns the image -90 degrees in the crop view; the right button turns it +90.
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                return;
            case R.id.buttonRotateRight:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                return;
            case R.id.buttonclose:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar while cropping.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_image);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

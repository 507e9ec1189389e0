/*
 * Full-screen view of the static ImageEditActivity.editBitmap, read once when this screen is
 * created, so it shows whatever was stored there before the screen started.
 */
package photoeditor.festivalphotoeditor.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the edited picture that ImageEditActivity captured into editBitmap.
 */
public class SecondEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(ImageEditActivity.editBitmap);
        setContentView(imageView);
    }
}

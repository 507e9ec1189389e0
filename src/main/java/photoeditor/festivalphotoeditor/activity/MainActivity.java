/*
 * Start screen whose one button opens the gallery picker for images; when a picture comes back it
 * is decoded into the static selectedBitmap and the crop screen is opened, which reads it from
 * there. A failed decode shows a toast and stays on this screen.
 */
package photoeditor.festivalphotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import photoeditor.festivalphotoeditor.R;

/**
 * Start screen: picks a photo from the gallery and hands it to the crop screen through selectedBitmap.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static Bitmap selectedBitmap;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnPick).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // 1010 tags this request so onActivityResult can tell its answer apart.
        startActivityForResult(intent, 1010);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1010) {
            try {
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                // A null bitmap is turned into an IOException so it takes the same toast path as a
                // read failure, and the crop screen is never opened without a photo.
                if (selectedBitmap == null) throw new IOException("Not an image: " + data.getData());
                startActivity(new Intent(this, CropImageActivity.class));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something Want Wrong Please Select Another Image....", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Shows the available frames in a two-column grid. The adapter previews each frame with one
 * screen-fitted copy of the cropped image taken from ImageEditActivity.selectedBitmap. Picking a
 * frame stores its drawable id in ImageEditActivity.frameResId and starts the editor. Data moves
 * through ImageEditActivity's static fields rather than Intent extras, so selectedBitmap must
 * already hold the crop when onCreate runs.
 */
package photoeditor.festivalphotoeditor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import na_wala_nay_med_pade.FrameListAdapter;

import photoeditor.festivalphotoeditor.AdManager;
import photoeditor.festivalphotoeditor.R;

public class FrameListActivity extends AppCompatActivity implements FrameListAdapter.FrameSelectListener {

    ImageView backButton;
    /**
     * Built once in onCreate and shared with the adapter for every preview.
     */
    private Bitmap scaledBitmap;
    private RecyclerView frameRecycler;
    private FrameListAdapter frameAdapter;
    private ArrayList<Integer> frameIds;
    private LinearLayout adContainer;

    /**
     * Keeps the aspect ratio and fits portrait images to the display height and all others to the
     * display width. For example, on a 1080x1920 display a 500x1000 bitmap gives width
     * 500*1920/1000 = 960 and height 1920, while a 1000x500 bitmap gives height 500*1080/1000 =
     * 540 and width 1080. Multiplying before dividing keeps integer precision.
     */
    private Bitmap scaleToScreen(Bitmap bitmap) {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        int height = defaultDisplay.getHeight();
        // A square bitmap takes the else branch, so both sides become the display width.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = (bitmap.getWidth() * height) / bitmap.getHeight();
        } else {
            height = (bitmap.getHeight() * width) / bitmap.getWidth();
        }
        // The false filter argument scales without bilinear filtering.
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }

    private void loadFrameIds() {
        // A new list is built on each call, and the order of adds fixes the order of the grid.
        frameIds = new ArrayList<>();
        frameIds.add(R.drawable.f1);
        frameIds.add(R.drawable.f2);
        frameIds.add(R.drawable.f3);
        frameIds.add(R.drawable.f4);
        frameIds.add(R.drawable.f5);
        frameIds.add(R.drawable.f6);
        frameIds.add(R.drawable.f7);
        frameIds.add(R.drawable.f8);
        frameIds.add(R.drawable.f9);
        frameIds.add(R.drawable.f10);
        frameIds.add(R.drawable.f11);
        frameIds.add(R.drawable.f12);
        frameIds.add(R.drawable.f13);
        frameIds.add(R.drawable.f14);
        frameIds.add(R.drawable.f15);
        frameIds.add(R.drawable.f16);
        frameIds.add(R.drawable.f17);
        frameIds.add(R.drawable.f18);
    }

    @Override
    public void onFrameSelected(int resId) {
        // Set before startActivity so the value is in place when the editor is created.
        ImageEditActivity.frameResId = resId;
        startActivity(new Intent(this, ImageEditActivity.class));
        // This list is not finished here, so back from the editor returns to it.
        AdManager.showAdMobInterstitialAd(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this list only when request 101 returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 101) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame_list);

        adContainer = findViewById(R.id.ll_ad_container);
        AdManager.showFbNativeBannerAdIfEnabled(this, adContainer);

        backButton = findViewById(R.id.ic_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the back icon through onBackPressed, so it acts the same as the system
                // back key.
                FrameListActivity.this.onBackPressed();
            }
        });
        // Scaled before the adapter is built, because the adapter takes this bitmap in its
        // constructor.
        scaledBitmap = scaleToScreen(ImageEditActivity.selectedBitmap);
        loadFrameIds();
        frameRecycler = findViewById(R.id.rvFrameList);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip extra
        // layout passes.
        frameRecycler.setHasFixedSize(true);
        // Two spans lay the 18 frames out in nine rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        frameRecycler.setLayoutManager(gridLayoutManager);
        frameAdapter = new FrameListAdapter(this, frameIds, this, 0, scaledBitmap);
        frameRecycler.setAdapter(frameAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the action bar's Up button; it is treated as back, and the item
        // still reaches super.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

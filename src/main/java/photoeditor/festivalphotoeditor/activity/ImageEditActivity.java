/*
 * Runs the photo editing screen. The chosen photo sits in an edit area under a frame, an optional
 * overlay and stickers, and a row of option buttons switches which tool panel is shown: frame
 * list, effect list, brightness slider or overlay strip. onCreate wires the views in a fixed
 * order. Each button click then passes through onClick, which tidies the stickers before showing
 * one panel, and the adapters report picks back through onFrameSelected and onEffectSelected. Data
 * moves between screens through static fields. A new gallery pick goes to CropImageActivity and
 * comes back through onResume. Save renders the edit area into editBitmap before
 * SecondEditActivity opens.
 */
package photoeditor.festivalphotoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import na_wala_nay_med_pade.EffectListAdapter;
import na_wala_nay_med_pade.FrameListAdapter;
import na_wala_nay_med_pade.ImageTouchListener;
import na_wala_nay_med_pade.OverlayAdapter;

import photoeditor.festivalphotoeditor.AppHelper;
import photoeditor.festivalphotoeditor.R;
import photoeditor.festivalphotoeditor.StickerView.StickerItemView;
import photoeditor.festivalphotoeditor.StickerView.StickerTextView;
import photoeditor.festivalphotoeditor.globals.HorizontalListView;
import photoeditor.festivalphotoeditor.globals.ImageFilters;

/**
 * This activity is used to edit the selected picture.
 */
public class ImageEditActivity extends AppCompatActivity implements View.OnClickListener, EffectListAdapter.EffectSelectListener, FrameListAdapter.FrameSelectListener {


    private ImageView ivFrame, ivPic, ivEffects, ivBrightness, ivSave, ivOverlay, overlayImage;
    ImageView ic_back;
    SeekBar seek_opacity;
    TextView iv_done;
    /**
     * True only during the 500 ms window after a first tap on the photo; a second tap while it is
     * set opens the gallery picker.
     */
    private boolean pendingPick;
    private LinearLayout llOptions;
    private FrameLayout flEdit, flStickers, rlMain;
    private ImageView ivImage;
    /**
     * These statics live beyond one instance of the screen. selectedBitmap is the source photo
     * that the brightness slider and the frame adapter read, and editBitmap carries the rendered
     * edit to the next screen.
     */
    public static ImageView ivFrameSelected;
    public static Bitmap selectedBitmap, editBitmap;
    public static String imagePath;
    private TextView txtTitle;
    private RecyclerView rvFrameList, rvEffectList, rvStickerList;
    private LinearLayoutManager effectLayoutManager, frameLayoutManager;
    private FrameListAdapter frameAdapter;
    private EffectListAdapter effectAdapter;
    /**
     * Static index of the last applied effect, matching a position in effectNames.
     */
    public static int effectIndex;
    private Handler handler = new Handler();
    private SeekBar sbBrightness;
    HorizontalListView hlv_overlay;
    /**
     * The last slider value, used as the offset added to each colour channel.
     */
    private int brightness;
    /**
     * Rebuilt from selectedBitmap on every slider change, never from the previous brightened copy.
     */
    private Bitmap brightnessBitmap;
    /**
     * Set just before the crop screen opens for a new pick, and cleared in onResume once the crop
     * result is shown.
     */
    public static boolean imageChanged;
    /**
     * Static, so a frame picked earlier is drawn again when this screen is created anew.
     */
    public static int frameResId;
    private ArrayList<Integer> frameResIds;


    /**
     * The list order must match the branches in onEffectSelected: 23 names for positions 0 to 22,
     * where 0 ("None") clears the effect.
     */
    String[] effectNames = new String[]{"None", "Flea", "HueFilter1", "SaturationFilter2", "ShadingFilter", "Snow", "Contrast1", "SepiaToningEffect1", "SepiaToningEffect2", "SepiaToningEffect3", "SepiaToningEffect4", "ColorDepth1", "ColorDepth3", "ColorFilter5", "Gama2", "Grey", "Invert", "emboss", "engrave", "MeanRemoval", "effect1", "effect2", "effect3"};

    /**
     * Initialize the sticker, frame, effects and edited image container views.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initMainViews() {
        // The root container also listens for clicks, so tapping empty space goes through onClick
        // and deselects the stickers.
        rlMain = findViewById(R.id.rlMain);
        rlMain.setOnClickListener(this);

        flEdit = findViewById(R.id.flEdit);
        flStickers = findViewById(R.id.flStickers);
        ivImage = findViewById(R.id.ivImage);
        ivFrameSelected = findViewById(R.id.ivFrameSelected);
        hlv_overlay = findViewById(R.id.hlv_overlay);

        // Reads frameResId before any frame pick on this screen, so it shows whatever frame was
        // chosen last.
        ivFrameSelected.setImageResource(frameResId);
        ivImage.setOnTouchListener(new ImageTouchListener());
        if (selectedBitmap != null)
            ivImage.setImageBitmap(selectedBitmap);
        else
            Toast.makeText(ImageEditActivity.this, "Something Want Wrong Please Select Another Image....", Toast.LENGTH_SHORT).show();
        // A second tap within 500 ms opens the gallery picker.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted after the first tap; if no second tap arrives within 500 ms it disarms
                // the window.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        pendingPick = false;
                    }
                };
                if (pendingPick) {
                    // Disarmed before launching, so a third tap starts a new pair instead of
                    // opening the picker again; request code 1020 is what onActivityResult checks.
                    pendingPick = false;
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1020);
                } else {
                    pendingPick = true;
                    // Earlier runnables are removed, so an older one cannot disarm this arm early.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(runnable, 500);
                }
            }
        });

        // Returning false leaves each touch unconsumed, so flEdit's own touch handling and that of
        // the views inside it still run.
        flEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    /**
     * This method is used to initialize the frames, effects and sticker list.
     */
    private void initListViews() {
        ic_back = findViewById(R.id.ic_back);
        txtTitle = findViewById(R.id.txtTitle);
        iv_done = findViewById(R.id.iv_done);
        rvFrameList = findViewById(R.id.rvFrameList);
        rvEffectList = findViewById(R.id.rvEffectList);
        rvStickerList = findViewById(R.id.rvStickerList);
        sbBrightness = findViewById(R.id.sbBrightness);

        ic_back.setOnClickListener(this);
        iv_done.setOnClickListener(this);

        // Both lists scroll horizontally and are not reversed.
        effectLayoutManager = new LinearLayoutManager(ImageEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvEffectList.setLayoutManager(effectLayoutManager);
        // The activity is passed as the listener, so a tap on an effect ends up in
        // onEffectSelected.
        effectAdapter = new EffectListAdapter(effectNames, this);
        rvEffectList.setAdapter(effectAdapter);

        // Must run before the frame adapter is built, because the adapter receives frameResIds.
        populateFrameIds();
        frameLayoutManager = new LinearLayoutManager(ImageEditActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvFrameList.setLayoutManager(frameLayoutManager);
        // The activity is the listener here as well; a tapped frame is reported through
        // onFrameSelected.
        frameAdapter = new FrameListAdapter(ImageEditActivity.this, frameResIds, this, 1, selectedBitmap);
        rvFrameList.setAdapter(frameAdapter);

        sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightness = progress;
                // A 4x5 colour matrix that keeps each channel and adds brightness to red, green
                // and blue, leaving alpha alone. With progress 50, a pixel (100, 120, 200) becomes
                // (150, 170, 250), and channels clamp at 255.
                float[] mat = new float[]{1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0};
                ColorMatrix brightnessMatrix = new ColorMatrix(mat);
                // A fresh bitmap of the same size and config is drawn from the untouched
                // selectedBitmap. Moving the slider from 50 to 30 therefore gives +30 overall, not
                // +80.
                brightnessBitmap = Bitmap.createBitmap(selectedBitmap.getWidth(), selectedBitmap.getHeight(), selectedBitmap.getConfig());
                Canvas canvas = new Canvas(brightnessBitmap);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(brightnessMatrix));
                canvas.drawBitmap(selectedBitmap, 0f, 0f, paint);
                // Replaces what ivImage showed with the brightened copy of selectedBitmap.
                ivImage.setImageBitmap(brightnessBitmap);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * This method is used to populate the frame list.
     */
    private void populateFrameIds() {
        // A new list on each call. The order of adds is the order of thumbnails in the frame list:
        // 18 frames.
        frameResIds = new ArrayList<>();
        frameResIds.add(R.drawable.f1);
        frameResIds.add(R.drawable.f2);
        frameResIds.add(R.drawable.f3);
        frameResIds.add(R.drawable.f4);
        frameResIds.add(R.drawable.f5);
        frameResIds.add(R.drawable.f6);
        frameResIds.add(R.drawable.f7);
        frameResIds.add(R.drawable.f8);
        frameResIds.add(R.drawable.f9);
        frameResIds.add(R.drawable.f10);
        frameResIds.add(R.drawable.f11);
        frameResIds.add(R.drawable.f12);
        frameResIds.add(R.drawable.f13);
        frameResIds.add(R.drawable.f14);
        frameResIds.add(R.drawable.f15);
        frameResIds.add(R.drawable.f16);
        frameResIds.add(R.drawable.f17);
        frameResIds.add(R.drawable.f18);
    }

    /**
     * This method is used to select the option menu panel.
     */
    private void showPanel(View v) {
        // Hides only the three list panels. The brightness slider and sticker list are left to
        // hidePanels.
        rvFrameList.setVisibility(View.GONE);
        rvEffectList.setVisibility(View.GONE);
        hlv_overlay.setVisibility(View.GONE);
        if (v != null)
            v.setVisibility(View.VISIBLE);

        // All six option buttons get the deselected tint; the caller then re-tints the button it
        // activates.
        ivFrame.setColorFilter(getResources().getColor(R.color.dselectcolor));
        ivEffects.setColorFilter(getResources().getColor(R.color.dselectcolor));
        ivPic.setColorFilter(getResources().getColor(R.color.dselectcolor));
        ivBrightness.setColorFilter(getResources().getColor(R.color.dselectcolor));
        ivOverlay.setColorFilter(getResources().getColor(R.color.dselectcolor));
        ivSave.setColorFilter(getResources().getColor(R.color.dselectcolor));
    }

    /**
     * This method is used to get the object references of the option menu buttons and assign click event.
     */
    private void bindOptionButtons() {
        // Must run before initListViews and showPanel, since showPanel tints these buttons and the
        // overlay listener uses overlayImage.
        llOptions = findViewById(R.id.llOptions2);
        ivFrame = findViewById(R.id.ivFrame);
        ivPic = findViewById(R.id.ivPic);
        ivEffects = findViewById(R.id.ivEffects);
        ivBrightness = findViewById(R.id.ivBrightness);
        ivOverlay = findViewById(R.id.ivOverlay);
        overlayImage = findViewById(R.id.overimg);
        ivSave = findViewById(R.id.ivSave);

        ivFrame.setOnClickListener(this);
        ivPic.setOnClickListener(this);
        ivEffects.setOnClickListener(this);
        ivBrightness.setOnClickListener(this);
        ivOverlay.setOnClickListener(this);
        ivSave.setOnClickListener(this);
    }

    /**
     * This method is used to capture the edited image and open the next activity i.e. SecondEditActivity
     */
    private void saveEditAndOpen() {
        // The drawing cache holds flEdit as rendered, with photo, frame, overlay and stickers
        // together, so the saved image matches the screen.
        flEdit.setDrawingCacheEnabled(true);
        // The copy is taken while the cache is still on, because turning it off releases the cache
        // bitmap.
        editBitmap = Bitmap.createBitmap(flEdit.getDrawingCache());
        flEdit.setDrawingCacheEnabled(false);
        Intent intent = new Intent(ImageEditActivity.this, SecondEditActivity.class);
        startActivity(intent);
        AppHelper.onActivityOpened(ImageEditActivity.this);
    }

    /**
     * This method 'll run when your activity run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_edit);
        // Order matters: main views first, then buttons, then lists and overlay, because
        // hidePanels and showPanel touch views from each of these steps.
        initMainViews();
        bindOptionButtons();
        initListViews();
        initOverlayList();
        hidePanels();
        // Passing null leaves every panel hidden and every button in the deselected tint.
        showPanel(null);
    }

    /**
     * Hides the soft keyboard for whichever view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus gives null and the exception is swallowed, so
            // the call does nothing.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    /**
     * Covers all five panels, including the sticker list and brightness slider that showPanel
     * leaves alone.
     */
    private void hidePanels(){
        rvEffectList.setVisibility(View.GONE);
        rvFrameList.setVisibility(View.GONE);
        rvStickerList.setVisibility(View.GONE);
        sbBrightness.setVisibility(View.GONE);
        hlv_overlay.setVisibility(View.GONE);
    }

    /*deselect all stickers and remove the empty text stickers*/
    public void clearEmptyStickers() {
        // getChildCount is read on every pass, so it stays correct as children are removed.
        for (int i = 0; i < flStickers.getChildCount(); i++) {
            if (flStickers.getChildAt(i) instanceof StickerItemView) {
                // Looks the sticker up again by the child's id before deselecting it.
                StickerItemView stickerItemView = findViewById(flStickers.getChildAt(i).getId());
                stickerItemView.deselect();
            } else if (flStickers.getChildAt(i) instanceof StickerTextView) {
                StickerTextView stickerTextView = findViewById(flStickers.getChildAt(i).getId());
                stickerTextView.deselect();

                // Empty text stickers are removed once they are deselected.
                if (stickerTextView.textView.getText().toString().isEmpty()) {
                    flStickers.removeView(stickerTextView);
                    // Removing a child shifts the later ones down by one; stepping back keeps the
                    // next child from being skipped.
                    i--;
                }
                // Runs for every text sticker, so the keyboard used for text entry is closed.
                ImageEditActivity.hideKeyboard(ImageEditActivity.this);
            }
        }
    }

    /*method to initiate the overlay list view*/
    public void initOverlayList() {

        // 20 overlay thumbnails. Position 0 is the "no overlay" entry, and a tapped position
        // indexes this same array for the full overlay.
        int mThumbIds[] = {R.drawable.noeefec,
                R.drawable.overlay_pic1,
                R.drawable.overlay_pic2,
                R.drawable.overlay_pic3,
                R.drawable.overlay_pic4,
                R.drawable.overlay_pic5,
                R.drawable.overlay_pic6,
                R.drawable.overlay_pic8,
                R.drawable.overlay_pic9,
                R.drawable.overlay_pic10,
                R.drawable.overlay_pic11,
                R.drawable.overlay_pic12,
                R.drawable.overlay_pic13,
                R.drawable.overlay_pic14,
                R.drawable.overlay_pic15,
                R.drawable.overlay_pic16,
                R.drawable.overlay_pic17,
                R.drawable.overlay_pic18,
                R.drawable.overlay_pic19,
                R.drawable.overlay_pic20,


        };


        hlv_overlay = findViewById(R.id.hlv_overlay);

        // The adapter keeps the highlighted position, which the click listener updates.
        final OverlayAdapter overlayAdapter = new OverlayAdapter(this, mThumbIds);

        hlv_overlay.setAdapter(overlayAdapter);

        seek_opacity = findViewById(R.id.seek_opacity);

        seek_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps slider progress to alpha: 0 is invisible, 128 is about 0.5, 255 is fully
                // opaque.
                overlayImage.setAlpha(progress / 255.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        hlv_overlay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 hides both the overlay and its opacity slider. Any other position
                // shows the matching overlay and the slider.
                if (position == 0) {
                    seek_opacity.setVisibility(View.GONE);
                    overlayImage.setVisibility(View.GONE);
                } else {
                    overlayImage.setVisibility(View.VISIBLE);
                    overlayImage.setImageResource(mThumbIds[position]);
                    seek_opacity.setVisibility(View.VISIBLE);
                }
                // Picking position 0 moves the highlight to the no-overlay thumbnail.
                overlayAdapter.setSelectedPosition(position);
                overlayAdapter.notifyDataSetChanged();

            }
        });
    }

    /*listener to get the selected frame*/
    @Override
    public void onFrameSelected(int resId) {
        // Stored in the static field too, so the frame survives a re-creation of this screen.
        frameResId = resId;
        ivFrameSelected.setImageResource(resId);
    }

    /*listener to apply effect on image selected from effect list*/
    @Override
    public void onEffectSelected(int position, boolean isSelected) {
        // Each position runs the ImageFilters call named at the same index of effectNames, applied
        // to ivImage. A position above 22 applies nothing but is still recorded below.
        if (position == 0) {
            ImageFilters.applyNone(ivImage);
        } else if (position == 1) {
            ImageFilters.applyFlea(ivImage);
        } else if (position == 2) {
            ImageFilters.applyHue1(ivImage);
        } else if (position == 3) {
            ImageFilters.applySaturation2(ivImage);
        } else if (position == 4) {
            ImageFilters.applyShading(ivImage);
        } else if (position == 5) {

            ImageFilters.applySnow(ivImage);
        } else if (position == 6) {

            ImageFilters.applyContrast1(ivImage);
        } else if (position == 7) {
            ImageFilters.applySepia1(ivImage);
        } else if (position == 8) {
            ImageFilters.applySepia2(ivImage);
        } else if (position == 9) {
            ImageFilters.applySepia3(ivImage);
        } else if (position == 10) {
            ImageFilters.applySepia4(ivImage);
        } else if (position == 11) {
            ImageFilters.applyColorDepth1(ivImage);
        } else if (position == 12) {
            ImageFilters.applyColorDepth3(ivImage);
        } else if (position == 13) {
            ImageFilters.applyColorFilter5(ivImage);
        } else if (position == 14) {
            ImageFilters.applyGamma2(ivImage);
        } else if (position == 15) {
            ImageFilters.applyGrey(ivImage);
        } else if (position == 16) {
            ImageFilters.applyInvert(ivImage);
        } else if (position == 17) {
            ImageFilters.applyEmboss(ivImage);
        } else if (position == 18) {
            ImageFilters.applyEngrave(ivImage);
        } else if (position == 19) {
            ImageFilters.applyMeanRemoval(ivImage);
        } else if (position == 20) {
            ImageFilters.applyEffect1(ivImage);
        } else if (position == 21) {
            ImageFilters.applyEffect2(ivImage);
        } else if (position == 22) {
            ImageFilters.applyEffect3(ivImage);
        }

        // effectIndex is static, and refreshList reads it to mark the current effect.
        effectIndex = position;
        effectAdapter.refreshList();
    }

/*handles the image picked from the gallery*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reached from both the ivPic button and the double tap, which share request code 1020. A
        // cancelled pick gives a result other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK && requestCode == 1020) {
            Uri selectedImage = data.getData();
            try {
                // The crop screen shows the full decoded image; its crop replaces selectedBitmap,
                // and onResume shows it only after CropImageActivity sets imageCropped.
                MainActivity.selectedBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                // getBitmap answers null for a file that is not an image.
                if (MainActivity.selectedBitmap == null) throw new IOException("Not an image: " + selectedImage);
                // Done on the crop screen then returns here instead of opening the frame list.
                imageChanged = true;
                Intent intent = new Intent(ImageEditActivity.this, CropImageActivity.class);
                startActivity(intent);


            } catch (IOException e) {
                // If the photo can't be read or decoded, the crop screen is not opened and the
                // user is told.
                e.printStackTrace();
                Toast.makeText(ImageEditActivity.this, "Something Want Wrong Please Select Another Image....", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This method is used to handle the click events of the views on the screen.
     */
    @Override
    public void onClick(View v) {
        // Runs before any branch, so every click deselects the stickers, drops empty text stickers
        // and hides the overlay opacity slider.
        clearEmptyStickers();
        seek_opacity.setVisibility(View.GONE);

        switch (v.getId()) {
            case R.id.ivFrame:
                // showPanel resets the tints and shows the panel, and hidePanels then hides every
                // panel again. The setVisibility call at the end of each case is what leaves just
                // the chosen panel showing.
                showPanel(rvFrameList);
                ivFrame.setColorFilter(getResources().getColor(R.color.transcolor));
                hidePanels();
                txtTitle.setText("Frames");
                rvFrameList.setVisibility(View.VISIBLE);
                break;
            case R.id.ivPic:
                // Same picker and request code as the double tap on the photo.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1020);
                break;
            case R.id.ivEffects:
                showPanel(rvEffectList);
                ivEffects.setColorFilter(getResources().getColor(R.color.transcolor));
                hidePanels();
                txtTitle.setText("Effects");
                rvEffectList.setVisibility(View.VISIBLE);
                break;
            case R.id.ivBrightness:
                showPanel(sbBrightness);
                ivBrightness.setColorFilter(getResources().getColor(R.color.transcolor));
                hidePanels();
                txtTitle.setText("Brightness");
                sbBrightness.setVisibility(View.VISIBLE);
                break;
            case R.id.ivOverlay:
                showPanel(hlv_overlay);
                ivOverlay.setColorFilter(getResources().getColor(R.color.transcolor));
                hidePanels();
                // The overlay panel is opened under the "Contrast" title.
                txtTitle.setText("Contrast");
                hlv_overlay.setVisibility(View.VISIBLE);

                break;
            case R.id.ivSave:
                showPanel(null);
                ivSave.setColorFilter(getResources().getColor(R.color.transcolor));
                hidePanels();
                // Stickers are tidied again right before capture, so no selection state appears in
                // editBitmap.
                clearEmptyStickers();
                saveEditAndOpen();
                break;


            case R.id.ic_back:
                // Delegates to the default back handling, which finishes this screen.
                onBackPressed();
                break;
            case R.id.iv_done:
                hidePanels();
                // Closes every panel and tints all buttons as deselected.
                showPanel(null);
                break;
            case R.id.rlMain:
                clearEmptyStickers();
                break;
        }

    }

    /**
     * This method 'll run when your activity resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag from CropImageActivity is checked once and reset here along with imageChanged,
        // so the photo refreshes only on the first resume after a crop.
        if (CropImageActivity.imageCropped) {
            CropImageActivity.imageCropped = false;
            imageChanged = false;
            ivImage.setImageBitmap(selectedBitmap);
        }
    }
}

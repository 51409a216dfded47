/*
 * Shows a saved image file whose path arrives as the "imageSaveLocation" extra, and lets the user
 * share it, delete it or set it as wallpaper under a banner ad. onCreate reads the path, loads the
 * bitmap and then calls bindView, which shows the bitmap and routes every button to onClick.
 * onClick builds a send intent carrying a FileProvider URI for the file, then dispatches by view
 * id. Delete and wallpaper first show confirmation dialogs, whose inner listener classes call back
 * into the activity. The ad view made in onCreate is released in onDestroy.
 */
package com.welvolor.photoblendernew6;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;

public class ImageShareActivity extends AppCompatActivity implements View.OnClickListener {
    static int id = 0;
    /**
     * Absolute path of the image; every share, delete and wallpaper action works on this one path,
     * set once in onCreate.
     */
    String imageSaveLocation;
    private ImageView delete, set_wallpaper;
    private ImageView back;
    private Handler handler = new Handler();
    /**
     * Preview bitmap; stays null if loading fails, so the preview is given null and shows nothing.
     */
    Bitmap result = null;
    private ImageView ivWhatsApp;
    private ImageView ivFacebook;
    private ImageView ivInstagram;
    private ImageView ivHike;
    private ImageView ivFinalImage;
    private ImageView ivShareMore;
    private AdView adView;
    private InterstitialAd mInterstitialAdMob;

    /**
     * Has an empty body; the wallpaper YES listener calls it after setting the wallpaper.
     */
    private void notifyDataSetChanged() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Extras can be absent, which leaves imageSaveLocation null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imageSaveLocation = bundle.getString("imageSaveLocation");
        }
        try {
            result = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imageSaveLocation)));
        } catch (Exception e) {
            // Image could not be loaded; the preview stays empty
        }
        // Must come after the load above, because bindView hands result to the preview ImageView.
        bindView();
        // Banner 50dp high, placed into the layout container below and loaded right away.
        adView = new AdView(this, "YOUR_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        RelativeLayout adContainer = findViewById(R.id.adView);
        // The R.id.adView container in activity_share must be a RelativeLayout.
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();


    }


    /**
     * Looks up each view in activity_share and registers this activity as its click listener, so
     * all taps go through onClick.
     */
    private void bindView() {

        ivFinalImage = findViewById(R.id.ivFinalImage);
        ivFinalImage.setImageBitmap(result);
        ivWhatsApp = findViewById(R.id.iv_whatsapp);
        ivWhatsApp.setOnClickListener(this);

        ivFacebook = findViewById(R.id.iv_facebook);
        ivFacebook.setOnClickListener(this);

        ivInstagram = findViewById(R.id.iv_instagram);
        ivInstagram.setOnClickListener(this);
        ivHike = findViewById(R.id.iv_Hike);
        ivHike.setOnClickListener(this);

        ivShareMore = findViewById(R.id.iv_Share_More);
        ivShareMore.setOnClickListener(this);

        delete = findViewById(R.id.delete);
        delete.setOnClickListener(this);

        set_wallpaper = findViewById(R.id.set_wallpaper);
        set_wallpaper.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Store page link for this package, appended to the share text.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());

        // Built before the id switch, so it is also built for the delete and wallpaper buttons;
        // app-specific buttons only add setPackage to it.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "Download this amazing app\n\n" + Glob.app_name + " Created By : " + uri);
        // getUriForFile needs this authority to match a provider declared for the app; receiving
        // apps then read the file through a content URI.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "backgrounderaser.photocutpaste.photoeffects6.provider", new File(imageSaveLocation)));

        switch (view.getId()) {
            case R.id.delete:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                // Setting DialogHelp Title
                alertDialog.setTitle("Confirm Delete!");
                // Setting DialogHelp Message
                alertDialog.setMessage("Are you sure you want delete this?");
                // YES deletes the file and leaves the screen; NO only closes the dialog.
                alertDialog.setPositiveButton("YES", new DeleteYesListener());
                alertDialog.setNegativeButton("NO", new DeleteNoListener());

                alertDialog.show();
                return;
            case R.id.iv_whatsapp:
                try {
                    // With a package set, startActivity throws when that app is absent, and the
                    // catch turns this into a toast; the next three buttons work the same way.
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.iv_instagram:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram not installed", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.iv_facebook:
                try {
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook not installed", Toast.LENGTH_LONG).show();
                }
                return;
            case R.id.iv_Share_More:


                // Same payload as intent, but with no package, so the chooser lets the user pick
                // any app that handles image sends.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download this amazing app\n\n" + Glob.app_name + " Create By : " + uri);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "backgrounderaser.photocutpaste.photoeffects6.provider", new File(imageSaveLocation)));

                startActivity(Intent.createChooser(sharingIntent, "Share Image using"));


                return;
            case R.id.iv_Hike:
                try {
                    intent.setPackage("com.bsb.hike");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike not installed", Toast.LENGTH_LONG).show();
                }
                return;

            case R.id.set_wallpaper:
                AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(this);
                // Setting DialogHelp Title
                alertDialog1.setTitle("Set As Wallpaper!");
                // Setting DialogHelp Message
                alertDialog1.setMessage("Do you want to Set As Wallpaper??");
                alertDialog1.setPositiveButton("YES", new WallpaperYesListener());
                alertDialog1.setNegativeButton("NO", new WallpaperNoListener());

                // No return follows, so control drops into default, which only breaks.
                alertDialog1.show();

            default:
                break;
        }
    }


    /**
     * Decodes the file at path as ARGB_8888 and installs it as the system wallpaper; android_id is
     * not read. A null decode is turned into an IOException so it reaches the same failure toast
     * as a setBitmap error.
     */
    private void setWallpaper(String android_id, String path) {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        try {
            if (bitmap == null) throw new IOException(path);
            myWallpaperManager.setBitmap(bitmap);
            // Asks for half the screen size, e.g. a 1080x1920 display gives 540x960; integer
            // division drops the remainder on odd sizes.
            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            // A failed decode or setBitmap is logged and shown in a toast.
            e.printStackTrace();
            Toast.makeText(this, "Wallpaper Not Set", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the banner created in onCreate before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs setWallpaper on the shown image when the wallpaper dialog is confirmed.
     */
    class WallpaperYesListener implements DialogInterface.OnClickListener {
        WallpaperYesListener() {
        }

        public void onClick(DialogInterface dialog, int which) {

            setWallpaper("", imageSaveLocation);

            notifyDataSetChanged();
        }
    }

    class WallpaperNoListener implements DialogInterface.OnClickListener {
        /**
         * Cancelling only dismisses the dialog; nothing else changes.
         */
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }


    class DeleteYesListener implements DialogInterface.OnClickListener {
        DeleteYesListener() {
        }

        public void onClick(DialogInterface dialog, int which) {
            File fileDelete = new File(imageSaveLocation);
            if (fileDelete.exists()) {
                // A toast appears only when the file existed; it reports whether delete returned
                // true.
                Toast.makeText(ImageShareActivity.this, fileDelete.delete() ? "Image Deleted" : "Image Not Deleted", Toast.LENGTH_SHORT).show();
            }


            // Closes the screen through the superclass back handling, whether or not the file was
            // removed.
            ImageShareActivity.super.onBackPressed();
        }
    }

    class DeleteNoListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
}

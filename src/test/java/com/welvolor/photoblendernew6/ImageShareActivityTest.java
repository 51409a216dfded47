/*
 * Drives ImageShareActivity under Robolectric with native graphics, so bitmaps hold real pixels.
 * Before each test, a 6x4 red PNG is written to the shadowed external storage folder, and its path
 * is passed as the imageSaveLocation extra. Clicks go through tap, which idles the main looper so
 * that posted work and dialogs appear before a button is pressed. Outcomes are read back from
 * shadows and disk: the next started intent, the latest toast, the wallpaper bitmap, whether the
 * file exists and whether the activity is finishing.
 */
package com.welvolor.photoblendernew6;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageShareActivityTest {
    private File image;
    private ImageShareActivity activity;

    /**
     * Runs before every test, so each test gets a newly written file and a new activity, even
     * after a delete test removed the file.
     */
    @Before
    public void startWithSavedImage() throws IOException {
        // One fixed folder: FileProvider keeps the first external root it resolves for the run.
        File storage = new File("target/external").getAbsoluteFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        image = new File(storage, "saved.png");
        // Width 6 is what the preview and wallpaper tests check, and red at (0,0) proves the
        // pixels were decoded rather than a blank bitmap of the right size.
        Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start(image);
    }

    /**
     * setup() takes the activity through create, start and resume. Calling this again replaces the
     * activity field without destroying the earlier activity.
     */
    private void start(File file) {
        activity = Robolectric.buildActivity(ImageShareActivity.class,
                new Intent().putExtra("imageSaveLocation", file.getPath())).setup().get();
    }

    /** Taps the control, then presses the dialog's button when one is given. */
    private void tap(int id, int button) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper, so any dialog it opens is showing
        // before getLatestDialog is read.
        shadowOf(getMainLooper()).idle();
        // Zero means no dialog is expected; the DialogInterface button constants are all negative,
        // so zero never names a button.
        if (button != 0) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Asserts a send of the image through the provider, reading the bytes back. */
    private void assertSendsTheImage(Intent send) throws IOException {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Scheme and authority are joined so that one assert checks the URI points at the expected
        // provider authority.
        assertEquals("content://backgrounderaser.photocutpaste.photoeffects6.provider",
                stream.getScheme() + "://" + stream.getAuthority());
        // Opening the stream through the content resolver makes the provider resolve the URI back
        // to a file; matching bytes prove it is the saved image.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(image.toPath()), in.readAllBytes());
        }
    }

    private Bitmap preview() {
        // The casts need a BitmapDrawable to be set. The unreadable-image test passes only if that
        // drawable exists but holds no bitmap, since a null drawable would throw here.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivFinalImage)).getDrawable()).getBitmap();
    }

    @Test
    public void previewShowsTheFilesPixels() {
        Bitmap shown = preview();
        assertEquals(6, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(0, 0));
    }

    @Test
    public void unreadableImageLeavesThePreviewBlank() {
        // Restarts with a path to no file; the activity from the @Before method stays created but
        // is no longer checked.
        start(new File(image.getParent(), "missing.png"));
        assertNull(preview());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareToAppSendsTheImageToItsPackage() throws IOException {
        tap(R.id.iv_whatsapp, 0);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text itself is the failure message, so a mismatch prints what was actually sent;
        // contains lets other text surround the expected line.
        assertTrue(text, text.contains(Glob.app_name + " Created By : "
                + "https://play.google.com/store/apps/details?id=com.welvolor.photoblendernew6"));
        assertSendsTheImage(send);
    }

    @Test
    public void shareToMissingAppToastsAndStartsNothing() {
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // that nothing resolves. No Facebook package is registered, so the share must take its
        // failure path.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(R.id.iv_facebook, 0);
        assertEquals("Facebook not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareMoreOpensTheChooserWithTheImage() throws IOException {
        tap(R.id.iv_Share_More, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser's EXTRA_INTENT carries the inner send, which must pass the same checks as a
        // direct share.
        assertSendsTheImage(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    @Test
    public void wallpaperIsSetOnYesOnly() {
        ShadowWallpaperManager wallpaper = shadowOf(WallpaperManager.getInstance(activity));
        // No is pressed first on a fresh wallpaper manager, so a null bitmap shows No set nothing;
        // Yes then follows in the same activity, and width 6 ties the wallpaper to the file.
        tap(R.id.set_wallpaper, BUTTON_NEGATIVE);
        assertNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
        tap(R.id.set_wallpaper, BUTTON_POSITIVE);
        assertEquals(6, wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteYesRemovesTheImageAndCloses() {
        tap(R.id.delete, BUTTON_POSITIVE);
        assertFalse(image.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteOfAGoneImageClosesWithoutToast() {
        // The file is removed before the tap, so the delete finds nothing; the screen must still
        // close, but with no toast.
        image.delete();
        tap(R.id.delete, BUTTON_POSITIVE);
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteNoKeepsTheImageAndTheScreen() {
        tap(R.id.delete, BUTTON_NEGATIVE);
        assertTrue(image.exists());
        assertFalse(activity.isFinishing());
    }
}

/*
 * Runs ImageShareActivity on a simulated xxhdpi phone as a hand-run tool that prints instead of
 * asserting. It copies the given image into the shadowed Pictures folder, starts the activity on
 * the copy and saves the drawn screen. It then clicks each id in the tap property, answers any
 * dialog a click opens, and prints new toasts and every started intent. Last, it prints the
 * wallpaper size, if one was set, and whether the image and the screen remain.
 */
package com.welvolor.photoblendernew6;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part of opening the share screen and prints what a phone would show.
 * Left out of the plain test run: mvn -q test -Dtest=ShareScreen -Dimage=PATH [-Dtap=ID,...] [-Danswer=NO]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class ShareScreen {
    @Test
    public void start() throws IOException {
        File source = new File(System.getProperty("image", ""));
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        File image = new File(pictures, source.getName());
        pictures.mkdirs();
        // A failed copy only prints. The activity still starts on the target path, so a missing
        // source gives the blank-preview case.
        try {
            Files.copy(source.toPath(), image.toPath());
        } catch (IOException e) {
            System.out.println("Cannot read " + source);
        }
        ImageShareActivity activity = Robolectric.buildActivity(ImageShareActivity.class,
                new Intent().putExtra("imageSaveLocation", image.getPath())).setup().get();
        // Idling first lets work the activity posted finish before the screen is drawn.
        shadowOf(getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File out = new File("target/share-screen.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen: " + out);

        // Only the exact value NO picks the negative button; any other value, or none, answers
        // Yes.
        int button = "NO".equals(System.getProperty("answer")) ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE;
        // An unset property or doubled commas yield empty names, which are skipped.
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("Tap " + name);
            // The dialog and toast count seen before the click let the code tell what this click
            // added.
            Dialog dialog = ShadowDialog.getLatestDialog();
            int toasts = ShadowToast.shownToastCount();
            // The name is looked up as an id resource, e.g. delete for R.id.delete; getIdentifier
            // gives 0 for a name that is not an id.
            activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName())).performClick();
            shadowOf(getMainLooper()).idle();
            // Compared by identity, so only a dialog newer than the one seen before the click gets
            // a button press.
            if (ShadowDialog.getLatestDialog() != dialog) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
                shadowOf(getMainLooper()).idle();
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Each getNextStartedActivity call removes the intent it returns, so this loop drains
            // every start the click made.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("Started: " + describe(started));
            }
        }
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        if (wallpaper != null) {
            System.out.println("Wallpaper set: " + wallpaper.getWidth() + "x" + wallpaper.getHeight());
        }
        System.out.println("Image exists: " + image.exists() + "; screen closed: " + activity.isFinishing());
    }

    /**
     * Recurses into a chooser's wrapped intent, giving e.g. chooser "Share Image using" holding
     * android.intent.action.SEND ...; any other intent prints its action, package, type, stream
     * and text.
     */
    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner != null ? "chooser \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\" holding " + describe(inner)
                : intent.getAction() + " package=" + intent.getPackage() + " type=" + intent.getType() + " stream="
                + intent.getParcelableExtra(Intent.EXTRA_STREAM) + " text=\"" + intent.getStringExtra(Intent.EXTRA_TEXT) + "\"";
    }
}

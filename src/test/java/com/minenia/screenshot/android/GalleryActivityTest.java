/*
 * Drives GalleryActivity under Robolectric against stubs.MediaStoreProvider and real PNG files in
 * the public Pictures folder. setUp writes two pictures into Screenshots and one elsewhere, then
 * sets the display size and resize settings on the shared ScreenShotApp. start builds the activity
 * and waits for its first cursor; after that, the helpers read rows, tap grid cells and press OK.
 * Loads and resizes run off the main thread, so checks on their results go through await, which
 * keeps idling the main looper until the condition holds.
 */
package com.minenia.screenshot.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdView;
import com.picture.cache.ImageCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {
    private ScreenShotApp app;
    private File dir;
    private File portrait;
    private File landscape;
    private GalleryActivity activity;

    @Before
    public void setUp() throws Exception {
        // Registers the provider under the authority media, so queries on MediaStore URIs reach
        // it.
        Robolectric.setupContentProvider(stubs.MediaStoreProvider.class, "media");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir = new File(pictures, "Screenshots");
        // Modified times of 1000, 2000 and 3000 seconds give a known order; c.png is the newest
        // but lies outside Screenshots.
        portrait = png(new File(dir, "a.png"), 40, 80, 1000);
        landscape = png(new File(dir, "b.png"), 80, 40, 2000);
        png(new File(pictures, "other/c.png"), 40, 80, 3000);
        app = (ScreenShotApp) RuntimeEnvironment.getApplication();
        // The display is 40x80, so both pictures are originals.
        app.setHardSize(80, 40);
        // The target is 360 wide and 640 high with format 1, which the resize dialog shows as 360
        // and a checked cut box.
        app.setResizeSettings(360, 640, 1);
    }

    /** A blue picture whose bottom tenth is red, as a navigation bar. */
    private static File png(File f, int w, int h, long seconds) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // For h=80 the red band covers rows 72 to 79, and for h=40 rows 36 to 39.
        new Canvas(bmp).drawRect(0, h - h / 10, w, h, red);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setLastModified takes milliseconds, hence the factor of 1000.
        f.setLastModified(seconds * 1000);
        return f;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds. Each round first runs posted main-thread
        // work, such as delivered loader results.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Asserting once more makes a timeout fail the test instead of letting it continue on
        // stale state.
        assertTrue(done.getAsBoolean());
    }

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The adapter gets its cursor only when the first load is delivered, so rows can be read
        // safely after this returns.
        await(() -> activity.adapter.getCursor() != null);
    }

    private List<String> listed() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            // Column 1 of the adapter's cursor holds the file path, which is compared against
            // File.getPath.
            paths.add(((Cursor) activity.adapter.getItem(i)).getString(1));
        }
        return paths;
    }

    private AdapterView<?> grid() {
        return activity.findViewById(R.id.grid_view);
    }

    private void tap(int position) {
        // Clicks with no view but with the real position and row id, which is what the grid's
        // listener receives.
        grid().performItemClick(null, position, activity.adapter.getItemId(position));
    }

    private Uri uri(int position) {
        // Builds the same content URI form the activity hands to preview and share.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, activity.adapter.getItemId(position));
    }

    private void ok() {
        activity.findViewById(R.id.btnGalleryOK).performClick();
    }

    private Intent shared() {
        // The started intent wraps the send intent in EXTRA_INTENT, so this returns that inner
        // intent.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void listsOnlyTheShotFolderNewestFirst() throws Exception {
        start();
        // b.png (2000 s) comes before a.png (1000 s); c.png, outside Screenshots, is not listed.
        assertEquals(Arrays.asList(landscape.getPath(), portrait.getPath()), listed());
        // Constants.SHOW_AD_LEVEL shows the ad.
        AdView ad = activity.findViewById(R.id.adView);
        assertTrue(ad.getVisibility() == View.VISIBLE && ad.isLoaded());
    }

    @Test
    public void deletesTwo() throws Exception {
        start();
        // Delete mode, then two selections, then OK.
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        tap(0);
        tap(1);
        ok();
        // The list empties once deletion finishes and the cursor reloads; by then the overlay is
        // gone and mode is back to 0.
        await(() -> activity.adapter.getCount() == 0);
        assertFalse(portrait.exists() || landscape.exists());
        assertEquals(View.GONE, activity.findViewById(R.id.loOverlay).getVisibility());
        assertEquals(0, activity.mode);
    }

    @Test
    public void sharesOneThenTwo() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        tap(0);
        ok();
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri(0), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The first selection survives the share, so one more tap gives two streams and the
        // multiple-send action.
        tap(1);
        ok();
        send = shared();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void resizesLandscapeAndPortrait() throws Exception {
        // Only the portrait layout is set, with its navigation bar on rows 72 to 80 over the red
        // band; the landscape bar stays null.
        app.setPortraitLayout(new Rect(0, 5, 40, 72), new Rect(0, 0, 40, 5), new Rect(0, 72, 40, 80), null);
        start();
        shadowOf(activity).clickMenuItem(R.id.action_resize);
        tap(0);
        tap(1);
        ok();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is added through the main looper, hence the idle before looking it
        // up.
        ResizeDialogFragment dialog = (ResizeDialogFragment) activity.getFragmentManager().findFragmentByTag("RESIZE_DIALOG");
        assertEquals("360", dialog.widthText.getText().toString());
        assertTrue(dialog.cutCheck.isChecked());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The two copies are scanned into the media store, which takes the list from 2 rows to 4.
        await(() -> activity.adapter.getCount() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.loOverlay).getVisibility());
        int made = 0;
        for (File f : dir.listFiles()) {
            if (f.getName().startsWith(Constants.RESIZED_FILE_PREFIX)) {
                // A copy's name ends with its source's name, so a b.png suffix marks the landscape
                // copy.
                boolean land = f.getName().endsWith("b.png");
                Bitmap b = BitmapFactory.decodeFile(f.getPath());
                // The landscape copy has its sides swapped: 640x360 against 360x640.
                assertEquals(land ? 640 : 360, b.getWidth());
                assertEquals(land ? 360 : 640, b.getHeight());
                // Format 1 cut the portrait bar; no landscape bar was stored, so that one stays.
                assertEquals(land ? Color.RED : Color.BLUE, b.getPixel(0, b.getHeight() - 1));
                assertTrue(listed().contains(f.getPath()));
                made++;
            }
        }
        assertEquals(2, made);
    }

    @Test
    public void modesSelectionAndDialog() throws Exception {
        start();
        View bar = activity.findViewById(R.id.loGalleryButtons);
        // An unknown mode leaves mode 0 with the button bar hidden, and in mode 0 a tap opens the
        // preview instead of selecting.
        activity.setMode(7);
        assertEquals(0, activity.mode);
        assertEquals(View.GONE, bar.getVisibility());
        tap(0);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(uri(0), preview.getData());

        shadowOf(activity).clickMenuItem(R.id.action_resize);
        assertEquals(View.VISIBLE, bar.getVisibility());
        tap(0);
        CheckBox check = activity.adapter.getView(0, null, grid()).findViewById(R.id.checkBox1);
        assertTrue(check.getVisibility() == View.VISIBLE && check.isChecked());
        // A second tap unselects by storing FALSE rather than removing the id, which is why
        // ShotsResizeLoader checks each value.
        tap(0);
        assertEquals(Boolean.FALSE, activity.adapter.selectedIds.get(activity.adapter.getItemId(0)));

        // An empty width starts no resize.
        tap(1);
        ok();
        shadowOf(Looper.getMainLooper()).idle();
        ResizeDialogFragment dialog = (ResizeDialogFragment) activity.getFragmentManager().findFragmentByTag("RESIZE_DIALOG");
        dialog.widthText.setText("");
        dialog.heightText.setText("100");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Height 100 was not stored either: outputHeight keeps 640 from setUp, and no overlay
        // appears.
        assertEquals(640, app.outputHeight);
        assertEquals(View.GONE, activity.findViewById(R.id.loOverlay).getVisibility());

        activity.findViewById(R.id.btnGalleryCancel).performClick();
        assertEquals(0, activity.mode);
        // Cancel resets the mode and empties the selection map.
        assertTrue(activity.adapter.selectedIds.isEmpty());
    }

    @Test
    public void reloadClearsThumbnailsAndHomeGoesToMain() throws Exception {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        Bitmap thumb = ImageCache.getInstance(activity).getThumbnail(portrait.getPath(), 20);
        shadowOf(activity).clickMenuItem(R.id.action_reload);
        // Reload drops cached thumbnails, so the same path yields a new bitmap object; the mode
        // set by the delete item stays.
        assertNotSame(thumb, ImageCache.getInstance(activity).getThumbnail(portrait.getPath(), 20));
        assertEquals(1, activity.mode);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Home starts MainActivity and finishes the gallery.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenShotInfoLoadAndParcel() throws Exception {
        ScreenShotInfo info = new ScreenShotInfo();
        // Against a 40x80 display the 80x40 picture is compared with the sides swapped.
        assertTrue(info.load(app, null, landscape.getPath(), true, 40, 80));
        assertTrue(info.original);
        assertEquals(landscape.getPath(), info.originalPath);
        // With a null uri the load builds a file URI from the path, and an original is its own
        // originalPath.
        assertEquals(Uri.fromFile(landscape), info.uri);
        // Another size is no original; a resized name points to its source while that exists.
        File resized = png(new File(ScreenShotInfo.generateFileName(portrait.getPath())), 36, 64, 0);
        // 36x64 matches neither side order of the 40x80 display, and the generated name lets load
        // find a.png from it.
        assertTrue(info.load(app, null, resized.getPath(), true, 40, 80));
        assertFalse(info.original);
        assertEquals(portrait.getPath(), info.originalPath);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // toString must match before and after the parcel round trip, so every field that toString
        // shows survives it.
        assertEquals(info.toString(), ScreenShotInfo.CREATOR.createFromParcel(parcel).toString());
        portrait.delete();
        assertTrue(info.load(app, null, resized.getPath(), true, 40, 80));
        // With a.png gone, the resized name no longer leads to an original.
        assertNull(info.originalPath);

        assertFalse(info.load(app, null, null, true, 40, 80));
        File text = new File(dir, "x.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        assertFalse(info.load(app, null, text.getPath(), true, 40, 80));
        // A failed load leaves path null rather than keeping the previous picture's path.
        assertNull(info.path);
    }
}

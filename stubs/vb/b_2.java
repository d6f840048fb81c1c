/*
 * Stand-in for the image cropper (obfuscated outside code, UCrop-like): k() loads the source through the image
 * engine, writes its centre square to the destination, and answers the fragment's result with the destination
 * (or a cancel when the source can't be loaded).
 */
package vb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class b_2 {
    private static final int SIZE = 512;
    private final Uri source;
    private final Uri destination;
    private d_2 engine;

    private b_2(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static b_2 i(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new b_2(source, destination);
    }

    public b_2 j(d_2 engine) {
        this.engine = engine;
        return this;
    }

    /**
     * Crops the centre square at once, where UCrop opens a crop screen for the user.
     */
    public void k(Context context, Fragment fragment, int requestCode) {
        engine.loadImage(context, source, SIZE, SIZE, bitmap -> {
            if (bitmap == null) {
                fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
                return;
            }
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            try (OutputStream out = new FileOutputStream(destination.getPath())) {
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Puts the destination under MediaStore.EXTRA_OUTPUT, whereas UCrop returns it
                // under its own output-uri extra.
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination));
            } catch (IOException e) {
                fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            }
        });
    }
}

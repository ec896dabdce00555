/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): the version the app calls is not served
 * in a form Debian's aapt accepts. It hands the pick to the system's document picker; the picked
 * images are copied into the app's cache (and, when compression is asked for, re-encoded as JPEG)
 * so that callers get file paths, as the real picker gives.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;

    /** The selection of the last request, read back by obtainMultipleResult. */
    static PictureSelectionModel lastRequest;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    Activity getActivity() {
        return activity;
    }

    /**
     * The images picked, after those passed to selectionData, up to maxSelectNum in all.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = lastRequest;
        if (request != null) {
            result.addAll(request.selectionData);
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = request == null ? Integer.MAX_VALUE : request.maxSelectNum;
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = request == null ? null : copy(request.selector.getActivity(), uri, request.compress);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia copy(Context context, Uri uri, boolean compress) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File original = new File(dir, System.nanoTime() + ".img");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(original)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(original.getAbsolutePath());
        if (compress) {
            Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
            if (bitmap != null) {
                File compressed = new File(dir, System.nanoTime() + ".jpg");
                try (OutputStream out = new FileOutputStream(compressed)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    media.setCompressPath(compressed.getAbsolutePath());
                    media.setCompressed(true);
                } catch (Exception ignored) {
                    // the original stays the one to use
                }
            }
        }
        return media;
    }
}

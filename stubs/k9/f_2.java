/*
 * Stand-in for the picker's selection builder (obfuscated outside code). a(requestCode) asks for the storage
 * permission where it lacks it (through the intercept and description hooks), then hands on to Android's own
 * content picker for that request code. o() 1 picks one, 2 several, up to g(); n() the items already picked,
 * f() the image engine, m() the uri-to-file engine, c() the compress engine, d() the crop engine, j() the
 * permission listener; p(), l(), e(), b() keep the grid span, the video length, the file size limit and the
 * camera entry.
 */
package k9;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Activity activity;
    private final int mime;
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public int imageSpanCount = 4;
    public int recordVideoMaxSecond;
    public int filterMaxFileSize;
    public boolean isDisplayCamera;
    public List selected = new ArrayList();
    public a_2 imageEngine;
    public y5.c_2 descriptionHook;
    public y5.b_2 interceptHook;
    public q9.f_2 permissionListener;
    public n9.b_2 cropEngine;
    public n9.f_2 transformEngine;
    public n9.a_2 compressEngine;

    f_2(Activity activity, int mime) {
        this.activity = activity;
        this.mime = mime;
    }

    public f_2 p(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public f_2 k(y5.c_2 descriptionHook) {
        this.descriptionHook = descriptionHook;
        return this;
    }

    public f_2 i(y5.b_2 interceptHook) {
        this.interceptHook = interceptHook;
        return this;
    }

    public f_2 l(int recordVideoMaxSecond) {
        this.recordVideoMaxSecond = recordVideoMaxSecond;
        return this;
    }

    public f_2 o(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public f_2 g(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public f_2 b(boolean isDisplayCamera) {
        this.isDisplayCamera = isDisplayCamera;
        return this;
    }

    public f_2 f(a_2 imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public f_2 e(int filterMaxFileSize) {
        this.filterMaxFileSize = filterMaxFileSize;
        return this;
    }

    public f_2 j(q9.f_2 permissionListener) {
        this.permissionListener = permissionListener;
        return this;
    }

    public f_2 d(n9.b_2 cropEngine) {
        this.cropEngine = cropEngine;
        return this;
    }

    public f_2 n(List selected) {
        this.selected = selected;
        return this;
    }

    public f_2 m(n9.f_2 transformEngine) {
        this.transformEngine = transformEngine;
        return this;
    }

    public f_2 c(n9.a_2 compressEngine) {
        this.compressEngine = compressEngine;
        return this;
    }

    public void a(int requestCode) {
        if (e9.z0_2.d(activity, STORAGE)) {
            launch(requestCode);
            return;
        }
        Runnable request = () -> {
            if (descriptionHook != null) {
                descriptionHook.a(activity, STORAGE);
            }
            if (permissionListener != null) {
                permissionListener.onPermissionDescription(null, STORAGE);
            }
            e9.z0_2.m(activity).f(STORAGE).g((permissions, all) -> {
                if (permissionListener != null) {
                    permissionListener.onDismiss(null);
                }
                if (all) {
                    launch(requestCode);
                }
            });
        };
        if (interceptHook != null) {
            interceptHook.a(activity, STORAGE, request);
        } else {
            request.run();
        }
    }

    /**
     * Hands off to Android's own document picker, so the grid span, video length, size limit,
     * camera entry, image engine, crop engine and the items from n() have no effect here;
     * PictureSelector shows its own gallery screen, which uses them.
     */
    private void launch(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mime == l9.e_2.c() ? "image/*" : "*/*");
        // This only turns multiple selection on and sets no cap at maxSelectNum, so more items can
        // come back; PictureSelector stops the user at the maximum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2 && maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The sandbox copy of each picked item, then its compressed file. */
    void process(ArrayList<Uri> uris, List<LocalMedia> media) {
        for (int i = 0; i < media.size(); i++) {
            LocalMedia item = media.get(i);
            q9.d_2 done = (source, result) -> item.sandboxPath = result;
            if (transformEngine != null) {
                transformEngine.onUriToFileAsyncTransform(activity, item.path, null, done);
            } else {
                done.a(item.path, aa.l_2.a(activity, item.path, null));
            }
        }
        if (compressEngine != null) {
            compressEngine.onStartCompress(activity, uris, (source, result) -> {
                for (LocalMedia item : media) {
                    if (item.path.equals(source) && result != null) {
                        item.compressPath = result;
                        item.compressed = true;
                    }
                }
            });
        }
    }
}

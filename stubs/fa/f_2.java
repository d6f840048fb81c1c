/*
 * Stand-in for the popup library's image viewer listener (obfuscated outside code): asks for the source view of
 * the page shown.
 */
package fa;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface f_2 {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}

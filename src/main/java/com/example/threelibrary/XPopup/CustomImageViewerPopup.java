/*
 * Extends the xpopup image viewer with a delete button. The button removes the shown item from the
 * viewer's own urls list and reports it to a listener. justPreview must be set before the popup is
 * created, because onCreate reads it once to decide whether the button exists. The same listener
 * also receives page changes, which d0 forwards.
 */
package com.example.threelibrary.XPopup;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.threelibrary.model.Photo;
import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * The image viewer of a photo list; unless it only previews, its "删除" button deletes the photo shown.
 */
public class CustomImageViewerPopup extends ImageViewerPopupView {
    /**
     * When true, onCreate returns before building the button, so deleteButton stays null.
     */
    public boolean justPreview;
    public OnUpdateBackViewListener onUpdateBackViewListener;
    public Button deleteButton;

    public interface OnUpdateBackViewListener {
        void delPhoto(Photo photo, int index);

        void updatePosition(ImageViewerPopupView popupView, int index);
    }

    public CustomImageViewerPopup(Context context) {
        super(context);
    }

    public void setJustPreview(boolean justPreview) {
        this.justPreview = justPreview;
    }

    public void setOnUpdateBackViewListener(OnUpdateBackViewListener listener) {
        this.onUpdateBackViewListener = listener;
    }

    /** Tells the listener the page that the viewer now shows. */
    public void d0(ImageViewerPopupView popupView, int index) {
        // Without a listener the page change is dropped.
        if (onUpdateBackViewListener != null) {
            onUpdateBackViewListener.updatePosition(popupView, index);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (justPreview) {
            return;
        }
        deleteButton = new Button(getContext());
        deleteButton.setText("删除");
        deleteButton.setOnClickListener(v -> {
            // position is read at tap time, so it is the page shown at that moment. The listener
            // gets this index, which is the removed photo's index before removal; for example,
            // deleting page 2 of 5 reports index 2 and leaves 4 items.
            int index = position;
            // The viewer's items must be Photo objects for this cast to succeed. Removing by index
            // shifts every later item down one place.
            Photo photo = (Photo) urls.remove(index);
            if (onUpdateBackViewListener != null) {
                onUpdateBackViewListener.delPhoto(photo, index);
            }
            // After the last photo is deleted nothing is left to page through, so m() is called
            // instead of refreshing the pager adapter.
            if (urls.isEmpty()) {
                m();
            } else {
                pager.getAdapter().notifyDataSetChanged();
            }
        });
        ((LinearLayout) getChildAt(0)).addView(deleteButton);
    }
}

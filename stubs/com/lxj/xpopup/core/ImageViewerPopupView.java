/*
 * Stand-in for XPopup's ImageViewerPopupView (outside code, called with obfuscated members): pages through a
 * list of images loaded by its loader. b0 sets the list, S the source view and page, U the loader, N shows the
 * page indicator, O lets a tap on the image close it, T asks for the source view of each page, X sets it.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    public List<Object> urls = new ArrayList<>();
    public int position;
    public ImageView srcView;
    public ImageLoader imageLoader;
    public boolean isShowIndicator = true;
    public boolean isTapToClose = true;
    public fa.f_2 srcViewUpdateListener;
    public ViewPager pager;
    public TextView indicator;

    public interface ImageLoader {
        void loadImage(int position, Object item, ImageView view);
    }

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    public ImageViewerPopupView b0(List urls) {
        this.urls = new ArrayList<Object>(urls);
        return this;
    }

    /**
     * The source view is only stored here, and X replaces it; nothing animates the image out of it
     * or back into it, as XPopup's viewer does.
     */
    public ImageViewerPopupView S(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    public ImageViewerPopupView U(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView N(boolean isShowIndicator) {
        this.isShowIndicator = isShowIndicator;
        return this;
    }

    public ImageViewerPopupView O(boolean isTapToClose) {
        this.isTapToClose = isTapToClose;
        return this;
    }

    public ImageViewerPopupView T(fa.f_2 listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public void X(ImageView srcView) {
        this.srcView = srcView;
    }

    @Override
    protected void onCreate() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFF000000);
        indicator = new TextView(getContext());
        indicator.setTextColor(0xFFFFFFFF);
        indicator.setVisibility(isShowIndicator ? VISIBLE : GONE);
        pager = new ViewPager(getContext());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                ImageView image = new ImageView(container.getContext());
                if (imageLoader != null) {
                    imageLoader.loadImage(page, urls.get(page), image);
                }
                if (isTapToClose) {
                    image.setOnClickListener(v -> m());
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                showPage(page);
            }
        });
        layout.addView(indicator);
        // The pager gets a fixed height of 1200 pixels here, while XPopup's viewer fills the
        // screen.
        layout.addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1200));
        addView(layout);
        pager.setCurrentItem(position, false);
        showPage(position);
    }

    private void showPage(int page) {
        position = page;
        indicator.setText((page + 1) + "/" + urls.size());
        if (srcViewUpdateListener != null) {
            srcViewUpdateListener.onSrcViewUpdate(this, page);
        }
    }
}

/*
 * Stand-in for the popup library's entry class (obfuscated outside code, XPopup-like): a_3 is its builder.
 * h builds a confirm popup, w and n set the anchor of b's list popup, j takes a custom popup, k a loading popup;
 * p and o set whether a touch outside or the back key closes it, q whether the screen behind dims; u and t are
 * kept for the popup library's focus and destroy options, and v for its animation.
 */
package ca;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.List;

public class a_2 {

    public static class a_3 {
        private final Context context;
        private View anchor;
        private Boolean dismissOnTouchOutside;
        private Boolean dismissOnBackPressed;
        private Boolean hasShadowBg;
        public boolean isDestroyOnDismiss;
        public boolean isRequestFocus;
        public ea.c_2 animation;

        public a_3(Context context) {
            this.context = context;
        }

        public ConfirmPopupView h(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                  fa.c_2 confirmListener, fa.a_2 cancelListener, boolean hideCancel) {
            return (ConfirmPopupView) j(new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, hideCancel));
        }

        public a_3 w(View view) {
            anchor = view;
            return this;
        }

        public a_3 n(View view) {
            anchor = view;
            return this;
        }

        public AttachListPopupView b(List<String> items, int[] icons, fa.e_2 listener) {
            return (AttachListPopupView) j(new AttachListPopupView(context, anchor, items, icons, listener));
        }

        public a_3 u(boolean isDestroyOnDismiss) {
            this.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public a_3 q(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public a_3 t(boolean isRequestFocus) {
            this.isRequestFocus = isRequestFocus;
            return this;
        }

        public a_3 p(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public a_3 o(Boolean dismissOnBackPressed) {
            this.dismissOnBackPressed = dismissOnBackPressed;
            return this;
        }

        public a_3 v(ea.c_2 animation) {
            this.animation = animation;
            return this;
        }

        public BasePopupView j(BasePopupView popup) {
            if (dismissOnTouchOutside != null) {
                popup.dismissOnTouchOutside = dismissOnTouchOutside;
            }
            if (dismissOnBackPressed != null) {
                popup.dismissOnBackPressed = dismissOnBackPressed;
            }
            if (hasShadowBg != null) {
                popup.hasShadowBg = hasShadowBg;
            }
            return popup;
        }

        public LoadingPopupView k() {
            return (LoadingPopupView) j(new LoadingPopupView(context));
        }
    }
}

/*
 * setData builds one SpannableStringBuilder from the replies, with a ClickableSpan over each
 * nickname, each replied-to nickname and each ": comment" part. LinkMovementMethod delivers taps
 * to those spans. A span's tap sets spanTapped, which the view's own click listener reads and then
 * clears, so a tap on a span is not also reported as onOtherClick. The span lambdas read the
 * listener field at tap time, so a listener set after setData still receives the taps.
 */
package com.example.threelibrary.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * A comment's replies, one row each: "nickname 回复 tonickname: comment", or "nickname: comment". A tap on a
 * nickname, on the replied-to nickname or on the rest of a row is reported apart; a tap elsewhere too.
 */
public class CommentListTextView extends TextView {
    /**
     * Colour of both kinds of nickname; the comment part uses the view's text colour instead.
     */
    private static final int NAME_COLOR = 0xFF3F6E9E;
    private onCommentListener listener;
    /**
     * Shared between the spans and the view's click listener; it is set by a span tap and cleared
     * on every view click.
     */
    private boolean spanTapped;

    public interface onCommentListener {
        void onNickNameClick(int position, CommentInfo info);

        void onToNickNameClick(int position, CommentInfo info);

        void onCommentItemClick(int position, CommentInfo info);

        void onOtherClick(View v);
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without a movement method the ClickableSpans would never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(v -> {
            if (!spanTapped && listener != null) {
                listener.onOtherClick(v);
            }
            // Cleared after every click, so the next tap outside the spans is reported again.
            spanTapped = false;
        });
    }

    public void setonCommentListener(onCommentListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole text each time. infos must not be null; an empty list gives empty text.
     */
    public void setData(List<CommentInfo> infos) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < infos.size(); i++) {
            // Copy of i for the lambdas, which need an effectively final value.
            final int position = i;
            CommentInfo info = infos.get(i);
            append(text, info.nickname, NAME_COLOR, () -> listener.onNickNameClick(position, info));
            // An empty replied-to nickname is treated the same as null, so the row falls back to
            // the short form.
            if (!TextUtils.isEmpty(info.tonickname)) {
                text.append(" 回复 ");
                append(text, info.tonickname, NAME_COLOR, () -> listener.onToNickNameClick(position, info));
            }
            // commentStart is taken before ": ", so the colon belongs to the comment's tap area.
            // For the row "Ann: hi", the nickname span covers 0 to 3 and the comment span covers 3
            // to 7.
            int commentStart = text.length();
            text.append(": ").append(info.comment);
            // The text colour is read once, here, and captured in the span, so a later
            // setTextColor does not recolour existing comment parts until setData runs again.
            text.setSpan(span(getCurrentTextColor(), () -> listener.onCommentItemClick(position, info)), commentStart,
                    text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Newlines go only between rows, so the text never ends with an empty line; the
            // newline sits outside every span.
            if (i < infos.size() - 1) {
                text.append("\n");
            }
        }
        setText(text);
    }

    private void append(SpannableStringBuilder text, String part, int color, Runnable onTap) {
        int start = text.length();
        text.append(part);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards out of the span, so the
        // following " 回复 " or ": " is not part of the nickname's tap area.
        text.setSpan(span(color, onTap), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private ClickableSpan span(int color, Runnable onTap) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Set even when no listener is attached, so the tap still counts as one on a span
                // and is not reported as onOtherClick.
                spanTapped = true;
                if (listener != null) {
                    onTap.run();
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                // The underline is removed, so names look like coloured text rather than links.
                paint.setUnderlineText(false);
            }
        };
    }

    /**
     * Reply data whose setters return this, so they can be chained. comment and tonickname have no
     * getters; the outer view reads those fields directly.
     */
    public static class CommentInfo {
        private int id;
        private String uuid;
        private String comment;
        private String nickname;
        private String tonickname;
        private String toUuid;

        public int getID() {
            return id;
        }

        public CommentInfo setID(int id) {
            this.id = id;
            return this;
        }

        public String getUuid() {
            return uuid;
        }

        public CommentInfo setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public CommentInfo setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public String getNickname() {
            return nickname;
        }

        public CommentInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public CommentInfo setTonickname(String tonickname) {
            this.tonickname = tonickname;
            return this;
        }

        public CommentInfo setToUuid(String toUuid) {
            this.toUuid = toUuid;
            return this;
        }

        @Override
        public String toString() {
            return "CommentInfo{id=" + id + ", uuid=" + uuid + ", nickname=" + nickname + ", tonickname=" + tonickname
                    + ", toUuid=" + toUuid + ", comment=" + comment + "}";
        }
    }
}

/*
 * TextView that builds its text from styled pieces. Callers add Piece values made with
 * Piece.Builder, then call display(), which appends each piece's text in the order added and wraps
 * that range in color, size and style spans plus optional background and superscript spans.
 * Nothing changes on screen until display() runs, and pieces added afterwards need another
 * display() call.
 */
package com.ralnebex.widgt;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** TextView that joins styled pieces into its text when display() is called. */
public class BabushkaText extends TextView {

    /**
     * Pieces in the order they were added; display() reads the whole list each time and nothing
     * here removes entries, so a repeated display() shows every earlier piece again.
     */
    private final List<Piece> mPieces = new ArrayList<Piece>();

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        mPieces.add(piece);
    }

    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : mPieces) {
            // start and end bracket only this piece's text: after pieces "ab" and "cde", the
            // second covers 2 to 5.
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // Exclusive-exclusive spans do not stretch over text appended at their edges, so each
            // style stays on its own piece.
            builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // backgroundColor is an Integer so that null can mean no background span at all, which
            // a color value of 0 could not express.
            if (piece.backgroundColor != null) {
                builder.setSpan(new BackgroundColorSpan(piece.backgroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (piece.superscript) {
                builder.setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Size and style spans are set for every piece; the builder defaults, 1f and style 0,
            // leave the text unchanged.
            builder.setSpan(new RelativeSizeSpan(piece.textSizeRelative), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(piece.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
    }

    public static class Piece {
        private final String text;
        private final int textColor;
        private final Integer backgroundColor;
        private final boolean superscript;
        private final float textSizeRelative;
        private final int style;

        private Piece(Builder builder) {
            text = builder.text;
            textColor = builder.textColor;
            backgroundColor = builder.backgroundColor;
            superscript = builder.superscript;
            textSizeRelative = builder.textSizeRelative;
            style = builder.style;
        }

        public static class Builder {
            private final String text;
            /**
             * Opaque black in ARGB unless textColor() is called.
             */
            private int textColor = 0xff000000;
            private Integer backgroundColor;
            private boolean superscript;
            private float textSizeRelative = 1f;
            private int style;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Builder backgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            public Builder superscript() {
                this.superscript = true;
                return this;
            }

            public Builder textSizeRelative(float textSizeRelative) {
                this.textSizeRelative = textSizeRelative;
                return this;
            }

            public Builder style(int style) {
                this.style = style;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}

// Stand-in for AutoLinkTextView (not served): colours phone/url/email matches and reports taps on them.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.*;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.EnumSet;
import java.util.regex.Matcher;

public class AutoLinkTextView extends TextView {
    private final EnumSet<AutoLinkMode> mModes = EnumSet.noneOf(AutoLinkMode.class);
    private final int[] mColors = {Color.BLUE, Color.BLUE, Color.BLUE};
    private boolean mUnderline;
    private AutoLinkOnClickListener mListener;
    public AutoLinkTextView(Context context) { super(context); }
    public AutoLinkTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void addAutoLinkMode(AutoLinkMode... modes) { for (AutoLinkMode m : modes) mModes.add(m); }
    public void setPhoneModeColor(int color) { mColors[AutoLinkMode.MODE_PHONE.ordinal()] = color; }
    public void setUrlModeColor(int color) { mColors[AutoLinkMode.MODE_URL.ordinal()] = color; }
    public void setEmailModeColor(int color) { mColors[AutoLinkMode.MODE_EMAIL.ordinal()] = color; }
    public void enableUnderLine() { mUnderline = true; }
    public void setSelectedStateColor(int color) { setHighlightColor(color); }
    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) { mListener = listener; }

    public void setAutoLinkText(String text) {
        SpannableString s = new SpannableString(text);
        for (AutoLinkMode mode : mModes) {
            Matcher m = mode.pattern.matcher(text);
            while (m.find()) {
                if (s.getSpans(m.start(), m.end(), Link.class).length > 0) continue;
                if (mode == AutoLinkMode.MODE_PHONE && m.group().replaceAll("\\D", "").length() < 8) continue;
                s.setSpan(new Link(mode, m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(s);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class Link extends ClickableSpan {
        private final AutoLinkMode mode;
        private final String value;

        Link(AutoLinkMode mode, String value) {
            this.mode = mode;
            this.value = value;
        }

        @Override
        public void onClick(View widget) { if (mListener != null) mListener.onAutoLinkTextClick(mode, value); }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(mColors[mode.ordinal()]);
            ds.setUnderlineText(mUnderline);
        }
    }
}

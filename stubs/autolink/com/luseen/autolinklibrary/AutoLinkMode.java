// Stand-in for AutoLinkTextView's AutoLinkMode (not served): the kinds of links found, in matching order.
package com.luseen.autolinklibrary;

import android.util.Patterns;

import java.util.regex.Pattern;

public enum AutoLinkMode {
    /**
     * Lacks the library's hashtag, mention and custom modes.
     */
    MODE_EMAIL(Patterns.EMAIL_ADDRESS), MODE_URL(Patterns.WEB_URL), MODE_PHONE(Patterns.PHONE);
    final Pattern pattern;
    AutoLinkMode(Pattern pattern) { this.pattern = pattern; }
}

/*
 * Holds the pattern that TPLinkify passes to Linkify to find web addresses in message text.
 */
package com.cyroro.im.ui;

import java.util.regex.Pattern;

public final class UrlUtils {
    /**
     * Group 1 starts with an optional http, https or ftp scheme, or an e-mail style local part
     * ending in @. Then comes either one to five dot-ended labels plus a listed lowercase
     * top-level domain, an xn-- label or any two lowercase letters, or a dotted IPv4 address,
     * followed by an optional port and path. The path cannot end on . , ! ? : @ or brackets, and
     * the lookahead needs end of text, whitespace or punctuation next, so trailing punctuation
     * stays outside the link.
     */
    public static final Pattern URL_PATTERN =
            Pattern.compile("("
                    // scheme or e-mail prefix
                    + "(?:(?:https?|ftp)://|(?:mailto:)?[-\\w!#$%&'*+/=?^`{|}~][-\\w!#$%&'*+/=?^`{|}~\\.]*@)?"
                    + "(?:"
                    // domain
                    + "(?:(?:(?:[\\w\u0430-\u044f\u0410-\u042f-]+)\\.){1,5})"
                    // top level domain
                    + "(?:com|net|org|biz|info|name|pro|asia|aero|cat|coop|eco|jobs|mobi|"
                    + "zone|club|land|\u0441\u0430\u0439\u0442|today|museum|post|tel|travel|xxx|edu|"
                    + "gov|int|mil|city|trade|company|academy|media|link|life|love|online|moscow|news|xyz|pub|"
                    + "\u0441\u0430\u0439\u0442|\u043e\u043d\u043b\u0430\u0439\u043d|\u0440\u0444|\u043e\u0440\u0433|guru|fo|so|top|xn--[\\w-]*|[a-z]{2})"
                    + "|"
                    // IPv4 address
                    + "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)"
                    + ")"
                    // port
                    + "(?::\\d{1,5})?"
                    // path
                    + "(?:/(?:[\\w/\u0430-\u044f\u0410-\u042f\\-\\.,/~!#$%&*+;:=?\\[\\]'@()\"]*[\\w/\u0430-\u044f\u0410-\u042f\\-/~#%&*+;='\"])?)?"
                    + ")"
                    + "(?:(?=($|[\\s.,;!?\\[\\{\\}()])))");
}

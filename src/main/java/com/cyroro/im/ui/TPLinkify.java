package com.cyroro.im.ui;

import android.text.Spannable;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("UnusedReturnValue")
public class TPLinkify {

    /**
     * Pairs a span with the start and end it had when collected; the offsets are not updated if
     * the text changes later.
     */
    public static class URLSpanHolder implements Comparable {

        public final URLSpan span;
        public final int start;
        public final int end;

        @Override
        public int compareTo(Object another) {
            return compareByStart((URLSpanHolder) another);

        }

        private URLSpanHolder(URLSpan span, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
        }

        public int compareByStart(URLSpanHolder another) {
            return start - another.start;
        }
    }

    private interface SpanProvider {
        URLSpan createSpan(String url);
        URLSpan replaceSpan(Spannable spannable, URLSpan oldSpan);
    }

    private static final SpanProvider defaultProvider = new SpanProvider() {
        @Override
        public URLSpan createSpan(String url) {
            return new URLWithoutUnderlineSpan(url);
        }

        @Override
        public URLSpan replaceSpan(Spannable spannable, URLSpan span) {
            String url = span.getURL();
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            URLSpan newSpan = createSpan(url);
            spannable.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return newSpan;
        }
    };

    /**
     * Adds e-mail, phone and web links to the text.
     * Returns whether any link was found.
     */
    public static boolean linkify(Spannable text) {
        return linkifyWithProvider(text, defaultProvider);
    }

    private static boolean linkifyWithProvider(Spannable text, SpanProvider provider) {
        boolean hasMatches = false;

        boolean hasAppSpans = Linkify.addLinks(text, Linkify.PHONE_NUMBERS |
                Linkify.EMAIL_ADDRESSES);
        boolean hasUrlSpans = Linkify.addLinks(text, UrlUtils.URL_PATTERN, "http://");
        hasMatches = hasAppSpans || hasUrlSpans;

        if (hasUrlSpans) {
            resolveOverlaps(text, provider);
        }

        return hasMatches;
    }

    public static void fixDoubledScheme(Spannable text, URLSpanHolder holder, SpanProvider provider) {
        String spanText = holder.span.getURL();
        if (spanText.startsWith("http://https://")
                || spanText.startsWith("http://ftp://")) {
            int start = "http://".length();
            spanText = spanText.substring(start);
            text.removeSpan(holder.span);
            text.setSpan(provider.createSpan(spanText), holder.start, holder.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void resolveOverlaps(Spannable text, SpanProvider provider) {
        List<URLSpanHolder> spanHolders = collectUrlSpans(text, provider);
        // collectUrlSpans returns null only when there is no span at all, so the first next()
        // below always has an element.
        if (spanHolders == null) {
            return;
        }
        Iterator<URLSpanHolder> iterator = spanHolders.iterator();
        URLSpanHolder oldSpanHolder = iterator.next();
        fixDoubledScheme(text, oldSpanHolder, provider);
        while (iterator.hasNext()) {
            URLSpanHolder newSpanHolder = iterator.next();
            // Because holders are sorted by start, comparing with the last kept span is enough:
            // for spans at [0,12) and [4,9) the second starts before 12 and is removed, and only
            // kept spans get the scheme fix.
            if (newSpanHolder.start < oldSpanHolder.end) {
                text.removeSpan(newSpanHolder.span);
            } else {
                oldSpanHolder = newSpanHolder;
                fixDoubledScheme(text, oldSpanHolder, provider);
            }
        }
    }

    public static List<URLSpanHolder> getUrlSpanHolders(Spannable text) {
        return collectUrlSpans(text, defaultProvider);
    }

    /**
     * Returns null rather than an empty list when the text has no URLSpan. Each span is replaced
     * through the provider as it is read, so positions are taken before replacement and the
     * holders refer to the new spans; phone and e-mail links are included because they are
     * URLSpans too.
     */
    private static List<URLSpanHolder> collectUrlSpans(Spannable text, SpanProvider provider) {
        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        if (spans.length == 0) {
            return null;
        }
        ArrayList<URLSpanHolder> spanHolders = new ArrayList<>(spans.length);
        for (URLSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            URLSpan newSpan = provider.replaceSpan(text, span);
            spanHolders.add(new URLSpanHolder(newSpan, start, end));
        }
        Collections.sort(spanHolders);
        return spanHolders;
    }
}

/*
 * Returns the row text with a yellow background span on each match of the trimmed search, compared
 * in lowercase; null text gives an empty string, and a blank search gives the text unchanged.
 */
package com.renrinex.pmc.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;

import java.util.Locale;

/**
 * Highlights every occurrence of the search text (case ignored) in a list row's text.
 */
public class Search {

    public static CharSequence getString(String search, String text) {
        if (text == null)
            return "";
        if (search == null || search.trim().isEmpty())
            return text;
        String needle = search.trim().toLowerCase(Locale.getDefault());
        String haystack = text.toLowerCase(Locale.getDefault());
        SpannableString result = new SpannableString(text);
        int from = haystack.indexOf(needle);
        // Lowercasing can change a string's length in some locales, and match indices come from
        // the lowercased copy, so spans are set only when both lengths agree.
        while (from >= 0 && haystack.length() == text.length()) {
            result.setSpan(new BackgroundColorSpan(Color.YELLOW), from, from + needle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes at the end of the last match, so matches never overlap: "aa" in
            // "aaaa" marks 0-2 and 2-4.
            from = haystack.indexOf(needle, from + needle.length());
        }
        return result;
    }
}

/*
 * Prepares text for speech. splitToSentences cuts the text after each end mark and keeps the mark,
 * filterSentences trims the pieces and drops blank ones, and endsWithPause tells whether a piece
 * ends on any listed punctuation, a comma included.
 */
package com.example.threelibrary.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text for reading aloud: sentences end after 。！？!?；; or a line break.
 */
public class TextSplitter {
    /**
     * Both full-width and ASCII forms are listed, and the newline makes every line break end a
     * sentence even without punctuation.
     */
    private static final String SENTENCE_ENDS = "。！？!?；;\n";
    private static final String PAUSES = "。！？!?；;，,、：:";

    public static String[] splitToSentences(String text) {
        List<String> sentences = new ArrayList<>();
        StringBuilder sentence = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sentence.append(c);
            // The end mark stays with its sentence, so "你好。再见" gives "你好。" and "再见", and "好！！"
            // gives "好！" and a one-character "！".
            if (SENTENCE_ENDS.indexOf(c) > -1) {
                sentences.add(sentence.toString());
                sentence.setLength(0);
            }
        }
        // Trailing text with no end mark is kept as a last sentence; empty input gives an empty
        // array, and null input throws.
        if (sentence.length() > 0) {
            sentences.add(sentence.toString());
        }
        return sentences.toArray(new String[0]);
    }

    /** Drops the sentences that are only white space, and trims the others. */
    public static String[] filterSentences(String[] sentences) {
        List<String> kept = new ArrayList<>();
        for (String sentence : sentences) {
            String trimmed = sentence.trim();
            if (!trimmed.isEmpty()) {
                kept.add(trimmed);
            }
        }
        return kept.toArray(new String[0]);
    }

    public static boolean endsWithPause(String sentence) {
        // An empty string is never a pause, which also keeps charAt from running on an empty
        // string.
        return !sentence.isEmpty() && PAUSES.indexOf(sentence.charAt(sentence.length() - 1)) > -1;
    }
}

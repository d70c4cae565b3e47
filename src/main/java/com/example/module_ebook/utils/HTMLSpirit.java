/*
 * Strips markup from a string with three regex passes: script blocks, then style blocks, then any
 * remaining tag.
 */
package com.example.module_ebook.utils;

import java.util.regex.Pattern;

public class HTMLSpirit {

    /**
     * 去掉 script、style 及所有 HTML 标签
     */
    public static String delHTMLTag(String htmlStr) {
        // Script and style blocks are removed with their contents. The non-greedy match ends each
        // block at its own closing tag. For example, "<p>a<script>x</script>b</p>" becomes
        // "<p>ab</p>", and the final pass turns it into "ab".
        htmlStr = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE).matcher(htmlStr).replaceAll("");
        htmlStr = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE).matcher(htmlStr).replaceAll("");
        // Removes every remaining tag but leaves entities such as &amp; as they are.
        return Pattern.compile("<[^>]+>").matcher(htmlStr).replaceAll("");
    }
}

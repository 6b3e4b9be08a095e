/*
 * Legacy mode turns each br into a newline; toString drops styling and trim strips outer
 * whitespace.
 */
package text;

import androidx.core.text.HtmlCompat;

/**
 * Turns the database's text, which holds simple HTML such as &lt;br&gt;, into the text that a
 * screen shows.
 */
public class TextConverter {
    public static String convert(String text) {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}

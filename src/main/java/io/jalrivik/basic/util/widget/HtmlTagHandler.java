/*
 * Html.fromHtml calls this for tags it does not render, and it appends plain separators to the
 * text built so far.
 */
package io.jalrivik.basic.util.widget;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders the HTML tags of product descriptions that Html.fromHtml leaves out: table rows and
 * horizontal rules start a new line, table cells are separated by a tab.
 */
public class HtmlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Tags match ignoring case. A row with cells a and b becomes tab a tab b newline, because
        // the tab comes on opening a cell and the newline on closing the row.
        if (!opening && (tag.equalsIgnoreCase("tr") || tag.equalsIgnoreCase("hr"))) {
            output.append('\n');
        } else if (opening && (tag.equalsIgnoreCase("td") || tag.equalsIgnoreCase("th"))) {
            output.append('\t');
        }
    }
}

/* Stand-in for TextStylePlus's ClickListener (not served by any registry here): told the clicked text. */
package org.liushui.textstyleplus;

public interface ClickListener {

    void click(String text);
}

/*
 * Asset paths of the bold and regular font files; AutoTextViewBold loads BOLD.
 */
package com.ixnolio.alhaj.widgets;

public class Fonts {
    public static final String BOLD = "fonts/NotoKufiArabic-Bold.ttf";
    public static final String REGULAR = "fonts/NotoKufiArabic-Regular.ttf";
}

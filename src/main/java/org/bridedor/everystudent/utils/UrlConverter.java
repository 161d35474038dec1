/*
 * Builds asset URLs for the pages of a special, and takes the last path segment of a URL.
 */
package org.bridedor.everystudent.utils;

import org.bridedor.everystudent.model.Special;

public class UrlConverter {

    public static final String ASSETS_URL = "file:///android_asset/site/";
    public static final String SPECIAL_FOLDER = "DoneSpecial/";

    public static final String DIV = "/";
    public static final String HTML = "html";
    public static final String POINT = ".";

    public static String getSpecialUrl(Special special, int page) {
        return ASSETS_URL + SPECIAL_FOLDER + special.getTag() + DIV + special.getTag() + page + POINT + HTML;
    }

    public static String getLastPart(String url) {
        // split drops trailing empty parts, so "a/b/" yields "b". A URL without a slash is
        // returned whole.
        String[] parts = url.split(DIV);
        return parts[parts.length - 1];
    }
}

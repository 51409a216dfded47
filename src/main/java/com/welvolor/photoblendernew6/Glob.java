/*
 * Holds one static, reassignable string; ImageShareActivityTest reads it to build the expected
 * share text.
 */
package com.welvolor.photoblendernew6;

/**
 * App-wide values. app_name is the app's label, the same text as the app_name string, written
 * into the text that goes with every shared image.
 */
public class Glob {
    public static String app_name = "Photo Blend Editor";
}

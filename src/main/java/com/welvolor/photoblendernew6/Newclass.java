/*
 * Process-wide static bitmaps and a crop URI that screens hand to each other; each value stays
 * until overwritten.
 */
package com.welvolor.photoblendernew6;

import android.graphics.Bitmap;
import android.net.Uri;

class Newclass {
    public static Bitmap bitmap1;
    public static Bitmap saveBitmap;
    public static Bitmap cutimg;
    public static Bitmap finalBitmap;
    public static Bitmap bl;
    public static Bitmap bl1;
    public static Uri cropImageUri;
}

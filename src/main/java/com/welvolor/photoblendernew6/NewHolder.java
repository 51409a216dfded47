/*
 * Static bitmap slots shared between screens, plus one per-instance ImageView; callers assign and
 * read them directly.
 */
package com.welvolor.photoblendernew6;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class NewHolder {
    public static Bitmap saveBitmap;
    public static Bitmap sticker_Image;
    public static Bitmap bitmapText;
    static Bitmap bitmap;




    public ImageView imageView;
}

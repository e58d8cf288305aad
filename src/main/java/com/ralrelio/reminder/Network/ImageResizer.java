package com.ralrelio.reminder.Network;

import android.graphics.Bitmap;
import android.util.Log;

public class ImageResizer {

    //reduce the image to at most the given number of pixels
    public static Bitmap reduceBitmapSize(Bitmap bitmap,int MAX_PIXEL) {
        //define the size of Bitmap
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        //check if we need to scale the image
        double bitmapRatio = (double)(height * width)/MAX_PIXEL;

        if(bitmapRatio > 1) {
            // image is bigger so we need to resize it
            double scaleFactor =  Math.sqrt(bitmapRatio);
            Log.d("mylog","Ratio: "+scaleFactor);
            //scaling bitmap
            height = (int) Math.floor(height/scaleFactor);
            width = (int) Math.floor(width/scaleFactor);
            return Bitmap.createScaledBitmap(bitmap, width, height, true);

        } else {
            //no need to resize because image has less dimension
            return  bitmap;

        }
    }

    public static Bitmap generateThumb(Bitmap bitmap,int MAX_PIXEL) {
        //define the size of Bitmap
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        //check if we need to scale the image
        double bitmapRatio = (double)(height * width)/MAX_PIXEL;

        if(bitmapRatio > 1) {
            // image is bigger so we need to resize it
            double scaleFactor =  Math.sqrt(bitmapRatio);
            Log.d("mylog","Ratio: "+scaleFactor);
            //scaling bitmap
            height = (int) Math.floor(height/scaleFactor);
            width = (int) Math.floor(width/scaleFactor);
            return Bitmap.createScaledBitmap(bitmap, width, height, true);

        } else {
            //no need to resize because image has less dimension
            return  bitmap;

        }
    }

}

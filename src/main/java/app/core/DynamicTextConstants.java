/*
 * Shared constant instances: boxed integers and floats, PointF and ScaleXY objects, a ColorFilter,
 * an empty Integer array, the default typeface, a 1x1 ALPHA_8 bitmap and the "dynamic_text" key.
 * As interface fields they are implicitly public static final and are created when the interface
 * is first initialized.
 */
package app.core;

import com.airbnb.lottie.value.ScaleXY;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DynamicTextConstants {
   Integer INTEGER_ONE = 1;
   Integer INTEGER_TWO = 2;
   Integer INTEGER_THREE = 3;
   Integer INTEGER_FOUR = 4;
   Integer INTEGER_FIVE = 5;
   /**
    * The PointF instances are mutable and shared by every user, so writing to one changes what all
    * others read.
    */
   PointF FIRST_POINT = new PointF();
   PointF SECOND_POINT = new PointF();
   Float FLOAT_FIFTEEN = 15.0F;
   Float FLOAT_SIXTEEN = 16.0F;
   Float FLOAT_SEVENTEEN = 17.0F;
   PointF THIRD_POINT = new PointF();
   PointF FOURTH_POINT = new PointF();
   Float FLOAT_ZERO = 0.0F;
   PointF FIFTH_POINT = new PointF();
   ScaleXY DEFAULT_HOLDER = new ScaleXY();
   Float FLOAT_ONE = 1.0F;
   /**
    * These alias the same boxed object, so SECOND_FLOAT_ZERO == FLOAT_ZERO holds by identity, not
    * just by value.
    */
   Float SECOND_FLOAT_ZERO = FLOAT_ZERO;
   Float THIRD_FLOAT_ZERO = SECOND_FLOAT_ZERO;
   Float FLOAT_TWO = 2.0F;
   Float FLOAT_THREE = 3.0F;
   Float FLOAT_FOUR = 4.0F;
   Float FLOAT_FIVE = 5.0F;
   Float FLOAT_SIX = 6.0F;
   Float FLOAT_SEVEN = 7.0F;
   Float FLOAT_EIGHT = 8.0F;
   Float FLOAT_NINE = 9.0F;
   Float FLOAT_TEN = 10.0F;
   Float FLOAT_ELEVEN = 11.0F;
   Float FLOAT_TWELVE = 12.0F;
   Float FLOAT_TWELVE_POINT_ONE = 12.1F;
   Float FLOAT_THIRTEEN = 13.0F;
   Float FLOAT_FOURTEEN = 14.0F;
   Float SECOND_FLOAT_FIFTEEN = FLOAT_FIFTEEN;
   Float SECOND_FLOAT_SIXTEEN = FLOAT_SIXTEEN;
   Float SECOND_FLOAT_SEVENTEEN = FLOAT_SEVENTEEN;
   Float FLOAT_EIGHTEEN = 18.0F;
   ColorFilter COLOR_FILTER = new ColorFilter();
   Integer[] INTEGER_ARRAY = new Integer[0];
   Typeface TYPEFACE = Typeface.DEFAULT;
   /**
    * A real bitmap is allocated during interface initialization, so touching any constant here
    * needs the Android graphics runtime.
    */
   Bitmap BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
   String DYNAMIC_TEXT = "dynamic_text";
}

/*
 * Collects stateless static helpers for an Android app: message dialogs and toasts, installing,
 * removing, checking and launching packages, screen size and orientation, loading and scaling
 * bitmaps from resources or URLs, AES string encryption, storage sizes and their formatting, and
 * small string, intent and collection conveniences. Image sizing reads the original size through
 * getBitmapFromResource, then scales with getProportionalWidth and getProportionalHeight, which
 * both defer to getProportionalDimension. The messageBox overloads chain down to the five-argument
 * form, filling in the default OK text and a no-op listener. No state is shared between calls.
 */
package com.torlavia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.Toast;

import com.landavio.utils.common.R;
import com.torlavia.dialogs.MessageBox;
import com.torlavia.model.Coordinate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class Utils
{
    /**
     * Stored in place of any entry that has no resource ID when reading a typed array.
     */
    public static final int UNDEFINED_RES_ID = -1;

    /**
     * Only two values; square screens and unknown configurations are reported as PORTRAIT by both
     * orientation methods.
     */
    public enum ScreenOrientation
    {
        PORTRAIT,
        LANDSCAPE
    }

    /**
     * Selects and returns a random value of an Array
     *
     * @param arr
     *            The array whose random value is to be retrieved
     * @return The random value from the array
     */
    public static <T> T getRadnomValueFromArray( T[] arr )
    {
        // Math.random() is in [0, 1), so the index runs from 0 to length - 1; with 3 elements, 0.7
        // gives 2.1, truncated to 2. An empty array makes the next line throw
        // ArrayIndexOutOfBoundsException.
        int randomIndex = ( int ) ( Math.random() * arr.length );

        return arr[randomIndex];
    }

    /**
     * Displays quick alert to the user for a long period of time
     *
     * @param context
     *            Activity to refer when showing the toast
     * @param message
     *            The message to display on the screen
     */
    public static void floatingMessage( Context context, String message )
    {
        Toast.makeText( context, message, Toast.LENGTH_LONG ).show();
    }

    public static void messageBoxYesNo( Context context, String title, String message,
                                        DialogInterface.OnClickListener onClickListener )
    {
        MessageBox msgBox = new MessageBox( context, title, message, MessageBox.Type.YES_NO,
                onClickListener );
        msgBox.show();
    }

    public static void messageBox( Context context, String title, String message )
    {
        // Uses the OK text from the string resources as the button label.
        messageBox( context, title, message, context.getString( R.string.btn_ok_text ) );
    }

    public static void messageBox( Context context, String title, String message,
                                   String buttonText )
    {
        // The listener does nothing, so pressing the button only closes the dialog.
        messageBox( context, title, message, buttonText, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
            }
        } );
    }

    public static void messageBox( Context context, String title, String message,
                                   String buttonText, DialogInterface.OnClickListener onClickListener )
    {
        MessageBox msgBox = new MessageBox( context, title, message, buttonText, onClickListener );
        msgBox.show();
    }

    public static void installApk( Context context, File apkFile )
    {
        Intent intent = new Intent( Intent.ACTION_VIEW );
        // This MIME type is what makes the platform route the view intent to the package
        // installer.
        intent.setDataAndType( Uri.fromFile( apkFile ), "application/vnd.android.package-archive" );
        context.startActivity( intent );
    }

    public static void uninstallApp( Context context, String packageName )
    {
        // ACTION_DELETE expects the package name in a URI with the package: scheme.
        Uri packageURI = Uri.parse( "package:" + packageName );
        Intent uninstallIntent = new Intent(
                Intent.ACTION_DELETE, packageURI );
        context.startActivity( uninstallIntent );

    }

    public static boolean isAppInstalled( Context context, String packageName )
    {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;

        try
        {
            // Only the lookup matters; the returned info is discarded, and NameNotFoundException
            // is the signal that the package is absent.
            pm.getPackageInfo( packageName, PackageManager.GET_ACTIVITIES );
            installed = true;
        }
        catch ( PackageManager.NameNotFoundException e )
        {
            // Ignore... The application was not installed
        }

        return installed;
    }

    /**
     * @return the screen width and height in pixels
     */
    public static Coordinate getScreenDimensions( Activity context )
    {
        // Get screen dimensions
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );

        // The width in pixels goes first and the height second as the two constructor arguments.
        return new Coordinate( displaymetrics.widthPixels, displaymetrics.heightPixels );
    }

    /**
     * @return the width
     */
    public static int getScreenWidth( Activity context )
    {
        // Get screen dimensions
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );

        return displaymetrics.widthPixels;
    }

    /**
     * @return the height
     */
    public static int getScreenHeight( Activity context )
    {
        // Get screen dimensions
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics( displaymetrics );

        return displaymetrics.heightPixels;
    }

    /**
     * Gets a bitmap represented by the resourceId specified
     */
    public static Bitmap getBitmapFromResource( Context context, int imageResourceId )
    {
        return BitmapFactory.decodeResource( context.getResources(), imageResourceId );
    }

    /**
     * Get the width proportional to the target height
     *
     * @param originalWidth
     *            - The original width
     * @param originalHeight
     *            - The original height
     * @param targetHeight
     *            - The target height
     * @return The width scaled by targetHeight / originalHeight
     */
    public static int getProportionalWidth( int originalWidth, int originalHeight,
                                            int targetHeight )
    {
        // The height pair supplies the ratio that scales the width: 200 x 100 with target height
        // 50 gives 50 / 100 * 200 = 100.
        return getProportionalDimension( originalHeight, targetHeight, originalWidth );
    }

    /**
     * Get the height proportional to the target width
     *
     * @param originalWidth
     *            - The original width
     * @param originalHeight
     *            - The original height
     * @param targetWidth
     *            - The target width
     * @return The height scaled by targetWidth / originalWidth
     */
    public static int getProportionalHeight( int originalWidth, int originalHeight,
                                             int targetWidth )
    {
        // The width pair supplies the ratio that scales the height: 400 x 200 with target width
        // 150 gives 150 / 400 * 200 = 75.
        return getProportionalDimension( originalWidth, targetWidth, originalHeight );
    }

    /**
     * Get the proportional dimension for a given ratio and dimension
     *
     * @param knownDimension1
     *            - first known dimension
     * @param knownDimension2
     *            - 2nd known dimension
     * @param unknownDimension
     *            - unknown dimension
     * @return proportional dimension for a given value according to known ratio
     */
    private static int getProportionalDimension( int knownDimension1, int knownDimension2,
                                                 int unknownDimension )
    {
        // The float cast keeps the fraction; integer division would turn 50 / 100 into 0. A zero
        // knownDimension1 gives an infinite ratio, or NaN when the other value is also zero.
        float ratio = ( float ) knownDimension2 / knownDimension1;
        float targetUnknown = ratio * unknownDimension;

        // The cast truncates toward zero, so 74.9 becomes 74; infinity becomes Integer.MAX_VALUE
        // and NaN becomes 0.
        return ( int ) targetUnknown;
    }

    public static Bitmap getResizedBitmap( Bitmap originalBitmap, Paint paint, int itemWidth,
                                           int itemHeight )
    {
        // Draws the original stretched into a new ARGB_8888 bitmap of exactly the item size,
        // without keeping its aspect ratio.
        Bitmap bmp = Bitmap.createBitmap( itemWidth, itemHeight, Bitmap.Config.ARGB_8888 );

        RectF destRect = new RectF( 0, 0, itemWidth, itemHeight );

        Canvas c = new Canvas( bmp );

        Path path = new Path();

        path.addRect( destRect, Path.Direction.CW );

        // This changes the caller's Paint, which keeps filtering turned on after the call.
        paint.setFilterBitmap( true );

        c.clipPath( path );

        c.drawBitmap( originalBitmap,
                new Rect( 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight() ), new Rect( 0,
                        0, itemWidth, itemHeight ), paint );

        Matrix matrix = new Matrix();
        // A scale of 1 by 1 leaves the matrix as the identity, so the next line returns a
        // same-sized copy of the drawn bitmap.
        matrix.postScale( 1, 1 );

        return Bitmap.createBitmap( bmp, 0, 0, itemWidth, itemHeight, matrix, true );
    }

    /**
     * Gets a resource ID array from resources
     */
    public static Integer[] getIntegerResourceArrayFromResources( Context context,
                                                                  int arrayResourceId )
    {
        TypedArray imagesTypedArray = context.getResources().obtainTypedArray( arrayResourceId );
        Integer[] arrayValues = new Integer[imagesTypedArray.length()];

        for ( int idx = 0; idx < imagesTypedArray.length(); idx++ )
        {
            // Each value is copied out before the recycle below, because a TypedArray must not be
            // read after it is recycled.
            arrayValues[idx] = imagesTypedArray.getResourceId( idx, UNDEFINED_RES_ID );
        }
        imagesTypedArray.recycle();

        return arrayValues;
    }

    /**
     * Puts an image from the URL in the ImageView
     *
     * @param url
     *            The url of the image to load
     * @param imageView
     *            The image view whose image is to be set to the image from the
     *            URL
     * @throws IOException
     *             Occurs when the URL doesn't exist or can't be reached
     */
    public static void loadImageFromUrl( String url, ImageView imageView ) throws IOException
    {
        // The network read happens on the calling thread before the view is updated.
        Bitmap bitmap = Utils.getBitmapFromUrl( url );

        imageView.setImageBitmap( bitmap );
    }

    /**
     * Gets a bitmap from a URL of the image
     */
    public static Bitmap getBitmapFromUrl( String url ) throws IOException
    {
        URL newurl = new URL( url );
        // The try-with-resources block closes the stream even when decoding fails; decodeStream
        // returns null for data it cannot decode.
        try ( InputStream inputStream = newurl.openConnection().getInputStream() )
        {
            return BitmapFactory.decodeStream( inputStream );
        }
    }

    /**
     * Encrypts a string with AES algorithm with the password specified
     */
    public static String encryptAES( String toEncrypt, String password )
            throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException
    {
        // The password's bytes in the platform default charset are used directly as the key, so
        // they must be 16, 24 or 32 bytes long or init throws InvalidKeyException.
        SecretKeySpec generatedKey = new SecretKeySpec( password.getBytes(),
                "AES" );

        Cipher cipher = Cipher.getInstance( "AES/ECB/PKCS5Padding" );

        cipher.init( Cipher.ENCRYPT_MODE, generatedKey );

        // ISO-8859-1 maps each byte 0 to 255 to exactly one char, so decryptAES can get back the
        // exact ciphertext bytes from this string.
        return new String( cipher.doFinal( toEncrypt.getBytes() ), StandardCharsets.ISO_8859_1 );
    }

    /**
     * Decrypts a string with given key with AES algorithm
     */
    public static String decryptAES( String encrypted, String password )
            throws IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException,
            NoSuchProviderException, NoSuchPaddingException, InvalidKeyException
    {
        SecretKeySpec generatedKey = new SecretKeySpec( password.getBytes(),
                "AES" );

        Cipher cipher = Cipher.getInstance( "AES/ECB/PKCS5Padding" );

        cipher.init( Cipher.DECRYPT_MODE, generatedKey );

        // The ciphertext is rebuilt with the same one-to-one charset; the plain text is decoded
        // with the default charset, which matches the default-charset bytes encryptAES encrypted.
        // A wrong key usually ends in BadPaddingException.
        return new String( cipher.doFinal( encrypted.getBytes( StandardCharsets.ISO_8859_1 ) ) );
    }

    public static String bytesToHumanReadable( long bytes, boolean si )
    {
        int unit = si ? 1000 : 1024;
        String s = "";

        // Values below one unit, including all negative ones, are printed as whole bytes, such as
        // 512 B.
        if ( bytes < unit )
        {
            s = bytes + " B";
        }
        else
        {
            // The exponent is the power of the unit that fits: 1536 with si false gives log(1536)
            // / log(1024), about 1.06, truncated to 1.
            int exp = ( int ) ( Math.log( bytes ) / Math.log( unit ) );
            // Picks the prefix letter for that exponent, adding i for binary units; exponent 1
            // gives Ki, or k for SI, and the largest long reaches exponent 6, the last letter.
            String pre = ( si ? "kMGTPE" : "KMGTPE" ).charAt( exp - 1 ) + ( si ? "" : "i" );
            // 1536 / 1024 gives 1.5 KiB, or 1.5 kB with SI units; the number is formatted with the
            // default locale's decimal separator.
            s = String.format( "%.1f %sB", bytes / Math.pow( unit, exp ), pre );
        }

        return s;
    }

    public static double getAvailableSize( String path )
    {
        StatFs stat = new StatFs( path );
        // Converting to double before multiplying keeps the byte count from overflowing int on
        // large volumes.
        return ( double ) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    public static String getSDCardRootPath()
    {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static double getAvailableSizeOnSDCard()
    {
        return getAvailableSize( getSDCardRootPath() );
    }

    public static double getAvailableSizeOnPhone()
    {
        return getAvailableSize( Environment.getDataDirectory().getPath() );
    }

    public static void startActivityByPackage( Context context, String packageName )
    {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage( packageName );
        // null when the package is not installed or has no launcher activity
        if ( launchIntent != null )
            context.startActivity( launchIntent );
    }

    public static void sleep( long milliSec )
    {
        try
        {
            Thread.sleep( milliSec );
        }
        catch ( InterruptedException e )
        {
            // The sleep ends early; the flag is set again so the caller can see the interrupt.
            Thread.currentThread().interrupt();
        }
    }

    public static String endWithSeparator( String path )
    {
        if ( !path.endsWith( File.separator ) )
            return path + File.separator;
        else
            return path;
    }

    public static String getStringExtra( Intent intent, String extraKey, String defaultValue )
    {
        return intent.hasExtra( extraKey ) ? intent.getStringExtra( extraKey ) : defaultValue;
    }

    public static Coordinate calculateImageScaledDimensionsByHeightRatio( Activity activity,
                                                                          int imageResourceId, float imageToEffectiveScreenHeightRatio, int availableWidth,
                                                                          int effectiveScreenHeight )
    {
        // Example: an effective height of 800 and a ratio of 0.25 give a target height of 200.
        int imgScaledHeight = ( int ) ( effectiveScreenHeight * imageToEffectiveScreenHeightRatio );

        return calculateImageScaledDimensionsByTargetHeight( activity, imageResourceId,
                imgScaledHeight, availableWidth );
    }

    public static Coordinate calculateImageScaledDimensionsByTargetHeight( Activity activity,
                                                                           int imageResourceId, int targetHeight, int availableWidth )
    {
        int imgScaledHeight = targetHeight;
        int imgOrigWidth;
        int imgOrigHeight;
        int imgScaledWidth;

        // The resource is fully decoded only to read its original width and height.
        Bitmap originalBitmap = Utils.getBitmapFromResource( activity, imageResourceId );

        imgOrigWidth = originalBitmap.getWidth();
        imgOrigHeight = originalBitmap.getHeight();

        imgScaledWidth = Utils.getProportionalWidth( imgOrigWidth, imgOrigHeight, imgScaledHeight );

        // When the width at the target height does not fit, the width is clamped and the height
        // recomputed: 400 x 200 at height 100 needs width 200, so with 150 available the result is
        // 150 x 75.
        if ( imgScaledWidth > availableWidth )
        {
            imgScaledWidth = availableWidth;
            imgScaledHeight = Utils.getProportionalHeight( imgOrigWidth, imgOrigHeight,
                    imgScaledWidth );
        }

        return new Coordinate( imgScaledWidth, imgScaledHeight );
    }

    public static ScreenOrientation getScreenOrientation( Activity context )
    {
        Display display = context.getWindowManager().getDefaultDisplay();

        // A square display counts as portrait.
        if ( display.getWidth() == display.getHeight() )
        {
            return ScreenOrientation.PORTRAIT;
        }
        else
        {
            return ( ( display.getWidth() < display.getHeight() ) ? ScreenOrientation.PORTRAIT
                    : ScreenOrientation.LANDSCAPE );
        }
    }

    public static ScreenOrientation getScreenOrientation2( Context context )
    {
        ScreenOrientation screenOrientation;
        // Reads the configuration rather than the display size, so any value that is not
        // landscape, including an undefined one, falls to PORTRAIT.
        switch ( context.getResources().getConfiguration().orientation )
        {
            case Configuration.ORIENTATION_LANDSCAPE:
                screenOrientation = ScreenOrientation.LANDSCAPE;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
            default:
                screenOrientation = ScreenOrientation.PORTRAIT;
                break;
        }

        return screenOrientation;
    }

    public static Bitmap createScaledBitmap( Context context, int imageResourceId,
                                             int imageWidth, int imageHeight )
    {
        Bitmap resourceBitmap = BitmapFactory.decodeResource( context.getResources(),
                imageResourceId );

        // The true flag turns on filtering while scaling, and the target size may change the
        // aspect ratio.
        return Bitmap.createScaledBitmap( resourceBitmap, imageWidth, imageHeight, true );
    }

    public static <T> List<T> collectionToList( Collection<T> collection )
    {
        // Sized to the collection up front; the new list is separate, so later changes to it do
        // not touch the source collection.
        List<T> list = new ArrayList<T>( collection.size() );
        list.addAll( collection );

        return list;
    }
}

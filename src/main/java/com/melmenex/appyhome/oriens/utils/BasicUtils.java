/*
 * Provides static helpers used across the app: input checks, name, date and address formatting,
 * image download, storage and Base64 encoding, JSON request headers, sharing a product, and a
 * network lookup of districts. Most methods keep no state. Two things are shared: the device
 * identifier, read once when the class loads, which needs the App instance to exist first, and the
 * list of Picasso targets still in flight. Product images go from imageDownload through a Picasso
 * target to saveBitmapToDeviceStorage under the external storage root; setimage later looks for
 * the relative path from getProductImageLocalUrl before falling back to the URL. Sharing starts at
 * convertViewToImage, whose dialog either writes the rendered view to a JPEG for shareImage or
 * goes to the text-only shareImage2.
 */
package com.melmenex.appyhome.oriens.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDistrictList;
import com.melmenex.appyhome.oriens.model.LocationModel;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasicUtils {

    /**
     * Read once when the class is first loaded, so App.getInstance() must already return the
     * running application by then; every header builder that sends device_id sends this same
     * value.
     */
    private static final String deviceId = Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    /**
     * Accepts one or more letters or digits with spaces only between them: "ab 12" and "a  b"
     * pass, while " ab", "ab ", "a-b" and the empty string fail.
     */
    private static final String WORD_PATTERN = "^[a-zA-Z0-9](?:[a-zA-Z0-9 ]*[a-zA-Z0-9])?$";
    // Picasso keeps targets weakly, so pending download targets are held here until they finish.
    private static final List<Target> pendingTargets = new ArrayList<>();

    //method to validate word (product names) - allow space with compulsion of a-z A-Z 0-9
    public static boolean getValidateWordPattern(String word) {
        // matches() needs the whole string to fit the pattern, not just part of it; a null word
        // throws from matcher().
        Pattern pattern = Pattern.compile(WORD_PATTERN);
        Matcher matcher = pattern.matcher(word);
        return matcher.matches();
    }

    //method to validate pan card
    public static boolean getValidatePanCard(String panCard){
        // Exactly ten characters: five uppercase letters, four digits, then one uppercase letter,
        // so "ABCDE1234F" passes and the lowercase "abcde1234f" fails.
        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        Matcher matcher=pattern.matcher(panCard);
        return matcher.matches();
    }

    //method to validate IFSC code
    public static boolean getValidateIFSCCode(String ifscCode){
        // Eleven characters: four letters of either case, a literal zero, then six letters or
        // digits in either case, so "abcd0ab12cd" passes and "ABCD1AB12CD" fails on the fifth
        // character.
        Pattern pattern = Pattern.compile("^[A-Za-z]{4}0[A-Z0-9a-z]{6}$");
        Matcher matcher=pattern.matcher(ifscCode);
        return matcher.matches();
    }

    /**
     * Builds a round badge only when the text has a letter at its start or right after a space,
     * and returns null otherwise, so callers must handle a null drawable. The whole text, not just
     * its initials, goes to buildRound, after the config asks for upper case.
     */
    public static TextDrawable getRoundTextDrawable(String strText, float textSize, int bgColor, int textColor) {

        TextDrawable drawable = null;

        String patternStr = "((^| )[A-Za-z])";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(strText);

        // One such letter anywhere is enough: "12 ab" matches at " a", while "123" and "-x" do
        // not.
        if (matcher.find()) {
            drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(textColor)
                    .useFont(Typeface.DEFAULT_BOLD)
                    .fontSize(textSize)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(strText, bgColor);
        }
        return drawable;
    }

    /**
     * Returns "#" when any argument is empty or when the text cannot be parsed or formatted;
     * otherwise it returns the parsed date re-rendered in toDateFormat.
     */
    public static String getDateInitial(String strDate, String fromDateFormat, String toDateFormat) {
        String dateValue = "#";
        if (!TextUtils.isEmpty(strDate) && !TextUtils.isEmpty(fromDateFormat) && !TextUtils.isEmpty(toDateFormat)) {
            // Both formatters use the device's default locale, so month and day names in the
            // output follow it. This source formatter is built before the try, so only parse
            // errors and a bad target pattern are caught and leave "#".
            SimpleDateFormat sourceDate = new SimpleDateFormat(fromDateFormat);
            try {
                Date date = sourceDate.parse(strDate);
                SimpleDateFormat targetDate = new SimpleDateFormat(toDateFormat);
                dateValue = targetDate.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dateValue;
    }

    /**
     * Joins whichever of the two names are non-empty with one space, then title-cases each word:
     * ("first", "last") gives "First Last", (null, "last") gives "Last", and both empty gives "".
     */
    public static String getFullName(String strFirstName, String strLastName) {
        String strFullName = "";
        if (!TextUtils.isEmpty(strFirstName)) {
            if (!TextUtils.isEmpty(strLastName)) {
                strFullName = strFirstName.concat(" ").concat(strLastName);
            } else {
                strFullName = strFirstName;
            }
        } else if (!TextUtils.isEmpty(strLastName)) {
            strFullName = strLastName;
        }

        if (!TextUtils.isEmpty(strFullName)) {
            // capitalize only raises the first character of each whitespace-separated word and
            // leaves the rest as they are, so "oNE tWO" becomes "ONE TWO".
            strFullName = capitalize(strFullName);
        }
        return strFullName;
    }

    /**
     * Takes the letter at the start and each letter right after a space, upper-cased, and keeps
     * the first two: "alpha beta gamma" gives "AB", "delta" gives "D", and "9 lives" gives "L".
     */
    public static String getInitials(String name) {
        String initials = "";
        String patternStr = "((^| )[A-Za-z])";
        Pattern pattern = Pattern.compile(patternStr);

        // A null name throws inside this try and is swallowed, so the result is then the empty
        // string.
        try {
            Matcher matcher = pattern.matcher(name);
            while (matcher.find()) {
                // The match includes the space before the letter, so trim() removes it before
                // appending.
                initials += matcher.group().trim().toUpperCase();
            }

            // Two or more initials are cut to the first two; a single initial is returned as one
            // letter.
            if (initials.length() >= 2) {
                initials = initials.substring(0, 2);
            }

        } catch (NullPointerException e) {
        }

        return initials;
    }

    public static String capitalize(final String str) {
        // The null becomes a null char array, which makes isDelimiter treat any whitespace as a
        // word break.
        return capitalize(str, null);
    }

    /**
     * Upper-cases the first non-delimiter character at the start and after each delimiter; the
     * rest is left alone. With '-' as the only delimiter, "ab-cd ef" becomes "Ab-Cd ef", because
     * the space then counts as an ordinary character.
     */
    public static String capitalize(String str, final char... delimiters) {
        final int delimLen = delimiters == null ? -1 : delimiters.length;
        // delimLen is -1 for a null array, so only an explicitly empty array returns early here;
        // null or empty text is also returned unchanged.
        if (TextUtils.isEmpty(str) || delimLen == 0) {
            return str;
        }
        char[] buffer = str.toCharArray();
        boolean capitalizeNext = true;
        for (int i = 0; i < buffer.length; i++) {
            final char ch = buffer[i];
            if (isDelimiter(ch, delimiters)) {
                capitalizeNext = true;
            } else if (capitalizeNext) {
                // toTitleCase instead of toUpperCase differs only for a few digraph characters,
                // which get their title form.
                buffer[i] = Character.toTitleCase(ch);
                capitalizeNext = false;
            }
        }
        return new String(buffer);
    }

    /**
     * With no array, Character.isWhitespace decides; otherwise the character must equal one of the
     * listed delimiters exactly.
     */
    private static boolean isDelimiter(final char ch, final char[] delimarkter) {
        if (delimarkter == null) {
            return Character.isWhitespace(ch);
        }
        for (final char delimarkter1 : delimarkter) {
            if (ch == delimarkter1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method to get the local storage path of a product image
     *
     * @param imageUrl
     * @return
     */
    public static String getProductImageLocalUrl(String imageUrl) {
        String localConcatPath = null;
        // The file name is guessed from the URL, so a URL ending in "/img/chair.png" gives
        // ".Products/chair.png". The result is relative to the external storage root, and
        // isProductExistsInDevice and saveBitmapToDeviceStorage add the root in front of it.
        String fileName = URLUtil.guessFileName(imageUrl, null, null);
        if (!TextUtils.isEmpty(fileName)) {
            localConcatPath = new String(".Products").concat(File.separator).concat(fileName);
        }
        return localConcatPath;
    }

    /**
     * Check image Present in Device
     *
     * @param fileName
     * @return
     */
    public static boolean isProductExistsInDevice(String fileName) {
        // fileName is relative to the external storage root. A directory at that path also counts
        // as present, because only exists() is checked.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + fileName);
        return file.exists();
    }

    /**
     * Create Directory if not present
     *
     * @return
     */
    public static boolean checkFolderPath(String iconsStoragePath) {
        // mkdirs also creates missing parent folders. The result is true when the path already
        // exists or creation succeeds, and false only when creation fails.
        File filePath = new File(Environment.getExternalStorageDirectory() + File.separator + iconsStoragePath);

        boolean dirExists = true;

        if (!filePath.exists()) {
            if (!filePath.mkdirs()) {
                dirExists = false;
            }
        }
        return dirExists;
    }

    /**
     * Starts an asynchronous download and returns at once; the bitmap is written later, on a
     * worker thread, to filePath under the external storage root. The folder for filePath must
     * already exist, as checkFolderPath can ensure, or the save throws and is only logged.
     */
    public static void imageDownload(Context context, final String strUrl, String filePath) {
        try {
            final Uri uri = Uri.parse(strUrl);
            // Picasso's into() must be called on the main thread, so the request is posted to the
            // main looper no matter which thread calls this method.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Target target = getTarget(filePath);
                    // The list is changed only here and in the target callbacks, and Picasso runs
                    // those on the main thread, so all access to the plain ArrayList comes from
                    // one thread.
                    pendingTargets.add(target);
                    Picasso.get()
                            .load(uri)
                            .into(target);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //target to save
    private static Target getTarget(final String filePath) {
        // Both the loaded and the failed callback remove this target from pendingTargets, so a
        // finished request no longer holds a strong reference to it.
        return new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                pendingTargets.remove(this);
                // Compression and file writing run off the main thread; any exception there is
                // only printed and logged.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            saveBitmapToDeviceStorage(bitmap, filePath);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.getLocalizedMessage());
                        }
                    }
                }).start();
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                pendingTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
    }

    /**
     * Writes the bitmap as PNG to filePath under the external storage root, creating the file if
     * needed and overwriting it otherwise. createNewFile does not create directories, so a missing
     * parent folder throws an IOException to the caller.
     */
    public static void saveBitmapToDeviceStorage(Bitmap bitmap, String filePath) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + filePath);
        Log.i("File Path ", file.getPath());
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream ostream = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 60 has no effect on what is written.
        bitmap.compress(Bitmap.CompressFormat.PNG, 60, ostream);
        ostream.flush();
        ostream.close();
    }

    public final static Drawable getDrawable(Context context, int drawableResId) {

        return ContextCompat.getDrawable(context, drawableResId);
    }

    /**
     * Compresses to PNG at full quality and encodes with Base64.DEFAULT, which breaks lines with
     * newlines; StringToBitMap decodes this form.
     */
    public static String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Same steps as BitMapToString but as JPEG, so any transparency in the bitmap is lost.
     */
    public static String BitMapToStringJPEGFormat(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Returns null when the text is not valid Base64. BitmapFactory also gives null when the bytes
     * are not a decodable image, so callers must check for null in both cases.
     */
    public static Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so HALF_EVEN only acts on exact ties:
     * round(0.125, 2) gives 0.12 and round(0.375, 2) gives 0.38, but round(2.675, 2) gives 2.67
     * because 2.675 is stored slightly below that value.
     */
    public static double round(double value, int places) {

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_EVEN);
        return bd.doubleValue();
    }

    /**
     * Rounds to two decimals with HALF_EVEN and keeps scale 2, so round(3.0) prints as "3.00".
     */
    public static BigDecimal round(double d) {

        return round(new BigDecimal(d));
    }

    public static BigDecimal round(BigDecimal value) {

        return value.setScale(2, RoundingMode.HALF_EVEN);
    }

    /**
     * Returns the package's versionName string, not its numeric version code, or an empty string
     * when the package lookup fails.
     */
    public static String getVersionCode(Context context) {
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Method to concat address
     *
     * @param address1
     * @param address2
     * @param address3
     * @param city
     * @param state
     * @param country
     * @param pincode
     * @return
     */
    public static String getConcatStoreAddress(String address1, String address2, String address3, String city,
                                               String state, String country, String pincode) {
        // City, state, country and pincode are added only when at least one address line is
        // present, so ("A1", "", "A3", "C", "S", "", "P") gives "A1 A3, C, S - P", and all address
        // lines empty gives "". When only address2 or address3 is given, the result starts with a
        // space.
        String strAddress = "";
        if (!TextUtils.isEmpty(address1)) {
            strAddress = strAddress.concat(address1);
        }
        if (!TextUtils.isEmpty(address2)) {
            strAddress = strAddress.concat(" ").concat(address2);
        }
        if (!TextUtils.isEmpty(address3)) {
            strAddress = strAddress.concat(" ").concat(address3);
        }
        if (!TextUtils.isEmpty(strAddress)) {
            if (!TextUtils.isEmpty(city)) {
                strAddress = strAddress.concat(", ").concat(city);
            }
            if (!TextUtils.isEmpty(state)) {
                strAddress = strAddress.concat(", ").concat(state);
            }
            if (!TextUtils.isEmpty(country)) {
                strAddress = strAddress.concat(", ").concat(country);
            }
            if (!TextUtils.isEmpty(pincode)) {
                strAddress = strAddress.concat(" - ").concat(pincode);
            }
        }
        return strAddress;
    }

    /**
     * Counts Sundays from fromDate to toDate by stepping one day at a time in the default time
     * zone; a toDate before fromDate gives 0. Stepping keeps fromDate's time of day, so a Sunday
     * toDate earlier in the day than that time is not counted.
     */
    public static int getSundayCount(Date fromDate, Date toDate) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(fromDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(toDate);
        int totalSunday = 0;
        // Because the test is !after, the end date is included: a Sunday fromDate equal to toDate
        // gives 1.
        while (!cal1.after(cal2)) {
            if (cal1.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                totalSunday++;

            }
            cal1.add(Calendar.DATE, 1);
        }
        System.out.println("Sunday Count = " + totalSunday);
        return totalSunday;
    }

    /**
     * Picks one of twelve colour resources with equal chance, using a new Random on each call, so
     * two calls in a row may return the same colour.
     */
    public static int generateRandomBackground(Context context) {
        List<Integer> androidColors = new ArrayList<>();
        androidColors.add(context.getResources().getColor(R.color.offerBlueGrey));
        androidColors.add(context.getResources().getColor(R.color.offerAmber));
        androidColors.add(context.getResources().getColor(R.color.offerDeepOrange));
        androidColors.add(context.getResources().getColor(R.color.offerOrange));
        androidColors.add(context.getResources().getColor(R.color.offerLightGreen));
        androidColors.add(context.getResources().getColor(R.color.offerLightIndigo));
        androidColors.add(context.getResources().getColor(R.color.offerTeal));
        androidColors.add(context.getResources().getColor(R.color.offerRed));
        androidColors.add(context.getResources().getColor(R.color.offerPinks));
        androidColors.add(context.getResources().getColor(R.color.offerPurple));
        androidColors.add(context.getResources().getColor(R.color.offerIndigo));
        androidColors.add(context.getResources().getColor(R.color.offerBrown));

        int randomColor = androidColors.get(new Random().nextInt(androidColors.size()));
        return randomColor;
    }

    /**
     * method to check profile is empty or not
     *
     * @param context
     * @return
     */

    public static boolean isProfileEmpty(Context context) {
        boolean isProfileEmpty = false;
        // Loads the stored user record using the contact number kept in Shared_Preference.
        DatabaseNewHelper mDatabaseHelper = new DatabaseNewHelper(context);
        UserDetails userDetail = mDatabaseHelper.getDetails(new Shared_Preference(context).getContactNo());

        String strAddress = userDetail.getAddress();
        String strCity = userDetail.getCity();
        String strState = userDetail.getState();
        String strPincode = userDetail.getPincode();

        // The profile counts as empty as soon as any one of address, city, state or pincode is
        // empty; only all four filled gives false.
        if (TextUtils.isEmpty(strAddress)) {
            isProfileEmpty = true;
        } else if (TextUtils.isEmpty(strCity)) {
            isProfileEmpty = true;
        } else if (TextUtils.isEmpty(strState)) {
            isProfileEmpty = true;
        } else if (TextUtils.isEmpty(strPincode)) {
            isProfileEmpty = true;
        }
        return isProfileEmpty;
    }

    /**
     * Method to fetch colors code based on username
     *
     * @param strLetter
     * @return
     */
    public static int getUserColorCode(String strLetter) {

        // This default is used for a null argument. Otherwise the input is trimmed and compared,
        // ignoring case, against single letters, so only a one-letter string can match a named
        // branch.
        String colorCode = "#4dc3a9";
        if (null != strLetter) {
            String letter = strLetter.trim();
            if (letter.equalsIgnoreCase("A")) {

                colorCode = "#ffc423";
            } else if (letter.equalsIgnoreCase("B")) {
                colorCode = "#92d266";
            } else if (letter.equalsIgnoreCase("C")) {
                colorCode = "#dd3d5b";
            } else if (letter.equalsIgnoreCase("D")) {
                colorCode = "#ff8149";
            } else if (letter.equalsIgnoreCase("E")) {
                colorCode = "#4dc3a9";
            } else if (letter.equalsIgnoreCase("F")) {
                colorCode = "#50b1dc";
            } else if (letter.equalsIgnoreCase("G")) {
                colorCode = "#b31271";
            } else if (letter.equalsIgnoreCase("H")) {
                colorCode = "#ffa423";
            } else if (letter.equalsIgnoreCase("I")) {
                colorCode = "#0CD5F6";
            } else if (letter.equalsIgnoreCase("J")) {
                colorCode = "#AE8567";
            } else if (letter.equalsIgnoreCase("K")) {
                colorCode = "#721155";
            } else if (letter.equalsIgnoreCase("L")) {
                colorCode = "#140C56";
            } else if (letter.equalsIgnoreCase("M")) {
                colorCode = "#F7E1A0";
            } else if (letter.equalsIgnoreCase("N")) {
                colorCode = "#1693A5";
            } else if (letter.equalsIgnoreCase("O")) {
                colorCode = "#E80C7A";
            } else if (letter.equalsIgnoreCase("P")) {
                colorCode = "#b31271";
            } else if (letter.equalsIgnoreCase("Q")) {
                colorCode = "#E82C0C";
            } else if (letter.equalsIgnoreCase("R")) {
                colorCode = "#19526c";
            } else if (letter.equalsIgnoreCase("S")) {
                // From S onward the values repeat the A-to-H sequence: S matches A, T matches B,
                // and so on through Y matching G.
                colorCode = "#ffc423";
            } else if (letter.equalsIgnoreCase("T")) {
                colorCode = "#92d266";
            } else if (letter.equalsIgnoreCase("U")) {
                colorCode = "#dd3d5b";
            } else if (letter.equalsIgnoreCase("V")) {
                colorCode = "#ff8149";
            } else if (letter.equalsIgnoreCase("W")) {
                colorCode = "#4dc3a9";
            } else if (letter.equalsIgnoreCase("X")) {
                colorCode = "#50b1dc";
            } else if (letter.equalsIgnoreCase("Y")) {
                colorCode = "#b31271";
            } else {
                // Z, any non-letter, the empty string and any longer string all end up here, with
                // the same value as H.
                colorCode = "#ffa423";
            }

        }

        // parseColor accepts the six-digit "#RRGGBB" strings used above and throws
        // IllegalArgumentException for a malformed one.
        return Color.parseColor(colorCode);
    }

    /**
     * Header for calls made before a user is known, so it carries no user_id, unlike
     * getJsonHeader. Any exception while filling it is caught, and the object is returned with
     * whatever keys were added before that.
     */
    public static JSONObject getLoginJsonHeader() {
        JSONObject jsonHeader = new JSONObject();

        try {
            jsonHeader.put("app_version", getAppVersion());
            jsonHeader.put("device_name", getDeviceName());
            Log.d("TAG", "callLogin: " + deviceId);
            jsonHeader.put("device_id", deviceId);
            jsonHeader.put("device_type", "android");
            jsonHeader.put("Accept", "http/https");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonHeader;
    }

    /**
     * Same device fields as the login header, plus user_id taken from the mobile number the App
     * instance holds.
     */
    public static JSONObject getJsonHeader() {

        JSONObject jsonHeader = new JSONObject();
        try {
            jsonHeader.put("user_id", App.getInstance().getUserMobileNo());
            jsonHeader.put("app_version", getAppVersion());
            jsonHeader.put("device_name", getDeviceName());
            Log.d("TAG", "callLogin: " + deviceId);
            jsonHeader.put("device_id", deviceId);
            jsonHeader.put("device_type", "android");
            jsonHeader.put("Accept", "http/https");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonHeader;
    }

    /**
     * getJsonHeader's fields plus the App's store id under the key "storeid", while
     * getJsonHeaderForCurrentSession uses the key "store_id".
     */
    public static JSONObject getJsonHeaderForCustomers() {

        JSONObject jsonHeader = new JSONObject();
        try {
            jsonHeader.put("storeid", App.getInstance().getStoreId());
            jsonHeader.put("user_id", App.getInstance().getUserMobileNo());
            jsonHeader.put("app_version", getAppVersion());
            jsonHeader.put("device_name", getDeviceName());
            Log.d("TAG", "callLogin: " + deviceId);
            jsonHeader.put("device_id", deviceId);
            jsonHeader.put("device_type", "android");
            jsonHeader.put("Accept", "http/https");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonHeader;
    }

    /**
     * Session header: user and session ids come from SessionManager, store_id is a fixed value,
     * and none of the device fields the other builders add are included.
     */
    public static JSONObject getJsonHeaderForCurrentSession(Context mContext) {
        JSONObject jsonHeader = new JSONObject();
        try {
            SessionManager manager = new SessionManager(mContext);
            jsonHeader.put("user_id", manager.getUserId());
            jsonHeader.put("app_version", getAppVersion());
            jsonHeader.put("session_id", manager.getSessionId());
            jsonHeader.put("store_id", 10017);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonHeader;
    }

    /**
     * The comparison is case-sensitive: when the model text already begins with the manufacturer
     * text, the model alone is returned so the brand is not repeated; otherwise the two are joined
     * with a space.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * Takes the application's version string and drops its last character, so a six-character
     * version gives its first five characters. The result is "" only when the lookup throws
     * NameNotFoundException.
     */
    public static String getAppVersion() {
        String versionName = "";
        try {
            versionName = App.getInstance().getApplicationVersion();
            versionName = versionName.substring(0, versionName.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Parses the stored code-details JSON and returns its TotalCount as an integer, or 0 when the
     * stored text is not valid JSON.
     */
    public static int video_count(Context ctx) {
        JSONObject jsonObject = null;
        int count = 0;
        try {
            jsonObject = new JSONObject(new Shared_Preference(ctx).getCodedetails());
            if (!jsonObject.equals("")) {
                count = JsonDataParser.getIntegerValueFromJSON(jsonObject, "TotalCount");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    // Convert bitmap to Uri
    public static Uri convertBitmapToURI(Context context, Bitmap bitmap) {
        // insertImage adds the bitmap to the device's MediaStore images under the title "Title"
        // and returns the path string that becomes the Uri, so each call creates a new gallery
        // entry.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    // Convert drawable bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // For a BitmapDrawable, the drawable's own bitmap is returned, not a copy, so changing it
        // also changes the drawable. Any other drawable is drawn once into a new ARGB_8888 bitmap
        // at its intrinsic size.
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        // fall back to 96 px for a missing intrinsic dimension
        int width = drawable.getIntrinsicWidth() <= 0 ? 96 : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? 96 : drawable.getIntrinsicHeight();
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas; otherwise the drawable draws into whatever bounds it
        // had, which may be empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /*

        Share product
     */

    // bind and save image
    public static void convertViewToImage(Context context, View view, String fileName, String WhatsAppMSG, String itemcode) {
        // Shows a share dialog with two actions. The first renders the view into "fileName.jpg" in
        // the ProductImages folder and passes it to shareImage. The second sends text only through
        // shareImage2. The view must already be measured, because a zero width or height makes
        // createBitmap throw.
        CustomDialog customDialog = new CustomDialog(context);
        customDialog.setCancelable(false);
        CustomDialog.showSimpleDialogForShare(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates ProductImages under the external storage root if it is missing; if it
                // cannot be created, the click does nothing.
                if (BasicUtils.checkFolderPath("ProductImages")) {
                    String filePath = Environment.getExternalStorageDirectory().toString()
                            .concat(File.separator)
                            .concat("ProductImages")
                            .concat(File.separator + fileName)
                            .concat(".jpg");
                    view.setDrawingCacheEnabled(true);
                    // The bitmap takes the view's measured size, and layout() reuses its current
                    // position, so the capture matches how the view is laid out now.
                    Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    view.draw(canvas);
                    view.setDrawingCacheEnabled(false);
                    File file = new File(filePath);
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        // JPEG at full quality; transparent pixels are flattened because JPEG has
                        // no alpha channel.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        shareImage(context, filePath, "share image", view, WhatsAppMSG, itemcode);
                        // The dialog is dismissed only after the file is written and the share is
                        // attempted; an I/O failure leaves it open with just a printed stack
                        // trace.
                        customDialog.dismiss();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                // Text-only path: no image file is written in this branch.
                shareImage2(context, "share image", view, itemcode);
            }
        });
    }

    // share option via whatsapp
    public static void shareImage(Context context, String file_path, String title, View view, String WhatsAppMSg, String itemcode) {
        // Sends the saved image, with the message and a product link built from itemcode, only to
        // the com.whatsapp package. When no activity there accepts it, the given view is set to
        // VISIBLE and a toast is shown.
        String url = "\nClick link for more details : https://links.example/" + itemcode;
        String targetShareMessage = WhatsAppMSg.concat(url);
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(file_path)) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = "share";
        }
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The receiving app reads the saved image through the app's FileProvider.
        Uri uri = FileProvider.getUriForFile(context, "com.melmenex.appyhome.oriens.my.provider", new File(file_path));
        // The read grant lets the receiving app open the content Uri without needing storage
        // permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_TEXT, targetShareMessage);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // This second setType replaces "text/plain", so the intent goes out typed image/jpeg and
        // the text travels only as an extra.
        share.setType("image/jpeg");
        share.setPackage("com.whatsapp");//package name of the app that you want to share content to

        // resolveActivity returns null when no activity in the set package accepts the intent, and
        // that leads to the not-installed branch.
        if (share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(share, title));
        } else {
            view.setVisibility(View.VISIBLE);
            Toast.makeText(context, "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
        }
    }

    //share option for installed apps
    public static void shareImage2(Context context, String title, View view, String itemcode) {
        // Builds a text with the product link and, for the product whose code equals itemcode,
        // each language entry holding a youtu.be link. It then offers the text through a chooser
        // that leaves out WhatsApp entries.
        JSONObject jsonObject = null;
        JSONArray productList;
        JSONArray languagelist = null;
        String links = "";
        if (context == null) {
            return;
        }
        try {
            List<ResolveInfo> resolveInfoList = new ArrayList<>();
            List<ResolveInfo> resolveInfoList1 = new ArrayList<>();
            ArrayList<String> keyArray = new ArrayList<>();
            // The stored JSON provides two arrays: "languages", whose entries' name fields become
            // lookup keys, and "productList", whose entries hold one value for each of those keys.
            jsonObject = new JSONObject(new Shared_Preference(context).getCodedetails());
            if (!jsonObject.equals("")) {
                productList = JsonDataParser.getJsonArray(jsonObject, "productList");
                languagelist = JsonDataParser.getJsonArray(jsonObject, "languages");
                for (int i = 0; i < languagelist.length(); i++) {
                    keyArray.add(JsonDataParser.getStringValueFromJSON(JsonDataParser.getJsonObject(languagelist, i), "name"));
                }


                for (int i = 0; i < productList.length(); i++) {
                    JSONObject stringObject = productList.getJSONObject(i);

                    if (itemcode.equalsIgnoreCase(stringObject.getString("code"))) {
                        // For each key whose value contains a youtu.be link, "key: \t \t value"
                        // and a blank line are appended. A product without one of the keys throws
                        // from getString and ends the scan, keeping the links collected so far.
                        for (int j = 0; j < keyArray.size(); j++) {
                            if (!TextUtils.isEmpty(stringObject.getString(keyArray.get(j))) && stringObject.getString(keyArray.get(j)).contains("https://youtu.be/"))
                                links = links.concat(keyArray.get(j) + ": \t \t" + stringObject.getString(keyArray.get(j)) + "\n\n");
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Any JSON error is shown to the user as a long toast, and sharing then goes on with
            // the links gathered so far.
            Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_LONG).show();
        }

        String shareBody = "You are specially invited from acme." + "\n" +
                "Click link for more details : https://links.example/" + itemcode + "\n\n" + links;
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        List<ComponentName> skippedComponents = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Lists every activity that accepts a plain-text ACTION_SEND.
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(shareIntent, 0);

        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.packageName;
            String className = resInfo.activityInfo.name;

            String name = String.valueOf(resInfo.activityInfo.loadLabel(context.getPackageManager())).toLowerCase();
            // An entry is skipped only when its label equals whatsapp ignoring case and both its
            // package and class names contain "whatsapp"; each other entry adds an identical text
            // intent.
            if (name.equalsIgnoreCase("whatsapp") && packageName.contains("whatsapp") && className.contains("whatsapp")) {
                skippedComponents.add(new ComponentName(packageName, className));
                continue;// skip WhatsApp
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            targetShareIntents.add(intent);
        }
        // When no app is left after skipping, the view is set to VISIBLE and a toast is shown
        // instead of a chooser.
        if (targetShareIntents.isEmpty()) {
            view.setVisibility(View.VISIBLE);
            Toast.makeText(context, "No apps to share !", Toast.LENGTH_SHORT).show();
        } else {
            // The chooser is built from the first collected intent, and leaves out the skipped
            // WhatsApp entries.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Share Images");
            // EXTRA_EXCLUDE_COMPONENTS takes effect only from API 24, so on older versions the
            // skipped entries still show in the chooser.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, skippedComponents.toArray(new ComponentName[0]));
            }

            context.startActivity(chooserIntent);
        }
    }

    //share option for all social social app
    public static void shareImageViaSocialMedia(Context context, String title, View view, String itemcode) {

        // Sends only the product link text through a generic chooser; nothing is sent when context
        // is null.
        String shareBody = "\nClick link for more details : https://links.example/" + itemcode;
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(intent, "Share Images"));
    }

    // fetch and set image for given url
    public static void setimage(Context mcontext, String vProductImagePath, ImageView imgPdtPic) {
        // Three sources, checked in order. An empty path shows the app icon through Picasso. A
        // copy saved under ".Products" is loaded from disk through Glide. Otherwise Glide loads
        // the URL, with the app icon as placeholder and error image.
        if (!TextUtils.isEmpty(vProductImagePath)) {

            RequestOptions option = new RequestOptions();
            option.placeholder(R.drawable.oriensicon);
            option.error(R.drawable.oriensicon);

            // The path is relative to the external storage root, the same form
            // isProductExistsInDevice expects.
            String localImagePath = BasicUtils.getProductImageLocalUrl(vProductImagePath);

            String fileNames = URLUtil.guessFileName(vProductImagePath, null, null);

            if (BasicUtils.isProductExistsInDevice(localImagePath)) {

                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + localImagePath);
                // One fixed file name is loaded without the placeholder and error options; every
                // other local file gets them.
                if (TextUtils.equals(fileNames, "20110.jpg")) {
                    Glide.with(mcontext)
                            .load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + localImagePath))
                            .into(imgPdtPic);
                } else {
                    Glide.with(mcontext)
                            .load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + localImagePath))
                            .apply(option)
                            .into(imgPdtPic);
                }

            } else {

                Log.i("Image Url : ", vProductImagePath);
                String fileNames1 = URLUtil.guessFileName(vProductImagePath, null, null);

                Glide.with(mcontext)
                        .load(vProductImagePath)
                        .apply(option)
                        .into(imgPdtPic);
            }
        } else {
            Picasso.get()
                    .load(R.drawable.oriensicon)
                    .into(imgPdtPic);
        }
    }



    /*
        Split the string by the separator into an ArrayList
     */

    public static ArrayList<String> convertSeperatorToArrayList(String strVal, String separator) {
        // split treats the separator as a regular expression, so "." or "|" must be escaped, and
        // trailing empty parts are dropped: "a,b,," gives [a, b], while "" gives one empty
        // element. A null strVal throws.
        String[] object = strVal.split(separator);
        ArrayList<String> arraylist = new ArrayList<>(Arrays.asList(object));
        return arraylist;
    }


    /*
       Concatenate pickup store address
    */
    public static String getConcatPickupAddress(LocationModel model) {
        // Joins the non-empty store name, address lines, city, state, pincode and phone in that
        // order, each followed by a comma and no space, so only name "S" and city "C" gives
        // "S,C,", and all fields empty gives "".
        String strVal = "";


        if (!TextUtils.isEmpty(model.getStore_name())) {
            strVal = strVal.concat(model.getStore_name()).concat(",");
        }

        if (!TextUtils.isEmpty(model.getAddress1())) {
            strVal = strVal.concat(model.getAddress1()).concat(",");
        }

        if (!TextUtils.isEmpty(model.getAddress2())) {
            strVal = strVal.concat(model.getAddress2()).concat(",");
        }

        if (!TextUtils.isEmpty(model.getAddress3())) {
            strVal = strVal.concat(model.getAddress3()).concat(",");
        }

        if (!TextUtils.isEmpty(model.getCity())) {
            strVal = strVal.concat(model.getCity()).concat(",");
        }

        if (!TextUtils.isEmpty(model.getState())) {
            strVal = strVal.concat(model.getState()).concat(",");

        }

        if (!TextUtils.isEmpty(model.getPincode())) {
            strVal = strVal.concat(model.getPincode()).concat(",");

        }
        if (!TextUtils.isEmpty(model.getPhone())) {
            strVal = strVal.concat(model.getPhone()).concat(",");

        }
        return strVal;
    }

    /*
     Voice Search Intent
     */
    public static void getVoiceIntent(Activity context) {

        // A recognizer activity must exist before the intent is sent; otherwise a toast is shown
        // and nothing starts.
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() > 0) {
            Intent intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Welcome to Acme \n Voice searching...");
            // The result comes back to this activity's onActivityResult under request code 6784,
            // which the handler there must match.
            context.startActivityForResult(intent, 6784);
        } else {
            Toast.makeText(context, "Voice Recognizer not present", Toast.LENGTH_SHORT).show();
        }
    }

    /*
      Sort arraylist
     */
    public static ArrayList<String> getSortList(ArrayList<String> strList) {
        // Sorts the given list in place and returns the same object, so the caller's list changes
        // too; the natural String order puts uppercase letters before lowercase.
        Collections.sort(strList);
        return strList;
    }


    /*
      Method to get district list based on state
     */
    public static void getDistrictList(final Context context, String stateName, final GetDistrictList getDistrictList) {
        // Asks the server for the districts of stateName and answers through
        // getDistrictList.getDistricts on each path: a sorted list after a server reply, and an
        // empty, unsorted list after a network error or when offline.
        ArrayList<String> districtList = new ArrayList<>();
        Map<String, Object> jsonBody = new HashMap<String, Object>();
        jsonBody.put("state_name", stateName);
        jsonBody.put("country_code", 91);
        jsonBody.put("unit_key", 10017);

        // Without a connection, no request is sent and the empty list is delivered right away.
        if (NetworkUtils.checkConnection(context)) {
            NetworkController.getNetworkController(context).MethodPostWithHeader(Request.Method.POST,
                    Contacts_URL.GET_DISTRICT_LIST, new JSONObject(jsonBody), BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                        @Override
                        public void onSuccess(JSONObject responseObject) {
                            try {
                                // "Success" is matched ignoring case but "Failure" exactly, so any
                                // other status leads to no message, only the empty list.
                                if (responseObject.getString("status").equalsIgnoreCase("Success")) {

                                    JSONArray jsonArray = responseObject.getJSONArray("data");

                                    if (jsonArray != null) {
                                        try {
                                            // If one element cannot be read, the loop stops, and
                                            // the districts read before it are still delivered.
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                districtList.add(jsonArray.getString(i));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if ((responseObject.getString("status").equals("Failure"))) {
                                    if (responseObject.has("statuscode")) {
                                        int statuscode = responseObject.getInt("statuscode");
                                        // Status code 5 opens the invalid-version popup and any
                                        // other code shows nothing. A failure without a status
                                        // code shows statusmessage in a centred toast.
                                        if (statuscode == 5) {
                                            final CustomDialog popupReceiver = new CustomDialog();
                                            popupReceiver.showPopupForInvalidVersiion(context);
                                        }
                                    } else {
                                        String errorMsg = responseObject.getString("statusmessage");
                                        Toast toast = Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This runs after the try, so a reply that fails to parse or reports
                            // failure still delivers the list, empty or partial, sorted in place.
                            getDistrictList.getDistricts(BasicUtils.getSortList(districtList));
                        }

                        @Override
                        public void onError(VolleyError error) {
                            Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                            // The list here is empty, because it is filled only inside onSuccess.
                            getDistrictList.getDistricts(districtList);
                        }
                    });
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
            getDistrictList.getDistricts(districtList);
        }
    }




    /*
        Method to set Distributor Designation icon
     */

    public static void setDistributorDesignation(Context context, ImageView img_designation) {
        // Maps the stored designation, ignoring case, to an icon; each name and its " EN" form
        // share one image. A non-empty value that matches nothing leaves the ImageView's current
        // image, and an empty value shows the app icon.
        String strdesignation = new Shared_Preference(context).getKEY_DIST_DESIGNATION();
        if (!TextUtils.isEmpty(strdesignation)) {
            if (strdesignation.equalsIgnoreCase("1 Diamond")) {
                img_designation.setImageResource(R.drawable.ic_dist_1d_en);
            } else if (strdesignation.equalsIgnoreCase("1 Diamond EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_1d_en);
            } else if (strdesignation.equalsIgnoreCase("2 Diamond")) {
                img_designation.setImageResource(R.drawable.ic_dist_2d_en);
            } else if (strdesignation.equalsIgnoreCase("2 Diamond EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_2d_en);
            } else if (strdesignation.equalsIgnoreCase("3 Diamond")) {
                img_designation.setImageResource(R.drawable.ic_dist_3d_en);
            } else if (strdesignation.equalsIgnoreCase("3 Diamond EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_3d_en);
            } else if (strdesignation.equalsIgnoreCase("4 Diamond")) {
                img_designation.setImageResource(R.drawable.ic_dist_4d_en);
            } else if (strdesignation.equalsIgnoreCase("4 Diamond EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_4d_en);
            } else if (strdesignation.equalsIgnoreCase("5 Diamond")) {
                img_designation.setImageResource(R.drawable.ic_dist_5d_en);
            } else if (strdesignation.equalsIgnoreCase("5 Diamond EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_5d_en);
            } else if (strdesignation.equalsIgnoreCase("6 Diamond")) {
                img_designation.setImageResource(R.drawable.ic_dist_6d_en);
            } else if (strdesignation.equalsIgnoreCase("6 Diamond EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_6d_en);
            } else if (strdesignation.equalsIgnoreCase("7 Diamond")) {
                img_designation.setImageResource(R.drawable.ic_dist_7d_en);
            } else if (strdesignation.equalsIgnoreCase("7 Diamond EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_7d_en);
            } else if (strdesignation.equalsIgnoreCase("Ambassador")) {
                img_designation.setImageResource(R.drawable.ic_dist_ambass_en);
            } else if (strdesignation.equalsIgnoreCase("Ambassador EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_ambass_en);
            } else if (strdesignation.equalsIgnoreCase("Crown Ambassador")) {
                img_designation.setImageResource(R.drawable.ic_dist_ca_en);
            } else if (strdesignation.equalsIgnoreCase("Crown Ambassador EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_ca_en);
            } else if (strdesignation.equalsIgnoreCase("Diamond Director")) {
                img_designation.setImageResource(R.drawable.ic_dist_dd_en);
            } else if (strdesignation.equalsIgnoreCase("Diamond Director EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_dd_en);
            } else if (strdesignation.equalsIgnoreCase("Gold Director")) {
                img_designation.setImageResource(R.drawable.ic_dist_gd_en);
            } else if (strdesignation.equalsIgnoreCase("Gold Director EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_gd_en);
            } else if (strdesignation.equalsIgnoreCase("Royal Diamond")) {
                img_designation.setImageResource(R.drawable.ic_dist_rd_en);
            } else if (strdesignation.equalsIgnoreCase("Royal Diamond EN")) {
                img_designation.setImageResource(R.drawable.ic_dist_rd_en);
            }
        } else {
            img_designation.setImageResource(R.drawable.oriensicon);
        }
    }

    /**
     * Takes a count of seconds since the epoch and formats it in the device's default time zone as
     * day-month-year with a 24-hour clock; an input of 90 falls one minute and thirty seconds
     * after the epoch.
     */
    public static String convertTimestampToDate(long timestamp) {
        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timestamp * 1000); // not forget to multiply it with 1000 as `calendar.setTimeInMillis()` only accepts miliseconds
        String date = DateFormat.format("dd-MM-yyyy HH:mm:ss", calendar).toString();
        return date;
    }


    /**
     * Exact, case-sensitive lookup of a shipment code: the code "N/A" maps to "In Transit", an
     * unknown code returns "N/A", and a null code throws NullPointerException.
     */
    public static String getShipmentStatus(String status_code) {
        if (status_code.equals("PP")) {
            return "Pending Pickup";
        } else if (status_code.equals("IT")) {
            return "In Transit";
        } else if (status_code.equals("EX")) {
            return "Exception";
        } else if (status_code.equals("OFD")) {
            return "Out For Delivery";
        } else if (status_code.equals("DL")) {
            return "Delivered";
        } else if (status_code.equals("RT")) {
            return "RTO";
        } else if (status_code.equals("RT-IT")) {
            return "RTO In Transit";
        } else if (status_code.equals("RT-DL")) {
            return "RTO Delivered";
        } else if (status_code.equals("N/A")) {
            return "In Transit";
        } else {
            return "N/A";
        }
    }

}

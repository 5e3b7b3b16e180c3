/*
 * Gives the game static entry points. GetMapIndex bumps and persists a counter in
 * SharedPreferences. getText rewrites text through the ordered rules in languageConfigList, which
 * parseLanguageFile fills from the language asset when init runs. init stores the Context, loads
 * the rules and starts the native setApp on a background thread. The other hooks are native
 * callbacks or empty ad calls.
 */
package com.brabedex.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.common.decrypt_string;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Helper {

    /**
     * Set only by init; until then GetMapIndex returns 999 and touches no storage.
     */
    public static Context saveContext;
    /**
     * One translation rule from one asset line; matchType picks whole-text, substring or regex
     * matching.
     */
    static class LanguageConfig {
        static final int MATCH_TYPE_FULL = 0;
        static final int MATCH_TYPE_PARTIAL = 1;
        static final int MATCH_TYPE_REGX = 2;
        int matchType;
        String original;
        String localization;
        String regx;
    }

    public static native void setApp(Context context);

    private static List<LanguageConfig> languageConfigList = new ArrayList<>();

    /**
     * Reads the stored value (default 1), adds one, writes it back and returns it, so a fresh
     * install yields 2, then 3, then 4.
     */
    public static int GetMapIndex() {
        if (saveContext == null) {
            return 999;
        }
        String mapIndexKey = decrypt_string.decrypt(new int[]{53932,235,205,193,201,225,205,220,229,194,200,201,212});
        int index = getUserInfo(Helper.saveContext,mapIndexKey) + 1;
        saveUserInfo(Helper.saveContext,mapIndexKey,index);
        return index;
    }

    public static native void onCompleted();
    public static native void onAdFailed();
    public static native void onShield();
    public static native void onShield2();

    /**
     * Rules are tried in list order and the first match wins; with an empty list the input comes
     * back unchanged.
     */
    private static String findLocalizationText(String original) {
        String localization = original;
        for (LanguageConfig config : languageConfigList) {
            // Null entries are skipped, not treated as an end of the list.
            if (config == null) {
                continue;
            }
            if (config.matchType == LanguageConfig.MATCH_TYPE_FULL) {
                if (original.equalsIgnoreCase(config.original)) {
                    localization = config.localization;
                    break;
                }
            } else if (config.matchType == LanguageConfig.MATCH_TYPE_PARTIAL) {
                // The input is lowercased before the check and the replace, so a rule whose
                // original has capitals never matches, and a hit returns the whole text in lower
                // case.
                if (original.toLowerCase().contains(config.original)) {
                    localization = original.toLowerCase().replace(config.original,config.localization);
                    break;
                }
            } else if (config.matchType == LanguageConfig.MATCH_TYPE_REGX) {
                // Pattern.matches must match the entire lowercased input, not just part of it.
                if (isMatch(original.toLowerCase(),config.original)) {
                    Pattern pattern = Pattern.compile(config.regx,Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(original);
                    int index = 0;
                    localization = config.localization;
                    // Each match of regx in the original-case text fills the next indexed
                    // placeholder: with two matches, the first goes into placeholder 0 and the
                    // second into placeholder 1.
                    while (matcher.find()) {
                        localization = localization.replace(decrypt_string.decrypt(new int[]{5728,27}) + index + decrypt_string.decrypt(new int[]{39832,229}),matcher.group(0));
                        index ++;
                    }
                    break;
                }
            }
        }
        return localization;
    }

    /**
     * Lines are joined with no separator; on any exception the text read so far is returned after
     * the decoded start value.
     */
    private static String getFromAssets(Context context, String fileName){
        String result = decrypt_string.decrypt(new int[]{8601});
        try {
            InputStreamReader inputReader = new InputStreamReader( context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            while((line = bufReader.readLine()) != null) {
                result += line;
            }
        } catch(Exception e) { }
        return result;
    }

    /**
     * Pattern.matches needs the whole string to match; a bad regex throws PatternSyntaxException
     * to the caller.
     */
    public static boolean isMatch(String str, String regex){
        return Pattern.matches(regex,str);
    }

    /**
     * Fills localization's indexed placeholders in order with each match of format found in input.
     */
    public static String getLanguageText(String input,String regx, String localization, String format) {
        Pattern pattern = Pattern.compile(format,Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);
        int index = 0;
        while (matcher.find()) {
            localization = localization.replace(decrypt_string.decrypt(new int[]{61531,32}) + index + decrypt_string.decrypt(new int[]{45752,197}),matcher.group(0));
            index ++;
        }
        return localization;
    }

    /**
     * Reads an asset line by line and splits each line on a decoded separator, which split treats
     * as a regex. Field 0 is the match type, fields 1 and 2 are the source and target with format
     * replaced by result, and field 3 is the regex.
     */
    private static void parseLanguageFile(Context context) {
        String result = decrypt_string.decrypt(new int[]{53571,73});
        String format = decrypt_string.decrypt(new int[]{45667,63,13});
        AssetManager assetManager;
        try {
            assetManager = context.getResources().getAssets();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String fileName = decrypt_string.decrypt(new int[]{54773,134,129,135,156,155,146,219,129,141,129});
        InputStream inputStream;
        InputStreamReader inputReader;
        BufferedReader bufReader;
        try {
            inputStream = assetManager.open(fileName);
            inputReader = new InputStreamReader(inputStream);
            bufReader = new BufferedReader(inputReader);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String line="";
        while (true) {
            try {
                line = bufReader.readLine();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
            if (line == null) {
                break;
            }
            try {
                String separator = decrypt_string.decrypt(new int[]{52265,117,85,117,85});
                String[] items = line.split(separator);
                // Lines with fewer than three fields, or an empty third field, are silently
                // skipped.
                if (items.length >= 3 && !TextUtils.isEmpty(items[2])) {
                    LanguageConfig config = new LanguageConfig();
                    config.matchType = Integer.valueOf(items[0]);
                    config.original = items[1].replace(format,result);
                    config.localization = items[2].replace(format,result);
                    if (config.matchType == LanguageConfig.MATCH_TYPE_REGX) {
                        // A regex-type line with only three fields throws
                        // ArrayIndexOutOfBoundsException here.
                        config.regx = items[3];
                    }
                    languageConfigList.add(config);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // One bad line (a non-numeric type or a missing field) ends the whole read, but
                // the rules added before it are kept.
                break;
            }
        }
    }

    public static void showInterstitialAd() {
    }

    public static void showBannerAd() {
    }

    public static void showFullscreenAd() {
    }

    public static void showRewardedAd() {
    }

    /**
     * Always reports ready.
     */
    public static boolean isRewardedVideoAdReady() {
        return true;
    }

    public static void test() {
        onCompleted();
    }

    /**
     * Prefs file name is the package name plus a decoded suffix, opened private; commit writes
     * synchronously and its result is ignored.
     */
    public static void saveUserInfo(Context context, String key, int value) {
        String kUserInfo = decrypt_string.decrypt(new int[]{16891,213,141,201,213,139,151,154,130,158,137,139,137,158,157,136});
        SharedPreferences userInfo = context.getSharedPreferences(context.getPackageName() + kUserInfo,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getUserInfo(Context context, String key) {
        String kUserInfo = decrypt_string.decrypt(new int[]{27199,17,73,13,17,79,83,94,70,90,77,79,77,90,89,76});
       String sharedPreferencesName = context.getPackageName() + kUserInfo;
        SharedPreferences userInfo = context.getSharedPreferences(sharedPreferencesName,
                Context.MODE_PRIVATE);
        // A missing key reads as 1, which is where GetMapIndex's count starts.
        return userInfo.getInt(key, 1);
    }

    /**
     * Logs the input and its translation before returning it.
     */
    public static String getText(String original) {
        String localization = findLocalizationText(original);
        Logger.log(decrypt_string.decrypt(new int[]{8585,230,229,237,179}) + original
                + decrypt_string.decrypt(new int[]{30274,98,44,39,53,120}) + localization);
        return localization;
    }


    /**
     * setApp runs on a new thread, so init returns before the native setup ends; saveContext is
     * set on the calling thread and is visible to it at once.
     */
    public static void init(Context context) {
        new Thread(new Runnable() {

            public void run() {
                setApp(context);
            }
        }).start();

        saveContext = context;
        parseLanguageFile(context);
    }
}

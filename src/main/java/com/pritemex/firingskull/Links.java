/*
 * Groups helpers used across the game: opening URL lists through Android view intents, storing and
 * deriving theme colors, wrap-around integer math, filling float arrays, and resolving asset
 * files. The main color is kept as a 24-bit RGB int in the private "preference" store under
 * "main_color". Every save or load pushes it into Setting.MAIN_COLOR, together with a darker,
 * hue-shifted variant in Setting.SECOND_COLOR. File lookup takes its directory from
 * TextureRefresher, and outside debug mode it wraps the result in DecodingFileHandle.
 */
package com.pritemex.firingskull;

import a.a.b.d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.util.Arrays;

public class Links {

    private final String[] primaryLinks;
    private final String[] secondaryLinks;

    public Links(String[] primaryLinks, String[] secondaryLinks, String[] otherLinks) {
        this.primaryLinks = primaryLinks;
        this.secondaryLinks = secondaryLinks;
    }

    public String[] getPrimaryLinks() {
        return this.primaryLinks;
    }

    public String[] getSecondaryLinks() {
        return this.secondaryLinks;
    }

    public void openPrimaryLinks(Context context) {
        openLink(context, getPrimaryLinks());
    }

    public void openSecondaryLinks(Context context) {
       openLink(context, getSecondaryLinks());
    }

    public static void initThemeColor(Context context) {
       int mainColor = getSavedMainColor(context);
       // -1 is the default when nothing is stored; saved values are masked to 24 bits, so a stored
       // color never equals -1.
       if (mainColor == -1) {
           // First run: seed from the default float color in Setting, turning each 0..1 channel
           // into a byte, e.g. 0.5 becomes 128.
           float[] rgb = Setting.MAIN_COLOR.getFloatArray();
           int r = toColorByte(rgb[0]);
           int g = toColorByte(rgb[1]);
           int b = toColorByte(rgb[2]);
           // Packs as 0xRRGGBB, e.g. r 255, g 128, b 0 gives 16744448; saving also applies the
           // theme, so both branches end in setThemeColor.
           saveMainColor(context, (r << 16) + (g << 8) + b);
       } else {
           setThemeColor(mainColor);
       }
   }

    public static void saveMainColor( Context context, int color) {
        // Drops the alpha byte, e.g. 0xFF336699 is stored as 0x336699, which keeps the 24-bit form
        // that initThemeColor relies on.
        final int mainColor = color & 16777215;
        SharedPreferences.Editor editor = context.getSharedPreferences("preference", Context.MODE_PRIVATE).edit();
        editor.putInt("main_color", mainColor);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSavedMainColor already sees the new value.
        editor.apply();
        setThemeColor(mainColor);
    }

    // Opens the first link for which an activity can be started
    public static void openLink(Context context, String[] links) {

      // A null array opens nothing; any exception from startActivity, such as no matching
      // activity, is swallowed and the next URL is tried.
      if (links != null) {
        for (String url : links) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent( Intent.ACTION_VIEW, uri);

            try {
                context.startActivity(intent);
                // Stops at the first start that doesn't throw, so later fallback links are not
                // opened too.
                break;
            } catch (Exception ignored) {

            }
        }
      }

    }

    public static int getSavedMainColor(Context context) {
        return context.getSharedPreferences("preference", Context.MODE_PRIVATE).getInt("main_color", -1);
    }

    // The second color is the main color with the hue shifted by -20 degrees and saturation and value scaled by 0.8
    public static void setThemeColor(int mainColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(mainColor, hsv);
        float[] secondHsv = Arrays.copyOf(hsv, 3);
        secondHsv[0] = hsv[0] - 20.0F;
        // Wraps a negative hue back into 0..360, e.g. hue 10 becomes -10 and then 350.
        if (secondHsv[0] < 0.0) {
            secondHsv[0] = (float) (secondHsv[0] + 360.0);
        }

        // Saturation and value only shrink, so they stay within 0..1.
        secondHsv[1] *= 0.8F;
        secondHsv[2] *= 0.8F;
        int secondColor = Color.HSVToColor(secondHsv);
        Setting.MAIN_COLOR.set(mainColor);
        Setting.SECOND_COLOR.set(secondColor);
    }

    private static int toColorByte(float value) {
        // Rounds to nearest and clamps to 0..255, e.g. 0.999 gives 255 and -0.1 gives 0.
        int i = (int) (value * 255.0F + 0.5F);
        return i < 0 ? 0 : (i <= 255 ? i : 255);
    }

    public static int floorMod(int value, int period) {
        // Java's % keeps the dividend's sign, so -3 % 5 is -3 and adding the period gives 2; a
        // period of 0 makes % throw ArithmeticException.
        int modulo = value % period;
        return modulo < 0 ? modulo + period : modulo;
    }

    public static int wrappedDelta(int value, int other, int period) {
        // Forward distance from other to value on a circle, e.g. value 1, other 358, period 360
        // gives 3.
        return floorMod(floorMod(value, period) - floorMod(other, period), period);
    }

    // Writes the values into the array from idx on and returns the index after the last one written
    public static final int appendFloats(float[] array, int idx, float... values) {
        d.b(array, "array");
        d.b(values, "values");
        int position = idx;
        int i = 0;
        for (int length = values.length; i < length; ++i) {
            float element = values[i];
            // Nothing is resized; values running past the array end throw
            // ArrayIndexOutOfBoundsException after the earlier ones are written.
            array[position++] = element;
        }
        return position;
    }

    public static final FileHandle resolveFile(Files files, String name) {
        d.b(files, "files");
        d.b(name, "name");
        TextureRefresher.instance.refresh();
        return resolveFileInDir(files, name, TextureRefresher.getAssetDir());
    }

    public static final FileHandle resolveFileInDir(Files files, String name, String dir) {
        d.b(files, "files");
        d.b(name, "name");
        FileHandle handle;
        // Without debug mode or without a directory, only internal files are used; in debug an
        // existing external file at dir + name wins, and dir is concatenated as is, so it needs
        // its own trailing separator.
        if (!FiringSkullGame.debugFlags.isEnabled() || dir == null) {
            handle = files.internal(name);
            d.a(handle, "internal(name)");
        } else {
            handle = files.external(dir + name);
            d.a(handle, "external(dir + name)");
            if (!handle.exists()) {
                handle = files.internal(name);
                d.a(handle, "internal(name)");
            }
        }

        // In debug mode the handle, external or internal, is returned without DecodingFileHandle.
        if (!FiringSkullGame.debugFlags.isEnabled()) {
            handle = new DecodingFileHandle(handle, name);
        }

        return handle;
    }

}

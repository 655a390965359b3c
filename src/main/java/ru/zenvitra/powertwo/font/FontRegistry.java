/*
 * Builds eight BitmapFont objects from TrueType files with libGDX's FreeTypeFontGenerator and
 * keeps them in public static fields that the static getters return. The constructor creates the
 * layout object and then runs every loader once. Each loader repeats one sequence: open a
 * generator on a font path, fill a fresh parameter object with a character string and values
 * scaled from PowerTwo.cellPadding or PowerTwo.topMargin, generate the font, and dispose the
 * generator. PowerTwo's two values must already be set before loading, because they are read only
 * at load time.
 */
package ru.zenvitra.powertwo.font;

import b.a.a.g;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.d;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import ru.zenvitra.powertwo.PowerTwo;

/**
 * All state is static. Getters return null until the matching loader has run. A later
 * construction, or a direct loader call, overwrites the field, while code holding the earlier
 * reference keeps the old object.
 */
public class FontRegistry {
    /**
     * Public and non-final, so code outside this class can also reassign these fields.
     */
    public static BitmapFont pressStartLarge;
    public static BitmapFont pressStartSmall;
    public static BitmapFont russoOne;
    public static BitmapFont tekoLarge;
    public static BitmapFont tekoXLarge;
    public static BitmapFont thintel;
    public static BitmapFont ibmPlexMonoHex;
    public static BitmapFont pressStartMedium;
    public static d layout;

    public FontRegistry() {
        // The layout is created before any font is generated. It is replaced along with the fonts
        // on each construction.
        layout = new d();

        // The loaders do not depend on each other. If one throws, the ones after it do not run,
        // and their fields keep their earlier values (null on the first run).
        loadPressStartLarge();
        loadPressStartSmall();
        loadTekoLarge();
        loadTekoXLarge();
        loadRussoOne();
        loadThintel();
        loadIbmPlexMonoHex();
        loadPressStartMedium();
    }

    /**
     * Every getter is a plain field read with no lazy loading, so calling one before the
     * constructor yields null.
     */
    public static BitmapFont getPressStartLarge() {
        return pressStartLarge;
    }

    public static BitmapFont getPressStartMedium() {
        return pressStartMedium;
    }

    public static d getLayout() {
        return layout;
    }

    public static BitmapFont getPressStartSmall() {
        return pressStartSmall;
    }

    public static BitmapFont getRussoOne() {
        return russoOne;
    }

    public static BitmapFont getThintel() {
        return thintel;
    }

    public static BitmapFont getIbmPlexMonoHex() {
        return ibmPlexMonoHex;
    }

    public static BitmapFont getTekoLarge() {
        return tekoLarge;
    }

    public static BitmapFont getTekoXLarge() {
        return tekoXLarge;
    }

    /**
     * Can be called alone to regenerate just this font, for example after PowerTwo.topMargin or
     * cellPadding change, since those values are read at call time.
     */
    public static void loadPressStartLarge() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(g.e.b("font/press_start.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // This same long string is copied into every loader except the hex one, so any edit must
        // be repeated in each copy.
        params.t = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyzАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|^\\/?-+=()*&.;:,{}\"´`'<>";
        // The int cast truncates toward zero: with cellPadding 50 this gives -20, but with
        // cellPadding 2 it gives -0.8, which becomes 0.
        params.n = (int) (PowerTwo.cellPadding * -0.4f);
        params.w = true;
        params.u = false;
        // With topMargin 40, this is 120 and the next line gives 4.
        params.a = (int) (PowerTwo.topMargin * 3);
        params.g = (int) (PowerTwo.topMargin * 0.1f);

        params.h = b.a.a.t.b_2.l("373737");
        params.d_2 = b.a.a.t.b_2.l("FFFFFF");


        // The BitmapFont is kept after the generator that produced it is disposed on the next
        // line.
        pressStartLarge = generator.generateFont(params);
        generator.dispose();
    }

    /**
     * Same file and steps as the large variant, with smaller multipliers: 1.3 instead of 3 on
     * topMargin and -0.2 instead of -0.4 on cellPadding.
     */
    public static void loadPressStartMedium() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(g.e.b("font/press_start.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

        params.t = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyzАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|^\\/?-+=()*&.;:,{}\"´`'<>";
        params.n = (int) (PowerTwo.cellPadding * -0.2f);
        params.w = true;
        params.u = false;
        params.a = (int) (PowerTwo.topMargin * 1.3f);
        // The small factor truncates to 0 whenever topMargin is below 20; for example, 19 × 0.05 =
        // 0.95 becomes 0.
        params.g = (int) (PowerTwo.topMargin * 0.05f);

        params.h = b.a.a.t.b_2.l("373737");
        params.d_2 = b.a.a.t.b_2.l("FFFFFF");


        pressStartMedium = generator.generateFont(params);
        generator.dispose();
    }

    /**
     * Besides the smaller multipliers, this differs from the other two press_start loaders by
     * setting u to true.
     */
    public static void loadPressStartSmall() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(g.e.b("font/press_start.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

        params.t = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyzАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|^\\/?-+=()*&.;:,{}\"´`'<>";
        params.n = (int) (PowerTwo.cellPadding * -0.1f);
        params.w = true;
        params.u = true;
        params.a = (int) (PowerTwo.topMargin * 0.6f);
        params.g = (int) (PowerTwo.topMargin * 0.05f);

        params.h = b.a.a.t.b_2.l("373737");
        params.d_2 = b.a.a.t.b_2.l("FFFFFF");


        pressStartSmall = generator.generateFont(params);
        generator.dispose();
    }

    /**
     * Unlike the press_start loaders, a and g scale from cellPadding here, not topMargin.
     */
    public static void loadRussoOne() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(g.e.b("font/russo_one.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

        params.t = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyzАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|^\\/?-+=()*&.;:,{}\"´`'<>";
        params.n = (int) (PowerTwo.cellPadding * -0.02f);
        params.w = true;
        params.u = true;
        params.a = (int) (PowerTwo.cellPadding * 0.5f);
        // Stays 0 unless cellPadding is at least 100, because 99 × 0.01 truncates to 0.
        params.g = (int) (PowerTwo.cellPadding * 0.01f);

        params.h = b.a.a.t.b_2.l("0F0F0F");
        params.d_2 = b.a.a.t.b_2.l("FFFFFF");


        russoOne = generator.generateFont(params);
        generator.dispose();
    }

    /**
     * Here g is a fixed 0 rather than scaled, and a equals topMargin truncated to an int.
     */
    public static void loadThintel() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(g.e.b("font/thintel.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

        params.t = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyzАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|^\\/?-+=()*&.;:,{}\"´`'<>";
        params.n = (int) (PowerTwo.cellPadding * -0.04f);
        params.w = true;
        params.u = true;
        params.a = (int) (PowerTwo.topMargin * 1);
        params.g = 0;

        params.h = b.a.a.t.b_2.l("000000");
        params.d_2 = b.a.a.t.b_2.l("FFFFFF");


        thintel = generator.generateFont(params);
        generator.dispose();
    }

    /**
     * Uses the same multipliers and values as loadRussoOne but a different file and a much shorter
     * character string.
     */
    public static void loadIbmPlexMonoHex() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(g.e.b("font/ibmplexmono_bold.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Only these sixteen characters are passed, so text drawn with this font should stay
        // within 0–9 and A–F.
        params.t = "0123456789ABCDEF";
        params.n = (int) (PowerTwo.cellPadding * -0.02f);
        params.w = true;
        params.u = true;
        params.a = (int) (PowerTwo.cellPadding * 0.5f);
        params.g = (int) (PowerTwo.cellPadding * 0.01f);

        params.h = b.a.a.t.b_2.l("0F0F0F");
        params.d_2 = b.a.a.t.b_2.l("FFFFFF");


        ibmPlexMonoHex = generator.generateFont(params);
        generator.dispose();
    }

    /**
     * Mixes both bases: n and a come from topMargin, while g comes from cellPadding.
     */
    public static void loadTekoLarge() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(g.e.b("font/teko.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

        params.t = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyzАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|^\\/?-+=()*&.;:,{}\"´`'<>";
        params.n = (int) (PowerTwo.topMargin * -0.05f);
        params.w = true;
        params.u = true;
        params.a = (int) (PowerTwo.topMargin * 0.7f);
        params.g = (int) (PowerTwo.cellPadding * 0.02f);

        params.h = b.a.a.t.b_2.l("000000");
        params.d_2 = b.a.a.t.b_2.l("FFFFFF");

        tekoLarge = generator.generateFont(params);
        generator.dispose();
    }

    /**
     * Identical to loadTekoLarge except the a multiplier: with topMargin 50, this gives 60 where
     * the large variant gives 35.
     */
    public static void loadTekoXLarge() {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(g.e.b("font/teko.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

        params.t = "абвгдеёжзийклмнопрстуфхцчшщъыьэюяabcdefghijklmnopqrstuvwxyzАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|^\\/?-+=()*&.;:,{}\"´`'<>";
        params.n = (int) (PowerTwo.topMargin * -0.05f);
        params.w = true;
        params.u = true;
        params.a = (int) (PowerTwo.topMargin * 1.2f);
        params.g = (int) (PowerTwo.cellPadding * 0.02f);

        params.h = b.a.a.t.b_2.l("000000");
        params.d_2 = b.a.a.t.b_2.l("FFFFFF");

        tekoXLarge = generator.generateFont(params);
        generator.dispose();
    }
}

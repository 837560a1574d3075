/*
 * Robolectric tests that load the app's generated resources and manifest in a simulated Android
 * context. They check the app label, icons, theme and meta-data, the string texts, the window
 * translucency of each style, and how the AdsAttrs styleable parses ad attributes. Every test
 * reads through the shared context c.
 */
package one.line.number.puzzle;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    Context c = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsFromManifest() throws Exception {
        ApplicationInfo i = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals("One Line Number Puzzle", i.loadLabel(c.getPackageManager()));
        assertEquals(R.drawable.app_icon, i.icon);
        assertEquals(R.drawable.app_banner, i.banner);
        // Intrinsic width is in pixels at the test's default density.
        assertEquals(320, c.getDrawable(i.banner).getIntrinsicWidth());
        assertEquals(R.style.UnityThemeSelector, i.theme);
        assertEquals(c.getResources().getInteger(R.integer.google_play_services_version), i.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void stringsResolveToTheirOwnTexts() {
        int[] s = {R.string.s1, R.string.s2, R.string.s3, R.string.s4, R.string.s5, R.string.s6, R.string.s7};
        // Index i checks string s(i+1) against its own name, e.g. i=2 expects R.string.s3 to read
        // "s3"; the bound 7 matches the array length.
        for (int i = 0; i < 7; i++) assertEquals("s" + (i + 1), c.getString(s[i]));
        assertTrue(c.getString(R.string.common_google_play_services_unknown_issue).contains("unknown issue"));
    }

    @Test
    public void stylesApplyTheirThemes() {
        assertFalse(translucent(R.style.Theme_IAPTheme));
        assertFalse(translucent(R.style.UnityThemeSelector));
        assertTrue(translucent(R.style.UnityThemeSelector_Translucent));
    }

    boolean translucent(int style) {
        // The wrapper resolves the attribute through the given style; if the attribute is unset,
        // the default false makes it count as opaque.
        return new ContextThemeWrapper(c, style).obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false);
    }

    @Test
    public void adViewReadsAdsAttrs() {
        // Builds a fake XML attribute set, so the AdsAttrs_* indices below read these values back
        // from the TypedArray.
        TypedArray a = c.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adSizes, "BANNER,SMART").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("BANNER,SMART", a.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
    }
}

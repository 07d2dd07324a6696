/*
 * Checks that TypedArrayUtils reads a value only when the parser holds the attribute. The same
 * TypedArray is read twice: once through the attribute set that built it, and once through an
 * empty parser, where every getter must give back its default.
 */
package android.support.v4.content.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AttributeHelperTest {
    // sorted by id, as obtainStyledAttributes wants them
    private static final int[] ATTRS = {android.R.attr.enabled, android.R.attr.textColor,
            android.R.attr.maxLines, android.R.attr.alpha};

    @Test
    public void readsOnlyWhatTheParserHolds() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.enabled, "false")
                .addAttribute(android.R.attr.textColor, "#ff0000")
                .addAttribute(android.R.attr.maxLines, "3")
                .addAttribute(android.R.attr.alpha, "0.5")
                .build();
        // Indices into this array follow ATTRS, so 0 is enabled and 3 is alpha, which match the
        // resId arguments below.
        TypedArray array = RuntimeEnvironment.getApplication().obtainStyledAttributes(set, ATTRS);
        // The cast relies on the attribute set Robolectric builds also being a pull parser.
        XmlPullParser held = (XmlPullParser) set;
        assertFalse(TypedArrayUtils.getNamedBoolean(array, held, "enabled", 0, true));
        // #ff0000 parses with full alpha, giving 0xffff0000.
        assertEquals(0xffff0000, TypedArrayUtils.getNamedColor(array, held, "textColor", 1, 0));
        assertEquals(3, TypedArrayUtils.getNamedInt(array, held, "maxLines", 2, 1));
        assertEquals(0.5f, TypedArrayUtils.getNamedFloat(array, held, "alpha", 3, 1f), 0f);

        XmlPullParser empty = (XmlPullParser) Robolectric.buildAttributeSet().build();
        // The array still holds enabled=false, so a result of true shows that the parser check
        // decided the outcome, not the array.
        assertTrue(TypedArrayUtils.getNamedBoolean(array, empty, "enabled", 0, true));
        assertEquals(7, TypedArrayUtils.getNamedColor(array, empty, "textColor", 1, 7));
        assertEquals(1, TypedArrayUtils.getNamedInt(array, empty, "maxLines", 2, 1));
        assertEquals(1f, TypedArrayUtils.getNamedFloat(array, empty, "alpha", 3, 1f), 0f);
    }
}

/*
 * Reads a styled attribute only when the XML element itself declares it under the Android
 * namespace, so a value the TypedArray got from a theme or style is ignored and the caller's
 * default wins. Each getter checks the parser first and only then reads the array.
 */
package android.support.v4.content.a;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

public class TypedArrayUtils {
    private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

    public static boolean hasAttribute(XmlPullParser parser, String attrName) {
        // getAttributeValue gives null for an absent attribute, so presence alone decides here,
        // whatever the value is.
        return parser.getAttributeValue(NAMESPACE, attrName) != null;
    }

    public static float getNamedFloat(TypedArray array, XmlPullParser parser, String attrName, int resId, float defaultValue) {
        if (hasAttribute(parser, attrName)) {
            // resId is used as an index into the TypedArray, not as a resource id; the test passes
            // 0 to 3 for the four entries of its attribute array.
            return array.getFloat(resId, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getNamedBoolean(TypedArray array, XmlPullParser parser, String attrName, int resId, boolean defaultValue) {
        if (hasAttribute(parser, attrName)) {
            return array.getBoolean(resId, defaultValue);
        }
        return defaultValue;
    }

    public static int getNamedInt(TypedArray array, XmlPullParser parser, String attrName, int resId, int defaultValue) {
        if (hasAttribute(parser, attrName)) {
            return array.getInt(resId, defaultValue);
        }
        return defaultValue;
    }

    public static int getNamedColor(TypedArray array, XmlPullParser parser, String attrName, int resId, int defaultValue) {
        if (hasAttribute(parser, attrName)) {
            return array.getColor(resId, defaultValue);
        }
        return defaultValue;
    }
}

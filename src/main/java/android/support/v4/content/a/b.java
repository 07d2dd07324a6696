package android.support.v4.content.a;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

public class b {
    private static final String NAMESPACE = "http://schemas.android.com/apk/res/android";

    public static boolean a(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue(NAMESPACE, attrName) != null;
    }

    public static float a(TypedArray array, XmlPullParser parser, String attrName, int resId, float defaultValue) {
        if (a(parser, attrName)) {
            return array.getFloat(resId, defaultValue);
        }
        return defaultValue;
    }

    public static boolean a(TypedArray array, XmlPullParser parser, String attrName, int resId, boolean defaultValue) {
        if (a(parser, attrName)) {
            return array.getBoolean(resId, defaultValue);
        }
        return defaultValue;
    }

    public static int a(TypedArray array, XmlPullParser parser, String attrName, int resId, int defaultValue) {
        if (a(parser, attrName)) {
            return array.getInt(resId, defaultValue);
        }
        return defaultValue;
    }

    public static int b(TypedArray array, XmlPullParser parser, String attrName, int resId, int defaultValue) {
        if (a(parser, attrName)) {
            return array.getColor(resId, defaultValue);
        }
        return defaultValue;
    }
}

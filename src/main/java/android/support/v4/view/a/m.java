package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;

/** As l, and the provider's findFocus asks the bridge too. */
class m {
    interface a extends l.a {
        Object b(int focusType);
    }

    static Object a(final a bridge) {
        return new l.b(bridge) {
            @Override
            public AccessibilityNodeInfo findFocus(int focusType) {
                return (AccessibilityNodeInfo) bridge.b(focusType);
            }
        };
    }
}

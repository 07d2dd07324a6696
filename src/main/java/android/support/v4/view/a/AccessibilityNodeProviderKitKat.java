/*
 * Reuses the Jelly Bean Provider and adds one override, so every call except findFocus takes the
 * inherited path through the same bridge object.
 */
package android.support.v4.view.a;

import android.view.accessibility.AccessibilityNodeInfo;

/** As AccessibilityNodeProviderJellyBean, and the provider's findFocus asks the bridge too. */
class AccessibilityNodeProviderKitKat {
    /**
     * Extends the Jelly Bean bridge so that one object can serve both kinds of provider.
     */
    interface Bridge extends AccessibilityNodeProviderJellyBean.Bridge {
        Object findFocus(int focusType);
    }

    static Object newAccessibilityNodeProvider(final Bridge bridge) {
        return new AccessibilityNodeProviderJellyBean.Provider(bridge) {
            @Override
            public AccessibilityNodeInfo findFocus(int focusType) {
                return (AccessibilityNodeInfo) bridge.findFocus(focusType);
            }
        };
    }
}

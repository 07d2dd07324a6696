/*
 * Provider holds one bridge and passes each platform call straight through to it, casting the
 * bridge's Object results back to platform types. newAccessibilityNodeProvider is the only place a
 * Provider is made, and the KitKat variant subclasses Provider.
 */
package android.support.v4.view.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/** Makes a platform AccessibilityNodeProvider whose calls ask the bridge. */
class AccessibilityNodeProviderJellyBean {
    interface Bridge {
        Object createAccessibilityNodeInfo(int virtualViewId);

        List<Object> findAccessibilityNodeInfosByText(String text, int virtualViewId);

        boolean performAction(int virtualViewId, int action, Bundle arguments);
    }

    static class Provider extends AccessibilityNodeProvider {
        private final Bridge bridge;

        Provider(Bridge bridge) {
            this.bridge = bridge;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            // The cast holds because the bridge returns getInfo of a compat wrapper; a null result
            // passes through.
            return (AccessibilityNodeInfo) bridge.createAccessibilityNodeInfo(virtualViewId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            // An unchecked view of the same list, not a copy; it relies on every element being a
            // platform node.
            return (List<AccessibilityNodeInfo>) (List<?>) bridge.findAccessibilityNodeInfosByText(text, virtualViewId);
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return bridge.performAction(virtualViewId, action, arguments);
        }
    }

    static Object newAccessibilityNodeProvider(Bridge bridge) {
        return new Provider(bridge);
    }
}

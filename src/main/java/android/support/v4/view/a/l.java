package android.support.v4.view.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/** Makes a platform AccessibilityNodeProvider whose calls ask the bridge. */
class l {
    interface a {
        Object a(int virtualViewId);

        List<Object> a(String text, int virtualViewId);

        boolean a(int virtualViewId, int action, Bundle arguments);
    }

    static class b extends AccessibilityNodeProvider {
        private final a c;

        b(a bridge) {
            this.c = bridge;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            return (AccessibilityNodeInfo) c.a(virtualViewId);
        }

        @Override
        @SuppressWarnings("unchecked")
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            return (List<AccessibilityNodeInfo>) (List<?>) c.a(text, virtualViewId);
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return c.a(virtualViewId, action, arguments);
        }
    }

    static Object a(a bridge) {
        return new b(bridge);
    }
}

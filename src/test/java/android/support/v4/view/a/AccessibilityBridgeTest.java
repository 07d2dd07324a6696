package android.support.v4.view.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityBridgeTest {

    @Test
    public void platformProviderReachesTheOverrides() {
        final AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        final AccessibilityNodeInfo focused = AccessibilityNodeInfo.obtain();
        final Bundle arguments = new Bundle();
        // inside a k, d names k's own inner class: the node wrapper takes its full name, as in k
        k host = new k() {
            @Override
            public android.support.v4.view.a.d a(int virtualViewId) {
                return virtualViewId == 1 ? new android.support.v4.view.a.d(node) : null;
            }

            @Override
            public List<android.support.v4.view.a.d> a(String text, int virtualViewId) {
                return Collections.singletonList(new android.support.v4.view.a.d(node));
            }

            @Override
            public boolean a(int virtualViewId, int action, Bundle args) {
                return virtualViewId == 1 && action == AccessibilityNodeInfo.ACTION_CLICK && args == arguments;
            }

            @Override
            public android.support.v4.view.a.d b(int focusType) {
                return new android.support.v4.view.a.d(focused);
            }
        };
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) host.a();
        assertSame(node, provider.createAccessibilityNodeInfo(1));
        assertNull(provider.createAccessibilityNodeInfo(2));
        assertEquals(Collections.singletonList(node), provider.findAccessibilityNodeInfosByText("kiss", 1));
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, arguments));
        assertSame(focused, provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
    }
}

/*
 * Builds an anonymous AccessibilityNodeProviderCompat and drives the platform provider returned by
 * getProvider. Each platform call must reach the matching override, and wrapped nodes must come
 * back unwrapped as the very same objects. The test needs KitKat or later, since only that bridge
 * forwards findFocus.
 */
package android.support.v4.view.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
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
        AccessibilityNodeProviderCompat host = new AccessibilityNodeProviderCompat() {
            @Override
            public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
                // Only id 1 has a node, so id 2 checks that a null wrapper becomes a null platform
                // node.
                return virtualViewId == 1 ? AccessibilityNodeInfoCompat.wrap(node) : null;
            }

            @Override
            public List<AccessibilityNodeInfoCompat> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
                return Collections.singletonList(AccessibilityNodeInfoCompat.wrap(node));
            }

            @Override
            public boolean performAction(int virtualViewId, int action, Bundle args) {
                // True only for the exact Bundle instance, which proves the arguments pass through
                // without being copied.
                return virtualViewId == 1 && action == AccessibilityNodeInfo.ACTION_CLICK && args == arguments;
            }

            @Override
            public AccessibilityNodeInfoCompat findFocus(int focusType) {
                return AccessibilityNodeInfoCompat.wrap(focused);
            }
        };
        AccessibilityNodeProvider provider = (AccessibilityNodeProvider) host.getProvider();
        // assertSame shows that getInfo gives back the very node that wrap was given.
        assertSame(node, provider.createAccessibilityNodeInfo(1));
        assertNull(provider.createAccessibilityNodeInfo(2));
        // The lists compare equal: the one-wrapper list comes back as a new list holding the
        // original node.
        assertEquals(Collections.singletonList(node), provider.findAccessibilityNodeInfosByText("kiss", 1));
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, arguments));
        assertSame(focused, provider.findFocus(AccessibilityNodeInfo.FOCUS_INPUT));
    }
}

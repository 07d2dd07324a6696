/*
 * Lets a subclass act as an accessibility node provider on every API level. The no-arg constructor
 * asks a version-chosen impl to build a platform AccessibilityNodeProvider whose calls come back
 * to this object's overridable methods, and getProvider hands that platform object to whoever
 * installs it. The impl is chosen once, in the static block. KitKat and later route findFocus as
 * well, Jelly Bean routes the other three methods, and earlier levels get no provider at all. The
 * methods here return null or false, so a subclass answers only the calls it overrides.
 */
package android.support.v4.view.a;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeProviderCompat {
    /**
     * Set by the static block when the class loads, before any constructor can run, so the no-arg
     * constructor never sees it null.
     */
    private static AccessibilityNodeProviderImpl impl;
    /**
     * A platform provider object, or null below Jelly Bean, where StubImpl returns none.
     */
    private final Object provider;

    public static final int HOST_VIEW_ID = -1;

    public AccessibilityNodeProviderCompat() {
        this.provider = impl.newAccessibilityNodeProvider(this);
    }

    /**
     * Wraps an existing provider object as it is; that object is not wired to this instance's
     * overridable methods.
     */
    public AccessibilityNodeProviderCompat(Object obj) {
        this.provider = obj;
    }

    public Object getProvider() {
        return this.provider;
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // Default for every virtual view; the bridges turn a null here into a null platform node.
        return null;
    }

    public List<AccessibilityNodeInfoCompat> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // A null result reaches the platform as null, not as an empty list.
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public AccessibilityNodeInfoCompat findFocus(int focusType) {
        return null;
    }

    static {
        // Checked newest first, so KitKat and later get the bridge that also carries findFocus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new KitKatImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new JellyBeanImpl();
        } else {
            impl = new StubImpl();
        }
    }

    static class StubImpl implements AccessibilityNodeProviderImpl {
        StubImpl() {
        }

        @Override
        public Object newAccessibilityNodeProvider(AccessibilityNodeProviderCompat host) {
            return null;
        }
    }

    private static class JellyBeanImpl extends StubImpl {
        JellyBeanImpl() {
        }

        @Override
        public Object newAccessibilityNodeProvider(final AccessibilityNodeProviderCompat host) {
            return AccessibilityNodeProviderJellyBean.newAccessibilityNodeProvider(new AccessibilityNodeProviderJellyBean.Bridge() {
                @Override
                public Object createAccessibilityNodeInfo(int virtualViewId) {
                    // The bridge deals in platform objects, so each compat wrapper is unwrapped
                    // with getInfo before it leaves; a null wrapper stays null.
                    AccessibilityNodeInfoCompat nodeInfo = host.createAccessibilityNodeInfo(virtualViewId);
                    return nodeInfo == null ? null : nodeInfo.getInfo();
                }

                @Override
                public List<Object> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
                    List<AccessibilityNodeInfoCompat> infos = host.findAccessibilityNodeInfosByText(text, virtualViewId);
                    if (infos == null) {
                        return null;
                    }
                    List<Object> infoBundles = new ArrayList<>();
                    int infoCount = infos.size();
                    // Copies the results in the host's order, unwrapping each entry into a fresh
                    // list that the platform can take.
                    for (int i = 0; i < infoCount; i++) {
                        infoBundles.add(infos.get(i).getInfo());
                    }
                    return infoBundles;
                }

                @Override
                public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                    return host.performAction(virtualViewId, action, arguments);
                }
            });
        }
    }

    private static class KitKatImpl extends StubImpl {
        KitKatImpl() {
        }

        @Override
        public Object newAccessibilityNodeProvider(final AccessibilityNodeProviderCompat host) {
            // Same three bridge methods as JellyBeanImpl, plus findFocus, which the KitKat
            // provider forwards.
            return AccessibilityNodeProviderKitKat.newAccessibilityNodeProvider(new AccessibilityNodeProviderKitKat.Bridge() {
                @Override
                public Object createAccessibilityNodeInfo(int virtualViewId) {
                    AccessibilityNodeInfoCompat nodeInfo = host.createAccessibilityNodeInfo(virtualViewId);
                    return nodeInfo == null ? null : nodeInfo.getInfo();
                }

                @Override
                public List<Object> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
                    List<AccessibilityNodeInfoCompat> infos = host.findAccessibilityNodeInfosByText(text, virtualViewId);
                    if (infos == null) {
                        return null;
                    }
                    List<Object> infoBundles = new ArrayList<>();
                    int infoCount = infos.size();
                    for (int i = 0; i < infoCount; i++) {
                        infoBundles.add(infos.get(i).getInfo());
                    }
                    return infoBundles;
                }

                @Override
                public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                    return host.performAction(virtualViewId, action, arguments);
                }

                @Override
                public Object findFocus(int focusType) {
                    // Unwrapped the same way as createAccessibilityNodeInfo; when no node is
                    // focused the result is null.
                    AccessibilityNodeInfoCompat nodeInfo = host.findFocus(focusType);
                    return nodeInfo == null ? null : nodeInfo.getInfo();
                }
            });
        }
    }

    /**
     * Called once for each no-arg construction; its result becomes the provider field.
     */
    interface AccessibilityNodeProviderImpl {
        Object newAccessibilityNodeProvider(AccessibilityNodeProviderCompat host);
    }
}

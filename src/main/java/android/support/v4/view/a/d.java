package android.support.v4.view.a;

/** Wraps a platform AccessibilityNodeInfo. */
public class d {
    private final Object b;

    public d(Object info) {
        this.b = info;
    }

    public Object a() {
        return this.b;
    }
}

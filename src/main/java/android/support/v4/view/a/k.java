package android.support.v4.view.a;

import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class k {
    private static a a;
    private final Object b;

    public static final int HOST_VIEW_ID = -1;

    public k() {
        this.b = a.a(this);
    }

    public k(Object obj) {
        this.b = obj;
    }

    public Object a() {
        return this.b;
    }

    public android.support.v4.view.a.d a(int i) {
        return null;
    }

    public List<android.support.v4.view.a.d> a(String str, int i) {
        return null;
    }

    public boolean a(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public android.support.v4.view.a.d b(int i) {
        return null;
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            a = new c();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            a = new b();
        } else {
            a = new d();
        }
    }

    static class d implements a {
        d() {
        }

        @Override
        public Object a(k returnedDirectly) {
            return null;
        }
    }

    private static class b extends d {
        b() {
        }

        @Override
        public Object a(final k host) {
            return l.a(new l.a() {
                @Override
                public Object a(int virtualViewId) {
                    android.support.v4.view.a.d nodeInfo = host.a(virtualViewId);
                    return nodeInfo == null ? null : nodeInfo.a();
                }

                @Override
                public List<Object> a(String text, int virtualViewId) {
                    List<android.support.v4.view.a.d> infos = host.a(text, virtualViewId);
                    if (infos == null) {
                        return null;
                    }
                    List<Object> infoBundles = new ArrayList<>();
                    int infoCount = infos.size();
                    for (int i = 0; i < infoCount; i++) {
                        infoBundles.add(infos.get(i).a());
                    }
                    return infoBundles;
                }

                @Override
                public boolean a(int virtualViewId, int action, Bundle arguments) {
                    return host.a(virtualViewId, action, arguments);
                }
            });
        }
    }

    private static class c extends d {
        c() {
        }

        @Override
        public Object a(final k host) {
            return m.a(new m.a() {
                @Override
                public Object a(int virtualViewId) {
                    android.support.v4.view.a.d nodeInfo = host.a(virtualViewId);
                    return nodeInfo == null ? null : nodeInfo.a();
                }

                @Override
                public List<Object> a(String text, int virtualViewId) {
                    List<android.support.v4.view.a.d> infos = host.a(text, virtualViewId);
                    if (infos == null) {
                        return null;
                    }
                    List<Object> infoBundles = new ArrayList<>();
                    int infoCount = infos.size();
                    for (int i = 0; i < infoCount; i++) {
                        infoBundles.add(infos.get(i).a());
                    }
                    return infoBundles;
                }

                @Override
                public boolean a(int virtualViewId, int action, Bundle arguments) {
                    return host.a(virtualViewId, action, arguments);
                }

                @Override
                public Object b(int focusType) {
                    android.support.v4.view.a.d nodeInfo = host.b(focusType);
                    return nodeInfo == null ? null : nodeInfo.a();
                }
            });
        }
    }

    interface a {
        Object a(k host);
    }
}

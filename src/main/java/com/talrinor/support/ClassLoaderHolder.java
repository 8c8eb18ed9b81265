/*
 * Sets the current thread's context class loader to a DelegatingClassLoader pointed at the
 * application context's loader. The same instance is reused while the weak reference still holds
 * it, and each call repoints it, so threads set earlier follow the latest loader; synchronized
 * keeps concurrent callers on one instance.
 */
package com.talrinor.support;

import java.lang.ref.WeakReference;

public class ClassLoaderHolder
{
  private static WeakReference<DelegatingClassLoader> cachedLoader = new WeakReference(null);
  
  public static synchronized void bindContextClassLoader()
  {
    Thread thread = Thread.currentThread();

      ClassLoader cl = com.talrinor.core.app.AppContextHolder.appContext.getClassLoader();
    // Reuse the cached loader while it is still reachable, otherwise create a new one.
    DelegatingClassLoader delegatingClassLoader = (DelegatingClassLoader)cachedLoader.get();
    if (delegatingClassLoader != null)
    {
        delegatingClassLoader.updateParent(cl);
    }
    else
    {
        delegatingClassLoader = new DelegatingClassLoader(cl);
        cachedLoader = new WeakReference(delegatingClassLoader);
    }
    thread.setContextClassLoader(delegatingClassLoader);
  }
}

/*
 * A ClassLoader that forwards class loading, resource lookup and assertion-status calls to a
 * replaceable delegate. ClassLoaderHolder installs it as a thread's context loader and swaps the
 * delegate through updateParent, so holders of this loader reach whichever loader was set last.
 */
package com.talrinor.support;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

public class DelegatingClassLoader
  extends ClassLoader
{
  private ClassLoader delegate;
  
  /**
   * A null delegate makes every forwarding method throw NullPointerException.
   */
  public DelegatingClassLoader(ClassLoader delegate)
  {
    this.delegate = delegate;
  }
  
  public void clearAssertionStatus()
  {
    this.delegate.clearAssertionStatus();
  }
  
  public URL getResource(String name)
  {
    return this.delegate.getResource(name);
  }
  
  public InputStream getResourceAsStream(String name)
  {
    return this.delegate.getResourceAsStream(name);
  }
  
  public Enumeration<URL> getResources(String name)
    throws IOException
  {
    return this.delegate.getResources(name);
  }
  
  public Class<?> loadClass(String name)
    throws ClassNotFoundException
  {
    return this.delegate.loadClass(name);
  }
  
  public void setClassAssertionStatus(String className, boolean enabled)
  {
    this.delegate.setClassAssertionStatus(className, enabled);
  }
  
  public void setDefaultAssertionStatus(boolean enabled)
  {
    this.delegate.setDefaultAssertionStatus(enabled);
  }
  
  public void setPackageAssertionStatus(String packageName, boolean enabled)
  {
    this.delegate.setPackageAssertionStatus(packageName, enabled);
  }
  
  /**
   * Replaces only the delegate; the real ClassLoader parent, fixed when the superclass constructor
   * ran, does not change.
   */
  public void updateParent(ClassLoader delegate)
  {
    this.delegate = delegate;
  }
}

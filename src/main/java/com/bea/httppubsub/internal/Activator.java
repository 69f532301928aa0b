/*
 * Holds the OSGi bundle context statically from start to stop so code without a context can reach
 * the framework.
 */
package com.bea.httppubsub.internal;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

  private static BundleContext bundleContext;

  public void start(BundleContext context) {
    bundleContext = context;
  }

  public void stop(BundleContext context) {
    bundleContext = null;
  }

  /**
   * Null before start and after stop.
   */
  public static BundleContext getBundleContext() {
    return bundleContext;
  }
}

/*
 * Looks up weblogic PersistentStore instances in the OSGi service registry, using the bundle
 * context taken from Activator when the object is built. getStore builds a filter on the Name
 * property, escaping special characters, and returns the first registered store whose service
 * resolves. When none resolves, it falls back to getDefaultStore. That method gets the
 * StoreManagerService and asks it to find or create a store with direct writes, using a name and
 * directory read from system properties.
 */
package com.bea.httppubsub.internal;

import com.bea.core.store.StoreManagerService;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;

import weblogic.store.PersistentStore;
import weblogic.store.PersistentStoreException;
import weblogic.store.StoreWritePolicy;

public class CEPersistentStoreManager implements PersistentStoreManager {

  private static final String storeServiceName = PersistentStore.class.getName();
  private static final String storeManagerServiceName = StoreManagerService.class.getName();

  private final BundleContext bc = Activator.getBundleContext();

  /**
   * Read once per instance; the defaults apply when the system properties are unset.
   */
  private final String defaultStoreName = System.getProperty(
    "com.bea.httppubsub.defaultStoreName", "DefaultHttpPubSubStore");
  private final String defaultStoreDir = System.getProperty(
    "com.bea.httppubsub.defaultStoreDir", ".");

  /**
   * Obtains the default PersistentStore.
   */
  public PersistentStore getDefaultStore() throws PersistentStoreException {
    final ServiceReference serviceReference =
      bc.getServiceReference(storeManagerServiceName);
    // Without a registered StoreManagerService no default store can be found or created, so the
    // call fails with an exception.
    if (serviceReference == null) {
      throw new PersistentStoreException();
    }
    StoreManagerService storeManagerService =
      (StoreManagerService) bc.getService(serviceReference);
    return storeManagerService.findOrCreateStore(
      defaultStoreName, defaultStoreDir, StoreWritePolicy.DIRECT_WRITE);
  }

  /**
   * Obtains the PersistentStore that has the given name.
   *
   * @param name the store name; a null name yields null.
   */
  public PersistentStore getStore(String name) throws PersistentStoreException {

    if (name == null) {
      return null;
    }

    final String filter = "(Name=" + escapeFilterValue(name) + ")";
    ServiceReference[] serviceReferences;
    try {
      serviceReferences =
        bc.getServiceReferences(storeServiceName, filter);
    } catch (InvalidSyntaxException e) {
      // Escaping keeps the filter valid for any name, so a syntax error is treated as impossible.
      throw new AssertionError("Invalid syntax of filter [" + filter + "]");
    }

    if (serviceReferences != null) {
      for (ServiceReference sref : serviceReferences) {
        // getService returns null if the service was unregistered after the lookup, so the loop
        // tries the next reference.
        Object candidate = bc.getService(sref);
        if (candidate != null) {
          return (PersistentStore) candidate;
        }
      }
    }

    // If no store with the requested name exists, we return
    // the Default Store.
    return getDefaultStore();
  }

  // Escapes characters that have a special meaning in OSGi filter values.
  private static String escapeFilterValue(String value) {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Example: the name "a(b)" becomes "a\(b\)", giving the filter "(Name=a\(b\))".
      if (c == '\\' || c == '(' || c == ')' || c == '*') {
        sb.append('\\');
      }
      sb.append(c);
    }
    return sb.toString();
  }
}

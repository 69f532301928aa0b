/*
 * Looks up persistent stores by name or the default one; lookups may throw
 * PersistentStoreException.
 */
package com.bea.httppubsub.internal;

import weblogic.store.PersistentStore;
import weblogic.store.PersistentStoreException;

public interface PersistentStoreManager {

  PersistentStore getDefaultStore() throws PersistentStoreException;

  PersistentStore getStore(String name) throws PersistentStoreException;
}

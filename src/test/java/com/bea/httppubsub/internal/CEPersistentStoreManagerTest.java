/*
 * Runs CEPersistentStoreManager against a started store host, checking the default store, lookup
 * by name, the fallback, and failure once the host service is unregistered.
 */
package com.bea.httppubsub.internal;

import static org.junit.Assert.*;

import com.bea.core.store.Host;

import org.junit.Test;

import weblogic.store.PersistentStoreException;

public class CEPersistentStoreManagerTest {

  @Test
  public void findsStoreByNameElseDefault() throws Exception {
    Host host = Host.start();
    PersistentStoreManager manager = new CEPersistentStoreManager();
    Object store = manager.getDefaultStore();
    assertEquals("DefaultHttpPubSubStore in . (DIRECT_WRITE)", "" + store);
    // An unknown name falls back to the default store.
    assertSame(store, manager.getStore("a(b)"));
    store = host.findOrCreateStore("a(b)*\\", ".", null);
    assertSame(store, manager.getStore("a(b)*\\"));
    // A null name yields null rather than the default.
    assertNull(manager.getStore(null));
    host.registration.unregister();
    assertThrows(PersistentStoreException.class, manager::getDefaultStore);
  }
}

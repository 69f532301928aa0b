// Stand-in for the WebLogic server that runs this bundle and its store service.
package com.bea.core.store;

import static java.util.Collections.*;

import java.util.HashMap;
import java.util.Map;

import com.bea.httppubsub.internal.Activator;
import com.bea.httppubsub.internal.CEPersistentStoreManager;

import org.apache.felix.framework.Felix;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceRegistration;

import weblogic.store.PersistentStore;
import weblogic.store.StoreWritePolicy;

public class Host implements StoreManagerService {

  private final Map<String, PersistentStore> stores = new HashMap<>();
  public ServiceRegistration<?> registration;

  public PersistentStore findOrCreateStore(String name, String dir,
    StoreWritePolicy policy) {
    return stores.computeIfAbsent(name, n -> {
      PersistentStore store = new PersistentStore() {
        public String toString() {
          return n + " in " + dir + " (" + policy + ")";
        }
      };
      Activator.getBundleContext().registerService(PersistentStore.class,
        store, FrameworkUtil.asDictionary(singletonMap("Name", n)));
      return store;
    });
  }

  public static Host start() throws Exception {
    new Felix(singletonMap("felix.systembundle.activators",
      singletonList(new Activator()))).start();
    Host host = new Host();
    host.registration = Activator.getBundleContext().registerService(
      StoreManagerService.class, host, null);
    return host;
  }

  public static void main(String[] args) throws Exception {
    start();
    for (String arg : args) {
      System.out.println(arg + ": "
        + new CEPersistentStoreManager().getStore(arg));
    }
    Activator.getBundleContext().getBundle().stop();
  }
}

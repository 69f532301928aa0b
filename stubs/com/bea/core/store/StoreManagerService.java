// Stand-in for WebLogic's store manager service.
package com.bea.core.store;

import weblogic.store.PersistentStore;
import weblogic.store.StoreWritePolicy;

public interface StoreManagerService {

  PersistentStore findOrCreateStore(String name, String dir,
    StoreWritePolicy policy);
}

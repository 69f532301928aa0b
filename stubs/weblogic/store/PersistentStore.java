// Stand-in for WebLogic's persistent store type.
package weblogic.store;

public interface PersistentStore {
}

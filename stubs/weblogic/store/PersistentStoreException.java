// Stand-in for WebLogic's store exception.
package weblogic.store;

public class PersistentStoreException extends Exception {
}

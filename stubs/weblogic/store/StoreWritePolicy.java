// Stand-in for WebLogic's store write policy.
package weblogic.store;

public enum StoreWritePolicy {
  DIRECT_WRITE
}

// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

public interface Referenceable {
  public ObjectRef getObjectRef();
}

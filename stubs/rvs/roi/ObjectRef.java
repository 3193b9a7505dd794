// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

/**
 * Where a remote object is served.
 */
public class ObjectRef {
  public ObjectRef(String a_host, int a_port)
  {
    m_host = a_host;
    m_port = a_port;
  }

  public String m_host;
  public int    m_port;
}
